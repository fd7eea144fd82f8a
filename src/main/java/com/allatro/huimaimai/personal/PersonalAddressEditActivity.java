/*
 * Builds and saves a delivery address, either a new one or an existing one passed in through the
 * "AddressInfo" intent extra. onCreate wires the fields, the clear buttons and the area picker,
 * and prefills the form when editing; the picker callback, initAddressInfo and the paste-parse
 * path each write the shared mId, mCode and areaName4 state that the save button later reads.
 * Saving validates the fields, confirms them in AddressCheckDialog, then posts them in
 * loadAddressEdit, may mark the address default in loadSetDefault, and ends in loadAddressData,
 * which fetches the saved record, stores or returns it and finishes. Pasted text goes to
 * loadParseAddress, whose dialog result overwrites the form fields.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.AddressNameTipsPopupAdapter;
import com.allatro.huimaimai.adapter.AddressPhoneTipsPopupAdapter;
import com.allatro.huimaimai.model.AddressCheckData;
import com.allatro.huimaimai.model.AddressInputTipsData;
import com.allatro.huimaimai.model.AddressNameTipsData;
import com.allatro.huimaimai.model.AddressParseData;
import com.allatro.huimaimai.model.AddressPhoneTipsData;
import com.allatro.huimaimai.personal.api.OnAddressSelectedListener;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressAreaListBean;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.personal.view.BottomDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.AddressCheckDialog;
import com.allatro.huimaimai.view.AddressParseDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 添加地址(编辑地址)
 */
public class PersonalAddressEditActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvHeaderTitle;
    private LinearLayout mLlHeaderBack;
    private EditText mEdPersonalAddressName;
    private EditText mEdPersonalAddressPhone;
    private EditText mEdPersonalAddressPostcode;
    private EditText mEdPersonalDetailAddress;
    private ImageView mIvPersonalSelector;
    private Button mBtnPersonalSave;
    /**
     * Null means add mode. It picks the header title, whether initAddressInfo runs, whether a
     * default request is needed, and which success toast loadAddressData shows.
     */
    private AddressListBean addressFromList; // 传递过来的地址信息
    /**
     * Toggled by the selector icon and read after a successful save to decide whether
     * loadSetDefault is called.
     */
    private boolean isSetDef = false;  // 是否设置为默认
    /**
     * Stays 0 for a new address and is sent as "id" in the edit request.
     */
    private int mId;    // 地址id
    /**
     * Area code of the street level only. 0 means the area is incomplete, and the save button then
     * refuses and reopens the picker.
     */
    private long mCode; // 地区编码
    private TextView txtSelectAreaCode;
    private BottomDialog selectAreaDialog;
    /**
     * Street-level area name, handed to AddressCheckDialog along with the full area text.
     */
    private String areaName4;
    /**
     * Read from the "confirm_order" extra. It relabels the save button, and makes loadAddressData
     * return the saved address as the activity result and post it on EventBus.
     */
    private boolean isWantSaveAndUse;  // 是否需要保存并使用该地址
    /**
     * The activity itself, kept so the anonymous listeners below can pass it to dialogs, toasts
     * and requests.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_address_edit_view);

        MethodUtils.setStatusBarBgColor(this, "#ffffff");
        MethodUtils.setStatusBarTxtColor(this, true);

        // 接收地址信息
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, which puts the screen in add
        // mode.
        addressFromList = (AddressListBean) intent.getSerializableExtra("AddressInfo");
        //是否需要保存并使用该地址
        isWantSaveAndUse = intent.getBooleanExtra("confirm_order", false);


        mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);
        mEdPersonalAddressName = (EditText) findViewById(R.id.ed_personal_address_name);
        mEdPersonalAddressPhone = (EditText) findViewById(R.id.ed_personal_address_phone);
        mEdPersonalAddressPostcode = (EditText) findViewById(R.id.ed_personal_address_postcode);
        txtSelectAreaCode = (TextView) findViewById(R.id.txtSelectAreaCode);
        mEdPersonalDetailAddress = (EditText) findViewById(R.id.ed_personal_detail_address);
        mIvPersonalSelector = (ImageView) findViewById(R.id.iv_personal_selector);
        mBtnPersonalSave = (Button) findViewById(R.id.btn_personal_save);

        mIvPersonalSelector.setOnClickListener(this);
        mBtnPersonalSave.setOnClickListener(this);
        mLlHeaderBack.setOnClickListener(this);


        ((EditText) findViewById(R.id.editTextFormat)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With text present, the clear icon and the parse button txtFormat02 are shown.
                // When empty, the hint txtFormat01 returns and the parse button becomes INVISIBLE,
                // so it keeps its layout space.
                if (s.length() > 0) {
                    findViewById(R.id.imgFormat).setVisibility(View.VISIBLE);
                    findViewById(R.id.txtFormat01).setVisibility(View.GONE);
                    findViewById(R.id.txtFormat02).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imgFormat).setVisibility(View.GONE);
                    findViewById(R.id.txtFormat01).setVisibility(View.VISIBLE);
                    findViewById(R.id.txtFormat02).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //初始化name输入框的点击事件
        initNameInputListener();
        //初始化phone输入框的点击事件
        initPhoneInputListener();
        //初始化detail输入框的点击事件
        initDetailInputListener();

        // The picker is created before initAddressInfo runs below, because initAddressInfo seeds
        // it with the saved area codes only when it already exists.
        if (selectAreaDialog == null) {
            selectAreaDialog = new BottomDialog(context);
            selectAreaDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(AddressAreaListBean province, AddressAreaListBean city, AddressAreaListBean district, AddressAreaListBean street) {
                    if(selectAreaDialog!=null){
                        selectAreaDialog.dismiss();
                    }
                    // Joins the names of the levels that were chosen and skips null levels. For
                    // example, province "A", city "B", district "C" and a null street give "ABC".
                    txtSelectAreaCode.setText(((province != null ? province.getAreaName() : "") + (city != null ? city.getAreaName() : "") + (district != null ? district.getAreaName() : "") + (street != null ? street.getAreaName() : "")));
                    // Only a street-level choice yields a code. Without one, mCode drops to 0 and
                    // saving is blocked until a street is picked.
                    mCode = street != null ? street.getAreaCode() : 0L;
                    areaName4 =  street != null ? street.getAreaName() : "";
                    // Hides the missing-street warning that the paste-parse path may have shown.
                    findViewById(R.id.txtNoAreaCode4Tips).setVisibility(View.GONE);
                }
            });
        }

        if (addressFromList == null) {
            mTvHeaderTitle.setText("新增地址");
        } else {
            // 编辑地址
            mTvHeaderTitle.setText("编辑收货地址");
            initAddressInfo();
        }

        if (isWantSaveAndUse) {
            mBtnPersonalSave.setText("保存并使用");
        }
    }

    /**
     * Runs on the main thread for any posted object, but reacts only to the two tip types. Other
     * types, including the AddressListBean this class posts, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {
        // A name tip fills both name and phone. A phone tip, handled next, fills only the phone.
        // Each closes its own popup if that popup is showing.
        if (message instanceof AddressNameTipsData) {
            ((EditText) findViewById(R.id.ed_personal_address_name)).setText(((AddressNameTipsData) message).getName());
            ((EditText) findViewById(R.id.ed_personal_address_phone)).setText(((AddressNameTipsData) message).getPhone());
            if (popupWindowName != null && popupWindowName.isShowing()) {
                popupWindowName.dismiss();
            }
        }
        if (message instanceof AddressPhoneTipsData) {
            ((EditText) findViewById(R.id.ed_personal_address_phone)).setText(((AddressPhoneTipsData) message).getPhone());
            if (popupWindowPhone != null && popupWindowPhone.isShowing()) {
                popupWindowPhone.dismiss();
            }
        }
    }

    /**
     * Keeps the name field's clear button in step with its content and focus. Typing shows the
     * button whenever there is text, gaining focus shows it only if text exists, and losing focus
     * hides it.
     */
    void initNameInputListener() {
        ((EditText) findViewById(R.id.ed_personal_address_name)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    findViewById(R.id.txtCloseName).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.txtCloseName).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.ed_personal_address_name).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(((EditText) v).getText())) {
                        findViewById(R.id.txtCloseName).setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewById(R.id.txtCloseName).setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.ed_personal_address_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Same clear-button rules as the name field, applied to the phone field and txtClosePhone.
     */
    void initPhoneInputListener() {
        ((EditText) findViewById(R.id.ed_personal_address_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    findViewById(R.id.txtClosePhone).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.txtClosePhone).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.ed_personal_address_phone).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(((EditText) v).getText())) {
                        findViewById(R.id.txtClosePhone).setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewById(R.id.txtClosePhone).setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.ed_personal_address_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Same clear-button rules for the detail address and txtCloseDetail, without the empty click
     * listener the other two fields get.
     */
    void initDetailInputListener() {
        ((EditText) findViewById(R.id.ed_personal_detail_address)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    findViewById(R.id.txtCloseDetail).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.txtCloseDetail).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.ed_personal_detail_address).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(((EditText) v).getText())) {
                        findViewById(R.id.txtCloseDetail).setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewById(R.id.txtCloseDetail).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化地址信息
     */
    private void initAddressInfo() {
        // Guards against being called in add mode, where there is nothing to load.
        if (addressFromList == null) {
            return;
        }
        mId = addressFromList.getId();
        // Loading the stored area code into mCode lets an unchanged existing address pass the
        // mCode != 0 check at save without reopening the picker.
        mCode = Long.parseLong(addressFromList.getAreaCode());

        areaName4 = addressFromList.getAreaName();

        mEdPersonalAddressName.setText(addressFromList.getName());
        mEdPersonalAddressPhone.setText(addressFromList.getPhone());
        mEdPersonalAddressPostcode.setText(addressFromList.getZipCode());
        mEdPersonalDetailAddress.setText(addressFromList.getFullAddressStr());
        txtSelectAreaCode.setText(addressFromList.getAreaMergerName());
        // Only an isDefault value of 1 counts as default; any other value leaves the selector
        // unselected.
        if (addressFromList.getIsDefault() == 1) {
            // 选中设置为默认的图标
            mIvPersonalSelector.setSelected(true);
            isSetDef = true;
        }
        // Moves each cursor to the end of its prefilled text.
        mEdPersonalAddressName.setSelection(addressFromList.getName().length());
        mEdPersonalAddressPhone.setSelection(addressFromList.getPhone().length());
        mEdPersonalAddressPostcode.setSelection(addressFromList.getZipCode().length());
        mEdPersonalDetailAddress.setSelection(addressFromList.getFullAddressStr().length());

        // Hands the picker the address's four level codes, through the same setParseData call the
        // paste-parse path uses.
        if (selectAreaDialog != null) {
            selectAreaDialog.setParseData(new AddressParseData(addressFromList.getAreaCode1(),addressFromList.getAreaCode2(),addressFromList.getAreaCode3(),addressFromList.getAreaCode()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_personal_selector:
                // 改变按钮状态
                isSetDef = !isSetDef;
                mIvPersonalSelector.setSelected(isSetDef);
                break;
            case R.id.ll_header_back:
                finish();
                break;
            // Fields are trimmed and checked in a fixed order. The first failure shows a message
            // and returns, so only one problem is reported per tap.
            case R.id.btn_personal_save:

                // 姓名
                String addressName = mEdPersonalAddressName.getText().toString().trim();
                // 联系电话
                String addressPhone = mEdPersonalAddressPhone.getText().toString().trim();
                // 详细地址
                String detailAdd = mEdPersonalDetailAddress.getText().toString().trim();
                // 邮政编码
                String postCode = mEdPersonalAddressPostcode.getText().toString().trim();
                // 地区信息
                String areaName = txtSelectAreaCode.getText().toString().trim();

                if (TextUtils.isEmpty(addressName)) {
                    ToastUtil.showToast(getString(R.string.personal_edit_input_name));
                    return;
                }
                // The name length counts characters after trimming. A single character is
                // rejected, 2 to 10 characters pass, and 11 or more are rejected.
                if (addressName.length() < 2) {
                    ToastUtil.showToast(getString(R.string.personal_edit_input_name_too_short));
                    return;
                }
                if (addressName.length() > 10) {
                    ToastUtil.showToast("姓名长度最多为10");
                    return;
                }
                if (TextUtils.isEmpty(addressPhone)) {
                    ToastUtil.showToast(getString(R.string.personal_edit_input_phone));
                    return;
                }
                // The phone format test is delegated to CommonUtils.isMobile; an empty phone is
                // already caught just above.
                if (!CommonUtils.isMobile(addressPhone)) {
                    ToastUtil.showToast(getString(R.string.personal_edit_input_right_phone));
                    return;
                }
                // The area text can be non-empty while mCode is 0, for example the placeholder
                // written by the parse path or a picker choice without a street. Either condition
                // triggers this branch. Calling onClick with the area layout view reuses the
                // switch below to open the picker.
                if (TextUtils.isEmpty(areaName) || mCode == 0) {
                    UiUtils.toast(context, "地区信息不全，请选择");
                    onClick(findViewById(R.id.layoutSelectAreaCode));
                    return;
                }

                if (TextUtils.isEmpty(detailAdd)) {
                    ToastUtil.showToast(getString(R.string.personal_edit_detail_area));
                    return;
                }
                // The detail address may have up to 120 characters after trimming.
                if (detailAdd.length() > 120) {
                    ToastUtil.showToast("详细地址长度最多为120");
                    return;
                }

                MethodUtils.setClickInterval(v);
                // Nothing is sent until the user confirms in the check dialog. The callback
                // ignores its data argument and sends the trimmed strings captured here. The
                // postcode is never validated and may be empty.
                new AddressCheckDialog(context).init(new AddressCheckData(addressName, addressPhone, areaName, detailAdd, areaName4),
                        new AddressCheckDialog.CallbackListener() {
                            @Override
                            public void callback(AddressCheckData data) {
                                loadAddressEdit(postCode, addressName, addressPhone, detailAdd);
                            }
                        });

                break;

            case R.id.layoutSelectAreaCode:
                // Avoids calling show on a picker that is already visible.
                if (selectAreaDialog != null && !selectAreaDialog.isShowing()) {
                    selectAreaDialog.show();
                }
                break;


            case R.id.txtFormat02:
                // The pasted text is trimmed and must not be empty before it is sent for parsing.
                String address = ((EditText) findViewById(R.id.editTextFormat)).getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    UiUtils.toast(context, "识别内容不能为空");
                    break;
                }
                loadParseAddress(address);
                break;


            // Clearing the text also fires the format watcher with length 0, which hides
            // imgFormat. The two lines after it set the same hint states directly.
            case R.id.imgFormat:
                ((EditText) findViewById(R.id.editTextFormat)).setText("");
                findViewById(R.id.txtFormat01).setVisibility(View.VISIBLE);
                findViewById(R.id.txtFormat02).setVisibility(View.INVISIBLE);
                break;


            // Each clear button empties its field and hides itself. The field's watcher would also
            // hide it once the length reaches 0.
            case R.id.txtCloseName:
                ((EditText) findViewById(R.id.ed_personal_address_name)).setText("");
                v.setVisibility(View.GONE);
                break;

            case R.id.txtCloseDetail:
                ((EditText) findViewById(R.id.ed_personal_detail_address)).setText("");
                v.setVisibility(View.GONE);
                break;

            case R.id.txtClosePhone:
                ((EditText) findViewById(R.id.ed_personal_address_phone)).setText("");
                v.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Only warns with a toast when no network is available. The caller goes on to send its request
     * either way.
     */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the form with the current mId and mCode; mId is 0 in add mode. The callback chooses
     * the next request from isSetDef and the original default flag.
     */
    private void loadAddressEdit(String postCode, String addressName, String addressPhone, String detailAdd) {
        doCheck();
        HashMap map = new HashMap();
        map.put("id", mId);
        map.put("name", addressName);
        map.put("phone", addressPhone);
        map.put("zipCode", postCode);
        map.put("areaCode", mCode);
        map.put("detailsAddress", detailAdd);
        HttpUtils addressHttpUtils = new HttpUtils(context, PersonalAccessor.EidtUserAddressList, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String ret) {
                try {
                    JSONObject obj = new JSONObject(ret);
                    // Success is the string "1" in "code". Any other code shows the server's
                    // "showMsg" text and leaves the screen open.
                    if (obj.optString("code", "").equals("1")) {
                        // On success, data carries the saved address id. It is fetched again so
                        // the full record can be stored or returned, after it is made the default
                        // when the selector asks for it.
                        if (isSetDef && (addressFromList == null || addressFromList.getIsDefault() != 1)) {
                            // A default request is sent only when the user asked for default and
                            // the address was not already default. Otherwise it goes straight to
                            // fetching the saved record.
                            loadSetDefault(obj.getString("data"));
                        } else {
                            loadAddressData(obj.getString("data"));
                        }
                    } else {
                        UiUtils.toast(context, obj.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        addressHttpUtils.enqueueJson(map, 2);
    }

    /**
     * Marks the given id as default, then fetches the record whether the request succeeded or
     * failed. The response body is not inspected, so the save flow always continues.
     */
    private void loadSetDefault(String id) {
        HashMap map = new HashMap();
        map.put("id", id);
        HttpUtils addressHttpUtils = new HttpUtils(context, PersonalAccessor.SetDefaultUserAddressList, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String ret) {
                loadAddressData(id);
            }

            @Override
            public void getError() {
                loadAddressData(id);
            }
        });
        addressHttpUtils.enqueueJson(map, 2);
    }

    /**
     * The parameter is the saved address id as a string. On code "1" the full record is parsed,
     * stored as needed, and the screen is closed; any other code closes nothing and shows nothing.
     */
    private void loadAddressData(String obj) {
        HashMap map = new HashMap();
        map.put("id", obj);
        HttpUtils addressHttpUtils = new HttpUtils(context, PersonalAccessor.GetUserAddressListById, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String ret) {
                try {
                    JSONObject obj = new JSONObject(ret);
                    if (obj.optString("code", "").equals("1")) {
                        AddressListBean address = new Gson().fromJson(obj.getString("data"), new TypeToken<AddressListBean>() {
                        }.getType());
                        // If this address matches the stored default id, the saved copy is
                        // refreshed so it reflects the edit.
                        if (String.valueOf(address.getId()).equals(UserUtil.getUserAddressDefId(context))) {
                            // 保存当前地址信息
                            AppUtils.saveAndUseAddress(context, address);
                        }
                        // In the confirm-order flow, the address is saved as the one in use,
                        // returned as the result under "AddressInfo", and also posted on EventBus
                        // for other listeners.
                        if (isWantSaveAndUse) {
                            AppUtils.saveAndUseAddress(context, address);
                            Intent intent = new Intent();
                            intent.putExtra("AddressInfo", address);
                            setResult(RESULT_OK, intent);
                            LogUtils.show("EventBus.getDefault().post(address)");
                            EventBus.getDefault().post(address);
                        }

                        // In add mode, an address the server reports as default is also saved as
                        // the one in use.
                        if (addressFromList == null) {
                            // 设置为默认
                            if (address == null) {
                                return;
                            }
                            if (address.getIsDefault() == 1) {
                                AppUtils.saveAndUseAddress(context, address);
                            }
                            ToastUtil.showToast("新增地址成功");
                        } else {
                            ToastUtil.showToast("地址变更成功");
                        }
                        // Closes the screen only on the success path. Any error or exception above
                        // leaves it open.
                        finish();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        addressHttpUtils.enqueueJson(map, 2);
    }

    /**
     * Filled by loadInputTips and shared by both tip popups. isHasInputData turns true only when
     * the list arrives non-empty.
     */
    ArrayList<AddressInputTipsData> addressInputTipsDatas;
    boolean isHasInputData = false;

    /**
     * Requests the address tips for the user's stored area code. Unlike the other requests, it
     * passes null instead of CANCELABLE_FALSE.
     */
    private void loadInputTips() {
        HashMap map = new HashMap();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils addressHttpUtils = new HttpUtils(context, PersonalAccessor.GetUserAddressList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String ret) {
                try {
                    JSONObject obj = new JSONObject(ret);
                    if (obj.optString("code", "").equals("1")) {
                        addressInputTipsDatas = new Gson().fromJson(obj.optString("data", ""), new TypeToken<ArrayList<AddressInputTipsData>>() {
                        }.getType());
                        if (addressInputTipsDatas != null && addressInputTipsDatas.size() > 0) {
                            isHasInputData = true;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        addressHttpUtils.enqueueJson(map, 2);
    }

    PopupWindow popupWindowName;
    PopupWindow popupWindowPhone;

    /**
     * A new popup is built on every call. The field keeps the latest one so onMessageEvent can
     * dismiss it after a tip is picked.
     */
    void showNamePop() {
        popupWindowName = new PopupWindow(context);
        View layoutView = LayoutInflater.from(context).inflate(R.layout.popup_address_tips, null);
        RecyclerView recyclerView = (RecyclerView) layoutView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new AddressNameTipsPopupAdapter(context, addressInputTipsDatas));
        popupWindowName.setContentView(layoutView);
        popupWindowName.setOutsideTouchable(true);
        // A background combined with outside-touchable lets a tap outside the popup close it.
        popupWindowName.setBackgroundDrawable(new ColorDrawable());
        popupWindowName.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowName.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowName.showAsDropDown(findViewById(R.id.ed_personal_address_name));
    }

    /**
     * Same construction as the name popup, using the phone adapter and anchored below the phone
     * field.
     */
    void showPhonePop() {
        popupWindowPhone = new PopupWindow(context);
        View layoutView = LayoutInflater.from(context).inflate(R.layout.popup_address_tips, null);
        RecyclerView recyclerView = (RecyclerView) layoutView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new AddressPhoneTipsPopupAdapter(context, addressInputTipsDatas));
        popupWindowPhone.setContentView(layoutView);
        popupWindowPhone.setOutsideTouchable(true);
        popupWindowPhone.setBackgroundDrawable(new ColorDrawable());
        popupWindowPhone.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPhone.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowPhone.showAsDropDown(findViewById(R.id.ed_personal_address_phone));
    }

    /**
     * The last parse result, read again inside the dialog callback. The dialog is created once and
     * reused for later parses.
     */
    AddressParseData addressParseData;
    AddressParseDialog addressParseDialog;

    private void loadParseAddress(String address) {
        HashMap map = new HashMap();
        // Line breaks are removed before sending, so "A\nB" is sent as "AB".
        map.put("text", address.replaceAll("\n", ""));
        HttpUtils addressHttpUtils = new HttpUtils(context, PersonalAccessor.ParseAddress, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String ret) {
                try {
                    JSONObject obj = new JSONObject(ret);
                    if (obj.optString("code", "").equals("1")) {
                        addressParseData = new Gson().fromJson(obj.optString("data", ""), new TypeToken<AddressParseData>() {
                        }.getType());
                        // Builds the display area by joining the non-empty level names. For
                        // example, names "A", "", "C" and "D" give "ACD".
                        addressParseData.setAddress((TextUtils.isEmpty(addressParseData.getAreaName1()) ? "" : addressParseData.getAreaName1()) +
                                (TextUtils.isEmpty(addressParseData.getAreaName2()) ? "" : addressParseData.getAreaName2()) +
                                (TextUtils.isEmpty(addressParseData.getAreaName3()) ? "" : addressParseData.getAreaName3()) +
                                (TextUtils.isEmpty(addressParseData.getAreaName4()) ? "" : addressParseData.getAreaName4()));
                        // The street code becomes the area code, or "0" when it is missing, so the
                        // callback below resolves mCode to 0 in that case.
                        addressParseData.setAreaCode(TextUtils.isEmpty(addressParseData.getAreaCode4()) ? "0" : addressParseData.getAreaCode4());
                        if (addressParseDialog == null) {
                            addressParseDialog = new AddressParseDialog(context);
                        }
                        addressParseDialog.init(addressParseData, new AddressParseDialog.CallbackListener() {
                            @Override
                            public void callback(AddressParseData data) {
                                // Each field is overwritten or cleared from the confirmed data, so
                                // values left from before the parse do not survive.
                                if (!TextUtils.isEmpty(data.getName())) {
                                    ((EditText) findViewById(R.id.ed_personal_address_name)).setText(data.getName());
                                } else {
                                    ((EditText) findViewById(R.id.ed_personal_address_name)).setText("");
                                }
                                if (!TextUtils.isEmpty(data.getPhone())) {
                                    ((EditText) findViewById(R.id.ed_personal_address_phone)).setText(data.getPhone());
                                } else {
                                    ((EditText) findViewById(R.id.ed_personal_address_phone)).setText("");
                                }
                                if (!TextUtils.isEmpty(data.getAddress())) {
                                    txtSelectAreaCode.setText(data.getAddress());
                                    // A 0 code shows the missing-street warning and clears
                                    // areaName4. Otherwise areaName4 is taken from the stored
                                    // parse result rather than from the callback data.
                                    mCode = TextUtils.isEmpty(data.getAreaCode()) ? 0L : Long.parseLong(data.getAreaCode());
                                    if (mCode == 0L) {
                                        areaName4 = "";
                                        findViewById(R.id.txtNoAreaCode4Tips).setVisibility(View.VISIBLE);
                                    }else{
                                        areaName4 = addressParseData.getAreaName4();
                                        findViewById(R.id.txtNoAreaCode4Tips).setVisibility(View.GONE);
                                    }
                                } else {
                                    // With no area at all, the placeholder text is written, so the
                                    // area text is non-empty. mCode is still 0, so saving stays
                                    // blocked.
                                    txtSelectAreaCode.setText("省、市、区、街道");
                                    mCode = 0L;
                                    areaName4 = "";
                                    findViewById(R.id.txtNoAreaCode4Tips).setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(data.getDetailsAddres())) {
                                    ((EditText) findViewById(R.id.ed_personal_detail_address)).setText(data.getDetailsAddres());
                                } else {
                                    ((EditText) findViewById(R.id.ed_personal_detail_address)).setText("");
                                }
                                // The picker is seeded only when at least a province code was
                                // parsed.
                                if (!TextUtils.isEmpty(data.getAreaCode1())) {
                                    if (selectAreaDialog != null) {
                                        selectAreaDialog.setParseData(data);
                                    }
                                }
                                // After filling the form, a missing street code prompts the user
                                // and opens the picker, the same way the save button does.
                                if (mCode == 0L) {
                                    UiUtils.toast(context, "地区信息不全，请选择");
                                    onClick(findViewById(R.id.layoutSelectAreaCode));
                                }
                            }
                        });
                    } else {
                        UiUtils.toast(context, obj.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        addressHttpUtils.enqueueJson(map, 2);
    }
}
