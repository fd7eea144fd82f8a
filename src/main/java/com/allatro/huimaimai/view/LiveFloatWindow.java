/*
 * Shows a small draggable card on top of the host Activity's decor view. The card plays a looping
 * video on a TextureView or shows one image, chosen by the URL suffix. The constructor builds the
 * views hidden and starts loading. The image callback, or the player's prepared, error or
 * setup-failure path, then calls fadeIn, which makes the card visible and lets it take touches.
 * show attaches it near the right edge, and the root's touch listener moves it by editing its
 * FrameLayout margins, then animates it to the nearest side on release. The MediaPlayer and its
 * Surface are shared fields, freed by releaseMediaPlayer on URL change, surface loss or dismiss.
 */
package com.allatro.huimaimai.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

/**
 * 直播悬浮窗
 * 支持自由拖拽、边缘吸附、点击关闭及内容点击处理
 */
public class LiveFloatWindow {

    // 常量
    private static final int CORNER_RADIUS_DP = 6;          // 圆角半径
    private static final int WINDOW_WIDTH_DP = 72;             // 窗口宽度
    private static final int WINDOW_HEIGHT_DP = 128;           // 窗口高度（宽高比 9:16）
    private static final int SNAP_EDGE_MARGIN_DP = 9;        // 吸附边缘间距
    /**
     * Used as the initial top margin in show and as both the top and bottom limit when the card is
     * clamped after a drag.
     */
    private static final int VERTICAL_MARGIN_DP = 136;         // 垂直边距（避免超出屏幕）

    // 视图
    private final Activity activity;
    private LiveFloatRootLayout floatRoot;
    private View contentRoot;
    private TextureView textureView;
    private ImageView imgMedia;
    private ProgressBar progressBar;
    private CardView cardView;
    /**
     * Measured once in init and reused by show and the snap logic.
     */
    private int screenWidth;
    private int screenHeight;
    private int windowWidth;
    private int windowHeight;

    // 内容
    private String mediaUrl;
    private MediaPlayer mediaPlayer;
    private Surface videoSurface;
    /**
     * Set from the URL suffix in the constructor and updateUrl; pausePlayback and resumePlayback
     * do nothing while it is false.
     */
    private boolean isVideoMode;
    /**
     * Filled by the prepared and size-changed callbacks; while either stays 0,
     * applyCenterCropTransform returns without changing the transform.
     */
    private int videoWidth;
    private int videoHeight;

    // 拖拽状态
    private float downX, downY;
    private int initialX, initialY;
    private boolean isDragging;
    /**
     * Recorded at ACTION_DOWN and read at ACTION_UP only when the gesture never became a drag, so
     * a drag that starts on the close icon does not close the card.
     */
    private boolean touchOnClose;
    /**
     * Holds the running snap animation so a new touch or a new snap can cancel it; cleared when
     * the animation ends.
     */
    private ValueAnimator positionAnimator;


    /**
     * 点击窗口内容（关闭按钮除外）时的监听
     */
    private View.OnClickListener contentClickListener;

    /**
     * 构造
     *
     * @param context  上下文（应为 Activity）
     * @param mediaUrl 媒体 URL
     */
    public LiveFloatWindow(Context context, String mediaUrl) {
        // Throws ClassCastException when given a non-Activity context; the Activity is needed for
        // its window's decor view.
        this.activity = (Activity) context;
        this.mediaUrl = mediaUrl;
        this.isVideoMode = isVideoUrl(mediaUrl);
        init();
    }

    /**
     * 判断是否为视频 URL
     */
    public static boolean isVideoUrl(String url) {
        // Null or empty input counts as an image.
        if (TextUtils.isEmpty(url)) return false;
        String lower = url.trim().toLowerCase();
        // Only the end of the whole trimmed, lower-cased string is checked, so " clip.MP4" is
        // video, while anything after the extension, such as a query string, makes it an image.
        return lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".avi");
    }

    /**
     * 设置窗口内容点击监听（除关闭按钮外）
     */
    public void setOnContentClickListener(View.OnClickListener listener) {
        this.contentClickListener = listener;
    }

    /**
     * Order matters: sizes are read first, the views must be found before setupVideo or setupImage
     * touch them, and drag handling is installed last.
     */
    private void init() {
        screenWidth = MethodUtils.getScreenWidth(activity);
        screenHeight = MethodUtils.getScreenHeight(activity);
        windowWidth = MethodUtils.dp2px(WINDOW_WIDTH_DP);
        windowHeight = MethodUtils.dp2px(WINDOW_HEIGHT_DP);

        // 1. 创建浮动窗口根容器
        floatRoot = new LiveFloatRootLayout(activity);

        // 2. 加载浮动窗口布局
        LayoutInflater.from(activity).inflate(R.layout.live_float_window, floatRoot, true);

        // 3. 获取子视图
        contentRoot = floatRoot.findViewById(R.id.rootView);
        textureView = floatRoot.findViewById(R.id.textureView);
        imgMedia = floatRoot.findViewById(R.id.imgMedia);
        progressBar = floatRoot.findViewById(R.id.progressBar);
        cardView = floatRoot.findViewById(R.id.cardView);

        // 4. 初始完全透明，内容加载完成淡入后再放开事件
        floatRoot.setAlpha(0f);
        // While disabled, the root neither intercepts child touches (see LiveFloatRootLayout) nor
        // runs its touch listener, so a card that is still loading cannot be dragged or tapped.
        floatRoot.setEnabled(false);
        floatRoot.setClickable(false);

        // 5. 禁用所有内容子视图的点击/焦点，防止干扰拖拽
        contentRoot.setClickable(false);
        cardView.setClickable(false);
        textureView.setClickable(false);
        textureView.setFocusable(false);
        imgMedia.setClickable(false);
        imgMedia.setFocusable(false);
        progressBar.setClickable(false);

        // 6. 设置外侧圆角视图裁剪
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            MethodUtils.dp2px(CORNER_RADIUS_DP));
                }
            });
            cardView.setClipToOutline(true);
        }

        // 7. 关闭按钮不可点击，由根布局按触摸坐标判断是否命中
        ImageView imgClose = floatRoot.findViewById(R.id.imgClose);
        // Kept non-clickable so it never consumes the touch; the root's listener hit-tests it by
        // screen position instead.
        imgClose.setClickable(false);
        // 将 imgClose 置于最前
        imgClose.post(() -> {
            floatRoot.bringChildToFront(imgClose);
        });

        // 8. 根据 URL 类型选择渲染方式
        if (isVideoMode) {
            textureView.setVisibility(View.VISIBLE);
            imgMedia.setVisibility(View.GONE);
            setupVideo();
        } else {
            textureView.setVisibility(View.GONE);
            imgMedia.setVisibility(View.VISIBLE);
            setupImage();
        }

        // 9. 设置拖拽，由 floatRoot 处理（支持吸附）
        setupDrag();
    }

    /**
     * Shows the spinner until the callback passed to ImageUtils.show runs, then hides it and fades
     * the card in.
     */
    private void setupImage() {
        progressBar.setVisibility(View.VISIBLE);
        ImageUtils.show(activity, mediaUrl, imgMedia, drawable -> {
            progressBar.setVisibility(View.GONE);
            fadeIn();
        });
    }

    /**
     * 显示浮动窗口
     */
    public void show() {
        // Calling show again while the card is attached does nothing.
        if (floatRoot.getParent() != null) return;
        int margin = MethodUtils.dp2px(SNAP_EDGE_MARGIN_DP);
        int vMargin = MethodUtils.dp2px(VERTICAL_MARGIN_DP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                windowWidth, windowHeight);
        params.gravity = Gravity.TOP | Gravity.START;
        // Example: screenWidth 1080, windowWidth 216 and margin 27 give leftMargin 837, so the
        // card sits 27 px from the right edge.
        params.leftMargin = screenWidth - windowWidth - margin;  // 初始吸附右侧
        params.topMargin = vMargin;                                // 初始距顶部
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(floatRoot, params);
    }

    // ===================== 视频播放 =====================

    private void setupVideo() {
        // Playback starts only when the TextureView's surface exists; if it is already there when
        // this runs, updateUrl starts playback directly instead.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPlayback(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                applyCenterCropTransform();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                releaseMediaPlayer();
                // Returning true lets the TextureView release the SurfaceTexture itself, after the
                // player and the Surface wrapping it have been freed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void startPlayback(SurfaceTexture surface) {
        // Frees any earlier player and Surface first, so calling this again from updateUrl does
        // not leave two players bound to one texture.
        releaseMediaPlayer();
        try {
            mediaPlayer = new MediaPlayer();
            // 关键：使用 setDataSource(Context, Uri) —— 自动处理 Content URI、File URI、HTTP URL
            Uri videoUri = Uri.parse(mediaUrl);
            mediaPlayer.setDataSource(activity, videoUri);
            videoSurface = new Surface(surface);
            mediaPlayer.setSurface(videoSurface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(mp -> {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                // 设置视频缩放模式为 VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROP，裁剪填满
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                progressBar.setVisibility(View.GONE);
                fadeIn();
                mp.start();
                // Applied after start because the video size is only known once the player is
                // prepared.
                applyCenterCropTransform();
            });
            mediaPlayer.setOnVideoSizeChangedListener((mp, vw, vh) -> {
                videoWidth = vw;
                videoHeight = vh;
                applyCenterCropTransform();
            });
            // Returning true marks the error as handled; the card still fades in so it can be
            // dragged or closed even though no video plays.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                progressBar.setVisibility(View.GONE);
                fadeIn();
                return true;
            });
            // Prepares off the calling thread; the spinner stays visible until the prepared or
            // error callback runs.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            fadeIn();
        }
    }

    /**
     * 中心裁剪：缩放视频使其填满控件，多余部分居中裁剪
     * 原理：先按最大比例等比缩放填满，再从视频中心裁去超出部分
     */
    private void applyCenterCropTransform() {
        // Returns early until the video size is known; the size-changed and prepared callbacks
        // call this again later.
        if (textureView == null || videoWidth <= 0 || videoHeight <= 0) return;
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            // 控件尺寸未就绪，延迟到 layout 完成后再执行
            textureView.post(this::applyCenterCropTransform);
            return;
        }

        float videoAspect = (float) videoWidth / videoHeight;
        float viewAspect = (float) viewWidth / viewHeight;
        float scaleX, scaleY;

        // The TextureView stretches each frame to its bounds, so the axis that was squeezed is
        // scaled back by the aspect ratio. Example: 1920x1080 video (aspect 1.78) in a 216x384
        // view (aspect 0.5625) gives scaleX 1.78/0.5625 ≈ 3.16 and scaleY 1, and about two thirds
        // of the width falls outside the view.
        if (videoAspect > viewAspect) {
            // 视频更宽 → 以高为基准缩放，横向超出需裁剪（取左右各一半）
            scaleY = 1.0f;
            scaleX = videoAspect / viewAspect;
        } else {
            // 视频更高 → 以宽为基准缩放，纵向超出需裁剪（取上下各一半）
            scaleX = 1.0f;
            scaleY = viewAspect / videoAspect;
        }

        // 等比缩放后取中心对称部分，多余部分自动被控件裁剪掉
        Matrix matrix = new Matrix();
        // Scaling about the view center keeps the visible part centered, so equal amounts are cut
        // from each side.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    // ===================== 动画 =====================

    private void fadeIn() {
        // 内容加载完成后才允许交互
        floatRoot.setEnabled(true);
        // Each call starts a new 0→1 alpha animation over 300 ms.
        floatRoot.setClickable(true);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation ->
                floatRoot.setAlpha((float) animation.getAnimatedValue()));
        animator.start();
    }

    // ===================== 拖拽 =====================

    private void setupDrag() {
        // 仅在窗口自身设置拖拽，子视图不拦截以确保完全自由拖拽
        floatRoot.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Grabbing the card during a snap animation stops it so the drag starts from
                    // the card's current margins.
                    cancelPositionAnimator();
                    // 阻止父容器拦截，确保拖动流畅
                    if (floatRoot.getParent() != null) {
                        floatRoot.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // 记录是否触摸到了关闭按钮
                    ImageView imgClose = floatRoot.findViewById(R.id.imgClose);
                    touchOnClose = isTouchOnView(event.getRawX(), event.getRawY(), imgClose);
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // Margins are read at touch-down because each move is computed from these
                    // values and the total finger delta, not from the last step.
                    initialX = getPositionX();
                    initialY = getPositionY();
                    isDragging = false;
                    return true;

                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // 移动距离超过阈值才标记为拖拽
                    if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                        isDragging = true;
                    }
                    if (isDragging) {
                        updatePosition((int) (initialX + dx), (int) (initialY + dy));
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    // 恢复父容器事件拦截
                    if (floatRoot.getParent() != null) {
                        floatRoot.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Priority on release: a drag snaps to an edge, a tap that started on the
                    // close icon dismisses, and any other tap goes to the content listener.
                    if (isDragging) {
                        // 拖拽结束 → 吸附到边缘 + dp 单位限制边距范围
                        animateToValidPosition(getPositionX(), getPositionY());
                    } else if (touchOnClose) {
                        // 点击关闭按钮
                        dismiss();
                    } else if (contentClickListener != null) {
                        contentClickListener.onClick(floatRoot);
                    }
                    isDragging = false;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // 恢复父容器事件拦截
                    if (floatRoot.getParent() != null) {
                        floatRoot.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // A cancelled gesture neither snaps nor counts as a click, so the card stays
                    // where the last move left it.
                    isDragging = false;
                    return true;
            }
            // Other actions, such as extra pointers, are not consumed.
            return false;
        });
    }

    // ===================== 位置工具 =====================

    private void cancelPositionAnimator() {
        if (positionAnimator != null && positionAnimator.isRunning()) {
            // cancel also triggers onAnimationEnd, which clears the field as well.
            positionAnimator.cancel();
            positionAnimator = null;
        }
    }

    private int getPositionX() {
        ViewGroup.LayoutParams lp = floatRoot.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            return ((FrameLayout.LayoutParams) lp).leftMargin;
        }
        // Before show attaches the view its params are not FrameLayout params, so position reads
        // as 0.
        return 0;
    }

    private int getPositionY() {
        ViewGroup.LayoutParams lp = floatRoot.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            return ((FrameLayout.LayoutParams) lp).topMargin;
        }
        return 0;
    }

    private void updatePosition(int x, int y) {
        ViewGroup.LayoutParams lp = floatRoot.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
            params.leftMargin = x;
            params.topMargin = y;
            // Re-setting the params requests a new layout so the margin change takes effect.
            floatRoot.setLayoutParams(params);
        }
    }

    /**
     * 位置修正 + 吸附动画：保证不超出 dp 边距限制
     */
    private void animateToValidPosition(int startX, int startY) {
        int margin = MethodUtils.dp2px(SNAP_EDGE_MARGIN_DP);
        int vMargin = MethodUtils.dp2px(VERTICAL_MARGIN_DP);

        // 吸附到最近边缘
        int targetX;
        // Snaps by where the card's center falls. Example: screenWidth 1080, windowWidth 216 and
        // startX 400 give center 508, which is below 540, so targetX is margin (left).
        int wtCenterX = startX + windowWidth / 2;
        if (wtCenterX < screenWidth / 2) {
            targetX = margin;                     // 吸左
        } else {
            targetX = screenWidth - windowWidth - margin;  // 吸右
        }

        // 限制在 vMargin 范围内
        int targetY = Math.max(vMargin, Math.min(screenHeight - vMargin - windowHeight, startY));

        cancelPositionAnimator();
        positionAnimator = ValueAnimator.ofFloat(0f, 1f);
        positionAnimator.setDuration(200);
        positionAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Interpolates between start and target each frame; at fraction 0.5, startX 400 and
            // targetX 27 give 213.
            int curX = (int) (startX + (targetX - startX) * fraction);
            int curY = (int) (startY + (targetY - startY) * fraction);
            updatePosition(curX, curY);
        });
        positionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                positionAnimator = null;
            }
        });
        positionAnimator.start();
    }

    /**
     * 判断触摸点是否落在指定视图区域内
     */
    private boolean isTouchOnView(float rawX, float rawY, View target) {
        // A hidden or absent target never counts as hit.
        if (target == null || target.getVisibility() != View.VISIBLE) return false;
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + target.getWidth();
        int bottom = top + target.getHeight();
        // Edges are inclusive, and the bounds use screen coordinates to match the raw event
        // coordinates.
        return rawX >= left && rawX <= right && rawY >= top && rawY <= bottom;
    }

    // ===================== 生命周期 =====================

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // stop can throw when the player was never prepared, so it is caught to ensure
                // release and the Surface cleanup still run.
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        if (isVideoMode && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayback() {
        if (isVideoMode && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 更新媒体 URL 并重新加载
     */
    public void updateUrl(String newUrl) {
        // An empty URL is ignored and the current media keeps showing.
        if (TextUtils.isEmpty(newUrl)) return;
        this.mediaUrl = newUrl;
        this.isVideoMode = isVideoUrl(newUrl);

        if (isVideoMode) {
            textureView.setVisibility(View.VISIBLE);
            imgMedia.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            SurfaceTexture surface = textureView.getSurfaceTexture();
            if (surface != null) {
                // An existing surface will not fire onSurfaceTextureAvailable again, so playback
                // is restarted directly.
                startPlayback(surface);
            } else {
                // Surface 尚未创建，等待可用后开始播放
                setupVideo();
            }
        } else {
            // Switching to an image frees any player first so video does not keep decoding behind
            // the hidden TextureView.
            releaseMediaPlayer();
            textureView.setVisibility(View.GONE);
            imgMedia.setVisibility(View.VISIBLE);
            setupImage();
        }
    }

    /**
     * 销毁浮动窗口
     */
    public void dismiss() {
        // The player is freed before the view is removed, so playback stops even if the
        // TextureView's surface callback arrives later.
        releaseMediaPlayer();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.removeView(floatRoot);
    }

    // ===================== 根布局 =====================

    /**
     * 浮动窗口根布局，启用时拦截所有 Touch 事件以实现整体拖拽
     */
    private static class LiveFloatRootLayout extends FrameLayout {

        LiveFloatRootLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Once enabled, every touch on a child is redirected to the root, so its touch
            // listener drives both dragging and clicks.
            return isEnabled();  // 仅在启用（即内容淡入之后）才拦截
        }
    }
}
