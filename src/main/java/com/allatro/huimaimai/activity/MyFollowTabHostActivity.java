/*
 * Hosts the followed-goods and followed-shops tabs as two fragments that are added once into
 * layoutRoot and switched by hiding and showing them, not by replacing them. onCreate either gets
 * both fragments back from saved state under fixed keys or creates and adds them, then selects tab
 * 2 when the "selectTab02" extra is true and tab 1 otherwise. onSaveInstanceState stores both
 * fragments under the keys onCreate reads, and selectTab resets both tabs before styling and
 * showing the chosen one.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.fragment.FollowGoodsFragment;
import com.allatro.huimaimai.fragment.FollowShopFragment;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.MethodUtils;

/**
 * 我的关注界面
 */
public class MyFollowTabHostActivity extends BaseFragmentActivity implements View.OnClickListener{

    Context context = this;
    FragmentTransaction transaction;

    FollowGoodsFragment followGoodsFragment;
    FollowShopFragment followShopFragment;


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // These keys must match the getFragment calls in onCreate, so the recreated activity
        // reuses the fragments the manager restores instead of adding duplicates.
        getSupportFragmentManager().putFragment(outState, "FollowGoodsFragment", followGoodsFragment);
        getSupportFragmentManager().putFragment(outState, "FollowShopFragment", followShopFragment);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabhost_follow);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        // On a restore, the fragment manager has already re-added both fragments, so only the
        // references are fetched here.
        if (savedInstanceState != null) {
            followGoodsFragment = (FollowGoodsFragment) getSupportFragmentManager().getFragment(savedInstanceState, "FollowGoodsFragment");
            followShopFragment = (FollowShopFragment) getSupportFragmentManager().getFragment(savedInstanceState, "FollowShopFragment");

        } else {
            followGoodsFragment = new FollowGoodsFragment();
            followShopFragment = new FollowShopFragment();

            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layoutRoot, followGoodsFragment);
            transaction.add(R.id.layoutRoot, followShopFragment);
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved.
            transaction.commitAllowingStateLoss();
        }

        // Calls onClick directly with the tab layout so that the first selection takes the same
        // path as a user's tap.
        if (getIntent().getBooleanExtra("selectTab02", false)){
            onClick(findViewById(R.id.layoutTab02));
        }else{
            onClick(findViewById(R.id.layoutTab01));
        }
    }

    /**
     * Resets both tab labels and underlines to the unselected style, hides both fragments, then
     * highlights the given label and line and shows the given fragment.
     */
    void selectTab(final TextView textView, final View line, final Fragment fragment){
        ((TextView)findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#777777"));
        ((TextView)findViewById(R.id.txtTab01)).setTextSize(15);
        ((TextView)findViewById(R.id.txtTab01)).getPaint().setFakeBoldText(false);
        findViewById(R.id.viewTabLine01).setVisibility(View.INVISIBLE);

        ((TextView)findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#777777"));
        ((TextView)findViewById(R.id.txtTab02)).setTextSize(15);
        ((TextView)findViewById(R.id.txtTab02)).getPaint().setFakeBoldText(false);
        findViewById(R.id.viewTabLine02).setVisibility(View.INVISIBLE);

        // The hide-all and show-one transactions are committed in this order, so the chosen
        // fragment ends up visible even when it was also hidden in the first one.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(followGoodsFragment);
        transaction.hide(followShopFragment);
        transaction.commitAllowingStateLoss();

        textView.setTextColor(Color.parseColor("#222222"));
        textView.setTextSize(16);
        textView.getPaint().setFakeBoldText(true);
        line.setVisibility(View.VISIBLE);

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // imgBack gets no listener in the shown code, so only the two tab cases are reached here,
        // through the direct calls in onCreate.
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutTab01:
                selectTab((TextView)findViewById(R.id.txtTab01), findViewById(R.id.viewTabLine01), followGoodsFragment);
                break;
            case R.id.layoutTab02:
                selectTab((TextView)findViewById(R.id.txtTab02), findViewById(R.id.viewTabLine02), followShopFragment);
                break;
        }
    }



}
