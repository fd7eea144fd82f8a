/*
 * Shows a bottom sheet with a goods item's model code and 69 code, each with a copy button, above
 * a table of area names and declared prices. The constructor inflates the layout, wires the close
 * icon and bottom button to dismiss, and docks the window at the bottom at full width with a slide
 * animation. init then rebuilds both lists from a GoodsDetailsData and shows the dialog. Each list
 * container is cleared before rows are added, so init can be called again on the same instance.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.List;

public class GoodsGBInfoDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public GoodsGBInfoDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GoodsGBInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_gb_info);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);

        Window window = this.getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes a full-width sheet
        // sized to its content. setAttributes comes after the edits so the window applies them.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The constructor registered both the close icon and the bottom text, and either one just
        // dismisses.
        if (id == R.id.imgClose || id == R.id.txtBottom) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * data must be non-null, because its getters are called directly. Both row lists are rebuilt
     * from scratch, then the dialog is shown only if it is hidden, so calling init on an open
     * dialog refreshes its content in place.
     */
    public void init(GoodsDetailsData data) {
        LinearLayout layoutRoot01 = findViewById(R.id.layoutRoot01);
        // Cleared first so a repeated init does not stack duplicate rows.
        layoutRoot01.removeAllViews();
        String strStandardCode = data.getStandardCode();
        String str69Code = data.getOuterSkuCode();
        // A null or empty code skips its row entirely. With both codes empty, layoutRoot01 stays
        // empty.
        if (!TextUtils.isEmpty(strStandardCode)) {
            View viewItem = UiUtils.getView(context, R.layout.item_goods_attr_69code);
            TextView txt01 = viewItem.findViewById(R.id.txt01);
            TextView txt02 = viewItem.findViewById(R.id.txt02);
            txt01.setText("商品型号");
            txt02.setText(strStandardCode);
            // The listener captures strStandardCode as it was when init ran. It copies that exact
            // text to the clipboard and confirms with a 复制成功 toast.
            viewItem.findViewById(R.id.txtCopy).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    MethodUtils.addTextToClipboard(context, strStandardCode);
                    UiUtils.toast(context, "复制成功");
                }
            });
            layoutRoot01.addView(viewItem);
        }

        // Reads getOuterSkuCode again instead of str69Code. Both come from the same getter, so the
        // check matches the value displayed.
        if (!TextUtils.isEmpty(data.getOuterSkuCode())) {
            View viewItem = UiUtils.getView(context, R.layout.item_goods_attr_69code);
            TextView txt01 = viewItem.findViewById(R.id.txt01);
            TextView txt02 = viewItem.findViewById(R.id.txt02);
            txt01.setText("商品69码");
            txt02.setText(str69Code);
            viewItem.findViewById(R.id.txtCopy).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    MethodUtils.addTextToClipboard(context, str69Code);
                    UiUtils.toast(context, "复制成功");
                }
            });
            layoutRoot01.addView(viewItem);
        }

        LinearLayout layoutRoot02 = findViewById(R.id.layoutRoot02);
        layoutRoot02.removeAllViews();
        // The area list is walked only when the group detail exists and its list is non-empty.
        // Otherwise layoutRoot02 stays cleared.
        if (data.getYjhxGoodsGroupAreaDetail() != null && data.getYjhxGoodsGroupAreaDetail().getGoodsAreaList() != null && data.getYjhxGoodsGroupAreaDetail().getGoodsAreaList().size() > 0) {
            List<GoodsDetailsData.YjhxGoodsGroupAreaDetailDTO.GoodsAreaListDTO> goodsAreaList = data.getYjhxGoodsGroupAreaDetail().getGoodsAreaList();
            if (goodsAreaList != null && !goodsAreaList.isEmpty()) {
                for (int i = 0; i < goodsAreaList.size(); i++) {
                    GoodsDetailsData.YjhxGoodsGroupAreaDetailDTO.GoodsAreaListDTO dto = goodsAreaList.get(i);
                    View viewItem = UiUtils.getView(context, R.layout.item_goods_gb_info_02);
                    TextView txt01 = viewItem.findViewById(R.id.txt01);
                    TextView txt02 = viewItem.findViewById(R.id.txt02);
                    txt01.setText(dto.getAreaName());
                    txt02.setText(dto.getDeclaredPrice());
                    // Row 0 is drawn orange and bold, and every later row is grey and regular.
                    // Both branches set colour and boldness explicitly, so each freshly inflated
                    // row gets a definite style. Example: with three areas, row 0 is highlighted
                    // and rows 1 and 2 are plain.
                    if (i == 0) {
                        txt01.setTextColor(Color.parseColor("#F37B19"));
                        txt02.setTextColor(Color.parseColor("#F37B19"));
                        txt01.getPaint().setFakeBoldText(true);
                        txt02.getPaint().setFakeBoldText(true);
                    } else {
                        txt01.setTextColor(Color.parseColor("#3A3A3A"));
                        txt02.setTextColor(Color.parseColor("#3A3A3A"));
                        txt01.getPaint().setFakeBoldText(false);
                        txt02.getPaint().setFakeBoldText(false);
                    }
                    layoutRoot02.addView(viewItem);
                }
            }
        }

        // The guard keeps a refresh of an already open dialog from calling show() again.
        if (!isShowing()) {
            show();
        }
    }

}
