/*
 * Shows a centered, full-width notice dialog and opens a web page when its action button is
 * tapped. The constructor picks one of two layouts from the enterprise type in the supplied data.
 * It also builds the description text, in which buildDescriptionText colors the joined authorized
 * area names and the closing clause. Clicks go through onClick: close dismisses the dialog, and
 * either action button calls goToH5. goToH5 builds a web URL from the stored user token and serial
 * number, starts MyWebActivity with it and dismisses the dialog.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.EnterpriseAreaInfoData;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.List;

public class SupplementGbNoticeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Read in the constructor and again inside buildDescriptionText, so it must be non-null when
     * the dialog is created.
     */
    private EnterpriseAreaInfoData data;

    public SupplementGbNoticeDialog(Context context, EnterpriseAreaInfoData data) {
        this(context, R.style.myDialogTheme, data);
    }

    public SupplementGbNoticeDialog(Context context, int themeResId, EnterpriseAreaInfoData data) {
        super(context, themeResId);
        this.context = context;
        this.data = data;
        // The content view must be set before any findViewById call below, or those lookups would
        // find nothing.
        setContentView(R.layout.dialog_supplement_gb_notice);

        findViewById(R.id.imgClose).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);

        TextView txtDesc = findViewById(R.id.txtDesc);
        // Type 3 gets the personal header and button; any other value gets the enterprise header,
        // button and join tip. Only the visible button is given this dialog as its listener, so
        // onClick only hears from the button the user can see.
        if (data.getEnterpriseType() == 3) {
            findViewById(R.id.imgTop).setVisibility(View.GONE);
            findViewById(R.id.imgTopPersonal).setVisibility(View.VISIBLE);
            findViewById(R.id.txtJoinTip).setVisibility(View.GONE);
            findViewById(R.id.imgBtn).setVisibility(View.GONE);
            findViewById(R.id.imgBtnPersonal).setVisibility(View.VISIBLE);
            findViewById(R.id.imgBtnPersonal).setOnClickListener(this);
            txtDesc.setText(buildDescriptionText(
                    "国补商户要求：需有 ", " ", "本地实体门店及营业执照方可参与国补分享"));
        } else {
            findViewById(R.id.imgTop).setVisibility(View.VISIBLE);
            findViewById(R.id.imgTopPersonal).setVisibility(View.GONE);
            findViewById(R.id.txtJoinTip).setVisibility(View.VISIBLE);
            findViewById(R.id.imgBtn).setVisibility(View.VISIBLE);
            findViewById(R.id.imgBtnPersonal).setVisibility(View.GONE);
            findViewById(R.id.imgBtn).setOnClickListener(this);
            txtDesc.setText(buildDescriptionText(
                    "国补商户要求：需有 ", " 本地注册的", " (企业个实体门店体工商户)方可参与国补分享"));
        }
    }

    /**
     * Concatenates prefix, joined area names, middle text and suffix, then colors the area names
     * and the suffix; despite its name, the middle argument stays uncolored.
     */
    private SpannableStringBuilder buildDescriptionText(
            String prefixText,
            String highlightedText,
            String suffixText
    ) {
        List<String> areaNames = data.getAuthorizationAreaNameList();
        // A null or empty list adds nothing to the text, and the area-name span below is then
        // skipped.
        String joinedAreaNames = areaNames == null || areaNames.isEmpty()
                ? ""
                : TextUtils.join(" ", areaNames);
        String descriptionText = prefixText + joinedAreaNames + highlightedText + suffixText;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(descriptionText);
        int highlightStart = prefixText.length();
        int highlightEnd = highlightStart + joinedAreaNames.length();
        int highlightColor = Color.parseColor("#FF7100");
        // Adds the span only when at least one area name was inserted, so no empty span is set.
        if (highlightStart < highlightEnd) {
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    highlightStart,
                    highlightEnd,
                    0
            );
        }
        // The suffix span starts after the area names plus the middle text. Example: the
        // 10-character prefix with areas ["A","B"] gives "A B" at 10..13; the one-space middle
        // text ends at 14, and the suffix is colored from 14 to the end.
        int highlightTextStart = highlightEnd + highlightedText.length();
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(highlightColor),
                highlightTextStart,
                descriptionText.length(),
                0
        );
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgClose) {
            dismiss();
        } else if (id == R.id.imgBtn) {
            goToH5("EnterpriseInformation");
        } else if (id == R.id.imgBtnPersonal) {
            goToH5("ExpertRegisterProfile");
        }
    }

    private void goToH5(String pageType) {
        // The token is a query parameter before the '#', while the page type, UserSN and
        // pageType=1 form the route after it.
        String url = Constants.SOCKET_URL_H5
                + "?token="
                + UserUtil.getUserToken(context)
                + "#/"
                + pageType
                + "?UserSN="
                + UserUtil.getUserSN_R(context)
                + "&pageType=1";
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", url)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
        // Dismisses only after the activity start has been requested, so the dialog closes as the
        // web page opens.
        dismiss();
    }

    /**
     * Checks isShowing first, so repeated calls do not show an already visible dialog again.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
