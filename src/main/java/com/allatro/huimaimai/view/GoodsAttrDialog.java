/*
 * Shows a bottom-sheet dialog that lists product attributes. init clears layoutRoot and adds a
 * copyable row for the standard code and another for the 69 code, each only when it is non-empty.
 * It then adds, for every group in the list, a title row followed by one title/content row per
 * child, and shows the dialog if it is not already open. Both the close image and the bottom text
 * simply dismiss it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.GoodsDetailAttrData;
import com.allatro.huimaimai.shopping.model.GoodsDetailBean;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.ArrayList;

/**
 * 更多商品属性
 */
public class GoodsAttrDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;


    public GoodsAttrDialog(@NonNull Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * The window is set to full width and content height, pinned to the bottom centre with the
     * slide animation style.
     */
    public GoodsAttrDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_attr);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.txtBottom:
                dismiss();
                break;

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * removeAllViews runs first, so calling init again replaces the rows instead of appending to
     * them. The list and each group's child list are iterated directly, so a null one would throw.
     */
    public void init(ArrayList<GoodsDetailAttrData> list, String strStandardCode, String str69Code) {

        LinearLayout layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.removeAllViews();

        if (!TextUtils.isEmpty(strStandardCode)) {
            View view69Code = UiUtils.getView(context, R.layout.item_goods_attr_69code);
            ((TextView) view69Code.findViewById(R.id.txt01)).setText("商品型号");
            ((TextView) view69Code.findViewById(R.id.txt02)).setText(strStandardCode);
            // Each copy listener captures its own parameter, so each row puts its own code on the
            // clipboard before showing the toast.
            view69Code.findViewById(R.id.txtCopy).setOnClickListener(new NoDoubleClickListener() {
                public void onNoDoubleClick(View v) {
                    MethodUtils.addTextToClipboard(context, strStandardCode);
                    UiUtils.toast(context, "复制成功");
                }
            });
            layoutRoot.addView(view69Code);
        }

        if (!TextUtils.isEmpty(str69Code)) {
            View view69Code = UiUtils.getView(context, R.layout.item_goods_attr_69code);
            ((TextView) view69Code.findViewById(R.id.txt01)).setText("商品69码");
            ((TextView) view69Code.findViewById(R.id.txt02)).setText(str69Code);
            view69Code.findViewById(R.id.txtCopy).setOnClickListener(new NoDoubleClickListener() {
                public void onNoDoubleClick(View v) {
                    MethodUtils.addTextToClipboard(context, str69Code);
                    UiUtils.toast(context, "复制成功");
                }
            });
            layoutRoot.addView(view69Code);
        }

        // Rows are added in list order, a group title and then its children, so a group with an
        // empty child list leaves a bare title row.
        for (GoodsDetailAttrData attr1 : list) {

            View viewAttr1 = UiUtils.getView(context, R.layout.item_goods_attr_01);
            ((TextView) viewAttr1.findViewById(R.id.txt)).setText(attr1.getTitle());
            layoutRoot.addView(viewAttr1);

            for (GoodsDetailBean.GoodsAttrListBean.ChildBean attr2 : attr1.getChild()) {
                View viewAttr2 = UiUtils.getView(context, R.layout.item_goods_attr_02);
                ((TextView) viewAttr2.findViewById(R.id.txt01)).setText(attr2.getTitle());
                ((TextView) viewAttr2.findViewById(R.id.txt02)).setText(attr2.getContent());
                layoutRoot.addView(viewAttr2);
            }
        }

        // The guard lets init refresh a dialog that is already open.
        if (!isShowing()) {
            show();
        }
    }

    public interface CallbackListener {
        void callback();
    }
}
