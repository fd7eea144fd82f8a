/*
 * Lists the user's bound bank cards and routes to an add-card flow. The list is fetched on every
 * onResume, so coming back from an add-card screen reloads it. showCardList takes the loaded
 * result, records entryType and legalPerson from it, and either shows the empty state or fills the
 * RecyclerView. Both the add button and a tap on the empty-state view call jumpToAddCard, which
 * opens WalletAddCard1Activity when entryType is 3 and WalletComAddCardActivity otherwise, passing
 * legalPerson along in both cases.
 */
package com.allatro.huimaimai.personal;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.personal.adapter.WalletCardAdapter;
import com.allatro.huimaimai.personal.model.WalletCardListBean;
import com.allatro.huimaimai.utils.EditTextUtil;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.view.DataStatusView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletChooseCardActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout backLayout;
    private Button submitButton;

    private RecyclerView cardListView;
    DataStatusView statusView;
    private WalletCardAdapter adapter;
    /**
     * Stays 0 until showCardList runs, so a jump before any result routes to
     * WalletComAddCardActivity with a null legalPerson.
     */
    private int entryType;
    private String legalPerson;

    private void jumpToAddCard() {
        //entryType为3时绑定个人银行卡，否则修改对公账户
        if (entryType == 3) {
            Intent intent = new Intent(this, WalletAddCard1Activity.class);
            intent.putExtra("LegalPerson", legalPerson);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WalletComAddCardActivity.class);
            intent.putExtra("LegalPerson", legalPerson);
            startActivity(intent);
        }
    }

    private void checkNetwork() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(getResources().getString(R.string.please_check_your_network));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_wallet_choose_card);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate reloads the list each time the screen comes back
        // into view.
        initData();
    }

    private void initViews() {
        // MY_CARD only chooses the title; when the extra is absent it defaults to false, which
        // gives the choose-card title.
        boolean isMyCard = getIntent().getBooleanExtra("MY_CARD", false);

        titleView = (TextView) findViewById(R.id.title_tx);
        backLayout = (LinearLayout) findViewById(R.id.back_lin);
        submitButton = (Button) findViewById(R.id.btn_add_card);

        cardListView = (RecyclerView) findViewById(R.id.rv_transaction);
        statusView = (DataStatusView) findViewById(R.id.data_status_view);

        if (isMyCard) {
            titleView.setText(getString(R.string.text_my_card));
        } else {
            titleView.setText(getString(R.string.text_choose_card));
        }

        backLayout.setOnClickListener(this);
        statusView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void loadCardList() {
        checkNetwork();
        JSONObject body = new JSONObject();
        try {
            body.put("token", PrefUtils.getToken(this));
            body.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post("https://api.mall.example/api/Retailer/RetailerWalletPerBindCardList", new CardListSuccessListener(this), new CardListErrorListener(this), body);
    }

    private void initData() {
        loadCardList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.data_status_view:
                //加载失败后重新刷新
                if (statusView.getCurrentStatus() == DataStatusView.Status.ERROR) {
                    statusView.setStatus(DataStatusView.Status.LOADING);
                    loadCardList();
                }
                if (statusView.getCurrentStatus() == DataStatusView.Status.NO_DATA) {
                    //个人用户绑卡，对公用户绑对公账户
                    jumpToAddCard();
                }
                break;
            case R.id.btn_add_card:
                jumpToAddCard();
                break;
        }
    }

    final void showCardList(WalletCardListBean cardListBean) {
        List data = cardListBean.getCardList();
        entryType = cardListBean.getEntryType();
        legalPerson = cardListBean.getLegalPerson();
        // An empty list shows the no-card state with its text and still shows the add button.
        if (data.size() == 0) {
            EditTextUtil.setStatus(statusView, DataStatusView.Status.NO_DATA);
            statusView.setErrorText(getString(R.string.text_no_card));
            submitButton.setVisibility(View.VISIBLE);
        }
        if (data.size() > 0) {
            submitButton.setVisibility(View.VISIBLE);
            // For any entry type other than 3 the button is relabelled for changing the corporate
            // account, using a literal string rather than a resource.
            if (entryType != 3) {
                submitButton.setText("修改对公账户");
            }
            // The layout manager and adapter are created once and later loads reuse the adapter
            // through setData. The click listener is replaced on every load so it refers to the
            // current list.
            if (adapter == null) {
                cardListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                adapter = new WalletCardAdapter(this, data);
                cardListView.setAdapter(adapter);
            }
            adapter.setData(data);
            adapter.setOnItemClickListener(new CardItemClickListener(this, data));
        }
    }

}
