/*
 * Shows a list of coupons, each with background images, the discount, a label icon, its end time
 * and whether it stacks, plus a selection marker, and lets the user pick which coupons to apply
 * within a price ceiling. A tap on a row runs a rule chain over the selection flags held in the
 * shared list and the fields totalPrice, strPreview and shopSn. A coupon only becomes selected
 * after the server accepts the combined id list, and the callback then refreshes the whole list.
 * Each selection change notifies the DataChangeListener, so callers should set totalPrice,
 * strPreview and shopSn before any tap.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class CouponPreviewAdapter extends RecyclerView.Adapter<CouponPreviewAdapter.MyViewHolder> {
    private Context context;
    /**
     * The same list object passed in or set by the caller; an item counts as selected when its
     * isSelected string is "1", and every count and check below loops over it.
     */
    private ArrayList<PreviewData.CouponListBean> datas;
    private int page=1;
    private String shopSn;
    /**
     * Raw preview JSON; it must hold data.mPreviewItemList, because loadCheckCouponData parses it
     * whenever a coupon is about to be selected.
     */
    private String strPreview;
    DataChangeListener dataChangeListener;
    /**
     * Ceiling for the selected discounts. While it is still 0, checkPrice fails even for a zero
     * discount (0 + 0 >= 0), so no coupon can be selected.
     */
    double totalPrice = 0;
    /**
     * When this is 2 the list is read-only: default backgrounds, "off" label icons, the neutral
     * marker, and taps are ignored.
     */
    int dataType;


    public String getShopSn() {
        return shopSn;
    }

    public void setShopSn(String shopSn) {
        this.shopSn = shopSn;
    }

    public String getStrPreview() {
        return strPreview;
    }

    public void setStrPreview(String strPreview) {
        this.strPreview = strPreview;
    }

    public DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<PreviewData.CouponListBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a refresh.
     */
    public void setDatas(ArrayList<PreviewData.CouponListBean> datas) {
        this.datas = datas;
    }

    public CouponPreviewAdapter(Context context, ArrayList<PreviewData.CouponListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup paParent, int viewType) {
        View view;
        MyViewHolder holder = null;
        view = LayoutInflater.from(context).inflate(R.layout.item_coupon_preview, paParent,false);
        holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int paPosition) {
        final MyViewHolder mHolder = holder;
        PreviewData.CouponListBean data = datas.get(paPosition);

        // The remote left background is used only when a URL exists, the platform is not 2 and
        // dataType is not 2; the local drawable is the fallback and also the loading placeholder.
        if(!TextUtils.isEmpty(data.getLeftBgImage())
                &&data.getLssuingPlatform()!=2
                &&dataType!=2){
            ImageUtils.show(context,data.getLeftBgImage(),mHolder.img01,R.drawable.bg_cl_l_01);
        }else{
            ImageUtils.showWithRes(context,R.drawable.bg_cl_l_01,mHolder.img01);
        }

        // The right background drawable depends only on dataType; it is the fallback and the
        // placeholder for the remote image.
        int resId = dataType==2?R.drawable.bg_cl_r_03:R.drawable.bg_cl_r_01;
        if(!TextUtils.isEmpty(data.getRightBgImage())
                &&data.getLssuingPlatform()!=2
                &&dataType!=2){
            ImageUtils.show(context,data.getRightBgImage(),mHolder.img02,resId);
        }else{
            ImageUtils.showWithRes(context,resId,mHolder.img02);
        }

        AppUtils.setPriceTxt(mHolder.txt01, MethodUtils.formatNumber(data.getDiscount()),14,30);
        mHolder.txt02.setText(data.getCouponDiscountUseCondition());

        initLabel(mHolder,data);

        // The end-time line and the stacking text share one view, split by a newline; the stacking
        // text comes from isAllowUseMany being "1".
        mHolder.txt04.setText(getEndTime(data)+"\n"+(data.getIsAllowUseMany().equals("1")?"可叠加使用":"不可叠加使用"));

        updateSelectUI(mHolder,data);

        // Taps are handled in order: deselect, first pick, stackable add, or replace everything
        // with a non-stackable coupon; only the deselect path skips the server check.
        mHolder.layoutRoot.setOnClickListener(view -> {
            if(dataType==2){
                return;
            }
            // Deselecting is immediate and local; it never asks the server.
            if(data.getIsSelected().equals("1")){
                updateSelectData(mHolder,data,"0");
            }else{
                // With nothing selected, the only limit is that the discount stays under
                // totalPrice.
                if(countSelect() == 0){
                    //未选中
                    if(checkPrice(data.getDiscount().floatValue())){
                        loadCheckCouponData(data);//检测优惠券是否可用
                    }else{
                        UiUtils.toast(context,"已使用最大优惠");
                    }
                }else{
                    //已有选中的
                    if(data.getIsAllowUseMany().equals("1")){
                        //当前优惠券可以叠加使用
                        if(checkPrice(data.getDiscount().floatValue())){
                            // A stackable coupon must share the issuing platform of every selected
                            // coupon, and no non-stackable coupon may already be selected.
                            if(checkLssuingPlatform(data.getLssuingPlatform())){
                                if(countNoUseMany() == 0){
                                    loadCheckCouponData(data);//检测优惠券是否可用
                                }else{
                                    UiUtils.toast(context,"该劵不可叠加");
                                }
                            }else{
                                UiUtils.toast(context,"该劵不可叠加");
                            }
                        }else{
                            UiUtils.toast(context,"已使用最大优惠");
                        }
                    }else{
                        //当前优惠券不可以叠加使用
                        if(data.getDiscount().floatValue()<totalPrice){
                            // offAll runs before the server check, so if the server rejects the
                            // coupon nothing is left selected.
                            offAll();
                            loadCheckCouponData(data);//检测优惠券是否可用
                        }else{
                            UiUtils.toast(context,"已使用最大优惠");
                        }
                    }
                }
            }


        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Turns an end time in the form yyyy-MM-dd HH:mm:ss into 截止 plus yyyy.MM.dd HH:mm. An empty
     * value gives an empty string, and a value that fails to parse gives 截止 alone.
     */
    String getEndTime(PreviewData.CouponListBean data){
        String strTime = "";
        if(!TextUtils.isEmpty(data.getUseEndDateTime())){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format.parse(data.getUseEndDateTime());
            } catch (ParseException e) {
                LogUtils.show(e);
            }
            format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            strTime = "截止"+(date!=null?format.format(date):"");
        }
        return strTime;
    }

    void initLabel(MyViewHolder holder,PreviewData.CouponListBean data){
        // The tag records which coupon this holder currently shows, so an image load that finishes
        // after the holder was recycled can see that it is stale.
        holder.txt03.setTag(data);
        if(!TextUtils.isEmpty(data.getLabelBgImage())
                &&data.getLssuingPlatform()!=2){
            ImageUtils.getBitmapWithCallback(context, data.getLabelBgImage(), bitmap -> {
                // Drop the bitmap if the holder has since been bound to another coupon.
                if(holder.txt03.getTag()!=data){
                    return;
                }
                UiUtils.setTxtIcon(context,holder.txt03,data.getCouponName(),bitmap, MethodUtils.dp2px(56), MethodUtils.dp2px(15));
            });
        }else{
            // later matches take precedence over earlier ones
            int iconId = R.drawable.icon_p_m_vip_arrow;
            if(data.getCouponType() == 1&&data.getLssuingPlatform()==1){
                iconId = dataType==2?R.drawable.icon_p_ty_off:R.drawable.icon_p_ty_on;
            }
            if(data.getCouponType() == 2&&data.getLssuingPlatform()==1){
                //品类
                iconId = dataType==2?R.drawable.icon_p_fl_off:R.drawable.icon_p_fl_on;
            }
            if(data.getCouponType() == 3&&data.getLssuingPlatform()==1){
                //商品
                iconId = dataType==2?R.drawable.icon_p_sp_off:R.drawable.icon_p_sp_on;
            }
            if(data.getCouponType() == 4&&data.getLssuingPlatform()==1){
                //品牌
                iconId = dataType==2?R.drawable.icon_p_pp_off:R.drawable.icon_p_pp_on;
            }
            if(data.getCouponType() == 5&&data.getLssuingPlatform()==1){
                //店铺
                iconId = dataType==2?R.drawable.icon_p_dp_off:R.drawable.icon_p_dp_on;
            }
            if(data.getCouponType() == 1 && data.getLssuingPlatform()==2){
                iconId = dataType==2?R.drawable.icon_d_ty_off:R.drawable.icon_d_ty_on;
            }
            if(data.getCouponType() == 3 && data.getLssuingPlatform()==2){
                //商品
                iconId = dataType==2?R.drawable.icon_d_sp_off:R.drawable.icon_d_sp_on;
            }
            UiUtils.setTxtIcon(context,holder.txt03,data.getCouponName(),iconId, MethodUtils.dp2px(56), MethodUtils.dp2px(15));
        }
    }

    /**
     * A null holder means the caller has no view at hand, as in the network callback, so the whole
     * list is rebound instead.
     */
    void updateSelectUI(MyViewHolder holder,PreviewData.CouponListBean data){
        if(holder==null){
            notifyDataSetChanged();
        }else{
            if(dataType==2){
                holder.imgSelect.setImageResource(R.drawable.icon_cp_no);
            }else{
                if(data.getIsSelected().equals("1")){
                    //选中的
                    holder.imgSelect.setImageResource(R.drawable.icon_cp_on);
                }else{
                    holder.imgSelect.setImageResource(R.drawable.icon_cp_off);
                }
            }
        }
    }

    /**
     * Sets the flag, redraws the row (or the whole list when holder is null), then tells the
     * listener so totals can be recomputed.
     */
    void updateSelectData(MyViewHolder holder,PreviewData.CouponListBean data,String isSelected){
        data.setIsSelected(isSelected);
        updateSelectUI(holder,data);
        if(dataChangeListener!=null){
            dataChangeListener.callBack();
        }
    }

    /**
     * Number of items whose isSelected is "1".
     */
    int countSelect(){
        int count = 0;
        for (PreviewData.CouponListBean couponListBean : datas) {
            if(couponListBean.getIsSelected().equals("1")){
                count++;
            }
        }
        return count;
    }

    /**
     * Counts selected coupons that cannot stack; any such coupon blocks adding a stackable one.
     */
    int countNoUseMany(){
        int count = 0;
        for (PreviewData.CouponListBean couponListBean : datas) {
            if(couponListBean.getIsSelected().equals("1")&&!couponListBean.getIsAllowUseMany().equals("1")){
                count++;
            }
        }
        return count;
    }

    /**
     * Clears every selection, rebinds all rows and notifies the listener once.
     */
    void offAll(){
        for (PreviewData.CouponListBean couponListBean : datas) {
            couponListBean.setIsSelected("0");
        }
        notifyDataSetChanged();
        if(dataChangeListener!=null){
            dataChangeListener.callBack();
        }
    }

    /**
     * True only when the already selected discounts plus the candidate stay strictly below
     * totalPrice. With totalPrice 100, selected 30 and 20, a candidate of 50 sums to 100 and is
     * refused, while 49 sums to 99 and passes.
     */
    boolean checkPrice(double checkPrice){
        double sumPrince = 0;
        for (PreviewData.CouponListBean couponListBean : datas) {
            if(couponListBean.getIsSelected().equals("1")){
                sumPrince += couponListBean.getDiscount();
            }
        }
        return !((sumPrince+checkPrice)>=totalPrice);
    }

    /**
     * True when nothing is selected or every selected coupon has the given platform; the first
     * mismatch returns false.
     */
    boolean checkLssuingPlatform(int lssuingPlatform){
        for (PreviewData.CouponListBean couponListBean : datas) {
            if(couponListBean.getIsSelected().equals("1")){
                if(couponListBean.getLssuingPlatform()!=lssuingPlatform){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks the server whether the current selection plus this coupon can be used together, and
     * marks the coupon selected only on success.
     */
    private void loadCheckCouponData(PreviewData.CouponListBean data){
        //获取已选中的优惠券，拼接成字符格式
        String crrIds = "";
        for (PreviewData.CouponListBean couponListBean : datas) {
            if(couponListBean.getIsSelected().equals("1")){
                crrIds += couponListBean.getCRRId()+",";
            }
        }
        // The candidate's id is appended last with no trailing comma; selected ids 7 and 9 plus
        // candidate 12 give "7,9,12".
        crrIds += data.getCRRId();
        // Throws if strPreview is not an object with a data object holding a mPreviewItemList
        // array; the array is forwarded unchanged in the request.
        JsonArray mPreviewItemList = JsonParser.parseString(strPreview)
                .getAsJsonObject()
                .getAsJsonObject("data")
                .getAsJsonArray("mPreviewItemList");

        HashMap hashMap = new HashMap<>();
        hashMap.put("userSN", shopSn);
        hashMap.put("crrIds", crrIds);
        hashMap.put("mPreviewItemList", mPreviewItemList);
        HttpUtils httpUtils = new HttpUtils(
                context,
                PersonalAccessor.CheckCoupon,null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String paStr) {
                try {
                    JSONObject jsonObject = new JSONObject(paStr);
                    // Success needs both a code of "1" and a boolean data of true; anything else
                    // shows the server's showMsg.
                    if(jsonObject.optString("code","").equals("1")&&jsonObject.optBoolean("data",false)){
                        // Passes null instead of the row's holder, because that holder may show
                        // another coupon by the time the response arrives.
                        updateSelectData(null,data,"1");
                    }else{
                        UiUtils.toast(context,jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // A failed request leaves the selection unchanged and shows nothing.
            @Override
            public void getError() {

            }
        });

        httpUtils.enqueueJson(hashMap, 2);
    }

    public interface DataChangeListener{
        void callBack();
    }

    /**
     * Caches the row's views once at creation, so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img01,img02,imgSelect;
        TextView txt01,txt02,txt03,txt04;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img01 = (ImageView) root.findViewById(R.id.img01);
            img02 = (ImageView) root.findViewById(R.id.img02);
            imgSelect = (ImageView) root.findViewById(R.id.imgSelect);
            txt01= (TextView) root.findViewById(R.id.txt01);
            txt02= (TextView) root.findViewById(R.id.txt02);
            txt03= (TextView) root.findViewById(R.id.txt03);
            txt04= (TextView) root.findViewById(R.id.txt04);
        }
    }
}
