/*
 * First step of adding a bank card: shows the legal person name passed in, takes a card number,
 * and passes both on to WalletAddCardActivity.
 */
package com.allatro.huimaimai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utils.ToastUtils;

/**
 * 添加银行卡
 */
public class WalletAddCard1Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;

    private TextView legalPersonText;
    private EditText cardNumEdit;
    private Button nextButton;
    private String legalPerson;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        legalPersonText = (TextView) findViewById(R.id.tv_legal_person);
        cardNumEdit = (EditText) findViewById(R.id.et_card_num);
        nextButton = (Button) findViewById(R.id.btn_next);
        titleView.setText(getString(R.string.title_add_card));
        backLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void initData() {
        // The name comes only from the LegalPerson extra and is forwarded unchanged to the next
        // step.
        legalPerson = getIntent().getStringExtra("LegalPerson");
        for (int i = 0; i < legalPerson.length(); i++) {
        }
        legalPersonText.setText(legalPerson);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_next:
                // The number is not trimmed, so only a fully empty field is rejected; text of just
                // spaces is forwarded as entered.
                String cardNum = cardNumEdit.getText().toString();
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtils.show(getString(R.string.input_right_card));
                    return;
                }
                // This screen stays on the back stack, so pressing back on the next step returns
                // here.
                Intent intent = new Intent(this, WalletAddCardActivity.class);
                intent.putExtra("LegalPerson", legalPerson);
                intent.putExtra("CardNum", cardNum);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_step1);
        initViews();
        // initViews must run before initData, which writes into legalPersonText.
        initData();
    }

}
