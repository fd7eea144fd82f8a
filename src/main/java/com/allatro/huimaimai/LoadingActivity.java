package com.allatro.huimaimai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;

/**
 * The launcher (also started by AppUtils.reStartApp): opens the home page when a login token is
 * stored, else the login page, and closes itself.
 */
public class LoadingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(this, "token", ""))) {
            startActivity(new Intent(this, PersonalLoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        overridePendingTransition(0, 0);
        finish();
    }
}
