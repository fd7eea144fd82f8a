/*
 * Second bind-card screen: it collects a card number and an SMS code, checks them when the bind
 * button is tapped, and opens WalletAddCard3Activity once every check passes. onCreate inflates
 * the layout and initViews registers this activity as the single click handler, so the switch in
 * onClick decides each action by view id. The agreement box is an ImageView whose selected state
 * mirrors agreeChecked; both start true.
 */
package com.allatro.huimaimai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utils.PriceUtils;
import com.allatro.huimaimai.utils.ToastUtils;

public class WalletAddCard2Activity extends BaseActivity implements View.OnClickListener{
    private TextView titleView;
    private LinearLayout backLayout;

    private TextView tipView;
    private EditText cardNumberEdit;
    private EditText smsCodeEdit;

    private TextView nextTextView;
    private ImageView agreeCheck;
    private TextView agreementView;
    private Button submitButton;

    /**
     * Starts true to match agreeCheck.setSelected(true) in initViews; onClick flips both together
     * so they stay in step.
     */
    private boolean agreeChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_wallet_add_card2);
        initViews();
    }

    private void initViews() {
        titleView = (TextView)findViewById(R.id.title_tx);
        backLayout = (LinearLayout)findViewById(R.id.back_lin);
        tipView = (TextView)findViewById(R.id.tip_text);
        cardNumberEdit = (EditText)findViewById(R.id.et_card_phone);
        nextTextView = (TextView)findViewById(R.id.tv_next);
        smsCodeEdit = (EditText)findViewById(R.id.et_password);
        agreeCheck = (ImageView)findViewById(R.id.btn_check_box);
        agreementView = (TextView)findViewById(R.id.tv_phone);
        submitButton = (Button)findViewById(R.id.btn_bind);

        titleView.setText(getString(R.string.text_bind_card));

        backLayout.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreeCheck.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        // Pre-selects the agreement box, so a user who never touches it still passes the agreement
        // check on bind.
        agreeCheck.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.btn_check_box:
                agreeChecked = !agreeChecked;
                agreeCheck.setSelected(agreeChecked);
                break;
            case R.id.tv_next:
                String cardText = cardNumberEdit.getText().toString();
                // Empty text fails at once; otherwise the text must pass PriceUtils.isValid.
                // Either failure shows the same hint and returns.
                if (TextUtils.isEmpty(cardText) || !PriceUtils.isValid(cardText)) {
                    ToastUtils.show(getString(R.string.hint_phone));
                    return;
                }
                break;
            case R.id.btn_bind:
                // Checks run in a fixed order (card number, SMS code, agreement), and the first
                // failure shows its hint and returns, so each tap shows at most one toast.
                String cardNumber = cardNumberEdit.getText().toString();
                String smsCode = smsCodeEdit.getText().toString();
                if (TextUtils.isEmpty(cardNumber)||!PriceUtils.isValid(cardNumber)) {
                    ToastUtils.show(getString(R.string.hint_phone));
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(getString(R.string.hint_sms_code));
                    return;
                }
                if (!agreeCheck.isSelected()) {
                    ToastUtils.show(getString(R.string.must_agree_hint));
                    return;
                }

                // Reached only when all three checks pass; the intent carries no extras.
                Intent intent = new Intent(this, WalletAddCard3Activity.class);
                startActivity(intent);

                break;
        }
    }
}
