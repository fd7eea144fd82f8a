package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AlwayBuyGoodsData;
import com.allatro.huimaimai.model.CartGoodsListData;
import com.allatro.huimaimai.model.CategoryHotGoodsData;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.CountType33Data;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.FollowGoodsData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.GoodsPriceData;
import com.allatro.huimaimai.model.HspListGoodsData;
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.model.IndexComponent17Data;
import com.allatro.huimaimai.model.IndexComponent17LinkData;
import com.allatro.huimaimai.model.IndexComponent22GoodsData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.IndexFloorGoodsData;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.model.IndexHSPData;
import com.allatro.huimaimai.model.LinkToolData;
import com.allatro.huimaimai.model.ModuleGoodsData;
import com.allatro.huimaimai.model.Personal02Data;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.model.SearchConditionData;
import com.allatro.huimaimai.model.SearchData;
import com.allatro.huimaimai.model.SearchGoodsData;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.model.SearchShopData;
import com.allatro.huimaimai.model.ShopGoodsData;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class AppUtils {

    public static String ShopMainFragmentV2_HotZone = "";


    public static void loadSearchCount(Context context,String Key,ArrayList<SearchConditionData> Condition,TextView textView){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        // Only the total count in "data" is used, so a first page of 10 is enough.
        map.put("PageIndex", 1);
        map.put("PageSize", 10);
        map.put("Key", Key);
        map.put("SortType",1);
        map.put("SortName", 0);
        map.put("Condition", buildRequestConditionDatas(Condition));
        new HttpUtils(context, PersonalAccessor.ElasticSearchCount, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The button text is changed only on code "1"; on failure or a parse error
                        // it keeps its previous text.
                        textView.setText("确定(" + jsonObject.optString("data", "0") + "件商品)");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }

    public static void setIndexPaddingEnabled(View view,boolean isOn){
        if(isOn){
            // 9 dp left and right, 3 dp top and bottom; off removes all padding.
            view.setPadding(MethodUtils.dp2px(9), MethodUtils.dp2px(3), MethodUtils.dp2px(9), MethodUtils.dp2px(3));
        }else{
            view.setPadding(0,0,0,0);
        }
    }

    public static String checkRecommendWord(Context context, String word){

        // Words are kept unless the user has turned recommendations off; a missing setting counts
        // as on. The literals have no regex metacharacters, so replaceAll removes them as plain
        // text.
        if(!SharedPreferencesUtils.getBoolean(context,"GetUserPrivateSettings_IsRecommend",true)){
            word = word.replaceAll("热销","").replaceAll("推荐","");
        }

        return word;
    }

    public static void blackWhiteMode(Activity context, boolean isOn) {
        // A destroyed activity is skipped so its window is never touched.
        if (context != null && !context.isDestroyed()) {
            View decorView = context.getWindow().getDecorView();
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            float value = isOn ? 0f : 1f; //这里0就是黑白模式
            colorMatrix.setSaturation(value);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            // The filter is applied through a hardware layer on the decor view, so the whole
            // window is affected; saturation 1 shows normal colour again.
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }


    public static void myAccountManager(Context context, String ParamStr) {
        // ParamStr is appended after the hash route with "&", so it must already be in key=value
        // form; nothing is encoded here.
        String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/partnerMyManager?userSN=" + UserUtil.getUserSN_R(context) + "&"+ParamStr;
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
        context.startActivity(intent);
    }

    public static void goodGoodsIntelligenceGroup(Context context,String H5LinkStr) {
        // H5LinkStr goes in as the route's query string unencoded; token and userSN sit before the
        // "#".
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "&userSN=" + UserUtil.getUserSN_R(context) + "#/mine/goodGoodsMsgGroup?" + H5LinkStr)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
        );
    }


    public static void initHotZoneLayout(Context context, int type,int id, RelativeLayout layoutRoot,String imageTitle) {

        // Hot-zone geometry depends on layoutRoot.getWidth(), which is 0 before the first layout,
        // so the work waits for a global layout pass.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed first so the request is sent only once, after the root has a real width;
                // later layout passes would otherwise start more requests.
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("type",type);
                map.put("typeId",id);
                new HttpUtils(context, PersonalAccessor.GetHotAreaByIdAndType, null, new HttpUtils.JsonCallBack() {

                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code", "").equals("1")) {
                                IndexComponent17Data data = new Gson().fromJson(jsonObject.getJSONObject("data").getString("data"), new TypeToken<IndexComponent17Data>() {
                                }.getType());

                                // Clears earlier zones so a repeated load does not stack
                                // overlapping click areas.
                                layoutRoot.removeAllViews();

                                // Scale factor from the image's design width to the laid-out
                                // width; the same factor is used for both axes so hot zones keep
                                // their proportions. Example: root 1080 px wide, image 750 wide
                                // gives 1.44, so a zone with x1=100 and x2=400 becomes 432 px wide
                                // with a 144 px left margin.
                                double layoutWidth = layoutRoot.getWidth()*1d / data.getImageWidth();

                                for(IndexComponent17Data.ModelsDTO model: data.getModels()){

                                    LinearLayout view = new LinearLayout(context);

                                    // The view is added before its params are read, because
                                    // addView gives it RelativeLayout params (a
                                    // MarginLayoutParams); before that getLayoutParams() is null.
                                    layoutRoot.addView(view);

                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                                    layoutParams.width = (int) ((model.getX2() - model.getX1()) * layoutWidth);
                                    layoutParams.height = (int) ((model.getY2() - model.getY1()) * layoutWidth);
                                    layoutParams.setMargins((int) (model.getX1()*layoutWidth),(int) (model.getY1()*layoutWidth),0,0);

                                    view.setLayoutParams(layoutParams);

                                    view.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            // Links are parsed on each click, and only the first
                                            // entry is followed. A null or empty list makes the
                                            // click do nothing.
                                            ArrayList<IndexComponent17LinkData> links = new Gson().fromJson(model.getHotLink(), new TypeToken<ArrayList<IndexComponent17LinkData>>() {
                                            }.getType());
                                            if(links!=null && links.size()>0){
                                                if(type==1 || type==2){//首页图片热区组件 和 首页横滑菜单分类组件
                                                    // Member type 1 gets the upgrade dialog instead of
                                                    // navigation for types 1, 2 and 6; type 5 never
                                                    // checks it.
                                                    if(getMemberType(context)==1){
                                                        new AppUtils().showDialogMemberUpdate(context);
                                                        return;
                                                    }
                                                    CountType7Data countData7 = new CountType7Data(type == 1 ? 17 : 18);//17首页图片地址点击事件,18首页横滑菜单分类组件点击
                                                    countData7.setElementType(type == 1 ? "图片热区" : "横滑菜单分类组件");
                                                    countData7.setRemarks(imageTitle+"-"+model.getHotName());
                                                    new AppUtils().countAction(context, 7, countData7);
                                                    // Keeps the remarks of the last clicked home hot
                                                    // zone in a static field so other screens can read
                                                    // them later.
                                                    AppUtils.ShopMainFragmentV2_HotZone = countData7.getRemarks();
                                                    LinkUtils.getLinkTool(context, links.get(0).getLinkTool(), type==1?"首页图片热区组件":"首页横滑菜单分类组件");
                                                }

                                                if(type==5){
                                                    new AppUtils().countAction(context, 24, new CountType24Data("图片热区",model.getHotName()));
                                                    LinkUtils.getLinkTool(context, links.get(0).getLinkTool(), "慧小店工作台图片热区-"+model.getHotName());
                                                }

                                                if(type==6){//会员中心图片热区
                                                    if(getMemberType(context)==1){
                                                        new AppUtils().showDialogMemberUpdate(context);
                                                        return;
                                                    }
                                                    new AppUtils().countAction(context, 33, new CountType33Data("图片热区",model.getHotName()));
                                                    LinkUtils.getLinkTool(context, links.get(0).getLinkTool(), "会员中心图片热区-"+model.getHotName());
                                                }

                                            }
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
                }).enqueueJson(map,2);

            }
        });
    }

    public static String checkBlackPrice(Context context, Object t, Object o){
        String aa = "";
        try {
            if(getMemberType(context) != 1){
                if(t instanceof IndexHSPData) aa = ((IndexHSPData)t).getPriceMarketNew();
                if(t instanceof ModuleGoodsData) aa = ((ModuleGoodsData)t).getPriceMarketNew();
                if(t instanceof IndexFloorGoodsData) aa = ((IndexFloorGoodsData)t).getPriceMarketNew();
                if(t instanceof AlwayBuyGoodsData) aa = ((AlwayBuyGoodsData)t).getPriceMarketNew();
                if(t instanceof FollowGoodsData) aa = ((FollowGoodsData)t).getPriceMarketNew();
                if(t instanceof ShopGoodsData) aa = ((ShopGoodsData)t).getPriceMarketNew();
                if(t instanceof IndexForYouGoodsData) aa = ((IndexForYouGoodsData)t).getPriceMarketNew();
                if(t instanceof SearchOldGoodsData) aa = ((SearchOldGoodsData)t).getPriceMarketNew();
                if(t instanceof CategoryHotGoodsData) aa = ((CategoryHotGoodsData)t).getPriceMarketNew();
                if(t instanceof SearchGoodsData) aa = ((SearchGoodsData)t).getPriceMarketNew();
                if(t instanceof SearchShopData.ProductListDTO) aa = ((SearchShopData.ProductListDTO)t).getPriceMarketNew();
                if(t instanceof GoodsDetailsData) aa = ((GoodsDetailsData)t).getPriceMarketNew();
                if(t instanceof GoodsPriceData) aa = ((GoodsPriceData)t).getPriceMarketNew();
                if(t instanceof GoodsDetailsData.ReCommendGoodsListBean) aa = ((GoodsDetailsData.ReCommendGoodsListBean)t).getPriceMarketNew();
                if(t instanceof HspListGoodsData) aa = ((HspListGoodsData)t).getPriceMarketNew();
                if(t instanceof IndexComponent22GoodsData) aa = ((IndexComponent22GoodsData)t).getPriceMarketNew();
                if(t instanceof ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean) aa = ((ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean)t).getPriceMarketNew();
                if(t instanceof CartGoodsListData) aa = ((CartGoodsListData)t).getPriceMarketNew();
                if(t instanceof SearchData) aa = ((SearchData)t).getPriceMarketNew();
            }
        }catch (Exception e){
            LogUtils.show(e);
        }

        // Falls back to o when member type is 1, when t matches none of the types, when the lookup
        // throws, or when the price is empty or exactly "0". A value such as "0.00" is returned as
        // is, and a null o gives "null".
        return !TextUtils.isEmpty(aa) && !aa.equals("0") ?aa:String.valueOf(o);
    }

    public static String getLinkToolUrl(String s) {
        if(TextUtils.isEmpty(s)){
            return "";
        }
        // Only the first entry is used; malformed JSON throws from Gson and is not caught here.
        ArrayList<LinkToolData> models = new Gson().fromJson(s, new TypeToken<ArrayList<LinkToolData>>() {}.getType());
        if(models!=null && models.size()!=0 && !TextUtils.isEmpty(models.get(0).getLinkTool())){
            return models.get(0).getLinkTool();
        }
        return "";
    }

    public static LinkToolData getLinkToolModel(String s) {
        if(TextUtils.isEmpty(s)){
            // Empty input gives an empty model rather than null, so callers can read its fields
            // directly.
            return new LinkToolData();
        }
        ArrayList<LinkToolData> models = new Gson().fromJson(s, new TypeToken<ArrayList<LinkToolData>>() {}.getType());
        if(models!=null && models.size()>0){
            return models.get(0);
        }
        return new LinkToolData();
    }

    public static void updateUserData(Context context,PersonalData data){


        // The whole profile is cached as JSON; getUserData reads it back from this key.
        SharedPreferencesUtils.putString(context,"PersonalData",MethodUtils.toJsonStr(data));

        LogUtils.show("更新用户数据，类型（0专属会员 1大众会员 2认证会员）："+data.getRetailerType()+data.getRetailerTypeDesc()+"，角色（1零售 2专属 3达人）："+data.getRetailerRole()+data.getRetailerRoleDesc());

        AppUtils.setRegisterNum(context,data.getRegisterNum());
        AppUtils.setPolicyIdsArray(context,data.getPolicyIds());
        AppUtils.setIsShowHxd(context,data.isShowHXD());

        if (data.isShowGrowImage() && !TextUtils.isEmpty(data.getLevelUpImage())) {
            AppUtils.setLevelUpImage(context,data.getLevelUpImage());
            // Posted after the image is saved so the receiver reads the new value.
            EventBusUtils.post("ShopMainFragmentV2_showLevelUpImage");
        }
        AppUtils.setInBlack(context,data.isInBlack());
        AppUtils.setBlackBySupplier(context,data.getBeBlackBySupplier());

        AppUtils.setMemberLevelName(context,data.getMemberLevelName());
        AppUtils.setMemberLevelBg(context,data.getMemberLevelBackgroundImageNew());
        AppUtils.setMemberRoleDesc(context,data.getRetailerRoleDesc());
        AppUtils.setMemberRole(context,data.getRetailerRole());
        AppUtils.setMemberTypeDesc(context,data.getRetailerTypeDesc());
        AppUtils.setMemberType(context,data.getRetailerType());
        AppUtils.setHeadUrl(context,data.getUserImage());

        AppUtils.setShopName(context,data.getShopName());
        AppUtils.setRealName(context,data.getRealName());
        AppUtils.setThreeElementStatus(context,data.getThreeElementStatus());

        // The profile's default address is copied only when one of the stored id, area code or
        // city is empty, so an address the user chose is not overwritten.
        if(TextUtils.isEmpty(UserUtil.getUserAddressDefId(context)) || TextUtils.isEmpty(UserUtil.getUserAreaCode(context)) || TextUtils.isEmpty(UserUtil.getUserAddressCity(context))){
            UserUtil.saveUserAddressDefId(context, data.getDefaultAddressId());
            UserUtil.saveUserAreaCode(context, data.getDefaultAreaCode());
            UserUtil.saveUserAddress(context, data.getFullAddressStr());
            UserUtil.saveUserAddressCity(context, data.getAreaName2());
            UserUtil.saveUserAddressSSQ(context,  data.getAreaName1()+data.getAreaName2()+data.getAreaName3());
        }

        UserUtil.saveUserInvitaCode(context,data.getInvitaCode());



        AppUtils.setAuthSpecialZone(context,data.isShowAuthSpecialZone());


        // Runs after the address fallback, so a freshly filled area code is the one sent.
        if(data.isLoginTask()){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("areaCode", UserUtil.getUserAreaCode(context));
            new HttpUtils(context, PersonalAccessor.ToDoLogin, null, null).enqueueJson(map,2);
        }

        // Nothing is sent when there is no local push id or the server list is empty; otherwise an
        // update is sent only if no server token equals the local id.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getString(context,"AliPushDeviceId","")) && data.getAliyunDeviceToken()!=null && data.getAliyunDeviceToken().size()>0){
            boolean mbUpdate=true;
            for(String s:data.getAliyunDeviceToken()){
                if(!TextUtils.isEmpty(s) && s.equals(SharedPreferencesUtils.getString(context,"AliPushDeviceId",""))){ mbUpdate=false; LogUtils.show("缓存的阿里云Token一样，不需要更新");}
            }
            if(mbUpdate){
                LogUtils.show("缓存的阿里云Token不一样，要更新!!!");
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("DeviceCode",getUniqueDeviceId(context));
                map.put("AliyunDeviceToken",SharedPreferencesUtils.getString(context,"AliPushDeviceId",""));
                map.put("YoumenDeviceToken","");
                new HttpUtils(context, PersonalAccessor.UserUpdateDeviceToken, null, null).enqueueJson(map,2);
            }
        }
    }

    public static PersonalData getUserData(Context context){
        String json = SharedPreferencesUtils.getString(context,"PersonalData","");
        // Gson returns null for the empty default, so callers get null before the first
        // updateUserData.
        return new Gson().fromJson(json, new TypeToken<PersonalData>() {}.getType());
    }



    public static void updateUser02Data(Context context,Personal02Data data){
        SharedPreferencesUtils.putString(context,"Personal02Data",MethodUtils.toJsonStr(data));
    }

    public static Personal02Data getUser02Data(Context context){
        String json = SharedPreferencesUtils.getString(context,"Personal02Data","");
        return new Gson().fromJson(json, new TypeToken<Personal02Data>() {}.getType());
    }

    public static IndexComponentData.ComponentDTO getCurrentTopTabUiData(Context context){
        String json = SharedPreferencesUtils.getString(context,"currentTopTabUiData","");
        return new Gson().fromJson(json, new TypeToken<IndexComponentData.ComponentDTO>() {}.getType());
    }


    public static void goToNewMemberArea(Context context,int from){
        context.startActivity(
                new Intent(context, MyWebActivity.class)
                        .putExtra("url",  Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/newMemberArea?source=" +from + "&UserIdAdded=" + UserUtil.getUserSN_R(context) + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    public static String getLinkToolValue(String linkTool,String key) {

        if(TextUtils.isEmpty(linkTool)){
            return "";
        }
        String[] s = linkTool.split("ool://");
        String value="";
        if(s.length>1){
            value = s[1];
        }else {
            value = linkTool;
        }
        HashMap<String,String> hashMap=new HashMap<>();
        String []footArray=value.split("&");
        for (String str:footArray){
            // only pairs that actually have a value after "="
            if(str.split("=").length>1){
                // Only the text between the first and second "=" is kept, so "u=a=b" stores "a"; a
                // repeated key keeps its last value.
                hashMap.put(str.split("=")[0],str.split("=")[1]);
            }
        }
        // A literal "null" value counts as absent, as does a missing key; both give "".
        if(hashMap.get(key)!=null && !hashMap.get(key).equals("null")){
            return hashMap.get(key);
        }
        return "";
    }

    public static void saveAndUseAddress(Context context,AddressListBean addressListBean){

        // Unlike updateUserData, every address field is overwritten here unconditionally.
        UserUtil.saveUserAddressDefId(context, String.valueOf(addressListBean.getId()));
        UserUtil.saveUserAreaCode(context, addressListBean.getAreaCode());
        UserUtil.saveUserAddress(context,  addressListBean.getRealFullAddress());
        UserUtil.saveUserAddressCity(context, addressListBean.getAreaName2());
        UserUtil.saveUserAddressSSQ(context, addressListBean.getSSQ());
        // Two address forms are kept: SSQ from the bean, and SQ built from area names 2 and 3.
        UserUtil.saveUserAddressSQ(context, addressListBean.getAreaName2()+addressListBean.getAreaName3());

    }

    /**
     * 清空筛选面板数据方法
     */
    public static void resetHxdFilterPanelData(HxdFilterPanelData hxdFilterPanelData) {

        // A null list is skipped; only selection flags are cleared and the lists keep their items.
        if(hxdFilterPanelData.getResHXDProSaleTypeInfos()!=null){
            for(HxdFilterPanelData.ResHXDProSaleTypeInfosDTO dto: hxdFilterPanelData.getResHXDProSaleTypeInfos()){
                dto.setSelect(false);
            }
        }

        if(hxdFilterPanelData.getResHXDChangePriceInfos()!=null){
            for(HxdFilterPanelData.ResHXDChangePriceInfosDTO dto: hxdFilterPanelData.getResHXDChangePriceInfos()){
                dto.setSelect(false);
            }
        }

        if(hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()!=null){
            for(HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO dto: hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()){
                dto.setSelect(false);
            }
        }

        if(hxdFilterPanelData.getResHXDBrandInfos()!=null){
            for(HxdFilterPanelData.ResHXDBrandInfosDTO dto: hxdFilterPanelData.getResHXDBrandInfos()){
                dto.setSelect(false);
            }
        }
    }

}
