/*
 * Runs the screen that confirms an advance order before it is created. On creation it binds views
 * and posts a preview request built from the launching Intent's purchase extras, the stored token
 * and area code, and an address id. An address picked on another screen fills the receiver fields,
 * updates addressId and triggers a new preview. The check button posts a retailer-status request.
 * submitOrder posts the create request using the same extras plus addressId, logisticsId, crrIds
 * and the optional message. Responses go to callback objects that are given this activity, and
 * pending requests are cancelled in onDestroy.
 */
package com.allatro.huimaimai.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.cart.adapter.CartAdapter;
import com.allatro.huimaimai.cart.model.CartAllInfo;
import com.allatro.huimaimai.cart.model.CartInfoBean;
import com.allatro.huimaimai.cart.model.NewCartList;
import com.allatro.huimaimai.cart.view.CustomExpandableListView;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.personal.PersonalAddressEditActivity;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.RequestCanceler;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAdvanceOrderActivity extends BaseActivity implements View.OnClickListener {

    TextView tvSubtitle;
    private LinearLayout llBack;
    private Button btnCheck;

    DataStatusView statusView;

    private RelativeLayout rlAddress;
    TextView tvGoodsCount, tvFreight, tvDeliveryTip, tvTotalPrice, tvDiscount, tvPayable, tvRemark;
    private TextView tvAddress, tvContact, tvDefaultTag;

    private EditText etMessage;

    ScrollView scrollView;

    CustomExpandableListView listView;
    CartAdapter adapter;
    CartInfoBean cartInfo;
    CartAllInfo cartAllInfo;
    List<CartInfoBean.AddressListBean> addressList;
    List<CartInfoBean.LogisticsListBean> logisticsList;
    List<NewCartList> cartGroupList = new ArrayList<>();

    RequestCanceler requestCanceler;
    LoadingDialog loadingDialog;

    /**
     * Filled either from the first entry of addressList in loadDefaultAddress or from the address
     * returned with request code 1111; updateAddressView shows them.
     */
    private String receiverName, receiverPhone, receiverAddress;
    private boolean isDefaultAddress;

    /**
     * 0 means no address has been chosen yet: requestPreview then sends the stored default address
     * id instead, while submitOrder sends the value as it is.
     */
    private int addressId = 0;
    private String logisticsName;
    /**
     * Stays 0 until setLogistics stores an id returned with request code 222; submitOrder sends it
     * as LogisticsId.
     */
    private int logisticsId = 0;
    /**
     * Sent as crrIds by submitOrder; nothing in this class changes it from the empty string.
     */
    private String crrIds = "";

    /**
     * Set to true by loadDefaultAddress when there is no address list; while it is true, tapping
     * the address row opens the edit screen instead of the list.
     */
    private boolean needAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        initViews();
        bindListeners();
        // Only the first load passes true, which goes to PreviewCallback as needDialog; every
        // later reload passes false.
        requestPreview(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the case where initViews never assigned requestCanceler.
        if (requestCanceler != null) {
            requestCanceler.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the code used when the address row is tapped; 222 returns the "logistics" and
        // "logisticsId" extras.
        switch (requestCode) {
            case 222:
                if (resultCode == RESULT_OK) {
                    String logistics = data.getExtras().getString("logistics");
                    int id = data.getExtras().getInt("logisticsId");
                    setLogistics(logistics, id);
                }
                break;
            case 1111:
                if (resultCode == RESULT_OK) {
                    AddressListBean addressInfo = (AddressListBean) data.getSerializableExtra("AddressInfo");
                    receiverName = addressInfo.getName().trim();
                    receiverAddress = addressInfo.getFullAddressStr().trim();
                    receiverPhone = addressInfo.getPhone();
                    addressId = addressInfo.getId();
                    updateAddressView(addressInfo.getIsDefault());
                    // When the stored default id is the string "0", the picked address becomes the
                    // stored default text and id, so later previews can fall back to it.
                    if (PrefUtils.getDefaultAddressId(this).equals("0")) {
                        PrefUtils.saveDefaultAddress(this, receiverAddress);
                        PrefUtils.saveDefaultAddressId(this, "" + addressId);
                    }
                    // Clears needAddress so the next tap on the row opens the list, then reloads
                    // the preview without a dialog, now sending the picked addressId.
                    needAddress = false;
                    requestPreview(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                Intent intent = new Intent(this, PersonalAddressListActivity.class);
                // Both targets get the "confirm_order" extra and request code 1111, so either
                // result is handled in onActivityResult.
                if (needAddress) {
                    intent.setClass(this, PersonalAddressEditActivity.class);
                }
                intent.putExtra("confirm_order", true);
                startActivityForResult(intent, 1111);
                break;
            case R.id.btn_check:
                checkRetailerStatus();
                break;
            case R.id.data_status_view:
                // Tapping the status view shows it in the loading state and retries the preview,
                // which lets the user recover from the ERROR state set when offline.
                statusView.setVisibility(View.VISIBLE);
                statusView.setStatus(DataStatusView.Status.LOADING);
                requestPreview(false);
                break;
            case R.id.ll_back:
                sendRefreshBroadcast();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Treated the same as the ll_back tap: the refresh broadcast is sent before finishing, and
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendRefreshBroadcast();
            finish();
            return true;
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends an Intent carrying only the AppConfig.ACTION_REFRESH action and no extras, on both
     * back paths.
     */
    final void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction(AppConfig.ACTION_REFRESH);
        sendBroadcast(intent);
    }

    /**
     * A JSONException is only printed, so the request is still posted with whatever fields were
     * added before it.
     */
    private void checkRetailerStatus() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", PrefUtils.getToken(this));
            // For example, an appVersion of "2.1" is sent as "and2.1".
            object.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post("https://api.shop.example/api/RegMng/GetRetailerStatusBeforeAppIndex", new RetailerStatusCallback(this), new RetailerStatusErrorListener(this), object);
    }

    final void loadDefaultAddress() {
        // On an empty or null list the receiver fields and addressId keep their earlier values,
        // and the stored address text is shown.
        if (addressList == null || addressList.size() == 0) {
            needAddress = true;
            tvAddress.setText(PrefUtils.getAddressText(this));
            return;
        }
        needAddress = false;
        // The first entry is used whatever its isDefault flag; that flag only controls the default
        // tag. This path reads getDetailsAddress, while the picker path reads getFullAddressStr.
        receiverName = addressList.get(0).getName().trim();
        receiverAddress = addressList.get(0).getDetailsAddress().trim();
        receiverPhone = addressList.get(0).getPhone().trim();
        addressId = addressList.get(0).getId();
        updateAddressView(addressList.get(0).getIsDefault());
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText("确认订单");
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle_bar);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        loadingDialog = new LoadingDialog(this);
        btnCheck = (Button) findViewById(R.id.btn_check);

        statusView = (DataStatusView) findViewById(R.id.data_status_view);

        rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        tvGoodsCount = (TextView) findViewById(R.id.tv_goods_count);
        tvFreight = (TextView) findViewById(R.id.tv_freight);
        tvDeliveryTip = (TextView) findViewById(R.id.tv_delivery_tip);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        tvPayable = (TextView) findViewById(R.id.tv_payable);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvDefaultTag = (TextView) findViewById(R.id.tv_default_tag);
        etMessage = (EditText) findViewById(R.id.et_msg);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        requestCanceler = new RequestCanceler();
        listView = (CustomExpandableListView) findViewById(R.id.list);
        // Passing null removes the default expand indicator from the groups.
        listView.setGroupIndicator(null);
        listView.setOnScrollListener(new ScrollListener(this));
        listView.setOnGroupClickListener(new GroupClickListener(this));
    }

    private void bindListeners() {
        llBack.setOnClickListener(this);
        statusView.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
    }

    /**
     * 提交订单请求
     */
    final void submitOrder() {
        // The dialog is shown before the network check, so the offline branch must dismiss it
        // again before returning.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(getString(R.string.tip_no_network));
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // buycount and protype default to 1 when absent; for the string extras, org.json's put
            // with a null value removes the key, so a missing proid, CrowdId or user_sn is left
            // out of the body.
            object.put("BuyCount", getIntent().getIntExtra("buycount", 1));
            object.put("ProType", getIntent().getIntExtra("protype", 1));
            object.put("ProId", getIntent().getStringExtra("proid"));
            object.put("CrowdId", getIntent().getStringExtra("CrowdId"));
            object.put("token", PrefUtils.getToken(this));
            object.put("areaCode", PrefUtils.getAreaCode(this));
            object.put("AddressId", addressId);
            // Seconds since the epoch as a string: 1700000000123 ms gives "1700000000".
            object.put("rn", "" + System.currentTimeMillis() / 1000);
            // A message that is empty or only whitespace is left out; otherwise the trimmed text
            // is sent.
            if (!TextUtils.isEmpty(etMessage.getText().toString().trim())) {
                object.put("Message", etMessage.getText().toString().trim());
            }
            object.put("userSN", getIntent().getStringExtra("user_sn"));
            object.put("LogisticsId", logisticsId);
            object.put("crrIds", crrIds);
            object.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post("https://api.shop.example/api/B2bShop/AdvanceOrderOrderCreate", new OrderCreateCallback(this), new OrderCreateErrorListener(this), object);
    }

    /**
     * 确认订单请求
     */
    private void requestPreview(boolean needDialog) {
        // When offline, no request is made; the ERROR status lets a tap on the status view retry.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(getString(R.string.tip_no_network));
            statusView.setStatus(DataStatusView.Status.ERROR);
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("BuyCount", getIntent().getIntExtra("buycount", 1));
            object.put("ProType", getIntent().getIntExtra("protype", 1));
            object.put("ProId", getIntent().getStringExtra("proid"));
            object.put("CrowdId", getIntent().getStringExtra("CrowdId"));
            object.put("token", PrefUtils.getToken(this));
            object.put("areaCode", PrefUtils.getAreaCode(this));
            object.put("userSN", getIntent().getStringExtra("user_sn"));
            object.put("rn", "" + System.currentTimeMillis() / 1000);
            // The JSON type differs by branch: a nonzero addressId is sent as a number, while the
            // fallback is the stored string, for example "0" when no default has been saved.
            object.put("defaultAddressId", (addressId != 0) ? Integer.valueOf(addressId) : PrefUtils.getDefaultAddressId(this));
            object.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post("https://api.shop.example/api/B2bShop/AdvanceOrderPreview", new PreviewCallback(this, needDialog), new PreviewErrorListener(this), object);
    }

    private void updateAddressView(int isDefault) {
        // Only 1 shows the default tag; any other value hides it. The contact line is the name,
        // five spaces, then the phone.
        if (isDefault == 1) {
            isDefaultAddress = true;
            tvDefaultTag.setVisibility(View.VISIBLE);
        } else {
            isDefaultAddress = false;
            tvDefaultTag.setVisibility(View.GONE);
        }
        tvContact.setText(receiverName + "     " + receiverPhone);
        tvAddress.setText(receiverAddress);
    }

    /**
     * Only stores the values; logisticsId takes effect when submitOrder builds its request.
     */
    final void setLogistics(String logisticsName, int logisticsId) {
        this.logisticsName = logisticsName;
        this.logisticsId = logisticsId;
    }
}
