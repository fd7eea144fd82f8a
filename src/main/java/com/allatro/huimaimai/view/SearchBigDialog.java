/*
 * Shows a bottom sheet where the user narrows a search by toggling filter options and typing a
 * price range, then sends the edited conditions out as an event. init rebuilds the working list
 * from a JSON string of the caller's list, so edits land on new objects. It then adds one view per
 * condition to a container and shows the dialog. Every change funnels into updateAllUI, which
 * copies the typed range into the price condition, repaints the widgets and asks AppUtils for a
 * fresh count. The finish button posts a SearchCallUpdateData holding the working list on the
 * event bus, and reset hands the list to AppUtils.resetConditionDatas before rebuilding.
 */
package com.allatro.huimaimai.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SearchBigDialogAdapter;
import com.allatro.huimaimai.model.SearchCallUpdateData;
import com.allatro.huimaimai.model.SearchConditionData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SoftKeyBoardListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

/**
 * 搜索大筛选
 */
public class SearchBigDialog extends Dialog implements View.OnClickListener {
    /**
     * Search keyword passed to AppUtils.loadSearchCount on every refresh; it is empty unless
     * setKey is called, and it must be set before init because init already triggers a count
     * request.
     */
    String strKey = "";

    /**
     * Preset price buttons, tagged with entries 1 to 3 of the price condition's list or null when
     * that entry is missing; all three stay null when no price condition was built.
     */
    TextView txtPrice01, txtPrice02, txtPrice03;
    /**
     * Minimum and maximum price inputs; their text is written into entry 0 of the price condition
     * on each updateAllUI, and they stay null when no price view exists.
     */
    EditText editText01, editText02;
    /**
     * Working copy owned by the dialog: null until init, then never null.
     */
    ArrayList<SearchConditionData> searchConditionDatas;
    /**
     * Must be an Activity when a price condition is shown, because initPriceInput casts it.
     */
    Context context;

    public SearchBigDialog(Context c) {
        this(c, R.style.myDialogTheme);
    }

    /**
     * Inflates the layout, wires the three fixed buttons and pins the window to the bottom at full
     * width with wrapped height.
     */
    public SearchBigDialog(Context c, int theme) {
        super(c, theme);
        context = c;

        setContentView(R.layout.dialog_search_big);

        findViewById(R.id.txtAddressCity).setOnClickListener(this);
        findViewById(R.id.txt01).setOnClickListener(this);
        findViewById(R.id.txt02).setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置窗口宽度为充满全屏
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置窗口高度为包裹内容
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    public interface CallbackListener {
        void callback();
    }


    /**
     * Takes effect at the next updateAllUI; it does not trigger a count request by itself.
     */
    public void setKey(String k) {
        strKey = k;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtAddressCity://【所在地】点击
                // The city label is not updated on return; it is re-read from UserUtil only the
                // next time updateAllUI runs.
                context.startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
            case R.id.txt01: // 重置 点击
                // Reset changes the working copy in place, and init then copies it through JSON
                // again and rebuilds every view from that copy.
                AppUtils.resetConditionDatas(searchConditionDatas);
                init(searchConditionDatas);
                break;
            case R.id.txt02: // 完成 点击
                // The edit texts are not read here, so the posted list holds the price range as of
                // the last updateAllUI.
                EventBusUtils.post(new SearchCallUpdateData(searchConditionDatas));
                dismiss();
                break;
            case R.id.txtPrice01: // 该情况下的条件 点击
            case R.id.txtPrice02: // 该情况下的条件 点击
            case R.id.txtPrice03: // 该情况下的条件 点击
                // A preset button whose list entry does not exist has a null tag, so its clicks do
                // nothing.
                if (v.getTag() == null)
                    return;
                SearchConditionData data = (SearchConditionData) v.getTag();
                // Only the tapped preset is flipped; the other presets are not cleared, so several
                // can be on at once.
                data.setDefault(!data.isDefault());
                updateAllUI();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void init(ArrayList<SearchConditionData> temp) {
        if (temp == null)
            searchConditionDatas = new ArrayList<>();
        else {
            // Gson returns null for a JSON "null" string, so the check below still guarantees a
            // usable list.
            searchConditionDatas = (new Gson()).fromJson(MethodUtils.toJsonStr(temp), new TypeToken<ArrayList<SearchConditionData>>() {
            }.getType());
            if (searchConditionDatas == null)
                searchConditionDatas = new ArrayList<>();
        }

        LinearLayout layoutConditionContainer = (LinearLayout) findViewById(R.id.layoutConditionContainer);
        // Clearing the container first keeps repeated init calls, such as reset, from stacking
        // duplicate views.
        layoutConditionContainer.removeAllViews();

        // Price fields are cleared so that, if no price condition is rebuilt, updateAllUI and
        // initPriceInput skip the widgets of the old layout.
        editText01 = null;
        editText02 = null;
        txtPrice01 = null;
        txtPrice02 = null;
        txtPrice03 = null;

        if (searchConditionDatas.size() > 0) {
            for (int i = 0; i < searchConditionDatas.size(); i++) {
                SearchConditionData data = searchConditionDatas.get(i);
                if (data == null)
                    continue;
                // Conditions of type 3 or 4 with a null list or at most one option are not shown;
                // for example, a type 4 with a single option gets no view.
                if ((data.getLabelCondition() == 3 || data.getLabelCondition() == 4) && (data.getConditionList() == null || data.getConditionList().size() <= 1))
                    continue;
                // Type 2 gets the price range view; every other type gets the grid view, which is
                // given index i so its adapter holds the same list entry.
                if (data.getLabelCondition() == 2)//固定-只搜索价格
                    layoutConditionContainer.addView(getPriceConditionView(data));
                else
                    layoutConditionContainer.addView(getOneOtherCondition(i));
            }
        }

        // Syncs the widgets and requests the first count before the dialog becomes visible.
        updateAllUI();

        // Calling init on an open dialog rebuilds its content in place without showing it again.
        if (!isShowing())
            show();
    }

    /**
     * 初始化价格输入框
     */
    void initPriceInput() {
        // Runs only after getPriceConditionView has set both inputs.
        if (editText01 == null || editText02 == null)
            return;

        // Hiding the keyboard triggers a full refresh, so the typed range is saved even when focus
        // stays put.
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                updateAllUI();
            }
        });
        editText01.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus only highlights the box; losing focus runs the full update, which
                // saves the text and requests a new count.
                if (hasFocus)
                    editText01.setBackgroundResource(R.drawable.bg_nfkanb_on);
                else
                    updateAllUI();
            }
        });
        editText01.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard's own Done handling in place after the
                // refresh.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    updateAllUI();
                return false;
            }
        });

        editText02.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    editText02.setBackgroundResource(R.drawable.bg_nfkanb_on);
                else
                    updateAllUI();
            }
        });
        editText02.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    updateAllUI();
                return false;
            }
        });
    }

    void initRecyclerView(RecyclerView recyclerView, int position) {
        // Four-column grid. The adapter gets the list entry itself, so choices made in it change
        // the working copy directly, and its callback refreshes the count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        SearchBigDialogAdapter adapter = new SearchBigDialogAdapter(context, searchConditionDatas.get(position));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickCallback(new SearchBigDialogAdapter.onClickCallback() {
            @Override
            public void onClick() {
                updateAllUI();
            }
        });
    }

    /**
     * 综合筛选视图
     */
    View getOneOtherCondition(int position) {
        // Generic condition block: the label name as title above a grid of that condition's
        // options.
        View layout = UiUtils.getView(context, R.layout.view_search_big_dialog_condition);
        ((TextView) layout.findViewById(R.id.txt)).setText(searchConditionDatas.get(position).getLabelName());

        initRecyclerView((RecyclerView) layout.findViewById(R.id.recyclerView), position);
        return layout;
    }

    void updateAllUI() {
        if (editText01 != null) {
            // Runs on every refresh whenever the price inputs exist, including refreshes caused by
            // preset and grid taps.
            UiUtils.keyboardGone(editText01);
        }

        // Entry 0 of the first type 2 condition stores the typed range, and entries 1 to 3 are the
        // presets; the size check keeps an empty list from throwing.
        SearchConditionData data = getConditionDataByType(2);
        if (editText01 != null && editText02 != null && data != null && data.getConditionList() != null && data.getConditionList().size() > 0) {
            data.getConditionList().get(0).setBeginLabelValue(editText01.getText().toString());
            data.getConditionList().get(0).setEndLabelValue(editText02.getText().toString());
        }

        // editText01 内容
        if (editText01 != null)
            editText01.setBackgroundResource(TextUtils.isEmpty(editText01.getText()) ? R.drawable.bg_nfkanb_off : R.drawable.bg_nfkanb_on);
        // editText02 内容
        if (editText02 != null)
            editText02.setBackgroundResource(TextUtils.isEmpty(editText02.getText()) ? R.drawable.bg_nfkanb_off : R.drawable.bg_nfkanb_on);

        // Presets are repainted from their tags, so a toggle in onClick appears only after this
        // refresh.
        if (txtPrice01 != null)
            updatePriceBtnUI(txtPrice01);
        if (txtPrice02 != null)
            updatePriceBtnUI(txtPrice02);
        if (txtPrice03 != null)
            updatePriceBtnUI(txtPrice03);

        // 默认所在地
        ((TextView) findViewById(R.id.txtAddressCity)).setText(UserUtil.getUserAddressCity(context));

        //刷新件数
        AppUtils.loadSearchCount(context, strKey, searchConditionDatas, ((TextView) findViewById(R.id.txt02)));
    }

    void updatePriceBtnUI(TextView t) {
        // An untagged button keeps whatever text and background its layout gave it.
        if (t.getTag() == null)
            return;
        SearchConditionData data = (SearchConditionData) t.getTag();
        t.setBackgroundResource(data.isDefault() ? R.drawable.bg_sg_p_i_on : R.drawable.bg_sg_p_i_off);
        t.setText(data.getLabelName());
    }

    /**
     * 通过类型获取条件
     */
    SearchConditionData getConditionDataByType(int type) {
        if (searchConditionDatas == null)
            return null;
        for (int j = 0; j < searchConditionDatas.size(); j++) {
            SearchConditionData temp = searchConditionDatas.get(j);
            if (temp == null)
                continue;
            if (temp.getLabelCondition() == type)
                return temp;
        }
        return null;
    }

    /**
     * 价格 区间筛选视图
     */
    View getPriceConditionView(SearchConditionData data) {
        // Inflates the price block and stores its widgets in the shared fields, replacing any set
        // from an earlier build.
        View layout = UiUtils.getView(context, R.layout.view_search_big_dialog_price);

        editText01 = (EditText) layout.findViewById(R.id.editText01);
        editText02 = (EditText) layout.findViewById(R.id.editText02);

        txtPrice01 = (TextView) layout.findViewById(R.id.txtPrice01);
        txtPrice02 = (TextView) layout.findViewById(R.id.txtPrice02);
        txtPrice03 = (TextView) layout.findViewById(R.id.txtPrice03);

        txtPrice01.setOnClickListener(this);
        txtPrice02.setOnClickListener(this);
        txtPrice03.setOnClickListener(this);

        // Requires at least one entry in the condition list: a null or empty list throws here.
        editText01.setText(TextUtils.isEmpty(data.getConditionList().get(0).getBeginLabelValue()) ? "" : data.getConditionList().get(0).getBeginLabelValue());
        editText02.setText(TextUtils.isEmpty(data.getConditionList().get(0).getEndLabelValue()) ? "" : data.getConditionList().get(0).getEndLabelValue());

        // Presets come from entries 1 to 3; with a list of size 3, txtPrice03 gets a null tag,
        // ignores clicks and is never repainted.
        txtPrice01.setTag(data.getConditionList().size() > 1 ? data.getConditionList().get(1) : null);
        txtPrice02.setTag(data.getConditionList().size() > 2 ? data.getConditionList().get(2) : null);
        txtPrice03.setTag(data.getConditionList().size() > 3 ? data.getConditionList().get(3) : null);

        // Must run after the fields above are set, since initPriceInput returns early while either
        // input is null.
        initPriceInput();
        return layout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused input, the keyboard is hidden, and if hiding succeeds the
        // touch is consumed, so that tap reaches no view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    if (imm.hideSoftInputFromWindow(v.getWindowToken(), 0))
                        return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View view, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // bounds.
        if (view != null && view instanceof EditText) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            boolean outside;
            // Bounds are strict: with left 100 and width 200, x of 100 or 300 counts as outside
            // and only 101 to 299 as inside.
            if (event.getX() > (float) left && event.getX() < (float) right && event.getY() > (float) top && event.getY() < (float) bottom) {
                outside = false;
            } else {
                outside = true;
            }

            return outside;
        } else {
            return false;
        }
    }
}
