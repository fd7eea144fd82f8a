/*
 * Plays one video full screen from the URL passed as the "Video" extra, using a VideoView with a
 * MediaController. The tips layout is hidden once frames render or playback fails. An optional
 * serialized ShopVideoData or VideoShareData extra shows the share button, and onClick turns
 * whichever one was received into a mini-program share path with URL-encoded parameters. The
 * VideoView is suspended in onDestroy.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopVideoData;
import com.allatro.huimaimai.model.VideoShareData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.net.URLEncoder;

public class SaleVideoDetailsActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    VideoView videoView;
    /**
     * Overwritten in onCreate by the "Video" extra before it is parsed.
     */
    String fileUrl = "http://video.example/test/test.mp4";

    ShopVideoData shopVideoData;
    VideoShareData videoShareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sale_video_details);

        videoView = findViewById(R.id.videoView);

        fileUrl = getIntent().getStringExtra("Video");
        LogUtils.show(fileUrl);

        // Shop data wins when both extras are present, because the checks are chained with
        // else-if; only one of the two share fields is set, so at most one share runs.
        if (getIntent().getSerializableExtra("shopVideoData") != null) {
            shopVideoData = (ShopVideoData) getIntent().getSerializableExtra("shopVideoData");
            findViewById(R.id.layoutShare).setVisibility(View.VISIBLE);
        } else if (getIntent().getSerializableExtra("videoShareData") != null) {
            videoShareData = (VideoShareData) getIntent().getSerializableExtra("videoShareData");
            findViewById(R.id.layoutShare).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutShare).setVisibility(View.GONE);
        }

        Uri uri = Uri.parse(fileUrl);

        MediaController controller = new MediaController(context);
        controller.setVisibility(View.VISIBLE);
        // A bottom padding of 50dp, converted to pixels, raises the controller's bar.
        controller.setPadding(0, 0, 0, MethodUtils.dp2px(50));
        videoView.setMediaController(controller);
        // Info events matter only at the start of rendering, when the loading tips are hidden; the
        // listener returns true for every event.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {// 视频开始渲染
                    findViewById(R.id.layoutTips).setVisibility(View.GONE);
                }
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完成执行此回调
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                findViewById(R.id.layoutTips).setVisibility(View.GONE);
                // Returning false lets VideoView fall back to its own error handling after the
                // tips are hidden.
                return false;
            }
        });
        videoView.setVideoURI(uri);
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutShare:
                if (shopVideoData != null) {
                    // Shop shares point at the shop home page with the video URL encoded; the user
                    // serial and course name pass through unencoded.
                    AppUtils.shareWxMiniPrograms(context, "pages/shop/shopHome/shopHomeMain" +
                                    "?currentTab=2" +
                                    "&videourl=" + URLEncoder.encode(shopVideoData.getVideoUpload()) +
                                    "&isSharebtn=1" +
                                    "&userSN=" + shopVideoData.getUserSN()

                            , shopVideoData.getCourseName()
                            , shopVideoData.getVideoCover(),
                            true);
                }
                if (videoShareData != null) {
                    // All three video fields are encoded with the one-argument URLEncoder.encode,
                    // which uses the platform's default charset.
                    AppUtils.shareWxMiniPrograms(context, "pages/videoPreview/videoPreviewMain" +
                                    "?videoTitle=" + URLEncoder.encode(videoShareData.getVideoTitle()) +
                                    "&videoUrl=" + URLEncoder.encode(videoShareData.getVideoUrl()) +
                                    "&videoCoverUrl=" + URLEncoder.encode(videoShareData.getVideoCoverUrl())

                            , videoShareData.getVideoTitle()
                            , videoShareData.getVideoCoverUrl(),
                            true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // suspend frees the MediaPlayer behind the VideoView when the activity is destroyed.
            videoView.suspend();
        }
    }
}
