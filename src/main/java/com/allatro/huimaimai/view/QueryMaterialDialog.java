/*
 * Centered dialog that lists orders about to expire and links to a web page. init takes the item
 * list, writes a header with the count highlighted, binds the list to a RecyclerView through
 * QueryMaterialAdapter, and shows the dialog. The action image opens MyWebActivity with a URL
 * built from the user's token, serial and area code, then closes the dialog. The close icon only
 * dismisses it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.QueryMaterialAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.QueryMaterialGoodsData;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryMaterialDialog extends Dialog implements View.OnClickListener {

    CallbackListener callbackListener;
    Context context;

    public QueryMaterialDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public QueryMaterialDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        setContentView(R.layout.dialog_query_material);

        findViewById(R.id.img02).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(attributes);

    }

    public interface CallbackListener {
        void callback();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img02:
                // The URL is the H5 base, then index.html with the token as a query parameter,
                // then a hash route carrying HXDWork=1, the user serial and the area code. The
                // second extra is a fixed marker passed to the web activity.
                context.startActivity(new Intent(context, MyWebActivity.class)
                                .putExtra("url", Constants.SOCKET_URL_H5+
                                "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/hxdWork/additionalInformation?HXDWork=1&userSN=" +
                                        UserUtil.getUserSN_R(context) + "&areaCode=" +
                                        UserUtil.getUserAreaCode(context))
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                // Dismissing after starting the activity means the dialog is gone when the user
                // comes back.
                dismiss();
                break;
            case R.id.imgClose:
                dismiss();
                break;
        }
    }


    /**
     * Can be called again with a new list. The header and adapter are replaced each time, and show
     * is skipped if the dialog is already visible.
     */
    public void init(ArrayList<QueryMaterialGoodsData> data) {
        TextView textView = (TextView) findViewById(R.id.txtTopTips);

        if (textView != null) {

            // With a null list the header keeps its layout text.
            if (data != null) {
                String content = "共有" + data.size() + "单即将过期";

                // Plain text goes in first and is replaced below by the styled copy.
                textView.setText(content);

                SpannableStringBuilder spannableBuilder
                        = new SpannableStringBuilder(content);

                // 创建正则表达式来匹配数字
                String regex = "\\d+";
                // find is called once, so only the first digit run is styled. The fixed parts of
                // the message hold no ASCII digits, so that run is always the count. For example,
                // 12 items makes "12" red and bold.
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(content);

                // 查找并标红数字
                if (matcher.find()) {
                    ForegroundColorSpan redColorSpan
                            = new ForegroundColorSpan(ContextCompat
                            .getColor(context, R.color.color_red_style1));
                    // Exclusive-exclusive spans stop the style from spreading to text inserted at
                    // either edge of the number.
                    spannableBuilder.setSpan(redColorSpan, matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 将设置后的字符串设置到TextView中
                    textView.setText(spannableBuilder);
                }
            }
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new QueryMaterialAdapter(context, data));


        if(!isShowing()){
            show();
        }
    }
}
