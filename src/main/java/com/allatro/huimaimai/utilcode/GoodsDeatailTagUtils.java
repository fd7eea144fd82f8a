/*
 * Fills a horizontal row with tag views built from a list of ListTagData. Tag types 1 to 8 become
 * fixed-size bundled drawables; type 0 and any other type become either an image that ImageUtils
 * loads from getLabelStyleCustome or an inflated text chip. loadItemToLayout clears the row,
 * builds each view through createViewByType and appends it with a 4 dp right margin. Default views
 * with isLabelLine set get a click handler that opens the tag's link through LinkUtils.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ListTagData;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.List;

/**
 * 文件描述：商品详情页，价格旁边的标签工具
 */
public class GoodsDeatailTagUtils {


    // 加载item
    public static void loadItemToLayout(final LinearLayout linear, List<ListTagData> items) {
        if (linear == null) {
            return;
        }
        // Clearing first lets the same row be refilled without duplicate tags.
        linear.removeAllViews();
        // A null or empty list leaves the layout empty.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final ListTagData tagData = items.get(index);
            View itemView = createViewByType(linear.getContext(), tagData);
            // Null views are skipped, although the builders shown here always return a view.
            if (itemView != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = dp2px(4);
                linear.addView(itemView, lp);
            }
        }
    }

    // 根据类型创建对象
    private static View createViewByType(Context context, ListTagData tagData) {
        // Types 1 to 8 each map to their own drawable; case 1 passes the literal 1, which equals
        // the type in that branch.
        switch (tagData.getTagType()) {
            case 1:
                return createTagImageView(context, 1);
            case 2:
                return createTagImageView(context, tagData.getTagType());
            case 3:
                return createTagImageView(context, tagData.getTagType());
            case 4:
                return createTagImageView(context, tagData.getTagType());
            case 5:
                return createTagImageView(context, tagData.getTagType());
            case 6:
                return createTagImageView(context,  tagData.getTagType());
            case 7:
                return createTagImageView(context, tagData.getTagType());
            case 8:
                return createTagImageView(context, tagData.getTagType());

            case 0:

            default: {
                // Type 0 falls through to the default branch, so it renders the same way as
                // unknown types.
                return createDefaultView(context, tagData);
            }
        }
    }

    // 创建默认的View
    private static View createDefaultView(Context context, ListTagData tagData) {
        // Label style 2 shows a 46x18 dp image stretched to fit; any other style uses the text
        // chip layout.
        if (tagData.getLabelStyle() == 2) {
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(new ViewGroup.LayoutParams(dp2px(46), dp2px(18)));

            ImageUtils.show(context, tagData.getLabelStyleCustome(), img);

            if (tagData.isLabelLine()) {
                img.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        LinkUtils.getLinkTool(context, tagData.getLinkTool(), "商品详情页-标签");
                    }
                });

            }
            return img;
        } else {
            View itemView = UiUtils.getView(context, R.layout.view_goods_deatail_tag);
            TextView txt = itemView.findViewById(R.id.txt);
            // A non-empty showName is used in preference to name, and type 2 colours the text
            // #AF6A20 while every other type uses #F6122D.
            txt.setText(TextUtils.isEmpty(tagData.getShowName()) ? tagData.getName() : tagData.getShowName());
            txt.setTextColor(Color.parseColor(tagData.getType() == 2 ? "#AF6A20" : "#F6122D"));
            View imgArrow = itemView.findViewById(R.id.imgArrow);
            // The arrow and the click handler go together: both are set only when isLabelLine is
            // true.
            if (tagData.isLabelLine()) {
                imgArrow.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        LinkUtils.getLinkTool(context, tagData.getLinkTool(), "商品详情页-标签");
                    }
                });
            } else {
                imgArrow.setVisibility(View.GONE);
            }
            return itemView;
        }
    }


    //dp转px
    public static int dp2px(int dpValue) {
        // Uses the system display metrics and truncates the result, so 15 dp at density 2.75 gives
        // 41.25, stored as 41 px.
        Resources r = Resources.getSystem();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
        return (int) px;
    }

    // 创建视图
    private static ImageView createTagImageView(Context context, int type) {
        ImageView img = new ImageView(context);
        // Sizes are in dp: most tags are 26x15, type 5 is 36x15, and types 7 and 8 are 38x15;
        // createViewByType passes only types 1 to 8 here.
        switch (type) {
            case 1:
                setupImageView(img, 26, 15, R.drawable.icon_tag_zy);
                break;
            case 2:
                setupImageView(img, 26, 15, R.drawable.icon_tag_qg);
                break;
            case 3:
                setupImageView(img, 26, 15, R.drawable.icon_tag_ys);
                break;
            case 4:
                setupImageView(img, 26, 15, R.drawable.icon_tag_xh);
                break;
            case 5:
                setupImageView(img, 36, 15, R.drawable.icon_tag_hhd);
                break;
            case 6:
                setupImageView(img,26,15,R.drawable.icon_tag_zs);
                break;
            case 7:
                setupImageView(img, 38, 15, R.drawable.icon_tag_hsp);
                break;
            case 8:
                setupImageView(img, 38, 15, R.drawable.icon_tag_sq);
                break;
        }
        return img;
    }

    // 设置资源文件
    private static void setupImageView(ImageView img, int width, int height, int resId) {
        img.setImageResource(resId);
        // FIT_XY stretches the drawable to the exact box and ignores its aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(new ViewGroup.LayoutParams(dp2px(width), dp2px(height)));
    }

}
