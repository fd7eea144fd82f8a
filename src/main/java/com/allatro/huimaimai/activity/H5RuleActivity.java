/*
 * Shows a title and HTML content passed in as the "title" and "content" intent extras, and the
 * back button finishes the screen.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.MethodUtils;

//H5显示内容
public class H5RuleActivity extends BaseActivity implements View.OnClickListener{
    Context context = this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_rule);
        MethodUtils.setStatusBarStyle(this, "#ffffff",true);

        ((TextView)findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("title"));
        // The content is rendered as HTML with the same full-width helper the product pages use.
        MethodUtils.initWebViewFullWidth(((WebView)findViewById(R.id.webView)),getIntent().getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
