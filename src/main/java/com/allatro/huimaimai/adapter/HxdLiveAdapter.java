/*
 * Shows live-broadcast rooms in a RecyclerView. Each row gets a cover, the room name, start and
 * end times, at most one status badge chosen by live_status, and actions chosen by clientType.
 * Type 1 rooms can open a share screen and launch a WeChat mini-program player for the room. Type
 * 2 rooms open a dialog whose callback builds a share text with a doubly encoded room link, copies
 * it to the clipboard and shares it to WeChat. The caller owns the list and the page counter.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdLiveShareActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdLiveData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.CopyTxtToWxDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.net.URLEncoder;
import java.util.ArrayList;

public class HxdLiveAdapter extends RecyclerView.Adapter<HxdLiveAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HxdLiveData> datas;
    /**
     * The page counter for the caller's paged loading starts at 1, and only the getter and setter
     * touch it.
     */
    private int page = 1;

    public HxdLiveAdapter(Context context, ArrayList<HxdLiveData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdLiveData> getDatas() {
        return datas;
    }

    /**
     * Only the reference is swapped. The adapter is not notified, so the caller must call a notify
     * method afterwards.
     */
    public void setDatas(ArrayList<HxdLiveData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_live, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdLiveData data = datas.get(position);
        ImageUtils.show(context, data.getShare_img(), holder.img);
        holder.txt01.setText(data.getName());
        // The start and end times share one TextView and are split onto two lines.
        holder.txt02.setText(data.getStart_Time() + "\n" + data.getEnd_Time());

        // All three badges are hidden first because holders are recycled; without this, a badge
        // from a previously bound room would stay visible. Any status other than the three cases
        // below leaves every badge hidden.
        holder.txtZBZ.setVisibility(View.GONE);
        holder.txtWKS.setVisibility(View.GONE);
        holder.txtZT.setVisibility(View.GONE);

        switch (data.getLive_status()) {
            case 101://直播中
                holder.txtZBZ.setVisibility(View.VISIBLE);
                break;
            case 102:
                holder.txtWKS.setVisibility(View.VISIBLE);
                break;
            case 105:
                holder.txtZT.setVisibility(View.VISIBLE);
                break;
        }

        switch (data.getClientType()) {//应用场景
            case 1://微信小程序
                holder.imgIcon.setImageResource(R.drawable.icon_l_wx);
                // Share is offered only when a poster background image exists, while "go to see"
                // is always shown for type 1.
                holder.txtShare.setVisibility(!TextUtils.isEmpty(data.getPosterBackgroundImg()) ? View.VISIBLE : View.GONE);
                holder.txtGoToSee.setVisibility(View.VISIBLE);
                holder.txtShare.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        //分享
                        context.startActivity(new Intent(context, HxdLiveShareActivity.class).putExtra("data", data));
                    }
                });

                holder.txtGoToSee.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        //前往观看
                        IWXAPI wxApi = MApplication.getInstance().getWxApi(true);
                        // getWxApi(true) can return null, and in that case the tap does nothing.
                        if (wxApi == null) {
                            return;
                        }
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "gh_xxxxxxxxxxxx";

                        // The room id and the current user's member number are appended as query
                        // values without encoding.
                        req.path = "plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=" + data.getRoomId()
                                + "&custom_params=" + UserUtil.getUserSN_R(context);//慧小店商城会员编号

                        LogUtils.show("链接：" + req.path);
                        // When Constants.isReleaseUrl() is true the released mini program opens;
                        // otherwise the preview build opens.
                        req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                        wxApi.sendReq(req);
                    }
                });
                break;
            case 2:
                holder.imgIcon.setImageResource(R.drawable.icon_l_zfb);
                // Type 2 always shows share and always hides "go to see", whatever the poster
                // field holds.
                holder.txtShare.setVisibility(View.VISIBLE);
                holder.txtGoToSee.setVisibility(View.GONE);
                holder.txtShare.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // The copy and share steps run only when the dialog invokes callback.
                        new CopyTxtToWxDialog(context).init(new CopyTxtToWxDialog.CallbackListener() {
                            @Override
                            public void callback() {
                                // The encoding is done twice. A room link "a/b" first becomes
                                // "a%2Fb", then the whole pair "liveUrl=a%2Fb" becomes
                                // "liveUrl%3Da%252Fb", so the login page receives the pair as one
                                // escaped value. ClubSN goes in as a separate, unencoded argument.
                                String link = AppUtils.getAliShareUrl("pages/login/login?" +
                                                URLEncoder.encode("liveUrl=" + URLEncoder.encode(data.getRoomLinkUrl())),
                                        "ClubSN=" + UserUtil.getUserSN_R(context));
                                // The same text, share word plus one space plus link, goes to both
                                // the clipboard and the WeChat share.
                                String content = data.getShareWord() + " " + link;

                                MethodUtils.addTextToClipboard(context, content);
                                UiUtils.toast(context, "链接已复制成功");
                                AppUtils.shareWxTxt(context, content);
                            }
                        });

                    }
                });
                // This drops a listener that a recycled holder may still carry from a type-1 room,
                // so the hidden button no longer refers to that room.
                holder.txtGoToSee.setOnClickListener(null);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // datas must not be null; an empty list just shows no rows.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txtZBZ;
        TextView txtWKS;
        TextView txtZT;
        TextView txt01;
        TextView txt02;
        TextView txtShare;
        TextView txtGoToSee;
        ImageView imgIcon;

        public MyViewHolder(View view) {
            super(view);
            this.root = view;

            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = (ImageView) root.findViewById(R.id.img);
            txtZBZ = (TextView) root.findViewById(R.id.txtZBZ);
            txtWKS = (TextView) root.findViewById(R.id.txtWKS);
            txtZT = (TextView) root.findViewById(R.id.txtZT);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            txtShare = (TextView) root.findViewById(R.id.txtShare);
            txtGoToSee = (TextView) root.findViewById(R.id.txtGoToSee);
            imgIcon = (ImageView) root.findViewById(R.id.imgIcon);
        }
    }

}
