/*
 * Shows one of two HTML documents bundled in the app's assets in a WebView, under a toolbar whose
 * title comes from the "Title" extra. onCreate depends on call order: setupViews assigns webView,
 * setWebConfigs then configures it, and only then is the page loaded.
 */
package com.allatro.huimaimai;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ServiceAgreementActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement_layout);
        setupViews();
        setWebConfigs();
        // 注册协议-1   隐私声明-2

        int type = getIntent().getIntExtra("type",1);
        // The "type" extra defaults to 1. A value of 1 loads the registration agreement, and any
        // other value, such as 2, loads the privacy statement.
        String localURLs = "";
        if (type ==1){
            localURLs = "file:///android_asset/web/register_agreement.htm";
        }else {
            localURLs = "file:///android_asset/web/privacy_statement.htm";
        }
        webView.loadUrl(localURLs);
    }

    public ServiceAgreementActivity() {
        super();
    }

    private CharSequence getToolbarTitle() {
        return getIntent().getStringExtra("Title");
    }

    private void setupViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        TextView toolbarTitle = findViewById((R.id.toolbar_title));
        toolbarTitle.setText(getToolbarTitle());
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // The default action-bar title is hidden because the custom toolbar_title TextView shows
        // the title.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.header_back_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // This must run before setWebConfigs, which calls getSettings on webView.
        webView = (WebView)findViewById(R.id.webview);
    }

    private void setWebConfigs() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(false);
        // Pages are always loaded fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This branch decides the final layout algorithm: TEXT_AUTOSIZING from API 19 (KitKat) on,
        // NORMAL below it.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else{
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // A wide viewport together with overview mode zooms the page out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//兼容http和https
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home. The activity finishes, and the item is
        // still passed to super.
        if(item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
