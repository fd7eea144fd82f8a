/*
 * Fills a ChipGroup with tag views built from ListTagData and can then trim the group to a single
 * line. loadChipsToGroup clears the group, caps the count at limit, and builds each view through
 * createViewByType. Tag types 1 to 8 become fixed-size drawable images, type 11 inflates a layout
 * that shows the tag name, and any other type becomes a custom image or colored text. When auto
 * check is on, checkAndAdjustChipGroup defers to the view's queue and removes the last child, one
 * per pass, until getChipGroupLineCount reports a single row.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ListTagData;

import java.util.List;

public class ListTagChipGroupUtils {

    /**
     * 简化版本，使用默认的自动检查功能
     */
    public static void loadChipsToGroup(ChipGroup chipGroup, List<ListTagData> list, int limit) {
        // Delegates with auto check on, so the group is trimmed to one line.
        loadChipsToGroup(chipGroup, list, limit, true);
    }

    /**
     * 完整版本，可以控制是否启用自动检查
     */
    public static void loadChipsToGroup(ChipGroup chipGroup, List<ListTagData> list, int limit, boolean enableAutoCheck) {
        if (chipGroup == null) {
            return;
        }

        // A null or empty list hides the group and returns before removeAllViews, so any earlier
        // children stay in place while hidden.
        if (list == null || list.isEmpty()) {
            chipGroup.setVisibility(View.GONE);
            return;
        }

        chipGroup.setVisibility(View.VISIBLE);
        chipGroup.removeAllViews();

        // A limit of zero or less means no cap. Example: 5 tags with limit 3 give 3 views, and 5
        // tags with limit 0 give 5 views.
        int actualLimit = list.size();
        if (limit > 0 && list.size() > limit) {
            actualLimit = limit;
        }

        for (int i = 0; i < actualLimit; i++) {
            ListTagData data = list.get(i);
            View view = createViewByType(chipGroup.getContext(), data);
            // A null view is skipped, so that tag simply drops out without ending the loop.
            if (view != null) {
                chipGroup.addView(view);
            }
        }

        if (enableAutoCheck) {
            checkAndAdjustChipGroup(chipGroup);
        }
    }

    /**
     * 检查并调整ChipGroup，超过一行就移除最后一个
     */
    private static void checkAndAdjustChipGroup(ChipGroup chipGroup) {
        // post defers the count to the view's message queue so that child positions come from
        // layout instead of the zero tops of freshly added views. Each removal posts a new check,
        // so one child is removed per pass.
        chipGroup.post(() -> {
            int lineCount = getChipGroupLineCount(chipGroup);
            if (lineCount > 1 && chipGroup.getChildCount() > 0) {
                // 移除最后一个子View
                chipGroup.removeViewAt(chipGroup.getChildCount() - 1);
                // 递归检查剩余的View
                checkAndAdjustChipGroup(chipGroup);
            }
        });
    }

    /**
     * 获取ChipGroup的行数
     */
    private static int getChipGroupLineCount(ChipGroup chipGroup) {
        // Counts rows by tracking the top of the current row, where each child placed lower starts
        // a new row. Example: tops 0, 0, 40, 40, 80 give 3 lines.
        if (chipGroup.getChildCount() == 0) {
            return 0;
        }

        int lineCount = 1; // 至少有一行
        int firstChildTop = chipGroup.getChildAt(0).getTop();

        for (int i = 1; i < chipGroup.getChildCount(); i++) {
            View child = chipGroup.getChildAt(i);
            // 如果子View的Top位置比上一行的Top位置大，说明换行了
            if (child.getTop() > firstChildTop) {
                lineCount++;
                firstChildTop = child.getTop();
            }
        }

        return lineCount;
    }

    private static View createViewByType(Context context, ListTagData data) {
        // Types 1 to 8 share the drawable image path, 11 uses the layout view, and any other value
        // gets the default view.
        switch (data.getTagType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return createTagImageView(context, data.getTagType());

            case 11:
                return createViewWithFX(context, data);
            default:
                return createDefaultView(context, data);
        }
    }

    private static View createDefaultView(Context context, ListTagData data) {

        // Label style 2 shows a custom image at 38 by 15 dp instead of text.
        if (data.getLabelStyle() == 2) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    dp2px(38),
                    dp2px(15)
            ));

            ImageUtils.show(context, data.getLabelStyleCustome(), imageView);

            return imageView;
        }

        // Type 2 text is drawn in #C48132 and any other type in #F6122D.
        String color = data.getType() == 2 ? "#C48132" : "#F6122D";


        TextView textView = new TextView(context);
        // A null or empty name shows as empty text, at 12 sp.
        textView.setText(TextUtils.isEmpty(data.getShowName()) ? "" : data.getShowName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private static View createViewWithFX(Context context, ListTagData data) {
        View view = UiUtils.getView(context, R.layout.view_lt_fx);
        ((TextView) view.findViewById(R.id.txt)).setText(data.getShowName());
        return view;
    }

    /**
     * Converts with the system display metrics, not a context's; at density 2.0, 15 dp gives 30
     * px, and any fraction is truncated toward zero.
     */
    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Most tags are 26 by 15 dp, type 5 is 36 dp wide and types 7 and 8 are 38 dp wide.
     * createViewByType calls this only for types 1 to 8.
     */
    private static ImageView createTagImageView(Context context, int tagType) {
        ImageView imageView = new ImageView(context);

        // 根据不同的tagType设置不同的图标
        switch (tagType) {
            case 1:
                setupImageView(imageView, 26, 15, R.drawable.icon_tag_zy);
                break;
            case 2:
                setupImageView(imageView, 26, 15, R.drawable.icon_tag_qg);
                break;
            case 3:
                setupImageView(imageView, 26, 15, R.drawable.icon_tag_ys);
                break;
            case 4:
                setupImageView(imageView, 26, 15, R.drawable.icon_tag_xh);
                break;
            case 5:
                setupImageView(imageView, 36, 15, R.drawable.icon_tag_hhd);
                break;
            case 6:
                setupImageView(imageView, 26, 15, R.drawable.icon_tag_zs);
                break;
            case 7:
                setupImageView(imageView, 38, 15, R.drawable.icon_tag_hsp);
                break;
            case 8:
                setupImageView(imageView, 38, 15, R.drawable.icon_tag_sq);
                break;
        }

        return imageView;
    }

    private static void setupImageView(ImageView imageView, int widthDp, int heightDp, int drawableRes) {
        imageView.setImageResource(drawableRes);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // 使用 ViewGroup.LayoutParams
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                dp2px(widthDp),
                dp2px(heightDp)
        );

        imageView.setLayoutParams(layoutParams);
    }
}
