/*
 * Displays a pending-credit entry that the caller passes as a serializable "data" extra, with no
 * network request. Every field is copied into text views once in onCreate, and the only click
 * handled is back.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HuiBiWaitListData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.MethodUtils;

public class HuiBiListWaitDetailActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    HuiBiWaitListData data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huibi_list_wait_detail);
        // The caller must supply this extra, because the following lines dereference it without a
        // null check.
        data = (HuiBiWaitListData) getIntent().getSerializableExtra("data");
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        ((TextView)findViewById(R.id.txt01)).setText("+"+data.getHbCount());
        ((TextView)findViewById(R.id.txt02)).setText(data.getOperationTypeName()+"("+ AppUtils.getHuiBiName(context)+")");
        ((TextView)findViewById(R.id.txtLine01)).setText(data.getOperationStatusName());
        ((TextView)findViewById(R.id.txtLine02)).setText(data.getDateAdded());
        ((TextView)findViewById(R.id.txtLine03)).setText(data.getRemark());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
