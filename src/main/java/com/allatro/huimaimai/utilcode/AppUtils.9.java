package com.allatro.huimaimai.utilcode;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebDialogActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AdData;
import com.allatro.huimaimai.model.CountType63Data;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.model.EnterpriseAreaInfoData;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.QuestionnaireData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.GbAgreementDialog;
import com.allatro.huimaimai.shopping.view.HxdSbzgDialog;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.SupplementGbNoticeDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;
import xyz.adscope.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class AppUtils {

    //检查是否在代理区域内
    public static void checkEnterpriseAreaInfo(Context context,Object proId, List<Integer> listProIds, EnterpriseAreaCallBack callback) {
        // The proId may arrive as a number, a numeric string or null. A Number is truncated with
        // intValue(), so 12.9 becomes 12. Any other non-null value is parsed as text, and null or
        // unparsable text becomes 0.
        Integer pId = -1;
        if (proId instanceof Number) {
            pId = ((Number) proId).intValue();
        } else if (proId != null){
            try {
                pId = Integer.parseInt(String.valueOf(proId));
            } catch (NumberFormatException e) {
                pId = 0;
            }
        } else {
            pId = 0;
        }
        // Only a positive id replaces the caller's list, so "15" sends ProIds [15]. For 0 or a
        // negative id the caller's listProIds is sent unchanged, and that list may itself be null.
        if (pId > 0) {
            listProIds = new ArrayList<>();
            listProIds.add(pId);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserSN_R", UserUtil.getUserSN_R(context));
        param.put("ProIds", listProIds);
        param.put("AreaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetEnterpriseAreaInfo, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if ("1".equals(json.optString("code", ""))) {

                        JSONObject jsonData = json.optJSONObject("data");
                        if (jsonData != null) {
                            Gson gson = new Gson();
                            EnterpriseAreaInfoData data = gson.fromJson(jsonData.toString(), EnterpriseAreaInfoData.class);
                            // The callback runs only when the area is shareable. Otherwise the
                            // notice dialog is shown and the callback is never called. A code
                            // other than "1", a missing data object or a request error shows
                            // nothing and calls nothing.
                            if (data.isShareable()) {
                                //代理范围内
                                if (callback != null) {
                                    callback.callBack();
                                }
                            } else {
                                //未在代理范围内
                                new SupplementGbNoticeDialog(context, data).showDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }

    /**
     * This is called only when the checked products are inside the user's agency area.
     */
    public interface EnterpriseAreaCallBack{
        void callBack();
    }

    //加载广告
    public static void loadAd(final Context context, final int advertisingType, int proId,
                              final AMPSNativeAd mNativeAd, View layoutAdRoot) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("source",        1);         //请求来源
        map.put("appName",        "");       //应用标识
        map.put("advertisingType",advertisingType);     //广告类型
        // proId is sent only for type 12. All other types ignore the argument.
        if (advertisingType == 12) {
            map.put("proId",       proId);  //商品id
        }
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagementGT12, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code","").equals("1")) {
                        ArrayList<AdData> listData = new Gson().fromJson(object.getJSONObject("data").getString("advertising"),new TypeToken<ArrayList<AdData>>(){}.getType());
                        // An empty or missing advertising list hides the whole ad area. Nothing is
                        // counted or loaded in that case.
                        if(listData == null || listData.size() == 0){
                            layoutAdRoot.setVisibility(View.GONE);
                            return;
                        }
                        int adType = advertisingType;
                        //轮询
                        int position = SharedPreferencesUtils.getInt(context, "Ad_type"+adType+"_position",0);
                        // This also covers a list that got shorter since the last call. A stored
                        // index at or past the new size starts the rotation again at 0.
                        if((position+1) > listData.size()){
                            position = 0;
                        }
                        SharedPreferencesUtils.putInt(context,"Ad_type"+adType+"_position",position+1);
                        String strAdSpaceId = "";
                        String strType = "";
                        int    adGroupId   = 0;
                        String adGroupName = "";
                        // Type 16 sets no group, so its clicks report group 0 with an empty name.
                        // Types not listed here leave strType empty, and that turns off the
                        // internal-ad counting below.
                        switch (adType) {
                            case 12:
                            {
                                strType = "商详页广告";
                                strAdSpaceId = "121191";
                                adGroupId   = 31;
                                adGroupName = "慧买卖商详页广告";
                                break;
                            }
                            case 13:
                            {
                                strType = "商详页广告";
                                strAdSpaceId = "121192";
                                adGroupId   = 31;
                                adGroupName = "慧买卖商详页广告";
                                break;
                            }
                            case 14:
                            {
                                strType = "我的页面广告";
                                strAdSpaceId = "121193";
                                adGroupId   = 33;
                                adGroupName = "慧买卖-我的页面广告";
                                break;
                            }
                            case 15:
                            {
                                strType = "搜索页广告";
                                strAdSpaceId = "121190";
                                adGroupId   = 34;
                                adGroupName = "搜索过渡页广告";
                                break;
                            }
                            case 16:
                            {
                                strType = "慧小店-工作台页面广告";
                                strAdSpaceId = "121194";
                                break;
                            }
                            case 17:
                            {
                                strType = "支付结果页广告";
                                strAdSpaceId = "121189";
                                adGroupId   = 36;
                                adGroupName = "慧买卖支付结果页广告";
                                break;
                            }
                            default:
                                break;
                        }
                        final String strAdName = strType;
                        final String strAdTitle0 = listData.get(position).getAdTitle();
                        String strLinkTool = listData.get(position).getLinkTool();
                        // Only sourceType 2 goes to the external SDK. Every other value is drawn
                        // as an internal image ad. This branch does not make layoutAdRoot visible.
                        // loadAMPSAd does that only after the ad renders, so a failed load leaves
                        // the root in whatever state it had.
                        if (listData.get(position).getSourceType() == 2) {
                            //外部广告
                            layoutAdRoot.findViewById(R.id.containerFl).setVisibility(View.VISIBLE);
                            layoutAdRoot.findViewById(R.id.layoutAdClose).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.txtAdTips).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.imgAd).setVisibility(View.GONE);
                            // External impressions are counted even when strType is empty.
                            // Internal ones, below, are counted only when it is not empty.
                            new AppUtils().countAction(context, 63,new CountType63Data(strType, strAdTitle0, "外部广告"));
                            loadAMPSAd(context, mNativeAd, layoutAdRoot,strAdName, strAdTitle0,strAdSpaceId,adGroupId,adGroupName);
                        } else {
                            //内部广告
                            layoutAdRoot.setVisibility(View.VISIBLE);
                            layoutAdRoot.findViewById(R.id.containerFl).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.layoutAdClose).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.txtAdTips).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.imgAd).setVisibility(View.VISIBLE);
                            // Event 63 records an impression. Event 73, set up in the click
                            // listener below, records a click. Both carry the ad name, title and
                            // source label.
                            if(!TextUtils.isEmpty(strType)){
                                new AppUtils().countAction(context, 63,new CountType63Data(strType, strAdTitle0, "内部广告"));
                            }
                            ImageUtils.show(context, listData.get(position).getImageUrl(), (ImageView) layoutAdRoot.findViewById(R.id.imgAd));
                            final String finalStrType = strType;
                            final int finalAdGroupId = adGroupId;
                            final String finalAdGroupName = adGroupName;
                            // The click handler records event 73 only when strType is not empty.
                            // It always opens the ad's link tool.
                            layoutAdRoot.findViewById(R.id.imgAd).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    if(!TextUtils.isEmpty(finalStrType)){
                                        new AppUtils().countAction(context, 73,new CountType73Data("", strAdTitle0, finalStrType, finalAdGroupId, finalAdGroupName));
                                    }

                                    LinkUtils.getLinkTool(context,strLinkTool,finalStrType);
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    //加载并渲染广告
    public static void loadAMPSAd(final Context context, AMPSNativeAd mNativeAd, final View layoutAdRoot,
                                  final String strType, final String strName, String adSpaceId,
                                  final int finalAdGroupId, final String finalAdGroupName) {
        final RelativeLayout containerFl = (RelativeLayout) layoutAdRoot.findViewById(R.id.containerFl);
        View TXTLayoutAdClose = layoutAdRoot.findViewById(R.id.layoutAdClose);

        // Any native ad passed in is destroyed before the new request is made. The new ad is held
        // only in the local variable below.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }

        final AMPSNativeAd nativeAd;
        // The request has a 5000 ms timeout, takes the screen width and asks for exactly one ad.
        // Because of that count, onAmpsAdLoad reads only ads.get(0).
        AMPSRequestParameters adRequestParam = new AMPSRequestParameters.Builder()
                                                        .setSpaceId(adSpaceId)
                                                        .setTimeOut(5000)
                                                        .setWidth(AMPSScreenUtil.getScreenWidth(context))
                                                        .setHeight(0)
                                                        .setAdCount(1)
                                                        .build();
        nativeAd = new AMPSNativeAd(context, adRequestParam, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> ads) {
                LogUtils.show("原生广告，onAmpsAdLoad");
                AMPSNativeAdExpressInfo info = ads.get(0);
                info.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
                    //广告在线尺寸渲染成功
                    @Override
                    public void onRenderSuccess(View adView,float width,float height) {
                        LogUtils.show("原生广告，onRenderSuccess");
                        //处理广告渲染成功后的界面逻辑
                        containerFl.removeAllViews();
                        containerFl.addView(adView);
                        layoutAdRoot.setVisibility(View.VISIBLE);
                        TXTLayoutAdClose.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                layoutAdRoot.setVisibility(View.GONE);
                            }
                        });
                    }
                    //广告在线尺寸渲染出错
                    @Override
                    public void onRenderFail(View adView,String errorMsg,int errorCode) {
                        LogUtils.show("原生广告，onRenderFail");
                    }
                    //广告曝光回调
                    @Override
                    public void onAdShow() {
                        LogUtils.show("原生广告，onAdShow");
                    }
                    //广告点击回调
                    @Override
                    public void onAdClicked() {
                        LogUtils.show("原生广告，onAdClicked");
                        new AppUtils().countAction(context, 73,new CountType73Data("", strName, strType, finalAdGroupId, finalAdGroupName));
                    }
                    //广告关闭按钮点击后回调
                    @Override
                    public void onAdClosed(View adView) {
                        LogUtils.show("原生广告，onAdClosed");
                        containerFl.removeView(adView);
                        layoutAdRoot.setVisibility(View.GONE);
                    }
                });
                info.render();
            }

            //广告加载失败
            @Override
            public void onAmpsAdFailed(AMPSError adError) {
                LogUtils.show("原生广告，onAmpsAdFailed，" + "onAdError code:" + adError.getCode() + "; message:" + adError.getMessage());
            }
        });
        nativeAd.loadAd();
    }

    //校验所有合同是否已签
    public static void checkAllSignContract(Context context, HxdSignContractListener listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("areaCode", UserUtil.getUserAreaCode(context));     //用户所属地区code
        new HttpUtils(context, PersonalAccessor.QueryHxdWorkbanchSetting, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        HxdWorkbanchData data = gson.fromJson(json.getString("data"), new TypeToken<HxdWorkbanchData>(){}.getType());

                        //省补开关关闭时视为在白名单内
                        if (!data.isProvinceSubsidySwitch()) {
                            data.setInProvinceSubsidyWhite(true);
                        }

                        // The checks run in a fixed order. An unsigned agreement shows the
                        // agreement dialog first. Only after that is the whitelist dialog
                        // considered. At most one dialog is shown per call.
                        if (!data.isAgreeSignContract()) {
                            showGbAgreementDialog(context, data);
                        } else if (!data.isInProvinceSubsidyWhite()) {
                            new HxdSbzgDialog(context).init(data);
                        } else if (data.isAgreeSignContract() && data.isInProvinceSubsidyWhite()) {
                            //合同均已签署
                            if (listener != null) {
                                listener.callback(data);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }

    /**
     * This gets the workbench data only after the agreement is signed and the user counts as
     * whitelisted.
     */
    public interface HxdSignContractListener{
        void callback(HxdWorkbanchData data);
    }

    //显示协议弹窗
    public static void showGbAgreementDialog(Context context, HxdWorkbanchData data) {
        // With no data, no dialog is shown.
        if (data == null) {
            return;
        }

        new GbAgreementDialog(context).init(data.getAgreementContent(),new GbAgreementDialog.OnClickListenerWithDialog() {
            @Override
            public void onClick() {
                // The agreement is saved under the user's SN_R as clubSN. On code "1" only the
                // server's showMsg is shown as a toast. Neither the contract check nor its
                // listener is run again here.
                HashMap<String,Object> param = new HashMap<>();
                param.put("clubSN",    UserUtil.getUserSN_R(context));   //代理SN
                new HttpUtils(context, PersonalAccessor.SaveHxdWorkbanchAgreementYJHX, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack(){
                    @Override
                    public void getJsonCallBack(String result){
                        try {
                            JSONObject json = new JSONObject(result);
                            if(json.optString("code", "").equals("1")){
                                String showMsg = json.optString("showMsg", "");
                                UiUtils.toast(context, showMsg);
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }
                    @Override
                    public void getError() {
                    }
                }).enqueueJson(param, 2);
            }
        });
    }

    //检查问卷
    public static void checkQuestionnaire(Context context, ArrayList<Integer> listProIds, QuestionnaireCallback callback) {
        HashMap<String,Object> param = new HashMap<>();
        param.put("proIds",    listProIds);   //商品id列表
        new HttpUtils(context, PersonalAccessor.QueryQuestionnaireInfo, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack(){
            @Override
            public void getJsonCallBack(String result){
                try {
                    JSONObject json = new JSONObject(result);
                    if(json.optString("code", "").equals("1")){
                        Gson gson = new Gson();
                        QuestionnaireData data = gson.fromJson(json.getString("data"), new TypeToken<QuestionnaireData>(){}.getType());

                        //根据是否有问卷ID，判断是否需要跳转问卷页面或者回调
                        if (data.getQuestionnaireId() > 0) {
                            context.startActivity(new Intent(context, MyWebDialogActivity.class)
                                    .putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" +UserUtil.getUserToken(context) + "#/questionnaire?questionnaireId=" + data.getQuestionnaireId())
                                .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                        } else {
                            if (callback != null) {
                                callback.callBack();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.callBack();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    if (callback != null) {
                        callback.callBack();
                    }
                }
            }
            @Override
            public void getError() {
                if (callback != null) {
                    callback.callBack();
                }
            }
        }).enqueueJson(param, 2);
    }

    /**
     * This is called on every path of checkQuestionnaire except when a questionnaire page is
     * opened.
     */
    public interface QuestionnaireCallback {
        void callBack();
    }

    /**
     * Each element must have a public no-argument isSelected() that returns a Boolean. If any
     * element lacks it or returns null, the exception is caught and the whole result is 0, not a
     * partial count. Three elements returning true, false, true give 2.
     */
    public static <T> int countSelected(List<T> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        int count = 0;
        try {
            for (T t : list) {
                // 使用反射调用 isSelected 方法来判断是否已被选中
                if ((Boolean) t.getClass().getMethod("isSelected").invoke(t)) {
                    count++;
                }
            }
        } catch (Exception e) {
            LogUtils.show(e);
            return 0;
        }
        return count;
    }

    /**
     * Codes 1 to 6 map to drawables. Any other value returns 0, which is not a drawable id. These
     * codes do not follow MemberRightsEnum order: MONEY is first in the enum but is code 6 here.
     */
    public static int getMemberRightsIcon(int value) {
        int src = 0;
        switch (value) {
            case 1:
                src = R.drawable.icon_mc_hmy_gui;
                break;
            case 2:
                src = R.drawable.icon_mc_hmy_man;
                break;
            case 3:
                src = R.drawable.icon_mc_hmy_yuan;
                break;
            case 4:
                src = R.drawable.icon_mc_coupon;
                break;
            case 5:
                src = R.drawable.icon_mc_kefu;
                break;
            case 6:
                src = R.drawable.icon_mc_money;
                break;
            default:
                break;
        }
        return src;
    }

    public enum MemberRightsEnum {
        MONEY("金融特权", R.drawable.icon_mc_money),
        COUPON("月月领券", R.drawable.icon_mc_coupon),
        HMY_GUI("贵就返", R.drawable.icon_mc_hmy_gui),
        HMY_MAN("慢就赔", R.drawable.icon_mc_hmy_man),
        HMY_YUAN("远就补", R.drawable.icon_mc_hmy_yuan),
        KEFU("专属客服", R.drawable.icon_mc_kefu);

        private final String name;
        private final int imgSrc;

        MemberRightsEnum(String name, int imgSrc) {
            this.name = name;
            this.imgSrc = imgSrc;
        }

        public String getName() {
            return name;
        }

        public int getImgSrc() {
            return imgSrc;
        }
    }

    public interface UploadImgCallBack{
        void callback(String url);
    }

    public interface PromoteShareCodeCallback{
        void callback(String shareCode);
    }

    public interface CheckUpdateCloseCallBack{
        void callback();
    }

    public interface GalleryCallBack{
        void callBack(String imagePath);
    }

    public interface AddCartListener{
        void callBack();
    }

    public interface ShopCodeCallback{
        void callback(String shopCode);
    }

    public interface KFCallBack{
        void callback(KFData data);
    }

    public interface KFUpdateUserInfoCallBack{
        void callback();
    }

    public interface DialogCallBackWithString{
        void callBack(String inputText);
    }

    public interface DialogCallBack{
        void callBack();
    }

    public interface DialogCancelCallBack{
        void callBack();
    }

}
