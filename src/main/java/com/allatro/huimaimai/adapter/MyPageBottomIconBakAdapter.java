/*
 * Builds and shows the icon grid at the bottom of the "my" page, one cell per entry in an ordered
 * list of labels. The list is rebuilt from the member's flags each time member data arrives. In
 * onBindViewHolder, each label picks the cell's icon and what a tap does. Most taps first record a
 * count event, then open an in-app web page, a native screen or a WeChat mini program. The team
 * entry asks the server for an audit state and passes the result to goToHTK, which picks between
 * the mini program and an H5 page whose address needs a version fetched from the server.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HMYServiceCentreActivity;
import com.allatro.huimaimai.activity.ImpowerActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType13Data;
import com.allatro.huimaimai.model.MembersTypeData;
import com.allatro.huimaimai.model.MyPageBottomIconData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The label text is the single key. It is shown as the cell's title and also chosen on in the
 * switch, so a label's wording must match its case exactly.
 */
public class MyPageBottomIconBakAdapter extends RecyclerView.Adapter<MyPageBottomIconBakAdapter.MyViewHolder> {
    /**
     * Used to inflate cells, to start activities and to read the stored user token, serial and
     * area code when building URLs.
     */
    private Context context;
    private int page = 1;
    /**
     * Never null after construction, because the constructor calls setTypeDatas; getItemCount
     * reads its size directly.
     */
    private ArrayList<MyPageBottomIconData> datas;
    /**
     * Null until setMembersTypeData is called; null counts as having neither member flag.
     */
    private MembersTypeData membersTypeData;


    /**
     * With no member data yet, the list starts with only the four fixed entries.
     */
    public MyPageBottomIconBakAdapter(Context context){
        this.context = context;
        setTypeDatas();

    }

    /**
     * Each new member record fully replaces the previous list rather than patching it, so flags
     * that turn off also drop their entries.
     */
    public void setMembersTypeData(MembersTypeData membersTypeData) {
        this.membersTypeData = membersTypeData;
        setTypeDatas();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<MyPageBottomIconData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the view
     * itself; passing null would make getItemCount throw.
     */
    public void setDatas(ArrayList<MyPageBottomIconData> datas) {
        this.datas = datas;
    }

    /**
     * Order is fixed: the authorization-zone entry goes first if flagged, then four fixed entries,
     * then the exclusive channel last if flagged. Example: with both flags true the list has 6
     * items, with only the exclusive flag it has 5 and "专属频道" sits at index 4.
     */
    void setTypeDatas(){
//        根据会员身份生成图标列表
        datas = new ArrayList<MyPageBottomIconData>();
        if(membersTypeData!=null&&membersTypeData.isIsAuthorizationZoneMember()){
            datas.add(new MyPageBottomIconData("授权专区"));
        }
        datas.add(new MyPageBottomIconData("发票助手"));
        datas.add(new MyPageBottomIconData("报装"));
        datas.add(new MyPageBottomIconData("收货地址"));
        datas.add(new MyPageBottomIconData("帮助中心"));
        if(membersTypeData!=null&&membersTypeData.isIsExclusiveMember()){
            datas.add(new MyPageBottomIconData("专属频道"));
        }

        // Needed because datas now points to a new list object; without it the view would keep
        // showing the old cells.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes attachToRoot false because RecyclerView adds the cell to the parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mypage_bottom_icon,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final MyPageBottomIconData data = datas.get(i);
        myViewHolder.txt.setText(data.getName());
        switch (data.getName()){

            case "授权专区":
                myViewHolder.img.setImageResource(R.drawable.icon_mp_bi_sq);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    // Records the tap with type 13 and the label before navigating, so the count
                    // is logged even if the user then cannot enter.
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    // A member type of 1 gets the upgrade dialog instead of the authorization
                    // screen.
                    if(AppUtils.getMemberType(context)==1){
                        new AppUtils().showDialogMemberUpdate(context);
                    }else{
                        context.startActivity(new Intent(context, ImpowerActivity.class));
                    }
                });
                break;

            case "发票助手":
                myViewHolder.img.setImageResource(R.drawable.icon_line3_02);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    // The token goes in the query before the '#', and the page route plus
                    // retailerRole go after it in the hash fragment. Example: base +
                    // "/index.html?token=T#/myInvoice/myInvoice?retailerRole=R".
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myInvoice/myInvoice?retailerRole=" + AppUtils.getMemberRole(context))
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;

            case "我要求购":
                myViewHolder.img.setImageResource(R.drawable.icon_line3_03);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/qiugou")
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;

            case "收货地址":
                myViewHolder.img.setImageResource(R.drawable.icon_line3_04);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    context.startActivity(new Intent(context, PersonalAddressListActivity.class));
                });
                break;

            case "帮助中心":
                myViewHolder.img.setImageResource(R.drawable.icon_line3_05);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/helpCenter/helpCenter")
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;

            case "报装":
                myViewHolder.img.setImageResource(R.drawable.icon_my_bz);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    // Here the user serial travels inside the fragment route, after the '#', not
                    // in the real query string.
                    String url =Constants.SOCKET_URL_H5+"/index.html?token="+UserUtil.getUserToken(context)+"#/mine/reportingServices/servicesList?userSN="+UserUtil.getUserSN_R(context);
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", url)
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;

            case "好货情报群":
                myViewHolder.img.setImageResource(R.drawable.icon_qbq);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    AppUtils.goodGoodsIntelligenceGroup(context,"");

                });
                break;

            case "我的足迹":
                myViewHolder.img.setImageResource(R.drawable.icon_line3_01);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    String url = Constants.SOCKET_URL_H5+"/index.html?token="+UserUtil.getUserToken(context)+"#/mine/track?areaCode="+UserUtil.getUserAreaCode(context);
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", url)
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                });
                break;

            case "我的团队":
                myViewHolder.img.setImageResource(R.drawable.icon_wdtd);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    new AppUtils().countAction(context,13,new CountType13Data(data.getName()));
                    // Asks the server for this user's state before deciding where the team entry
                    // leads; the navigation happens later, in the callback.
                    HashMap<String,String> hm = new HashMap<>();
                    hm.put("userSN", UserUtil.getUserSN_R(context));
                    new HttpUtils(context, PersonalAccessor.RetailerUpPusherState, null, new HttpUtils.JsonCallBack() {

                        @Override
                        public void getJsonCallBack(String responseInfo) {
                            try{
                                JSONObject jo =new JSONObject(responseInfo);
                                // optString with a "" default means a missing code is treated the
                                // same as failure: nothing opens.
                                if(jo.optString("code","").equals("1")){
                                    // getJSONObject throws if "data" is missing or not an object;
                                    // the catch below logs that case.
                                    JSONObject jo2 =jo.getJSONObject("data");
                                    // Only an auditState of exactly 3 opens the mini program; any
                                    // other value, including a missing one read as 0, goes to the
                                    // H5 application page.
                                    goToHTK(jo2.optInt("auditState")==3?true:false);
                                }
                            }catch (Exception e){
                                LogUtils.show(e.toString());
                            }

                        }

                        @Override
                        public void getError() { }
                    }).enqueueJson(hm,2);
                });
                break;

            case "慧满意":
                myViewHolder.img.setImageResource(R.drawable.icon_line3_03);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                                                // Unlike most other entries, this tap and the
                                                // exclusive-channel tap record no count event.
                                                context.startActivity(new Intent(context, HMYServiceCentreActivity.class));

                });
                break;

            case "专属频道":
                myViewHolder.img.setImageResource(R.drawable.icon_line4_03);
                myViewHolder.layoutRoot.setOnClickListener((View v)-> {
                    context.startActivity(new Intent(context,MyWebActivity.class)
                            .putExtra("url",Constants.SOCKET_URL_H5+"/index.html?token="+UserUtil.getUserToken(context)+"#/exclusive")
                            .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                });
                break;


        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the three views once per inflated cell. Clicks are bound to layoutRoot, not to the
     * whole item view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root,layoutRoot;
        ImageView img;
        TextView txt;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            txt = itemView.findViewById(R.id.txt);
        }
    }


    /**
     * Called only from the team entry's callback, after the server reply has been parsed.
     */
    void goToHTK(boolean goMini){
        if(goMini){
//          审核通过则打开小程序，miniprogramType：0正式版，1开发版，2体验版
            IWXAPI api = MApplication.getInstance().getWxApi(true);
            // Without a WeChat API instance the method returns silently and nothing opens.
            if(api ==null)return;
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; //小程序对应的原始id
            req.path = "pages/index/main";
            LogUtils.show("链接："+req.path);
            // Picks the mini program type from the URL mode: release builds get 0, others get 2,
            // matching the type values in the note above.
            req.miniprogramType = Constants.isReleaseUrl()?0:2;
            api.sendReq(req);
        }else{
//          否则先取H5版本号，再打开H5申请页
            final HashMap<String, String> hm = new HashMap<>();
            hm.put("areaCode", UserUtil.getUserAreaCode(context));
            // A second request; the application page URL cannot be built until its version string
            // comes back.
            new HttpUtils(context, PersonalAccessor.GetPusherH5Version, null, new HttpUtils.JsonCallBack() {

                @Override
                public void getJsonCallBack(String responseInfo) {
                    try {
                        JSONObject jo = new JSONObject(responseInfo);
                        if (jo.optString("code", "").equals("1")) {
                            // The version string is spliced straight into the path. Example: data
                            // "12" gives SOCKET_URL_H5_HTK +
                            // "12/#/applyPartner/applyIndex?token=...&pusherSN=...".
                            String versionSN = jo.optString("data","");
                            String urlHTK = Constants.SOCKET_URL_H5_HTK+versionSN+"/#/applyPartner/applyIndex?token="+UserUtil.getUserToken(context)+"&pusherSN="+UserUtil.getUserSN_R(context);
                            Intent intent = new Intent(context, MyWebActivity.class);
                            intent.putExtra("url", urlHTK);
                            intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // A malformed reply is only logged, so the tap then has no visible effect.
                        LogUtils.show(e.toString());
                    }
                }

                @Override
                public void getError() {
                }
            }).enqueueJson(hm, 2);
        }
    }

}
