/*
 * Modal loading dialog styled with myDialogTheme: the constructor inflates the loading layout at
 * once, and setTip changes the text shown in it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class LoadingDialog extends Dialog {

    private View mView;
    private TextView mText;
    private Context mContext;

    public LoadingDialog(Context context) {
        super(context, R.style.myDialogTheme);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout's root layout parameters are not applied; the
        // dialog window sizes the content.
        mView = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog,null);
        mText = mView.findViewById(R.id.loading_dialog_text);
        setContentView(mView);
    }

    public void setTip(String text) {
        // Can be called at any time after construction because the text view is found in the
        // constructor.
        mText.setText(text);
    }

}
