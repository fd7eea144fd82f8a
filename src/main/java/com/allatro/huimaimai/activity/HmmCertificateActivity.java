/*
 * Shows company certificate images grouped into collapsible sections. onCreate loads all nine
 * images from one folder under Constants.SOCKET_PIC into their image views straight away. onClick
 * maps each section header to its arrow icon and its one or two image ids and hands them to
 * selectTab, which flips the header's open state and the visibility of those images. Other taps
 * close the screen or open the filing site in the in-app web screen.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

public class HmmCertificateActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmm_certificate);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        // The folder path ends with a slash, so the file names below are appended directly.
        String strUrl = Constants.SOCKET_PIC + "/hmmMp/images/企业资质证书/";

        // Images load up front whatever the section state; opening and closing a section only
        // changes visibility, so no reload happens on toggle.
        ImageUtils.show(context, strUrl + "高新技术企业证书.png", (ImageView) findViewById(R.id.imgGXJS));
        ImageUtils.show(context, strUrl + "增值电信业务许可证.png", (ImageView) findViewById(R.id.imgA01));
        ImageUtils.show(context, strUrl + "增值电信业务许可证-附页.png", (ImageView) findViewById(R.id.imgA02));
        ImageUtils.show(context, strUrl + "发明专利证书-1.png", (ImageView) findViewById(R.id.imgB01));
        ImageUtils.show(context, strUrl + "发明专利证书-2.png", (ImageView) findViewById(R.id.imgB02));
        ImageUtils.show(context, strUrl + "质量管理体系认证证书-中文.png", (ImageView) findViewById(R.id.imgC01));
        ImageUtils.show(context, strUrl + "质量管理体系认证证书-英文.png", (ImageView) findViewById(R.id.imgC02));
        ImageUtils.show(context, strUrl + "计算机软件著作权登记证书-Android.png", (ImageView) findViewById(R.id.imgD01));
        ImageUtils.show(context, strUrl + "计算机软件著作权登记证书-iOS.png", (ImageView) findViewById(R.id.imgD02));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtBeiAn:
                startActivity(new Intent(this, MyWebActivity.class)
                        .putExtra("url", "https://beian.miit.gov.cn/"));
                break;
            case R.id.layoutGXJS:
                // This section holds one certificate, the others two, which is why the image ids
                // are passed as an array.
                selectTab(v, R.id.imgArrowGXJS, new int[]{R.id.imgGXJS});
                break;
            case R.id.layout01:
                selectTab(v, R.id.imgArrow01, new int[]{R.id.imgA01, R.id.imgA02});
                break;
            case R.id.layout02:
                selectTab(v, R.id.imgArrow02, new int[]{R.id.imgB01, R.id.imgB02});
                break;
            case R.id.layout03:
                selectTab(v, R.id.imgArrow03, new int[]{R.id.imgC01, R.id.imgC02});
                break;
            case R.id.layout04:
                selectTab(v, R.id.imgArrow04, new int[]{R.id.imgD01, R.id.imgD02});
                break;
        }
    }

    // Toggles a section open/closed; the view's tag remembers whether it is open
    void selectTab(View v, int arrowId, int[] imageIds) {
        // A null tag means closed, so the first tap opens the section; closing resets the tag to
        // null, and the next tap opens it again.
        if (v.getTag() == null) {
            v.setTag("open");
            ((ImageView) findViewById(arrowId)).setImageResource(R.drawable.icon_a_o);
            for (int i : imageIds) {
                findViewById(i).setVisibility(View.VISIBLE);
            }
        } else {
            v.setTag(null);
            ((ImageView) findViewById(arrowId)).setImageResource(R.drawable.icon_a_c);
            for (int i : imageIds) {
                // GONE rather than INVISIBLE, so a closed section takes up no space and the
                // sections below move up.
                findViewById(i).setVisibility(View.GONE);
            }
        }
    }
}
