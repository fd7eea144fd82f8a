/*
 * Shows news items as a flipping ticker with two items per page. setData stores the component,
 * clears old pages, builds one inflated page per pair of items and starts flipping. Every label
 * and title on a page shares one click handler. A member of type 1 gets the upgrade dialog. Anyone
 * else gets the headline web page, and then a type-7 count event that uses the stored component's
 * element sort.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.IndexNewsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class IndexNewsView extends ViewFlipper {
    private Context context;

    public IndexNewsView(Context context) {
        super(context);
        init(context);
    }

    public IndexNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context mcontext) {
        context = mcontext;
        // Each page stays for 5000 ms, five seconds, before the scroll-out and scroll-in
        // animations move to the next one.
        this.setFlipInterval(5000);
        this.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_index_news_scroll_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_index_news_scroll_out));
    }

    /**
     * Precondition: arr holds no null entries. A null or empty list still clears the old pages but
     * adds none.
     */
    public void setData(ArrayList<IndexNewsData> arr, IndexComponentData.ComponentDTO data) {
        // Click handlers read this field when they fire, not when they are created, so a click
        // always reports the component from the latest setData call.
        component = data;
        removeAllViews();
        if (arr == null || arr.size() == 0)
            return;

        // each page shows two items, so pad an odd list with an empty entry
        if (arr.size() % 2 == 1) {
            IndexNewsData emptyItem = new IndexNewsData();
            // The padding entry is added to the caller's own list. For example, three items become
            // four, which gives pages (0,1) and (2,3), with item 3 empty.
            arr.add(emptyItem);
        }
        // After the padding the size is even, so j + 1 is always a valid index while j steps by 2.
        for (int j = 0; j < arr.size(); j += 2) {
            // Each page gets a fresh layout, inflated with no parent; addView then attaches it to
            // the flipper.
            LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_index_news, null);
            TextView txt1 = root.findViewById(R.id.tv_1);
            TextView txt2 = root.findViewById(R.id.tv_2);
            TextView txt3 = root.findViewById(R.id.tv_3);
            TextView txt4 = root.findViewById(R.id.tv_4);
            SpannableString span1 = new SpannableString(arr.get(j).getSectionTitle());
            SpannableString span2 = new SpannableString(arr.get(j + 1).getSectionTitle());
            // An empty section title hides the label view, so that half of the page shows only its
            // title text.
            if (TextUtils.isEmpty(span1)) {
                txt1.setVisibility(View.GONE);
            } else {
                txt1.setText(span1);
            }
            if (TextUtils.isEmpty(span2)) {
                txt3.setVisibility(View.GONE);
            } else {
                txt3.setText(span2);
            }
            txt2.setText(arr.get(j).getTitle());
            txt4.setText(arr.get(j + 1).getTitle());
            // The same handler goes on the labels and the titles. The announcement name it records
            // is the clicked view's own text, so clicking a label records the label, not the
            // title.
            setTxtOnClick(txt1);
            setTxtOnClick(txt2);
            setTxtOnClick(txt3);
            setTxtOnClick(txt4);
            addView(root);
        }
        startFlipping();
    }

    IndexComponentData.ComponentDTO component;

    void setTxtOnClick(final TextView txt) {
        txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                // The user's token goes into the query string of the headline page URL.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/headline")
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                // The count event is recorded only after the web page has been started; a type-1
                // member returns early, so no event is recorded for them.
                CountType7Data countData = new CountType7Data(7);
                countData.setElementSort(component.getElementSort());
                countData.setElementType("公告组件");
                countData.setAnnouncementName(TextUtils.isEmpty(txt.getText().toString()) ? "" : txt.getText().toString());
                new AppUtils().countAction(context, 7, countData);
            }
        });
    }


}
