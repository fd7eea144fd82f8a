/*
 * Bottom sheet that lists bank cards and reports the chosen one. init puts the list into a
 * RecyclerView through BankCardAdapter and shows the dialog. The bottom button scans the same list
 * objects the adapter was given and posts the first card whose isSelect is true through
 * EventBusUtils. The button then dismisses in every case.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.BankCardAdapter;
import com.allatro.huimaimai.model.BankCardData;
import com.allatro.huimaimai.utilcode.EventBusUtils;

import java.util.ArrayList;

public class BankCardDialog extends Dialog implements View.OnClickListener {
    Context context;
    ArrayList<BankCardData> datas;
    CallbackListener callbackListener;

    public BankCardDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public BankCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_bank_card);

        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);

        //设置窗口位置与大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度 自适应
        dialogWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        dialogWindow.setAttributes(lp);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.txtBottom:
                // A null or empty list, or no selected card, just dismisses without posting
                // anything.
                if (datas != null && datas.size() > 0) {
                    for (BankCardData bankCardData : datas) {
                        // Only the first selected card is posted; the return skips the trailing
                        // dismiss so it is not called a second time.
                        if (bankCardData.isSelect()) {
                            EventBusUtils.post(bankCardData);
                            dismiss();
                            return;
                        }
                    }
                }
                dismiss();
                break;
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each call installs a new layout manager and a new adapter over the given list.
     */
    public void init(ArrayList<BankCardData> datas) {
        this.datas = datas;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BankCardAdapter(context, datas));

        // If the dialog is already visible, init only refreshes the list.
        if (!isShowing())
            show();
    }

    public interface CallbackListener {
        void callback();
    }
}
