/*
 * Drives a four-level area picker (province, city, county and county side) inside one inflated
 * view, where a single ListView swaps between four adapters and a sliding indicator marks the
 * current tab. Each pick stores its position, clears the deeper levels and requests the next
 * level's children by area code. The network callback fills the shared list and posts it to the
 * handler. The handler shows that list or, for a level below province that comes back empty,
 * reports the selection so far to the listener. Picking a county-side item reports once the
 * indicator animation ends, and the setParseData methods chain separate requests that restore a
 * saved address level by level.
 */
package com.allatro.huimaimai.personal.api;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.AddressParseData;
import com.allatro.huimaimai.personal.model.AddressAreaListBean;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.view.DataStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles row taps on the shared list through onItemClick and retry taps on the status view
 * through onClick. The four tab views get their own listener classes further down.
 */
public class AddressSelector implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Marks a level with nothing picked. All four selection indices start here and are reset to it
     * whenever a shallower level changes.
     */
    private static final int INDEX_INVALID = -1;
    /**
     * Tab indices run from 0 for province to 3 for county side. tabIndex holds one of them and
     * decides which adapter the list shows, which tab the indicator slides under and how a row tap
     * is handled.
     */
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_COUNTY = 2;
    private static final int INDEX_TAB_COUNTY_SIDE = 3;
    private static final int INDEX_TAB_PROVINCE = 0;
    /**
     * Message codes use the same numbering as the tab indices, one per level. initAddressData
     * passes the matching one so the handler knows which list field and adapter the result belongs
     * to.
     */
    private static final int WHAT_CITIES_PROVIDED = 1;
    private static final int WHAT_COUNTIES_PROVIDED = 2;
    private static final int WHAT_COUNTIES_SIDE_PROVIDED = 3;
    private static final int WHAT_PROVINCES_PROVIDED = 0;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private CountySideAdapter countySideAdapter;
    private Context context;
    private View indicator;
    private ListView listView;
    private OnAddressSelectedListener listener;
    /**
     * Each level list is null after a shallower pick clears it. It is empty while its request is
     * pending or when the area has no children, and filled once data arrives. updateTabsVisibility
     * and callbackInternal treat null and empty alike.
     */
    private List<AddressAreaListBean> mCityList;
    /**
     * Area code of the most recently picked item at any level. The status-view retry reuses it to
     * repeat the request that failed.
     */
    private long mCode;
    private List<AddressAreaListBean> mCountySideList;
    private DataStatusView mDataStatus;
    private List<AddressAreaListBean> mDistrictList;
    private List<AddressAreaListBean> mProvinceList;
    private ProvinceAdapter provinceAdapter;
    /**
     * Positions into the matching level list. The adapters compare against them to mark the
     * checked row, and callbackInternal resolves them into beans.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int countyIndex = -1;
    private int countySideIndex = -1;
    /**
     * Starts on the province tab, so the first indicator animation in initViews targets the
     * province tab.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;
    /**
     * Receives each loaded list as message.obj. This is the same instance the retrieve method
     * stored in the field, so reassigning the field keeps the adapter and the field pointing at
     * one list.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case WHAT_PROVINCES_PROVIDED:
                    mProvinceList = (List<AddressAreaListBean>) message.obj;
                    provinceAdapter.notifyDataSetChanged();
                    listView.setAdapter(provinceAdapter);
                    break;
                case WHAT_CITIES_PROVIDED:
                    mCityList = (List<AddressAreaListBean>) message.obj;
                    cityAdapter.notifyDataSetChanged();
                    // An empty or missing city list means the picked province has no children. The
                    // pick ends at the province level and the listener gets the province with the
                    // other three levels null.
                    if (null == mCityList || mCityList.size() <= 0) {
                        callbackInternal();
                    } else {
                        // Only a non-empty list moves the UI forward a tab. On an empty result the
                        // previous tab stays current.
                        listView.setAdapter(cityAdapter);
                        tabIndex = INDEX_TAB_CITY;
                    }
                    break;
                case WHAT_COUNTIES_PROVIDED:
                    mDistrictList = (List<AddressAreaListBean>) message.obj;
                    countyAdapter.notifyDataSetChanged();
                    if (null == mDistrictList || mDistrictList.size() <= 0) {
                        callbackInternal();
                    } else {
                        listView.setAdapter(countyAdapter);
                        tabIndex = INDEX_TAB_COUNTY;
                    }
                    break;
                case WHAT_COUNTIES_SIDE_PROVIDED:
                    mCountySideList = (List<AddressAreaListBean>) message.obj;
                    countySideAdapter.notifyDataSetChanged();
                    if (null == mCountySideList || mCountySideList.size() <= 0) {
                        callbackInternal();
                    } else {
                        listView.setAdapter(countySideAdapter);
                        tabIndex = INDEX_TAB_COUNTY_SIDE;
                    }
                    break;
            }
            // Runs after every message, so tabs whose lists are empty become invisible and the
            // indicator follows any tabIndex change.
            updateTabsVisibility();
            updateIndicator();
            return true;
        }
    });
    private View view;
    private TextView textViewCity;
    private TextView textViewCounty;
    private TextView textViewProvince;
    private TextView textViewCountySide;

    /**
     * Adapters must exist before retrieveProvinces, because it hands provinceAdapter to
     * initAddressData and the handler later sets it on the list.
     */
    public AddressSelector(Context context) {
        this.context = context;
        initViews();
        initAdapters();
        retrieveProvinces();
    }

    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        countyAdapter = new CountyAdapter();
        countySideAdapter = new CountySideAdapter();
    }

    private void initViews() {
        // Inflated without a parent. getView hands this root to the caller, who places it.
        view = LayoutInflater.from(context).inflate(R.layout.address_selector_v2, null);
        listView = view.findViewById(R.id.listView);
        mDataStatus = view.findViewById(R.id.data_status);
        indicator = view.findViewById(R.id.indicator);
        textViewProvince = view.findViewById(R.id.textViewProvince);
        textViewCity = view.findViewById(R.id.textViewCity);
        textViewCounty = view.findViewById(R.id.textViewCounty);
        textViewCountySide = view.findViewById(R.id.textViewCountySide);
        textViewProvince.setOnClickListener(new OnProvinceTabClickListener());
        textViewCity.setOnClickListener(new OnCityTabClickListener());
        textViewCounty.setOnClickListener(new OnCountyTabClickListener());
        textViewCountySide.setOnClickListener(new OnCountySideTabClickListener());
        mDataStatus.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // Posts an animation toward the province tab, which matches the initial tabIndex.
        updateIndicator();
    }

    public View getView() {
        return view;
    }

    /**
     * Posting to the view delays the animation until after layout, so the target tab's getX and
     * getMeasuredWidth hold measured values instead of zeros.
     */
    private void updateIndicator() {
        view.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_COUNTY:
                        buildIndicatorAnimatorTowards(textViewCounty).start();
                        break;
                    case INDEX_TAB_CITY:
                        buildIndicatorAnimatorTowards(textViewCity).start();
                        break;
                    case INDEX_TAB_PROVINCE:
                        buildIndicatorAnimatorTowards(textViewProvince).start();
                        break;
                    case INDEX_TAB_COUNTY_SIDE:
                        buildIndicatorAnimatorTowards(textViewCountySide).start();
                        break;
                }
            }
        });
    }

    private AnimatorSet buildIndicatorAnimatorTowards(TextView view) {
        // Moves the indicator's X property from its current position to the target tab's left
        // edge.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), view.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // Width runs from the indicator's current layout width to the tab's measured width. For
        // example, sliding from a 96px province tab to a 120px city tab widens it 96 to 120 while
        // it moves.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, view.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Width is only a layout parameter, so each frame writes the value back and
                // reassigns the params to force a relayout.
                params.width = (int) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // One interpolator on the set keeps the slide and the resize in step.
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the status view while it shows ERROR or NO_DATA retries. The province tab
        // is still current while its cities load, so it retries cities, or the provinces while
        // none is picked. The city tab retries counties. Other tabs do not retry.
        if (R.id.data_status == v.getId() && (DataStatusView.Status.ERROR == mDataStatus.getCurrentStatus() || DataStatusView.Status.NO_DATA == mDataStatus.getCurrentStatus())) {
            // LOADING is shown right away. The request's outcome later hides the status view,
            // switches it to NO_DATA, or (through getError) switches it to ERROR.
            mDataStatus.setStatus(DataStatusView.Status.LOADING);
            switch (tabIndex) {
                case INDEX_TAB_PROVINCE:
                    if (INDEX_INVALID == provinceIndex) {
                        retrieveProvinces();
                    } else {
                        retrieveCitiesWith(mCode);
                    }
                    break;
                case INDEX_TAB_CITY:
                    retrieveCountiesWith(mCode);
                    break;
            }
        }
    }

    /**
     * A tab is visible only when its level list is non-null and non-empty. Visibility therefore
     * tracks which levels have data rather than which levels have been picked.
     */
    private void updateTabsVisibility() {
        textViewProvince.setVisibility(null != mProvinceList && mProvinceList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        textViewCity.setVisibility(null != mCityList && mCityList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        textViewCounty.setVisibility(null != mDistrictList && mDistrictList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        textViewCountySide.setVisibility(null != mCountySideList && mCountySideList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The placeholder is written only when provinces are loaded, none is picked and the tab
        // text is blank. A province name restored by setParseData01 is not overwritten.
        if (null != mProvinceList && mProvinceList.size() > 0 && provinceIndex == INDEX_INVALID && TextUtils.isEmpty(textViewProvince.getText())) {
            textViewProvince.setText(context.getString(R.string.personal_edit_choose));
        }
        // The current tab is disabled and every other tab is enabled, so tapping the tab already
        // shown does nothing.
        textViewProvince.setEnabled(INDEX_TAB_PROVINCE != tabIndex);
        textViewCity.setEnabled(INDEX_TAB_CITY != tabIndex);
        textViewCounty.setEnabled(INDEX_TAB_COUNTY != tabIndex);
        textViewCountySide.setEnabled(INDEX_TAB_COUNTY_SIDE != tabIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AddressAreaListBean address;
        switch (tabIndex) {
            // Province pick: the name goes on the province tab, the city and county tabs return to
            // the placeholder, and the deeper lists become null so their tabs hide until new data
            // arrives.
            case INDEX_TAB_PROVINCE:
                address = provinceAdapter.getItem(position);
                textViewProvince.setText(address.getAreaName());
                textViewCity.setText(context.getString(R.string.personal_edit_choose));
                textViewCounty.setText(context.getString(R.string.personal_edit_choose));
                mCityList = null;
                mDistrictList = null;
                mCountySideList = null;
                cityAdapter.notifyDataSetChanged();
                countyAdapter.notifyDataSetChanged();
                provinceIndex = position;
                cityIndex = INDEX_INVALID;
                countyIndex = INDEX_INVALID;
                provinceAdapter.notifyDataSetChanged();
                // mCode is set to the picked province's code before the cities are requested with
                // it, so a retry from the status view repeats the same request.
                retrieveCitiesWith(mCode = address.getAreaCode());
                break;
            // City pick works the same one level down. Provinces are untouched and the county and
            // county-side lists are cleared.
            case INDEX_TAB_CITY:
                address = cityAdapter.getItem(position);
                textViewCity.setText(address.getAreaName());
                textViewCounty.setText(context.getString(R.string.personal_edit_choose));
                mDistrictList = null;
                mCountySideList = null;
                countyAdapter.notifyDataSetChanged();
                cityIndex = position;
                countyIndex = INDEX_INVALID;
                cityAdapter.notifyDataSetChanged();
                // The tab does not change here. The handler moves to the county tab only if the
                // county list comes back non-empty, otherwise it reports the selection.
                retrieveCountiesWith(mCode = address.getAreaCode());
                break;
            // County pick clears only the county-side level before requesting it with the county's
            // code.
            case INDEX_TAB_COUNTY:
                address = countyAdapter.getItem(position);
                textViewCounty.setText(address.getAreaName());
                textViewCountySide.setText(context.getString(R.string.personal_edit_choose));
                mCountySideList = null;
                countySideAdapter.notifyDataSetChanged();
                countyIndex = position;
                countySideIndex = INDEX_INVALID;
                countyAdapter.notifyDataSetChanged();
                retrieveCountySideWith(mCode = address.getAreaCode());
                break;
            // County side is the deepest level, so nothing more is requested and the listener is
            // notified through finallyCall.
            case INDEX_TAB_COUNTY_SIDE:
                address = countySideAdapter.getItem(position);
                textViewCountySide.setText(address.getAreaName());
                countySideIndex = position;
                countySideAdapter.notifyDataSetChanged();
                finallyCall(textViewCountySide);
                break;
        }
        // Runs for every level after the selection state has changed, re-enabling tabs and sending
        // the indicator toward the current tab.
        updateTabsVisibility();
        updateIndicator();
    }

    /**
     * Animates the indicator to the given tab and reports the selection from onAnimationEnd, so
     * the listener fires only after the slide finishes.
     */
    private void finallyCall(TextView view) {
        AnimatorSet set = buildIndicatorAnimatorTowards(view);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callbackInternal();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Resolves the stored indices into beans, using null for any level whose list is null or whose
     * index is -1. For example, with province 3 and city 0 picked and an empty county list, the
     * listener gets (provinces[3], cities[0], null, null).
     */
    private void callbackInternal() {
        if (null != listener) {
            AddressAreaListBean province = null != mProvinceList && INDEX_INVALID != provinceIndex ? mProvinceList.get(provinceIndex) : null;
            AddressAreaListBean city = null != mCityList && INDEX_INVALID != cityIndex ? mCityList.get(cityIndex) : null;
            AddressAreaListBean district = null != mDistrictList && INDEX_INVALID != countyIndex ? mDistrictList.get(countyIndex) : null;
            AddressAreaListBean countySide = null != mCountySideList && INDEX_INVALID != countySideIndex ? mCountySideList.get(countySideIndex) : null;
            listener.onAddressSelected(province, city, district, countySide);
        }
    }

    /**
     * A code of 0 asks for the top-level areas. The status view is made visible first so loading
     * and error states can show.
     */
    private void retrieveProvinces() {
        if (!mDataStatus.isShown()) {
            mDataStatus.setVisibility(View.VISIBLE);
        }
        // A fresh empty list is stored before the request, so the tab stays hidden while loading.
        // The callback fills this exact instance.
        mProvinceList = new ArrayList<>();
        initAddressData(0, mProvinceList, WHAT_PROVINCES_PROVIDED, provinceAdapter);

    }

    private void retrieveCitiesWith(final long provinceId) {
        if (!mDataStatus.isShown()) {
            mDataStatus.setVisibility(View.VISIBLE);
        }
        // Same pattern one level down. The province code is the parent code for the cities.
        mCityList = new ArrayList<>();
        initAddressData(provinceId, mCityList, WHAT_CITIES_PROVIDED, cityAdapter);
    }

    private void retrieveCountiesWith(final long areaId) {
        if (!mDataStatus.isShown()) {
            mDataStatus.setVisibility(View.VISIBLE);
        }
        // Fills a fresh list with the children of the given area code, which the handler then
        // files as the county level.
        mDistrictList = new ArrayList<>();
        initAddressData(areaId, mDistrictList, WHAT_COUNTIES_PROVIDED, countyAdapter);
    }

    private void retrieveCountySideWith(final long areaId) {
        if (!mDataStatus.isShown()) {
            mDataStatus.setVisibility(View.VISIBLE);
        }
        // Fills a fresh list with the county's children, which the handler then files as the
        // county-side level.
        mCountySideList = new ArrayList<>();
        initAddressData(areaId, mCountySideList, WHAT_COUNTIES_SIDE_PROVIDED, countySideAdapter);
    }

    public OnAddressSelectedListener getOnAddressSelectedListener() {
        return listener;
    }

    /**
     * The listener is read only inside callbackInternal, so setting it after a pick has already
     * finished has no effect on that pick.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Runs before each request made by initAddressData. It exits early when there is no context.
     * Without a network it shows the error toast and puts the status view into ERROR.
     */
    private void doChecked() {

        //没有上下文则不检查
        if (context == null) {
            return;
        }
        //检测网络
        if (NetUtil.isNetworkAvailable(context) == false) {
            ToastUtil.showToast(context.getString(R.string.net_error));
            mDataStatus.setStatus(DataStatusView.Status.ERROR);
            return;
        }

    }

    /**
     * 访问网络获取地区数据
     */
    private void initAddressData(long id, final List<AddressAreaListBean> list, final int what, final BaseAdapter adapter) {
        //检查
        doChecked();

        //请求网络数据
        Map<String, Object> params = new HashMap<String, Object>();
        // The parent area code goes in as pCode. The same parameter name is used by loadListData.
        params.put("pCode", id);
        new HttpUtils(context, PersonalAccessor.GetAreaInfoByWX, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {

                try {
                    JSONObject object = new JSONObject(json);
                    // A missing code yields an empty string, which fails the check below without
                    // throwing.
                    String code = object.optString("code", "");
                    // Only code "1" counts as success. Other codes and parse exceptions leave the
                    // status view as it was. A failed request (getError) shows ERROR.
                    if (code.equals("1")) {
                        //JSON解析
                        Gson gson = new Gson();
                        // The data field is parsed as a JSON array of area beans. If the field is
                        // missing, getString throws and the catch below logs it.
                        ArrayList<AddressAreaListBean> items = gson.fromJson(object.getString("data"), new TypeToken<ArrayList<AddressAreaListBean>>() {
                        }.getType());

                        //处理数据
                        if (items == null || items.size() <= 0) {
                            // An empty result leaves the status view visible in NO_DATA, where a
                            // tap can retry it.
                            if (!mDataStatus.isShown()) {
                                mDataStatus.setVisibility(View.VISIBLE);
                            }
                            mDataStatus.setStatus(DataStatusView.Status.NO_DATA);
                            // The still-empty list is posted anyway, so the handler treats the
                            // picked area as a leaf and reports the selection.
                            handler.sendMessage(Message.obtain(handler, what, list));
                            return;
                        } else {
                            // The list is cleared and refilled in place rather than replaced,
                            // because the field and the handler message hold this same instance.
                            list.clear();
                            list.addAll(items);
                            adapter.notifyDataSetChanged();
                            handler.sendMessage(Message.obtain(handler, what, list));
                            // The status view hides only after the message is queued, on the
                            // success path.
                            mDataStatus.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are logged and leave the status view as it was, usually
                    // LOADING.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
                // A failed request shows ERROR, which makes the status view tappable for a retry.
                mDataStatus.setStatus(DataStatusView.Status.ERROR);
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 返回显示数据
     */
    public void setParseData01(final AddressParseData mData) {
        // Clears every selection and the three deeper lists, so a restore always starts from a
        // blank picker.
        provinceIndex = INDEX_INVALID;
        cityIndex = INDEX_INVALID;
        countyIndex = INDEX_INVALID;
        countySideIndex = INDEX_INVALID;

        mCityList = null;
        mDistrictList = null;
        mCountySideList = null;

        mProvinceList = new ArrayList<>();
        // loadListData neither touches the status view nor posts to the handler. All state for the
        // restore is set inside the callbacks.
        loadListData(0, mProvinceList, new ListDataCallBack() {
            @Override
            public void callBack() {
                // Set at each step of the chain, so the deepest level that loads ends up as the
                // current tab.
                tabIndex = INDEX_TAB_PROVINCE;
                for (int i = 0; i < mProvinceList.size(); i++) {
                    // Codes are compared as numbers. With no break, the last matching entry wins,
                    // and with no match provinceIndex stays -1 and the tab text is unchanged.
                    if (mProvinceList.get(i).getAreaCode() == Long.valueOf(mData.getAreaCode1())) {
                        provinceIndex = i;
                        textViewProvince.setText(mProvinceList.get(i).getAreaName());
                    }
                }
                provinceAdapter.notifyDataSetChanged();
                listView.setAdapter(provinceAdapter);

                // The next level starts only from inside this callback. A level that fails to load
                // or comes back empty stops the chain there.
                setParseData02(mData);
            }
        });
    }

    public void setParseData02(final AddressParseData mData) {
        // An empty province code ends the restore after provinces. Cities are not requested.
        if (!TextUtils.isEmpty(mData.getAreaCode1())) {
            mCityList = new ArrayList<>();
            loadListData(Long.valueOf(mData.getAreaCode1()), mCityList, new ListDataCallBack() {
                @Override
                public void callBack() {
                    // Becomes current as soon as the cities arrive, even when no city code is
                    // given.
                    tabIndex = INDEX_TAB_CITY;

                    if (TextUtils.isEmpty(mData.getAreaCode2())) {
                        // With no saved city code the tab shows the placeholder and cityIndex
                        // stays -1, but the county request below is still gated on the same code.
                        textViewCity.setText("请选择");
                    } else {
                        for (int i = 0; i < mCityList.size(); i++) {
                            if (mCityList.get(i).getAreaCode() == Long.valueOf(mData.getAreaCode2())) {
                                cityIndex = i;
                                textViewCity.setText(mCityList.get(i).getAreaName());
                            }
                        }
                    }
                    cityAdapter.notifyDataSetChanged();
                    listView.setAdapter(cityAdapter);
                    // Continues only when a city code exists, because setParseData03 checks it.
                    setParseData03(mData);
                }
            });
        }
    }

    public void setParseData03(final AddressParseData mData) {
        // Counties are loaded under the saved city code, and only when that code is present.
        if (!TextUtils.isEmpty(mData.getAreaCode2())) {
            mDistrictList = new ArrayList<>();
            loadListData(Long.valueOf(mData.getAreaCode2()), mDistrictList, new ListDataCallBack() {
                @Override
                public void callBack() {
                    tabIndex = INDEX_TAB_COUNTY;

                    if (TextUtils.isEmpty(mData.getAreaCode3())) {
                        // Placeholder when no county code is saved. countyIndex stays -1 in that
                        // case.
                        textViewCounty.setText("请选择");
                    } else {
                        for (int i = 0; i < mDistrictList.size(); i++) {
                            if (mDistrictList.get(i).getAreaCode() == Long.valueOf(mData.getAreaCode3())) {
                                countyIndex = i;
                                textViewCounty.setText(mDistrictList.get(i).getAreaName());
                            }
                        }
                    }
                    countyAdapter.notifyDataSetChanged();
                    listView.setAdapter(countyAdapter);
                    // setParseData04 returns at once when no county code was saved, so the chain
                    // ends at counties.
                    setParseData04(mData);
                }
            });
        }
    }

    public void setParseData04(final AddressParseData mData) {
        // Last restore step. County sides load under the saved county code, and nothing chains
        // after it.
        if (!TextUtils.isEmpty(mData.getAreaCode3())) {
            mCountySideList = new ArrayList<>();
            loadListData(Long.valueOf(mData.getAreaCode3()), mCountySideList, new ListDataCallBack() {
                @Override
                public void callBack() {
                    tabIndex = INDEX_TAB_COUNTY_SIDE;

                    if (TextUtils.isEmpty(mData.getAreaCode4())) {
                        // Placeholder when no county-side code is saved.
                        textViewCountySide.setText("请选择");
                    } else {
                        for (int i = 0; i < mCountySideList.size(); i++) {
                            if (mCountySideList.get(i).getAreaCode() == Long.valueOf(mData.getAreaCode4())) {
                                countySideIndex = i;
                                textViewCountySide.setText(mCountySideList.get(i).getAreaName());
                            }
                        }
                    }
                    countySideAdapter.notifyDataSetChanged();
                    // Shows the county-side list with the restored row checked. The listener is
                    // not called during a restore.
                    listView.setAdapter(countySideAdapter);
                }
            });
        }
    }

    /**
     * Fetches one level for the restore chain. The callback runs only when the response code is
     * "1" and the list is non-empty, and it runs inside the try, so any exception it throws,
     * including parse errors on saved codes, is caught and logged.
     */
    private void loadListData(long pCode, final List<AddressAreaListBean> list, final ListDataCallBack listDataCallBack) {
        //请求网络数据
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pCode", pCode);
        new HttpUtils(context, PersonalAccessor.GetAreaInfoByWX, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {

                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.optString("code", "");
                    if (code.equals("1")) {
                        //JSON解析
                        Gson gson = new Gson();
                        List<AddressAreaListBean> items = gson.fromJson(object.getString("data"), new TypeToken<List<AddressAreaListBean>>() {
                        }.getType());

                        //处理数据
                        if (items != null && items.size() > 0) {
                            // The caller's list instance is filled in place, because the callback
                            // reads the same field.
                            list.clear();
                            list.addAll(items);
                            if (listDataCallBack != null) {
                                listDataCallBack.callBack();
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // 不管成功失败都刷新标签和指示器
                    updateTabsVisibility();
                    // Runs after the callback, so the tab index and list set there are reflected
                    // when tabs and the indicator update.
                    updateIndicator();
                }
            }

            // Errors are ignored, so a failed request simply ends the restore chain at that level.
            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Continuation invoked by loadListData once a level's list has been filled.
     */
    interface ListDataCallBack {
        void callBack();
    }

    /**
     * Binds the city list to rows. Province and county adapters use the same row layout and
     * checked-row rules.
     */
    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so clearing the field and notifying empties the
            // list.
            return null == mCityList ? 0 : mCityList.size();
        }

        @Override
        public AddressAreaListBean getItem(int position) {
            return mCityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the area's code.
            return getItem(position).getAreaCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Reuses a recycled row and its cached view lookups when one is supplied. A new row is
            // inflated only otherwise.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_v2, parent, false);
                holder = new Holder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            AddressAreaListBean item = getItem(position);
            holder.textView.setText(item.getAreaName());
            // The check compares names, not positions, so every row whose name matches the picked
            // city is marked.
            boolean checked = INDEX_INVALID != cityIndex && mCityList.get(cityIndex).getAreaName().equals(item.getAreaName());
            // The checked row is disabled, set in fake bold and given a visible check mark. Every
            // other row is reset, because recycled rows carry the previous state.
            holder.textView.setEnabled(!checked);
            holder.textView.getPaint().setFakeBoldText(checked);
            holder.imageViewCheckMark.setVisibility(!checked ? View.GONE : View.VISIBLE);
            return convertView;
        }

        class Holder {
            ImageView imageViewCheckMark;
            TextView textView;
        }
    }

    /**
     * Binds the county list. Its checked row is found by comparing against countyIndex's name.
     */
    private class CountyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == mDistrictList ? 0 : mDistrictList.size();
        }

        @Override
        public AddressAreaListBean getItem(int i) {
            return mDistrictList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids here are a constant 0 instead of the area code.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Holder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_v2, viewGroup, false);
                holder = new Holder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            AddressAreaListBean item = getItem(i);
            holder.textView.setText(item.getAreaName());
            boolean checked = INDEX_INVALID != countyIndex && mDistrictList.get(countyIndex).getAreaName().equals(item.getAreaName());
            holder.textView.setEnabled(!checked);
            holder.textView.getPaint().setFakeBoldText(checked);
            holder.imageViewCheckMark.setVisibility(!checked ? View.GONE : View.VISIBLE);
            return convertView;
        }

        class Holder {
            ImageView imageViewCheckMark;
            TextView textView;
        }
    }

    /**
     * Binds the county-side list with the same layout and checked-row rule, keyed on
     * countySideIndex.
     */
    private class CountySideAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == mCountySideList ? 0 : mCountySideList.size();
        }

        @Override
        public AddressAreaListBean getItem(int i) {
            return mCountySideList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Holder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_v2, viewGroup, false);
                holder = new Holder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            AddressAreaListBean item = getItem(i);
            holder.textView.setText(item.getAreaName());
            boolean checked = INDEX_INVALID != countySideIndex && mCountySideList.get(countySideIndex).getAreaName().equals(item.getAreaName());
            holder.textView.setEnabled(!checked);
            holder.textView.getPaint().setFakeBoldText(checked);
            holder.imageViewCheckMark.setVisibility(!checked ? View.GONE : View.VISIBLE);
            return convertView;
        }

        class Holder {
            ImageView imageViewCheckMark;
            TextView textView;
        }
    }

    /**
     * Binds the province list. Row ids are area codes, as in the city adapter.
     */
    private class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return null == mProvinceList ? 0 : mProvinceList.size();
        }

        @Override
        public AddressAreaListBean getItem(int position) {
            return mProvinceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getAreaCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_v2, parent, false);
                holder = new Holder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            AddressAreaListBean item = getItem(position);
            holder.textView.setText(item.getAreaName());
            // Checked when the row's name equals the name at provinceIndex. A restored province
            // shows checked once its list is set.
            boolean checked = INDEX_INVALID != provinceIndex && mProvinceList.get(provinceIndex).getAreaName().equals(item.getAreaName());
            holder.textView.setEnabled(!checked);
            holder.textView.getPaint().setFakeBoldText(checked);
            holder.imageViewCheckMark.setVisibility(!checked ? View.GONE : View.VISIBLE);
            return convertView;
        }

        class Holder {
            ImageView imageViewCheckMark;
            TextView textView;
        }
    }

    /**
     * Tab tap: switches the list to that level's adapter without any request, showing whatever
     * data the level already has.
     */
    private class OnCountySideTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_COUNTY_SIDE;
            listView.setAdapter(countySideAdapter);
            // Scrolls to the picked row when one exists, so the user lands on the current choice.
            if (INDEX_INVALID != countySideIndex) {
                listView.setSelection(countySideIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Shows the loaded county list and scrolls to countyIndex when set.
     */
    private class OnCountyTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_COUNTY;
            listView.setAdapter(countyAdapter);
            if (INDEX_INVALID != countyIndex) {
                listView.setSelection(countyIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Shows the loaded city list and scrolls to cityIndex when set.
     */
    private class OnCityTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_CITY;
            listView.setAdapter(cityAdapter);
            if (INDEX_INVALID != cityIndex) {
                listView.setSelection(cityIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }


    /**
     * Shows the province list and scrolls to the picked province when one is set.
     */
    private class OnProvinceTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_PROVINCE;
            listView.setAdapter(provinceAdapter);
            if (INDEX_INVALID != provinceIndex) {
                listView.setSelection(provinceIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }
}
