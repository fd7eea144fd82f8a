/*
 * Shows a launch-screen ad chosen from a server list, then closes itself on a countdown, skip,
 * accepted click, video end, third-party ad dismissal or any load error. loadData fetches the ad
 * list, rotates through it using a position stored in shared preferences, and routes either to an
 * AMPS splash ad shown in containerFl or to an internal video or image. Internal ads share one
 * Timer and TimerTask that tick the countdown on the main thread. The image path also decodes a
 * small copy of the picture to draw a blurred full-screen background behind the fitted foreground.
 * canJumpImmediately links onPause, onResume and the AMPS dismiss callback so a dismissal while
 * paused finishes only on the next onResume.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AdManagementData;
import com.allatro.huimaimai.model.CountType63Data;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

/**
 * Description:广告
 */

public class AdV2Activity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;
    VideoView videoView;
    ImageView img;
    ImageView imgBlurBg;
    TextView txtSkip;
    /**
     * Seconds left before auto-close; 5 until loadData replaces it with the chosen ad's
     * advertising time. Each tick shows the value and then decrements it, and a tick that finds it
     * at zero or below finishes.
     */
    int countdown = 5;
    String linkUrl = "";
    String fileUrl = "";
    String ad_Title = "";
    String strTypeName = "APP开屏广告";

    /**
     * Upper bounds for the size the blur background is decoded at;
     * loadSplashImageWithBlurBackground takes one eighth of the screen size and clamps it into
     * these ranges.
     */
    private static final int BG_SAMPLE_MAX_WIDTH = 360;
    private static final int BG_SAMPLE_MAX_HEIGHT = 640;
    /**
     * Radius passed to fastBlur, giving a kernel width of 2*20+1 = 41 pixels.
     */
    private static final int BG_BLUR_RADIUS = 20;
    /**
     * Kept in a field so the activity holds a reference to the Glide target for the blur
     * background while the load runs; cleared in onDestroy.
     */
    private CustomTarget<Bitmap> splashImageTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        // Pads the top bar by the status bar height, because fitWindow(false) lets the layout
        // extend under the status bar.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));
        videoView = findViewById(R.id.videoView);
        imgBlurBg = findViewById(R.id.imgBlurBg);
        img = findViewById(R.id.img);
        txtSkip = findViewById(R.id.txtSkip);
        containerFl = findViewById(R.id.adsFl);

        // Pins the video view to all four parent edges at match_parent size.
        RelativeLayout.LayoutParams layoutParams1= new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(layoutParams1);
        loadData();

        // A String event equal to "AdV2Activity_finish", delivered through the base activity's
        // event listener, closes this screen; any other event object is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof String) {
                    if (String.valueOf(object).equals("AdV2Activity_finish")) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.img) {
            // An image click is honored only when the member type is not 1 and Constants.status is
            // not 2; otherwise it does nothing and the countdown keeps running. When honored it
            // records a type 73 count, opens the link if one is set, and closes.
            if (AppUtils.getMemberType(context) != 1 && Constants.status != 2) {
                new AppUtils().countAction(context, 73, new CountType73Data(
                        "", ad_Title, "开屏广告", 9, "开屏广告"));
                if (!TextUtils.isEmpty(linkUrl)) {
                    LinkUtils.getLinkTool(context, linkUrl, "开屏广告");
                }
                finish();
            }
        } else if (viewId == R.id.txtSkip) {
            finish();
        }
    }

    /**
     * Requests the ad configuration with phoneType 1 and handles the reply in the JsonCallBack.
     * Each failure path (a code other than "1", a missing or empty list, a policy rejection, a
     * parse exception, a network error) calls finish, so the screen never stays open without an
     * ad.
     */
    public void loadData() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("phoneType", "1");
        HttpUtils request = new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagement, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code", "").equals("1")) {
                        AdManagementData adManagementData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<AdManagementData>() {
                        }.getType());
                        if (adManagementData == null || adManagementData.getOpenScreenAdvertising() == null || adManagementData.getOpenScreenAdvertising().getAndroidStartAdvertisementList() == null || adManagementData.getOpenScreenAdvertising().getAndroidStartAdvertisementList().size() == 0) {
                            LogUtils.show("广告-》关闭");
                            finish();
                            return;
                        }
                        ArrayList<AdManagementData.OpenScreenAdvertisingDTO.AndroidStartAdvertisementDTO> androidStartAdvertisementList = adManagementData.getOpenScreenAdvertising().getAndroidStartAdvertisementList();
                        // Rotates through the list across launches: the stored index wraps to 0
                        // when it is past the end, and index+1 is saved for next time. With 3 ads,
                        // stored 2 shows ad 2 and saves 3; next launch 3+1 > 3, so ad 0 is shown
                        // and 1 is saved. A list that shrank between launches also lands on 0.
                        int position = SharedPreferencesUtils.getInt(context, "androidStartAdvertisementList_position", 0);
                        position = position + 1 > androidStartAdvertisementList.size() ? 0 : position;
                        SharedPreferencesUtils.putInt(context, "androidStartAdvertisementList_position", position + 1);
                        countdown = androidStartAdvertisementList.get(position).getAdvertisingTime();
                        linkUrl = AppUtils.getLinkToolUrl(androidStartAdvertisementList.get(position).getLinkTool());
                        fileUrl = androidStartAdvertisementList.get(position).getIImages();
                        ad_Title = androidStartAdvertisementList.get(position).getIImageTitle();
                        // An ad whose link fails AppUtils.notCompliantPolicy closes the screen
                        // before anything is shown or counted.
                        if (AppUtils.notCompliantPolicy(context,linkUrl)){
                            finish();
                            return;
                        }

                        // Source type 2 hands display to the AMPS SDK; the internal timer is never
                        // started on that path, so closing depends on the SDK callbacks.
                        if (androidStartAdvertisementList.get(position).getSourceType() == 2) {
                            new AppUtils().countAction(context, 63, new CountType63Data(strTypeName, ad_Title, "外部广告"));
                            loadAMPSAd();
                            return;
                        }
                        new AppUtils().countAction(context, 63, new CountType63Data(strTypeName, ad_Title, "内部广告"));
                        // The extension is the text after the last dot, e.g. "a/b/clip.mp4" gives
                        // "mp4". A URL without a dot yields the whole string, and "clip.mp4?x=1"
                        // yields "mp4?x=1"; both fall to the image branch.
                        String fileType = fileUrl.split("\\.")[fileUrl.split("\\.").length - 1];
                        if (fileType.equals("mp4") || fileType.equals("mkv") || fileType.equals("wmv") || fileType.equals("rmvb")) {
                            Uri uri = Uri.parse(fileUrl);
                            MediaController mediaController = new MediaController(context);
                            // A hidden controller keeps playback controls off screen.
                            mediaController.setVisibility(View.GONE);
                            videoView.setMediaController(mediaController);
                            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                @Override
                                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                    // The countdown starts at the first rendered frame, not at
                                    // start(), so buffering time doesn't shorten the ad.
                                    // timerScheduled blocks a second schedule, which a TimerTask
                                    // rejects with IllegalStateException.
                                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && !timerScheduled) {
                                        timerScheduled = true;
                                        timer.schedule(timerTask, 1000, 1000);
                                    }
                                    return true;
                                }
                            });
                            // The video ending closes the screen even if the countdown still has
                            // time left.
                            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    finish();
                                }
                            });
                            videoView.setVideoURI(uri);
                            videoView.start();
                        } else {
                            loadSplashImageWithBlurBackground(fileUrl);
                            // Images start the countdown at once, without waiting for Glide to
                            // finish loading.
                            timer.schedule(timerTask, 1000, 1000);
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    finish();
                }
            }

            @Override
            public void getError() {
                finish();
            }
        });
        request.enqueueJson(stringMap, 2);
    }

    /**
     * One Timer and TimerTask serve both internal paths; a TimerTask can be scheduled only once,
     * which is why the video path checks timerScheduled.
     */
    Timer timer = new Timer();
    boolean timerScheduled = false;
    /**
     * Runs each second on the Timer's background thread and posts the UI work to the main looper,
     * where views may be touched. The first tick hides the welcome layout and shows the skip
     * label. With countdown 3, ticks at 1s, 2s and 3s show 3, 2 and 1, and the tick at 4s
     * finishes.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Handler mainThread = new Handler(getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.layoutWelcome).setVisibility(View.GONE);
                    txtSkip.setVisibility(View.VISIBLE);
                    if (countdown <= 0) {
                        finish();
                    } else {
                        txtSkip.setText("跳过(" + countdown + ")");
                        countdown--;
                    }
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes if the AMPS ad was dismissed while this activity was paused, since that
        // dismissal set the flag to true. The first onResume normally sees false and only arms the
        // flag, so after that a dismissal in the foreground finishes at once.
        Log.d("amps_log_tag", "onResume canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("amps_log_tag", "onPause canJumpImmediately== " + canJumpImmediately);
        // Disarms the flag, so a dismissal arriving while another screen covers this one defers
        // finishing to the next onResume.
        canJumpImmediately = false;
    }

    /**
     * Finishes unconditionally; only the AMPS failure callback calls this, while dismissal goes
     * through jumpWhenCanClick.
     */
    private void jump() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the video player, stops further timer ticks and destroys the SDK ad; mSplashAd
        // is nulled so a late onAmpsAdLoaded skips show.
        splashImageTarget = null;
        if (videoView != null) {
            videoView.suspend();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = null;
    }

    private AMPSSplashAd mSplashAd;
    private RelativeLayout containerFl;
    // 标记广告结束后可否立即跳转
    public boolean canJumpImmediately = false;

    /**
     * Builds the AMPS request and loads the splash. The SDK reports back through the listener,
     * which shows the ad in containerFl once loaded, finishes on failure, counts clicks and routes
     * dismissal through jumpWhenCanClick.
     */
    private void loadAMPSAd() {
        AMPSRequestParameters parameters = new AMPSRequestParameters.Builder()
                .setSpaceId("YOUR_AMPS_SPACE_ID")
                .setTimeOut(5000)
                .setWidth(AMPSScreenUtil.getScreenWidth(this))
                .setHeight(AMPSScreenUtil.getScreenHeight(this) + MethodUtils.getStatusBarHeight(context))
                .build();
        mSplashAd = new AMPSSplashAd(this, parameters, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                // This null check matters because onDestroy clears mSplashAd, and a load callback
                // could still arrive after that.
                if (mSplashAd != null) {
                    mSplashAd.show(containerFl);
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError adError) {
                LogUtils.show("开屏广告加载失败： onAdError code:" + adError.getCode() + "; message:" + adError.getMessage());
                jump();
            }

            @Override
            public void onAmpsAdClicked() {
                new AppUtils().countAction(context, 73, new CountType73Data(
                        "", ad_Title, "开屏广告", 9, "开屏广告"));
            }

            @Override
            public void onAmpsAdDismiss() {
                // Dismissal doesn't finish directly; jumpWhenCanClick makes a dismissal while
                // paused wait for onResume.
                jumpWhenCanClick();
            }

            @Override
            public void onAmpsAdShow() {

            }
        });
        mSplashAd.loadAd();
    }

    /**
     * 加载开屏图片并设置模糊背景，避免裁切拉伸。
     *
     * @param imageUrl        图片地址
     */
    private void loadSplashImageWithBlurBackground(String imageUrl) {
        // An empty URL leaves both image views untouched, but the caller still schedules the
        // countdown.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        String latestImageUrl = ImageUtils.checkComma(imageUrl);

        // Foreground and background are two independent Glide requests for the same URL; the
        // foreground request is issued first.
        loadSplashForeground(latestImageUrl);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The background is one eighth of the screen size, clamped to 120..360 wide and 200..640
        // tall. For a 1080x2400 screen, 1080/8 = 135 and 2400/8 = 300 both fall inside the ranges,
        // so the background is requested at 135x300.
        int targetWidth = Math.min(BG_SAMPLE_MAX_WIDTH, Math.max(120, screenWidth / 8));
        int targetHeight = Math.min(BG_SAMPLE_MAX_HEIGHT, Math.max(200, screenHeight / 8));
        splashImageTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                renderBlurBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the background falls back to plain black.
                super.onLoadFailed(errorDrawable);
                imgBlurBg.setImageDrawable(null);
                imgBlurBg.setBackgroundColor(Color.BLACK);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };

        RequestOptions options = new RequestOptions()
                .override(targetWidth, targetHeight)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(this)
                .asBitmap()
                .load(latestImageUrl)
                .apply(options)
                .into(splashImageTarget);
    }

    /**
     * FIT_CENTER scales the whole image into the view without cropping, so the blur background
     * shows in the letterbox gaps; the decode size is capped at the screen size.
     */
    private void loadSplashForeground(String imageUrl) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RequestOptions options = new RequestOptions()
                .override(screenWidth, screenHeight)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(this)
                .load(imageUrl)
                .apply(options)
                .into(img);
    }

    private void renderBlurBackground(Bitmap sourceBitmap) {
        // A missing or recycled bitmap can't be read, so the background goes black.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            imgBlurBg.setImageDrawable(null);
            imgBlurBg.setBackgroundColor(Color.BLACK);
            return;
        }

        // The average color is computed before blurring so it is ready as the fallback if blurring
        // throws. Catching Throwable also covers an OutOfMemoryError.
        int dominantColor = pickDominantColor(sourceBitmap);
        try {
            Bitmap blurBitmap = createBlurBitmap(sourceBitmap);
            if (blurBitmap == null) {
                // A null result is turned into an exception so it takes the same fallback path
                // below.
                throw new RuntimeException("blur bitmap is null");
            }
            imgBlurBg.setBackgroundColor(Color.TRANSPARENT);
            imgBlurBg.setImageBitmap(blurBitmap);
        } catch (Throwable e) {
            imgBlurBg.setImageDrawable(null);
            imgBlurBg.setBackgroundColor(dominantColor);
        }
    }

    private Bitmap createBlurBitmap(Bitmap sourceBitmap) {
        // Halves each side, with a minimum of 1, before blurring; the 135x300 example is blurred
        // at 67x150.
        int scaledWidth = Math.max(1, sourceBitmap.getWidth() / 2);
        int scaledHeight = Math.max(1, sourceBitmap.getHeight() / 2);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, true);
        return fastBlur(scaledBitmap, BG_BLUR_RADIUS);
    }

    /**
     * 收缩采样取主色，用于模糊失败时的兜底背景色。
     *
     * @param bitmap 原始图片
     * @return RGB 整数颜色值
     */
    private int pickDominantColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return Color.BLACK;
        }

        // avoid expensive full-pixel scanning for very large ad images.
        int stepX = Math.max(1, width / 24);
        int stepY = Math.max(1, height / 24);
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;

        // Samples a grid of about 24 by 24 points and averages each channel. For width 135, stepX
        // = 5, so x takes 0, 5, ..., 130, which is 27 columns.
        for (int x = 0; x < width; x += stepX) {
            for (int y = 0; y < height; y += stepY) {
                int color = bitmap.getPixel(x, y);
                red += Color.red(color);
                green += Color.green(color);
                blue += Color.blue(color);
                count++;
            }
        }

        if (count == 0) {
            return Color.BLACK;
        }

        // Integer division truncates each channel mean, and Color.rgb always returns a fully
        // opaque color.
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /**
     * 低成本软模糊算法。
     *
     * @param sentBitmap 待模糊图
     * @param radius     模糊半径
     * @return 模糊后的位图
     */
    private Bitmap fastBlur(Bitmap sentBitmap, int radius) {
        // A radius below 1 returns the input itself, not a copy.
        if (radius < 1) {
            return sentBitmap;
        }

        // Works on a mutable copy so the final setPixels is allowed; a null config, which
        // getConfig can return for some formats, falls back to ARGB_8888.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        int div = radius + radius + 1;

        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];

        // dv maps a weighted channel sum to its average. The weights run 1, 2, ..., r+1, ..., 2, 1
        // and total (r+1)^2; for radius 20, div is 41 and divSum is 21*21 = 441, so the largest
        // sum, 255*441, fits below the table size 256*441.
        int divSum = (div + 1) >> 1;
        divSum *= divSum;
        int[] dv = new int[256 * divSum];
        for (int i = 0; i < 256 * divSum; i++) {
            dv[i] = i / divSum;
        }

        // stack is a circular buffer holding the div samples of the current window, with
        // stackPointer at its center. The in sums hold the left half plus the center and the out
        // sums hold the right half, so each step can update the weighted sum in constant time.
        int[][] stack = new int[div][3];
        int stackPointer;
        int stackStart;
        int[] sir;
        int rbs;
        int r1 = radius + 1;

        int rSum;
        int gSum;
        int bSum;
        int rInSum;
        int gInSum;
        int bInSum;
        int rOutSum;
        int gOutSum;
        int bOutSum;

        int yw = 0;
        int yi = 0;

        // Horizontal pass: blurs each row of pix into the r, g and b arrays.
        for (int y = 0; y < h; y++) {
            rInSum = 0;
            gInSum = 0;
            bInSum = 0;
            rOutSum = 0;
            gOutSum = 0;
            bOutSum = 0;
            rSum = 0;
            gSum = 0;
            bSum = 0;

            // Seeds the window for x = 0; positions left of the edge clamp to the first pixel and
            // positions past wm clamp to the last.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = (p & 0xff);
                rbs = r1 - Math.abs(i);
                rSum += sir[0] * rbs;
                gSum += sir[1] * rbs;
                bSum += sir[2] * rbs;
                if (i > 0) {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                } else {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                }
            }

            stackPointer = radius;

            // Each step writes the average, drops the leftmost sample, reads the pixel radius+1 to
            // the right (clamped to wm) into the freed slot, and moves the new center from the out
            // half to the in half.
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rSum];
                g[yi] = dv[gSum];
                b[yi] = dv[bSum];

                // Subtracting the in sums lowers each left-half weight by one as the window shifts
                // right.
                rSum -= rInSum;
                gSum -= gInSum;
                bSum -= bInSum;

                stackStart = stackPointer - radius + div;
                sir = stack[stackStart % div];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                if (y == 0) {
                    // These column offsets are the same for every row, so they are computed only
                    // on the first row.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = (p & 0xff);

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rSum += rOutSum;
                gSum += gOutSum;
                bSum += bOutSum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer % div];

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                yi++;
            }
            yw += w;
        }

        // Vertical pass: blurs each column of r, g and b and writes the result back into pix.
        for (int x = 0; x < w; x++) {
            rInSum = 0;
            gInSum = 0;
            bInSum = 0;
            rOutSum = 0;
            gOutSum = 0;
            bOutSum = 0;
            rSum = 0;
            gSum = 0;
            bSum = 0;
            // yp starts radius rows above the top, and Math.max clamps those reads to row 0; the
            // advance stops once i reaches hm, so short images don't index past the last row.
            int yp = -radius * w;

            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;

                sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                rbs = r1 - Math.abs(i);

                rSum += r[yi] * rbs;
                gSum += g[yi] * rbs;
                bSum += b[yi] * rbs;

                if (i > 0) {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                } else {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                }

                if (i < hm) {
                    yp += w;
                }
            }

            yi = x;
            stackPointer = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the original alpha and packs the averaged channels back into one ARGB int.
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];

                rSum -= rInSum;
                gSum -= gInSum;
                bSum -= bInSum;

                stackStart = stackPointer - radius + div;
                sir = stack[stackStart % div];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                if (x == 0) {
                    // vmin now caches row offsets, already multiplied by w, for the row radius+1
                    // below, clamped to the last row.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = x + vmin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rSum += rOutSum;
                gSum += gOutSum;
                bSum += bOutSum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                yi += w;
            }
        }

        // Writes the blurred pixels into the copy, leaving sentBitmap unchanged.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Two-step gate: a call with the flag false only arms it, and a call with it true finishes.
     * onResume calls this only when the flag is already true, and onPause resets the flag, so a
     * dismissal while paused finishes on the next onResume.
     */
    private void jumpWhenCanClick() {
        Log.d("amps_log_tag", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            finish();
        } else {
            canJumpImmediately = true;
        }
    }
}
