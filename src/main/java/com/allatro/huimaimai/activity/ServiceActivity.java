/*
 * Opens a screen whose content comes from the serializable "tabData" extra passed to its custom
 * service view.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HMYInfo02Data;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MyHmyServiceCentreView;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    HMYInfo02Data tabData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        // A missing extra gives null, which is passed on to init as it is.
        tabData = (HMYInfo02Data) getIntent().getSerializableExtra("tabData");
        ((MyHmyServiceCentreView) findViewById(R.id.myHmyServiceCentreView)).init(tabData);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled. It finishes the screen.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
