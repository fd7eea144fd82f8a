/*
 * Shows MyWebActivity's web page as a translucent, dialog-like screen with a grey status bar,
 * closed by tapping the viewTopTemp area.
 */
package com.allatro.huimaimai;

import android.os.Bundle;
import android.view.View;

import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

public class MyWebDialogActivity extends MyWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies when the base class inflates
        // the layout.
        setTheme(R.style.TransparentActivity);
        super.onCreate(savedInstanceState);
        MethodUtils.setStatusBarStyle(this, "#939393", true);
        findViewById(R.id.viewTopTemp).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.web_dialog_layout;
    }
}
