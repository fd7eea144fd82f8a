/*
 * Shows a centered, full-width dialog that asks the user to sign a subsidy agreement before buying
 * a qualification card. init(HxdWorkbanchData) fills the picture and button text from the data,
 * then shows the dialog. Tapping the checkbox row or the link opens the signing page in
 * MyWebActivity. When an EventDialogSbzg event later arrives on the EventBus with a signed PDF
 * URL, updateSelectStatus ticks the box and enables the buy button. The buy button passes the
 * data's link tool to LinkUtils and closes the dialog.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.EventDialogSbzg;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HxdSbzgDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ImageView imgClose;
    private TextView txtBuy;
    private TextView txtGoToH5;
    private ImageView imgSelect;
    private LinearLayout layoutSelect;
    /**
     * Set only by init(HxdWorkbanchData), and read by the click handlers, updateSelectStatus and
     * the event handler, so that method must run before the user can interact with the dialog.
     */
    HxdWorkbanchData hxdWorkbanchData;
    OnClickListenerWithDialog listener;

    public HxdSbzgDialog(Context context) {
        this(context, 0);
    }

    public HxdSbzgDialog(Context context, int themeResId) {
        super(context, R.style.myDialogTheme);
        init(context);
    }

    /**
     * Inflates the layout and routes all four clickable views to onClick; no content is filled
     * here, which waits for init(HxdWorkbanchData).
     */
    private void init(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_hxd_sb_zg);
        txtGoToH5 = (TextView) findViewById(R.id.txtGoToH5);
        layoutSelect = (LinearLayout) findViewById(R.id.layoutSelect);
        imgSelect = (ImageView) findViewById(R.id.imgSelect);
        txtBuy = (TextView) findViewById(R.id.txtBuy);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        txtGoToH5.setOnClickListener(this);
        layoutSelect.setOnClickListener(this);
        txtBuy.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Each time the dialog is shown, its window is centered and stretched to the full screen
        // width, and taps outside it no longer dismiss it.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtGoToH5:
            // The link text and the checkbox row both open the agreement page without dismissing
            // the dialog, so an EventDialogSbzg event that arrives later updates the checkbox in
            // place.
            case R.id.layoutSelect:
                // The page URL carries the user token, contract id 6 with the government-agreement
                // flag 1, the user SN and any PDF URL already signed. The PDF URL is URL-encoded
                // because it sits inside a query value, and a null one becomes an empty value.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 +
                                "/index.html?token="+ UserUtil.getUserToken(context)
                                +"#/signingPolicy/contract?id="+6+"&isGovParticipationAgreement="+1
                                +"&userSN=" + UserUtil.getUserSN_R(context) +"&pdfUrl=" + (hxdWorkbanchData.getProvinceSubsidySignPdfUrl() == null ? "" : URLEncoder.encode(hxdWorkbanchData.getProvinceSubsidySignPdfUrl())))
                        .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                break;
            case R.id.txtBuy:
                // Reachable only while txtBuy is enabled, and updateSelectStatus enables it only
                // when a signed PDF URL is present.
                LinkUtils.getLinkTool(context,hxdWorkbanchData.getProvinceSubsidyBZJLinkTool(),"补贴资格卡");
                dismiss();
                break;
            case R.id.imgClose:
                dismiss();
                break;
        }
    }

    /**
     * Can be called again on a dialog that is already showing, to refresh its picture, button text
     * and checkbox from new data without showing it a second time.
     */
    public void init(HxdWorkbanchData hxdWorkbanchData){
        this.hxdWorkbanchData = hxdWorkbanchData;
        ImageUtils.show(context,hxdWorkbanchData.getProvinceSubsidyConfigImage(),(ImageView)findViewById(R.id.img));
        ((TextView)findViewById(R.id.txtBuy)).setText(hxdWorkbanchData.getProvinceSubsidyBtnText());
        updateSelectStatus();
        if(!isShowing()){
            show();
        }
    }

    /**
     * A non-empty signed PDF URL counts as signed: the box shows ticked and the buy button is
     * enabled with its active background. A null or empty URL reverts all three.
     */
    void updateSelectStatus(){
        if(!TextUtils.isEmpty(hxdWorkbanchData.getProvinceSubsidySignPdfUrl())){
            imgSelect.setImageResource(R.drawable.icon_cart_select_on);
            txtBuy.setEnabled(true);
            txtBuy.setBackgroundResource(R.drawable.bg_7gdag8);
        }else {
            imgSelect.setImageResource(R.drawable.icon_cart_select_off);
            txtBuy.setEnabled(false);
            txtBuy.setBackgroundResource(R.drawable.bg_7gdag82);
        }

    }

    /**
     * Delivered on the main thread because it changes views. Events that arrive before
     * init(HxdWorkbanchData) are ignored, since there is no data to update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(EventDialogSbzg event){
        if(hxdWorkbanchData!=null){
            hxdWorkbanchData.setProvinceSubsidySignPdfUrl(event.getPdfUrl());
            updateSelectStatus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so agreement events reach the dialog
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public interface OnClickListenerWithDialog {
        void onClick();
    }
}
