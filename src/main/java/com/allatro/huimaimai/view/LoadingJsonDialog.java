/*
 * Loading dialog styled with dialogJsonTheme that shows an animated image. The layout is set as
 * content at once, while the image load is posted to the main thread.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;

public class LoadingJsonDialog extends Dialog {

    private Context context;
    private View view;

    public LoadingJsonDialog(Context context) {
        super(context, R.style.dialogJsonTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.loading_json_dialog_gif, null);
        try {
            // The Handler is bound to the context's main looper, so the image is always loaded on
            // the UI thread even if the dialog is built elsewhere; the posted task runs after
            // setContentView below.
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ImageView img = view.findViewById(R.id.img);
                    ImageUtils.showWithRes(context, R.drawable.bg_json_loadding_big_gif, img);
                }
            });
        } catch (Exception e) {
            // A failure while setting up the handler is logged, and the dialog is still created
            // without the image.
            LogUtils.show(e);
        }
        setContentView(view);
    }

}
