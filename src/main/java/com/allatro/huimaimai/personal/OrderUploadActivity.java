/*
 * Runs the offline bank-transfer payment screen for one order: it shows the bank account and
 * amounts carried in the Parceler-wrapped "bank.info" intent extra, lets the user pick up to three
 * proof pictures into a grid, and submits them. On submit, each picture is uploaded on a
 * background thread and the returned values are joined with commas. That string, the payer name
 * and a message are then posted to the proof endpoint. The selected paths live in one shared list,
 * mPicList, which the grid adapter, the grid listeners, the submit handler and onActivityResult
 * all read or change. onCreate must bind the views before initData fills them and before
 * initGridView attaches the adapter.
 */
package com.allatro.huimaimai.personal;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.payment.model.OrderPayMethod;
import com.allatro.huimaimai.personal.adapter.UpLoadImageAdapter;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.api.PictureSelectorConfig;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.OfflineBankinfoEntity;
import com.allatro.huimaimai.personal.view.PayOfflineDialog;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.AtoAUtil;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.FastJSONHelper;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UploadUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.custom.MyGridView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Every button and the header back area send their clicks to onClick, which tells them apart by
 * view id.
 */
public class OrderUploadActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout mLlHeaderBack;
    private TextView mTvHeaderTitle;
    private TextView mTvPayExplain;
    private TextView mTvFinalMoney;
    private TextView mTvDiscountMoney;
    private Button mBtnPayOffline;
    private TextView mTvOrderNum;
    private MyGridView mUpLoadingParent;
    private EditText mEdOrderPayMan;
    private EditText mEdOrderPayDesc;
    private LinearLayout mLlUpLoading;
    private Button mBtnFunction1;
    private Button mBtnFunction2;
    private TextView mBankAccountName;
    private TextView mBankAccountNumber;
    private TextView mBankAccountArea;
    /**
     * The order code, real name and amounts start empty and are overwritten in initData from the
     * intent extra.
     */
    private String mOrderCode = "";
    private String mRealName = "";
    private String mFinalTotalMoney = "";
    private String mDiscountMoney = "";
    /**
     * Local file paths of the chosen proof pictures; the adapter is built on this same list, so
     * each change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private static final String TAG = "OrderUploadActivity";
    /**
     * Created lazily by showDialog and then reused, so reopening it never stacks a second dialog.
     */
    private PayOfflineDialog mPayOfflineDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_upload_proof_view);
        // The views are bound first because initData writes into them and initGridView sets the
        // adapter on the grid.
        initView();
        initData();
        initGridView();
    }

    private void initView() {
        mLlHeaderBack = findViewById(R.id.ll_header_back);
        mTvHeaderTitle = findViewById(R.id.tv_header_title);
        mTvPayExplain = findViewById(R.id.tv_pay_explain);
        mTvFinalMoney = findViewById(R.id.tv_final_money);
        mTvDiscountMoney = findViewById(R.id.tv_discount_money);
        mBtnPayOffline = findViewById(R.id.btn_pay_offline);
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mUpLoadingParent = findViewById(R.id.gv_upLoading_parent);
        mEdOrderPayMan = findViewById(R.id.ed_order_pay_man);
        mEdOrderPayDesc = findViewById(R.id.ed_order_pay_desc);
        mLlUpLoading = findViewById(R.id.ll_uploading);
        mBtnFunction1 = findViewById(R.id.btn_function1);
        mBtnFunction2 = findViewById(R.id.btn_function2);
        mBankAccountName = findViewById(R.id.bank_account_name);
        mBankAccountNumber = findViewById(R.id.bank_account_number);
        mBankAccountArea = findViewById(R.id.bank_account_area);
        mTvHeaderTitle.setText(getString(R.string.personal_order_offline_pay));
        mLlHeaderBack.setOnClickListener(this);
        mBtnPayOffline.setOnClickListener(this);
        mTvPayExplain.setOnClickListener(this);
        mBtnFunction1.setOnClickListener(this);
        mBtnFunction2.setOnClickListener(this);
        // The payment explanation dialog opens as soon as the screen is built; tapping
        // tv_pay_explain later reopens the same instance.
        showDialog();

    }

    private void showDialog() {
        if (mPayOfflineDialog == null) {
            mPayOfflineDialog = new PayOfflineDialog(this);
        }
        mPayOfflineDialog.show();
    }

    private void initData() {

        // The intent must carry "bank.info", since its fields are read without a null check.
        OfflineBankinfoEntity bankInfo = Parcels.unwrap(getIntent().getParcelableExtra("bank.info"));
        mOrderCode = bankInfo.OrderCode;
        mRealName = bankInfo.RealName;
        mFinalTotalMoney = bankInfo.FinalTotalMoney;
        mDiscountMoney = bankInfo.DiscountOffLinePay;
        mBankAccountName.setText(String.format("户名： %s", bankInfo.mOffLineAccountName));
        mBankAccountNumber.setText(String.format("账户： %s", bankInfo.mOffLineAccountNum));
        mBankAccountArea.setText(String.format("开户行：%s", bankInfo.mOpenAccountBank));
        String startStr = getString(R.string.personal_order_worm_prompt_content_order_num);
        String orderMessage = startStr + mOrderCode;
        mTvOrderNum.setText(orderMessage);
        // A null or empty real name becomes "" before it prefills the payer field.
        if (TextUtils.isEmpty(mRealName)) {
            mRealName = "";
        }
        mEdOrderPayMan.setText(mRealName);

        mTvFinalMoney.setText(CommonUtils.changeSize(getString(R.string.payment_notification_rmb_symbol) + mFinalTotalMoney, this));
        // The discount line is set only for a non-empty value other than "0.00"; for example
        // "5.00" produces "已优惠5.00", while "0.00" leaves the view untouched.
        if (TextUtils.isEmpty(mDiscountMoney) || "0.00".equals(mDiscountMoney)) {
        } else {
            mTvDiscountMoney.setText("已优惠" + mDiscountMoney);
        }
    }

    /**
     * Posts the order code, token and an "and"-prefixed version code, then redraws the total from
     * the FinalTotalMoney in the response data.
     */
    private void requestNet() {
        doChecked();
        String url = Constants.SOCKET_URL + PersonalAccessor.PAY_OFFLINE;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderCode", mOrderCode);
            jsonObject.put("token", UserUtil.getUserToken(this));
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetContent.postJsonObject(
                url,
                (JSONObject jsonObject1) -> {
                    LogUtils.show("onResponse: ====="
                            + jsonObject1.toString());
                    MyUtils.parseFlagJson(jsonObject1.toString(), new RequestListener() {
                        @Override
                        public void onComplete(String data) {
                            OrderPayMethod payMethod = FastJSONHelper.deserialize(MyUtils.getJsonObjData(data).toString(), OrderPayMethod.class);
                            mFinalTotalMoney = payMethod.getFinalTotalMoney();
                            mTvFinalMoney.setText(CommonUtils.changeSize(getString(R.string.payment_notification_rmb_symbol) + mFinalTotalMoney, OrderUploadActivity.this));
                            // Uses the same rule as initData, with the discount value stored at
                            // start-up and not one from this response.
                            if (TextUtils.isEmpty(mDiscountMoney) || "0.00".equals(mDiscountMoney)) {
                            } else {
                                mTvDiscountMoney.setText("已优惠" + mDiscountMoney);
                            }
                        }

                        @Override
                        public void onError(String msg, int status) {
                            ToastUtil.showToast(msg);
                            // The error text is always shown first, and the status is then handed
                            // to MyUtils.loginAgain.
                            MyUtils.loginAgain(status, OrderUploadActivity.this);
                        }
                    });
                },
                (VolleyError volleyError) -> {
                    ToastUtil.showToast(getString(R.string.net_request_error));

                },
                jsonObject
        );
    }

    private UpLoadImageAdapter mUpLoadImageAdapter;

    /**
     * Wires the picture grid to mPicList, opening the picker from the grid and removing pictures
     * through the adapter's close callback.
     */
    private void initGridView() {
        mUpLoadImageAdapter = new UpLoadImageAdapter(this, mPicList);
        mUpLoadingParent.setAdapter(mUpLoadImageAdapter);
        mUpLoadingParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker opens only for the last child of the grid and only while fewer than
                // three pictures are held, and it asks for the remaining room; with one picture
                // held, selectPic(2) is called.
                if (position == parent.getChildCount() - 1 && mPicList.size() != 3) {
                    selectPic(3 - mPicList.size());
                }
            }
        });
        mUpLoadImageAdapter.setOnCloseListener(new UpLoadImageAdapter.OnCloseListener() {
            // Keeps the position of the most recent removal; only close reads it.
            private int mPosition;

            @Override
            public void close(int position) {
                mPosition = position;
                // Removes the path by index, and setPosition then redraws the grid so the tiles
                // line up with the list again.
                mPicList.remove(mPosition);
                setPosition();
            }
        });
    }

    private void selectPic(int selectNum) {
        // The chosen pictures come back through onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelectorConfig.initMultiConfig(this, selectNum);
    }

    private void setPosition() {
        mUpLoadImageAdapter.notifyDataSetChanged();
    }

    /**
     * Reports missing connectivity with a toast; it returns no result, so the caller carries on
     * either way.
     */
    private void doChecked() {
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.net_error));
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_back:
                back();
                break;
            case R.id.tv_pay_explain:
                showDialog();
                break;
            case R.id.btn_function1:

                // The extra is unwrapped again on each tap, and only the account name goes to the
                // clipboard.
                OfflineBankinfoEntity bankinfo = Parcels.unwrap(getIntent().getParcelableExtra("bank.info"));
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb1.setText(bankinfo.mOffLineAccountName);
                ToastUtil.showToast("复制成功");

                break;
            case R.id.btn_function2:

                // Same as the case above, but it copies the account number.
                OfflineBankinfoEntity bank2 = Parcels.unwrap(getIntent().getParcelableExtra("bank.info"));
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setText(bank2.mOffLineAccountNum);
                ToastUtil.showToast("复制成功");

                break;
            case R.id.btn_pay_offline:
                // Submitting needs at least one picture; with an empty list only a hint is shown
                // and nothing is uploaded.
                if (mPicList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.personal_order_worm_prompt_upload_files_hint));
                    return;
                }
                // The progress overlay shown here is hidden again only in upLoadingProof's
                // success, error and network-failure callbacks.
                mLlUpLoading.setVisibility(View.VISIBLE);
                // Uploads run one after another on a new thread so the blocking
                // UploadUtil.uploadFile calls stay off the UI thread.
                new Thread(() -> {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mPicList.size(); i++) {
                        File file = new File(mPicList.get(i));//filePath 图片地址
                        String Url = Constants.SOCKET_UP_LOAD + PersonalAccessor.UPLOAD_FILES;
                        String res = UploadUtil.uploadFile(file, Url);
                        LogUtils.show("run: ===res_up=" + res);
                        // When the response has no "Data" field or is not valid JSON, dataValue
                        // stays "" and an empty entry is still added to the joined string.
                        String dataValue = "";
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.has("Data")) {
                                dataValue = jsonObject.getString("Data");
                            } else if (jsonObject.has("Message")) {
                                String message = jsonObject.getString("Message");
                                ToastUtil.showToast(message);
                            } else {
                                ToastUtil.showToast("服务器异常,请稍后再试");
                            }
                        } catch (JSONException e) {
                            ToastUtil.showToast("服务器异常,请稍后再试");
                        }
                        // A comma follows every entry but the last; uploads returning A, B and C
                        // give "A,B,C", and if the second upload fails the result is "A,,C".
                        if (i != (mPicList.size() - 1)) {
                            String data = dataValue + ",";
                            sb.append(data);
                        } else {
                            sb.append(dataValue);
                        }
                    }
                    // The proof request is made once, after all pictures have been processed, and
                    // it is called from this background thread.
                    upLoadingProof(sb.toString());
                }).start();

                break;
        }
    }


    /**
     * Opens the order list and finishes this screen, so leaving never returns to the previous
     * screen in the stack.
     */
    private void back() {
        startActivity(new Intent(this, OrderListActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through back(), and the event is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * proofImages carries the comma-joined upload results built in onClick. It is sent unchanged
     * as ProofImages.
     */
    private void upLoadingProof(String proofImages) {
        // The payer name and message are read when the request is built, so edits made during the
        // uploads are included.
        String payerName = mEdOrderPayMan.getText().toString();
        String buyerMessage = mEdOrderPayDesc.getText().toString();
        doChecked();
        String url = Constants.SOCKET_URL + PersonalAccessor.UploadOfflinePayProof;
        String token = UserUtil.getUserToken(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderCode", mOrderCode);
            jsonObject.put("ProofImages", proofImages);
            jsonObject.put("BuyerMessage", buyerMessage);
            jsonObject.put("PayerName", payerName);
            jsonObject.put("token", token);
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetContent.postJsonObject(
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtils.show("onResponse: =====" + jsonObject.toString());
                        MyUtils.parseFlagJson(jsonObject.toString(), new RequestListener() {
                            @Override
                            public void onComplete(String data) {
                                // After the overlay is hidden, the success path opens the order
                                // list and shows the success toast. It then broadcasts
                                // CART_FINISH, stores the refresh flag through AtoAUtil, and
                                // finally finishes this screen.
                                mLlUpLoading.setVisibility(View.GONE);
                                LogUtils.show("onComplete: ======onComplete=" + data.toString());
                                Intent intent = new Intent(OrderUploadActivity.this, OrderListActivity.class);
                                startActivity(intent);
                                ToastUtil.showToast(getString(R.string.personal_order_success_commit));
                                Intent finishIntent = new Intent();
                                finishIntent.setAction(Constants.CART_FINISH);
                                sendBroadcast(finishIntent);
                                AtoAUtil.putData("UPLOAD_BACK_REFRESH", "UPLOAD_BACK_REFRESH");
                                finish();

                            }

                            @Override
                            public void onError(String msg, int status) {
                                mLlUpLoading.setVisibility(View.GONE);
                                ToastUtil.showToast(msg);
                                // The screen closes on a server error only when MyUtils.loginAgain
                                // returns true for this status; otherwise the user stays here with
                                // the pictures intact.
                                if (MyUtils.loginAgain(status, OrderUploadActivity.this)) {
                                    finish();
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network failure, the overlay is hidden and the picture list is
                        // kept, so pressing submit again uploads every picture from the start.
                        mLlUpLoading.setVisibility(View.GONE);
                        ToastUtil.showToast(getString(R.string.net_request_error));
                    }
                },
                jsonObject
        );
    }


    /**
     * Only compressed items are added, each by its compressed path, and the grid is redrawn after
     * each addition; uncompressed items are skipped.
     */
    private void refreshAdapter(final List<LocalMedia> list) {
        for (LocalMedia media : list) {
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                mPicList.add(path);
                mUpLoadImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result carries request 10 and result 11, the "img_list" extra replaces the
        // whole picture list instead of adding to it.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // keeps a reference to this same list object.
            mPicList.clear();
            mPicList.addAll(imgList);
            mUpLoadImageAdapter.notifyDataSetChanged();
        }
        // The picker that selectPic opened hands back the chosen (compressed) pictures.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            refreshAdapter(PictureSelector.obtainSelectorList(data));
        }
    }

}
