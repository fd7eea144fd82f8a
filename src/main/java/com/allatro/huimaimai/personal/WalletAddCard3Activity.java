/*
 * Third bind-card screen: it gathers cardholder name, card number and phone, lets the user request
 * a code, and validates all fields again together with the SMS code and agreement on the bind
 * button. A get-code request starts a 60-second countdown that keeps the link disabled. Field
 * values are copied into inputName, inputCardNo and inputPhone at each tap, so they hold whatever
 * was typed at the last get-code or bind press. onClick dispatches by view id, and the agreement
 * ImageView's selected state is kept in step with agreeChecked.
 */
package com.allatro.huimaimai.personal;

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
import com.allatro.huimaimai.utils.CountDownUtil;
import com.allatro.huimaimai.utils.PriceUtils;
import com.allatro.huimaimai.utils.ToastUtils;

public class WalletAddCard3Activity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout backLayout;
    private TextView tipView;
    private TextView nextTextView;
    private ImageView agreeCheck;
    /**
     * The get-code link, bound to R.id.tv_next; startCountdown disables it before the countdown
     * begins.
     */
    TextView getCodeText;
    private Button submitButton;

    private EditText nameEdit;
    private EditText cardNoEdit;
    private EditText phoneEdit;
    private EditText smsCodeEdit;

    /**
     * Snapshots of the three text fields, refreshed at the start of each get-code or bind tap
     * before validation.
     */
    private String inputName;
    private String inputCardNo;
    private String inputPhone;

    private boolean agreeChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_wallet_add_card3);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tx);
        backLayout = (LinearLayout) findViewById(R.id.back_lin);
        tipView = (TextView) findViewById(R.id.tip_text);

        nameEdit = (EditText) findViewById(R.id.et_name);
        cardNoEdit = (EditText) findViewById(R.id.et_card_no);
        phoneEdit = (EditText) findViewById(R.id.et_card_phone);
        getCodeText = (TextView) findViewById(R.id.tv_next);
        smsCodeEdit = (EditText) findViewById(R.id.et_password);
        agreeCheck = (ImageView) findViewById(R.id.btn_check_box);
        // This view is bound to R.id.tv_phone and registered for clicks, but onClick has no case
        // for that id, so its taps match nothing in the switch.
        nextTextView = (TextView) findViewById(R.id.tv_phone);
        submitButton = (Button) findViewById(R.id.btn_bind);

        titleView.setText(getString(R.string.text_bind_card));

        backLayout.setOnClickListener(this);
        agreeCheck.setOnClickListener(this);
        nextTextView.setOnClickListener(this);

        getCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreeCheck.setSelected(true);
    }

    /**
     * A disabled view receives no clicks, so a second tap cannot start another timer while this
     * one runs. The total of 60 * 1000 ms with 1000 ms ticks gives 60 ticks, handled by a listener
     * that is given this activity.
     */
    private void startCountdown() {
        getCodeText.setEnabled(false);
        CountDownUtil.start(60 * 1000, 1000, new Card3CountDownListener(this));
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
                //验证输入信息
                inputName = nameEdit.getText().toString();
                inputCardNo = cardNoEdit.getText().toString();
                inputPhone = phoneEdit.getText().toString();

                // Name, card number and phone are checked in that order, and the phone must also
                // pass PriceUtils.isValid. The countdown starts only after all three pass.
                if (TextUtils.isEmpty(inputName)) {
                    ToastUtils.show(getString(R.string.hint_card_name));
                    return;
                }
                if (TextUtils.isEmpty(inputCardNo)) {
                    ToastUtils.show(getString(R.string.hint_card_no));
                    return;
                }

                if (TextUtils.isEmpty(inputPhone) || !PriceUtils.isValid(inputPhone)) {
                    ToastUtils.show(getString(R.string.hint_phone));
                    return;
                }

                startCountdown();
                break;
            case R.id.btn_bind:
                //验证输入信息
                inputName = nameEdit.getText().toString();
                inputCardNo = cardNoEdit.getText().toString();
                inputPhone = phoneEdit.getText().toString();
                String smsCode = smsCodeEdit.getText().toString();
                // Repeats the get-code checks in the same order and then adds the SMS code and
                // agreement checks, since the fields may have been edited after the code was
                // requested.
                if (TextUtils.isEmpty(inputName)) {
                    ToastUtils.show(getString(R.string.hint_card_name));
                    return;
                }
                if (TextUtils.isEmpty(inputCardNo)) {
                    ToastUtils.show(getString(R.string.hint_card_no));
                    return;
                }

                if (TextUtils.isEmpty(inputPhone) || !PriceUtils.isValid(inputPhone)) {
                    ToastUtils.show(getString(R.string.hint_phone));
                    return;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(getString(R.string.hint_sms_code));
                    return;
                }
                // Reads the view's selected state instead of agreeChecked; onClick sets the two
                // together, so they agree.
                if (!agreeCheck.isSelected()) {
                    ToastUtils.show(getString(R.string.must_agree_hint));
                    return;
                }

                break;
        }
    }
}
