/*
 * Builds the product specification picker. Each row is one spec group whose option chips are
 * created in code and also stored in childrenViews, so any bind or click can restyle every group
 * at once. selectedValue holds the chosen spec id of each group as text, and it is handed to
 * SKUInterface whenever a choice is made or cancelled. Each refresh runs three passes in fixed
 * order: initOptions disables and greys every chip, canClickOptions re-enables the chips some
 * product in mProList still allows, and showSelected highlights chosen chips and turns their click
 * into a cancel. setList must run before any row is bound, since it sizes the per-group arrays.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.api.SKUInterface;
import com.allatro.huimaimai.shopping.model.GoodsDetailSpecBean;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.view.MyViewGroup;

import java.util.List;

/**
 * 商品属性适配器
 */
public class GoodsSpecAdapter extends RecyclerView.Adapter {

    /**
     * The two operation codes are only compared inside MyOnClickListener, so the values just need
     * to differ.
     */
    private final int SELECTED = 256;//选中
    private final int CANCEL = 257;//取消
    private Context mContext;
    private List<GoodsDetailSpecBean.SpecInfoBeanX> mSpecInfo;
    private SKUInterface myInterface;
    /**
     * One entry per spec group: the chosen spec id as text, or an empty string when the group has
     * no choice.
     */
    private String selectedValue[];//已选属性
    private List<GoodsDetailSpecBean.ProListBean> mProList;//所有productList
    /**
     * Indexed [group][option]. A group's array stays empty until its row is bound, so the passes
     * skip rows that are not yet bound.
     */
    private TextView childrenViews[][];
    /**
     * When false, cancel clicks return early and leave the selection and all styles unchanged.
     */
    private boolean isClick = true;//是否允许取消已选属性
    /**
     * For each group, the index of the last selected option as text, or empty after a cancel; the
     * focus listener reads it.
     */
    private SimpleArrayMap<Integer, String> saveClick;
    /**
     * While set, every canClickOptions pass selects the current product's spec ids again; the
     * first manual click clears it.
     */
    private boolean isFirst; // 是否是第一次进来
    /**
     * Group and option of the last clicked chip; canClickOptions requests focus on that chip when
     * it enables it again.
     */
    private int focusPositionG; // 全局记录焦点

    private int focusPositionC; // 全局记录焦点

    public GoodsSpecAdapter(Context mContext) {
        this.mContext = mContext;
        saveClick = new SimpleArrayMap<>();
    }

    public void setSKUInterface(SKUInterface myInterface) {
        this.myInterface = myInterface;
    }

    public void setList(List<GoodsDetailSpecBean.ProListBean> proList, //所有productList
                        List<GoodsDetailSpecBean.SpecInfoBeanX> specInfoList) { //所有可能的商品specInfo
        mProList = proList;
        mSpecInfo = specInfoList;
        // Each group starts with a zero-length chip array, so the passes can run before every row
        // has been bound.
        childrenViews = new TextView[mSpecInfo.size()][0];
        selectedValue = new String[mSpecInfo.size()];
        // Empty strings rather than null, so the equals calls in the passes need no null checks.
        for (int i = 0; i < mSpecInfo.size(); i++) selectedValue[i] = "";
        // isFirst is only raised here and never cleared here.
        for (GoodsDetailSpecBean.ProListBean proListBean : proList) {
            if (proListBean.getIsCurrent() == 1) {
                isFirst = true;//存在当前商品，进入时默认选中其属性
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_spec_dialog_layout,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // With recycling off, each group keeps its own holder, so the chips stored in
        // childrenViews stay the ones on screen.
        viewHolder.setIsRecyclable(false);
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return (mSpecInfo != null && mSpecInfo.size() > 0) ? mSpecInfo.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {//一组规格

        private MyViewGroup mMyViewGroup;
        private TextView mTvLabel;

        private int mPosition;

        public ViewHolder(View view) {
            super(view);
            mMyViewGroup = (MyViewGroup) view.findViewById(R.id.myViewGroup);
            mTvLabel = (TextView) view.findViewById(R.id.tv_spec_label);
        }

        public void setData(int position) {
            this.mPosition = position;
            List<GoodsDetailSpecBean.SpecInfoBeanX.ItemsBean> items = mSpecInfo.get(mPosition).getItems();
            String title = mSpecInfo.get(position).getSpecTitle();
            mTvLabel.setText(title);
            // The chips are built again on every bind, one for each option in the group.
            TextView[] textViews = new TextView[items.size()];
            //先清除之前的子View
            mMyViewGroup.removeAllViews();
            if (mMyViewGroup.getChildCount() == 0) {
                for (int i = 0; i < items.size(); i++) {
                    textViews[i] = new TextView(mContext);
                    mMyViewGroup.addView(textViews[i]);
                }
            }
            for (int k = 0; k < textViews.length; k++) {
                textViews[k].setText(items.get(k).getSpecName());
                textViews[k].setTextSize(14);
                textViews[k].setIncludeFontPadding(false);
                textViews[k].setPadding(CommonUtils.dip2px(mContext, 10),
                        CommonUtils.dip2px(mContext, 4),
                        CommonUtils.dip2px(mContext, 10),
                        CommonUtils.dip2px(mContext, 4));
                textViews[k].setTextColor(mContext.getResources()
                        .getColor(R.color.shop_main_text_color));
                textViews[k].setBackgroundColor(mContext.getResources()
                        .getColor(R.color.outline_color));
            }
            // The row's chips are stored before the passes run. The passes then restyle every
            // bound row, not only this one.
            childrenViews[position] = textViews;
            initOptions();
            canClickOptions();
            showSelected();
        }
    }

    //先把所有的按钮置为无法点击
    private void initOptions() {
        // This sets the baseline for each refresh: the later passes only enable or highlight
        // chips, so any chip they skip stays disabled and grey.
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < childrenViews[i].length; j++) {
                childrenViews[i][j].setEnabled(false);
                childrenViews[i][j].setFocusable(false);
                childrenViews[i][j].setTextColor(ContextCompat.getColor(mContext, R.color.gray_bright));
                childrenViews[i][j].setBackground(ContextCompat.getDrawable(mContext, R.drawable
                        .shape_spec_broken_line));
            }
        }
    }

    /**
     * For group i, a product matches when every other group j with a choice has that same id at
     * index j of the product's spec list. Group i's own choice is ignored, so the user can switch
     * options within the row. Example: colors red and blue, sizes M and L, products (red, M) and
     * (blue, L), with M chosen. In the color row only red is enabled. In the size row no color is
     * chosen, so both M and L stay enabled.
     */
    private void canClickOptions() {
        for (int i = 0; i < childrenViews.length; i++) {//行
            for (int k = 0; k < mProList.size(); k++) {//遍历所有套餐
                // 每一组的规格
                List<GoodsDetailSpecBean.ProListBean.SpecInfoBean> specInfos =
                        mProList.get(k).getSpecInfo();
                boolean result = false;
                for (int j = 0; j < selectedValue.length; j++) {//列
                    if (i != j) {
                        if (!TextUtils.isEmpty(selectedValue[j])) {
                            String l = selectedValue[j];
                            // A product whose spec list is shorter than j + 1 counts as a
                            // mismatch.
                            if (j >= specInfos.size() || !l.equals("" + specInfos.get(j).getSpecId())) {
                                result = true;
                                break;//其他行已选属性与该套餐不符，跳过该套餐
                            }
                        }
                    }
                }
                if (!result) {//该套餐与其他行已选属性一致，本行中属于该套餐的属性可选
                    for (int j = 0; j < childrenViews[i].length; j++) {//列：某一种属性规格
                        TextView childTv = childrenViews[i][j];
                        int specId = mSpecInfo.get(i).getItems().get(j).getSpecId();
                        if (i < specInfos.size()) {
                            // Both ids are compared as text.
                            if (("" + specInfos.get(i).getSpecId()).equals("" + specId)) {
                                //该属性属于此套餐
                                childTv.setEnabled(true);
                                childTv.setFocusable(true);
                                // Both branches apply the same unselected style; the only
                                // difference is that the last clicked chip also requests focus.
                                if (focusPositionG == i && focusPositionC == j) {
                                    childTv.setTextColor(ContextCompat.getColor(mContext, R.color.shop_main_text_color));// 初始默认未选中状态
                                    childTv.setBackgroundColor(mContext.getResources().getColor(R
                                            .color.outline_color));// 初始默认边框
                                    childTv.requestFocus();
                                    //焦点不变
                                } else {
                                    childTv.setTextColor(ContextCompat.getColor(mContext, R.color.shop_main_text_color));// 初始默认未选中状态
                                    childTv.setBackgroundColor(mContext.getResources().getColor(R
                                            .color.outline_color));// 初始默认边框
                                }
                                //如果进入页面选中该Item，则直接选中
                                if (isFirst) {
                                    // Any product with isCurrent == 1 whose specs contain this
                                    // chip's id marks the chip as selected, records it in
                                    // saveClick and selectedValue, and notifies SKUInterface. This
                                    // repeats on every pass while isFirst stays set.
                                    for (int g = 0; g < mProList.size(); g++) {
                                        if (mProList.get(g).getIsCurrent() == 1) {// 数据表示进入页面默认选中该Item
                                            List<GoodsDetailSpecBean.ProListBean.SpecInfoBean> infos = mProList.get(g).getSpecInfo();
                                            for (GoodsDetailSpecBean.ProListBean.SpecInfoBean bean : infos) {
                                                if (bean.getSpecId() == specId) {
                                                    childTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_bright_red));
                                                    childTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_search_fliter_bg));
                                                    saveClick.put(i, j + "");// 记录该行选中的位置
                                                    selectedValue[i] = "" + specId;//会和其他的SKU数据比较
                                                    myInterface.selectedAttribute(selectedValue);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Every enabled option starts as a select action. showSelected
                                // later replaces this with a cancel action for options that are
                                // already chosen.
                                childTv.setOnClickListener(new MyOnClickListener(SELECTED, i, j));
                                // Focus listeners are only attached to chips that this pass
                                // enables.
                                childTv.setOnFocusChangeListener(new MyOnFocusChangeListener(i, j));
                            }
                        }
                    }
                }
            }
        }
    }

    //已选中的属性显示为选中状态，点击则取消
    private void showSelected() {
        // A chip is highlighted when its id appears in any group's entry of selectedValue, not
        // only its own row's entry. Its select listener is then replaced by a cancel listener.
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < childrenViews[i].length; j++) {
                TextView childTv = childrenViews[i][j];
                String s = "" + mSpecInfo.get(i).getItems().get(j).getSpecId();
                childTv.getText().toString();
                for (int k = 0; k < selectedValue.length; k++) {
                    if (selectedValue[k].equals(s)) {
                        childTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_bright_red));
                        childTv.setBackground(mContext.getResources().getDrawable(R.drawable
                                .shape_search_fliter_bg));
                        childTv.setOnClickListener(new MyOnClickListener(CANCEL, i, j));
                    }
                }
            }
        }
    }

    /**
     * Captures the operation and chip coordinates when a pass assigns it. Each refresh assigns
     * listeners again, so the operation follows the chip's state as of the last pass.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private int operation;
        private int positionG;
        private int positionC;

        public MyOnClickListener(int operation, int positionG, int positionC) {
            this.operation = operation;
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onClick(View v) {
            isFirst = false;// 手动点击后，不再默认选中当前商品的属性
            // Recording the clicked chip lets canClickOptions give it focus again after the
            // refresh.
            focusPositionG = positionG;
            focusPositionC = positionC;
            //可选属性id
            String s = "" + mSpecInfo.get(positionG).getItems().get(positionC).getSpecId();

            switch (operation) {
                case SELECTED:
                    // Selecting overwrites any earlier choice in the row, so each group holds at
                    // most one option.
                    saveClick.put(positionG, positionC + "");//记录该行选中的位置
                    selectedValue[positionG] = s;
                    myInterface.selectedAttribute(selectedValue);//通知已选属性
                    break;
                case CANCEL:
                    // Returns before the refresh, so nothing changes on screen.
                    if (!isClick) return;
                    saveClick.put(positionG, "");// 清除该行的选中记录
                    // The clicked row is cleared if it holds this spec id; otherwise the first
                    // row holding it.
                    if (selectedValue[positionG].equals(s)) {
                        selectedValue[positionG] = "";
                    } else {
                        for (int r = 0; r < selectedValue.length; r++) {
                            if (selectedValue[r].equals(s)) {
                                selectedValue[r] = "";
                                break;
                            }
                        }
                    }
                    // The array passed is the adapter's own selectedValue.
                    myInterface.uncheckAttribute(selectedValue);
                    break;
            }
            //刷新所有按钮状态
            initOptions();
            canClickOptions();
            showSelected();
        }
    }

    /**
     * On both focus gain and loss, the background becomes the outline color first. The chip's text
     * color is then reset to the unselected style, unless saveClick records this chip as its row's
     * choice.
     */
    class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        private int positionG;
        private int positionC;

        public MyOnFocusChangeListener(int positionG, int positionC) {
            this.positionG = positionG;
            this.positionC = positionC;
        }

        /**
         * 焦点改变时，未选中的属性保持默认样式
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A missing or empty entry means the row has no choice. Otherwise the stored index
            // text is compared with positionC turned into text.
            String s = saveClick.get(positionG);//该行已选中的位置
            if (hasFocus) {//当控件包含焦点时执行
                v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.outline_color));
                if (TextUtils.isEmpty(s)) {//没有选择属性则
                    TextView textView = (TextView) v;
                    textView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.shop_main_text_color));// 初始默认未选中状态
                    textView.setBackgroundColor(mContext.getResources().getColor(R
                            .color.outline_color));// 初始默认边框
                } else if (!s.equals(positionC + "")) {//选择不属于自身的属性则
                    TextView textView = (TextView) v;
                    textView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.shop_main_text_color));// 初始默认未选中状态
                    textView.setBackgroundColor(mContext.getResources().getColor(R
                            .color.outline_color));// 初始默认边框
                }
            } else {// 当控件未包含焦点时执行
                v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.outline_color));
                if (TextUtils.isEmpty(s)) {//没有选择属性则
                    TextView textView = (TextView) v;
                    textView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.shop_main_text_color));// 初始默认未选中状态
                    textView.setBackgroundColor(mContext.getResources().getColor(R
                            .color.outline_color));// 初始默认边框
                } else if (!s.equals(positionC + "")) {//选择不属于自身的属性则
                    TextView textView = (TextView) v;
                    textView.setTextColor(ContextCompat.getColor(mContext,
                            R.color.shop_main_text_color));// 初始默认未选中状态
                    textView.setBackgroundColor(mContext.getResources().getColor(R
                            .color.outline_color));// 初始默认边框
                }
            }
        }
    }

    /**
     * Only cancel clicks depend on this flag; selecting an option works either way.
     */
    public void setAllowClick(boolean isAllow) {
        this.isClick = isAllow;
    }
}
