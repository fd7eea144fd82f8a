/*
 * Steps through four asset images as a workbench guide, animating each into view. Each tap on img
 * copies the current image into imgBg as a backdrop, moves currentPic forward and animates the
 * next image into img; a tap on the last image finishes the activity. At creation it posts
 * "AdV2Activity_finish" on the event bus so the launch screen can close.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;

//工作台引导页
public class GuideHxdWorkTableActivity extends BaseActivity implements View.OnClickListener{
    Context context = this;
    /**
     * The array order is the display order, and its length decides when a tap finishes the guide.
     */
    private String[] arrayImgRes={"pic_hxd_tbg_01.webp","pic_hxd_tbg_02.webp","pic_hxd_tbg_03.webp","pic_hxd_tbg_04.webp"};
    int currentPic = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_hxd_work_table);

        showPic();
        //消失启动页
        EventBusUtils.post("AdV2Activity_finish");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img){
            // With four images, taps at indexes 0, 1 and 2 advance; a tap at index 3 closes the
            // guide.
            if(currentPic+1< arrayImgRes.length){
                // The outgoing image is set behind img first so the next image animates in over it
                // instead of over an empty view.
                ImageUtils.showWithAssets(context,arrayImgRes[currentPic], ((ImageView) findViewById(R.id.imgBg)));
                currentPic++;
                showPic();
            }else{
                finish();
            }
        }
    }

    void showPic(){
        // The guard keeps currentPic below the array length before indexing.
        if(currentPic+1<=arrayImgRes.length){
            ImageUtils.showWithAssetsAddAnimation(context,arrayImgRes[currentPic], ((ImageView) findViewById(R.id.img)), R.anim.anim_guide_hxd);
        }
    }
}
