/*
 * Static helpers that build Android UI pieces: alert dialogs, toasts, soft keyboard show and hide,
 * view animations, and text or background styling. Dialogs come from an AlertDialog.Builder that
 * is shown at once. Custom toasts are made by emptying the platform toast's default layout and
 * adding their own views. Text decorations either prefix padding spaces carrying image or
 * rounded-background spans, or add tags through the TextViewExKt extension. Background helpers
 * build a rectangular GradientDrawable from color strings converted by MethodUtils.getColor, with
 * sizes converted from dp by MethodUtils.dp2px. The only shared state is the single reused Toast
 * field.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.allatro.huimaimai.R;
import com.view.text.TextViewExKt;
import com.view.text.config.TagConfig;
import com.view.text.config.Type;

import java.util.ArrayList;

/**
 * 控件相关的方法可以放在这
 */
public class UiUtils {

    /**
     * 显示可选择的dialog
     */
    public static void showDialogWithAsk(final Context context, String message, String btnNo, String btnYes, final DialogListener listener, boolean outSideCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // 系统的cancel退出后无回调
        if (!TextUtils.isEmpty(btnNo)) {
            // With a null listener the negative button only dismisses the dialog, so the caller
            // gets no callback for it.
            builder.setNegativeButton(btnNo, null);
        }

        // The listener runs only for the positive button; the negative button, the back key and an
        // outside tap all close the dialog without calling it.
        builder.setPositiveButton(btnYes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.callback();
                }
            }
        });

        // show() creates and displays the dialog in one step, so the cancel settings below are
        // applied while it is already on screen.
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(outSideCancel);
        // When outside taps are off, the dialog is also made non-cancelable and the back key is
        // consumed, so only the buttons can close it.
        if (!outSideCancel) {
            alertDialog.setCancelable(false);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //拦截返回键，不关闭dialog
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }


    public interface DialogListener {
        void callback();
    }


    /**
     * Returns null and shows nothing when the context is null, is not an Activity, or is an
     * Activity that is finishing or destroyed, or when the view is null; callers must handle a
     * null result.
     */
    public static Dialog getDialogAndShow(Context context, View view, boolean canceledOnTouchOutside) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        } else {
            return null;
        }

        if (view == null) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // This flag sets general cancelability, covering the back key as well as outside taps.
        builder.setCancelable(canceledOnTouchOutside);
        builder.setView(view);
        Dialog dialog = builder.show();
        // A transparent window background lets the custom view's own shape show instead of the
        // default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow()
                    .setBackgroundDrawableResource(R.drawable.shape_bg_transparent);
        }
        return dialog;
    }

    /**
     * 根据layouId获取view
     *
     * @param context
     * @param resId   layouId
     * @return
     */
    public static View getView(Context context, int resId) {
        // With a null parent, the root layout params from the XML are not applied until the view
        // is added to a parent.
        return LayoutInflater.from(context).inflate(resId, null);
    }

    /**
     * One shared Toast is reused, so repeated calls replace the text on screen instead of queueing
     * new toasts. It keeps the application context of the context it was first created with.
     */
    static Toast toast;

    /**
     * 使用toast
     *
     * @param context
     * @param text
     * @param duration
     */
    public static void toast(Context context, String text, int duration) {
        // The first call fixes the application context, and later calls only swap text and
        // duration, so a visible toast is updated instead of a new one being queued.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        // Centers the toast on screen with no offset, instead of using the default position.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void toast(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Builds a toast whose only content is an image: the default toast view is cast to
     * LinearLayout and emptied, then the image is added. Only the width is set, in dp, and the
     * height is left to the image view.
     */
    public static void toastWithImageAndTxt(Context context, int resId, int widthDp) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        linearLayout.removeAllViews();
        ReHeightImageViewV2 imageView = new ReHeightImageViewV2(context);
        imageView.setImageResource(resId);
        linearLayout.addView(imageView);
        // The params are read after addView because the LinearLayout assigns them when the child
        // is added; before that they would be null.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取图片当前的布局参数
        linearParams.width = MethodUtils.dp2px(widthDp);// 图片宽度设为widthDp
        imageView.setLayoutParams(linearParams);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shared builder for the image-and-text toasts. It inflates view_toast, fills in the image and
     * text, and places the result in the emptied default layout. The toast is returned unshown so
     * callers can change the duration first.
     */
    private static Toast getToastWithImageAndTxt(Context context, int resId, int widthDp, String text) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        linearLayout.removeAllViews();
        View view = getView(context, R.layout.view_toast);
        ReHeightImageViewV2 imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.textView);
        imageView.setImageResource(resId);
        textView.setText(text);
        linearLayout.addView(view);
        // Below Android N the toast container gets a white background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            linearLayout.setBackgroundColor(Color.WHITE);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取图片当前的布局参数
        linearParams.width = MethodUtils.dp2px(widthDp);// 图片宽度设为widthDp
        imageView.setLayoutParams(linearParams);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static void toastWithImageAndTxt(Context context, int resId, int widthDp, String text) {
        getToastWithImageAndTxt(context, resId, widthDp, text).show();
    }

    /**
     * The duration is set after building because the builder always creates a short toast.
     */
    public static void toastWithImageAndTxt(Context context, int resId, int widthDp, String text, int duration) {
        Toast toast = getToastWithImageAndTxt(context, resId, widthDp, text);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * 隐藏键盘
     *
     * @param v 类似editText的view
     */
    public static void keyboardGone(View v) {
        // Hiding uses the view's window token, so it only has an effect when the view is attached
        // to a window.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void KeyboardShow(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without forcing it; the view normally needs focus for the
        // keyboard to appear.
        imm.showSoftInput(v, 0);
    }

    /**
     * 显示动画
     *
     * @param context
     * @param v
     * @param anim_row
     */
    public static void showAnimation(Context context, View v, int anim_row) {
        Animation shake = AnimationUtils.loadAnimation(context, anim_row);//加载动画资源文件
        v.startAnimation(shake); //给组件播放动画效果
    }


    /**
     * 在文本前插入一个图片
     *
     * @param context
     * @param textView
     * @param text
     * @param bitmap
     * @param widthDp
     * @param heightDp
     */
    public static void setTxtIcon(Context context, TextView textView, String text, Bitmap bitmap, int widthDp, int heightDp) {
        // Two spaces are prepended, and the image span covers only the first; the second leaves a
        // gap before the text. Example: "abc" becomes "  abc" with the icon on index 0.
        SpannableStringBuilder spannable = new SpannableStringBuilder("  " + text);
        CenteredImageSpan span = new CenteredImageSpan(context, ImageUtils.imageScale(bitmap, widthDp, heightDp));
        // INCLUSIVE_EXCLUSIVE means text inserted at the start joins the span, while everything
        // from index 1 stays outside it.
        spannable.setSpan(span, 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * @param context
     * @param textView
     * @param text
     * @param resId 图片资源
     */
    public static void setTxtIcon(Context context, TextView textView, String text, int resId, int widthDp, int heightDp) {
        // Decodes the resource at full size; the bitmap overload then scales it to the requested
        // dp size.
        setTxtIcon(context, textView, text, BitmapFactory.decodeResource(context.getResources(), resId), widthDp, heightDp);
    }

    /**
     * 在文本前插入多个图片，每个图片占两个字符
     *
     * @param context
     * @param textView
     * @param text
     * @param resId
     */
    public static void setTxtMoreIcon(Context context, TextView textView, String text, ArrayList<Integer> resId, int widthDp, int heightDp) {
        // Reserves two spaces per icon; this loop only counts the entries.
        StringBuffer buffer = new StringBuffer();
        for (Integer integer : resId) {
            buffer.append("  ");
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(buffer + text);
        Bitmap bitmap;
        int textCount = 0;
        for (int i = 0; i < resId.size(); i++) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId.get(i));
            CenteredImageSpan span = new CenteredImageSpan(context, ImageUtils.imageScale(bitmap, widthDp, heightDp));
            // Each icon covers one character, and the step of 2 skips a separating space. Example:
            // three ids give six spaces with icons at 0, 2 and 4.
            spannable.setSpan(span, textCount, textCount + 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            textCount = textCount + 2;
        }

        textView.setText(spannable);
    }

    /**
     * @param textView
     * @param text
     * @param tags
     * @param bgColor
     * @param strokeColor
     */
    public static void setTxtTag(TextView textView, String text, String tags, String bgColor, String strokeColor) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // Produces a single padded tag " tags " with a rounded background, followed by a space and
        // the text.
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(bgColor, strokeColor);
        // append returns the same builder, so tag and spannable are one object; at this point it
        // holds only the padded tag, which the span then covers.
        Spannable tag = spannable.append(" " + tags + " ");
        tag.setSpan(span, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text appended after the span stays plain because the span is EXCLUSIVE_EXCLUSIVE.
        spannable = spannable.append(" " + text);
        textView.setText(spannable);
    }

    /**
     * @param textView
     * @param text
     * @param arrayListTags
     * @param bgColor
     * @param strokeColor
     */
    public static void setTxtMoreTag(TextView textView, String text, ArrayList<String> arrayListTags, String bgColor, String strokeColor) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        Spannable tag;
        for (int i = 0; i < arrayListTags.size(); i++) {
            // Each span starts at the current end, so tags never overlap. Example: tags "A" and
            // "B" give " A " at 0–3, a space, " B " at 4–7, a space, then the text.
            int position = spannable.length();
            RoundedBackgroundSpan span = new RoundedBackgroundSpan(bgColor, strokeColor);
            tag = spannable.append(" " + arrayListTags.get(i) + " ");
            tag.setSpan(span, position, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The separator space sits outside the span so that neighbouring rounded backgrounds
            // stay apart.
            spannable = spannable.append(" ");
        }
        spannable = spannable.append(text);

        textView.setText(spannable);
    }

    public static void setTxtMoreTagWithOpenGithub(TextView textView, String text, ArrayList<String> Tags) {
        // Empty text becomes a single space, so the TextView has content before the tags are
        // added.
        if (TextUtils.isEmpty(text)) {
            textView.setText(" ");
        } else {
            textView.setText(text);
        }


        TagConfig config;
        // Tags are added in list order. Each known name maps to a fixed image resource and dp size
        // through initTagConfig.
        for (String s : Tags) {
            if (s.equals("自营")) {
                config = initTagConfig(26, 15, R.drawable.icon_tag_zy);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("慧好店")) {
                config = initTagConfig(36, 15, R.drawable.icon_tag_hhd);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("现货")) {
                config = initTagConfig(26, 15, R.drawable.icon_tag_xh);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("抢购")) {
                config = initTagConfig(26, 15, R.drawable.icon_tag_qg);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("预售")) {
                config = initTagConfig(26, 15, R.drawable.icon_tag_ys);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("授权")) {
                config = initTagConfig(38, 15, R.drawable.icon_tag_sq);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("慧闪批")) {
                config = initTagConfig(38, 15, R.drawable.icon_tag_hsp);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("专属")) {
                config = initTagConfig(26, 15, R.drawable.icon_tag_zs);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("控区")) {
                config = initTagConfig(26, 15, R.drawable.icon_tag_kq);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("样机")) {
                config = initTagConfig(26, 15, R.drawable.icon_tag_yj);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("下单须知")) {
                config = initTagConfig(52, 18, R.drawable.icon_tag_xdxz);
                TextViewExKt.addTag(textView, config);
            } else if (s.equals("政府补贴")) {
                config = initTagConfig(46, 15, R.drawable.icon_tag_zfbt);
                TextViewExKt.addTag(textView, config);
            } else {
                // Any unrecognised name becomes a text tag using its own text, with a 1dp outline,
                // the same color for stroke and text, a white background, 11dp text and a 3dp
                // right margin.
                config = new TagConfig(Type.TEXT);
                config.setText(s);
                config.setStrokeWidth(MethodUtils.dp2px(1));
                config.setStrokeColor(Color.parseColor("#FE4324"));
                config.setTextColor(Color.parseColor("#FE4324"));
                config.setBackgroundColor(Color.parseColor("#FFFFFF"));
                config.setTextSize(MethodUtils.dp2px(11));
                config.setMarginRight(MethodUtils.dp2px(3));
                TextViewExKt.addTag(textView, config);
            }
        }


    }

    /**
     * Builds an image tag of the given dp size with a fixed 3dp right margin; zoom type 1 is
     * passed to the library unchanged.
     */
    private static TagConfig initTagConfig(int widthDp, int heightDp, int imageResource) {
        TagConfig config;
        config = new TagConfig(Type.IMAGE);
        config.setImageResource(imageResource);
        config.setDrawableZoomType(1);
        config.setImageWidth(MethodUtils.dp2px(widthDp));
        config.setImageHeight(MethodUtils.dp2px(heightDp));
        config.setMarginRight(MethodUtils.dp2px(3));
        return config;
    }


    /**
     * The gradient uses GradientDrawable's default orientation, and the corners are not rounded.
     */
    public static void setGradientBg(View view, String leftColor, String rightColor) {
        int[] colors = {MethodUtils.getColor(leftColor), MethodUtils.getColor(rightColor)};
        GradientDrawable drawable = new GradientDrawable();
        //矩形
        drawable.setShape(GradientDrawable.RECTANGLE);
        //设置渐变色
        drawable.setColors(colors);
        //渐变类型。填0则为线性渐变
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(drawable);
    }

    public static void setGradientBg(View view, String leftColor, String rightColor, int radius, GradientDrawable.Orientation Orientation) {
        int[] colors = {MethodUtils.getColor(leftColor), MethodUtils.getColor(rightColor)};
        GradientDrawable drawable = new GradientDrawable();
        //矩形
        drawable.setShape(GradientDrawable.RECTANGLE);
        //设置渐变色
        drawable.setColors(colors);
        //设置渐变方向
        drawable.setOrientation(Orientation);
        // The radius is given in dp and applies equally to all four corners.
        drawable.setCornerRadius(MethodUtils.dp2px(radius));

        //渐变类型。填0则为线性渐变
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        view.setBackground(drawable);
    }


    /**
     * @param view
     * @param backgroundColor 背景颜色
     * @param gradientColors  渐变
     * @param Orientation     渐变方向
     * @param radius          四个角的圆角(8dp,8dp,8dp,8dp)
     * @param strokeColor     边框颜色
     */
    public static void setViewBackgroundStyle(View view, String backgroundColor, String[] gradientColors, GradientDrawable.Orientation Orientation, int[] radius, String strokeColor) {
        // Each part is optional: an empty string, a null or empty array, or a null orientation
        // skips that setting, so callers can combine any of them.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        //设置背景
        if (!TextUtils.isEmpty(backgroundColor)) {
            int colors = MethodUtils.getColor(backgroundColor);
            drawable.setColor(colors);
        }

        //渐变色
        if (gradientColors != null && gradientColors.length > 0) {
            // Only the first two entries are used, as start and end colors; a gradient set here
            // replaces the solid color set above.
            int[] colors = {MethodUtils.getColor(gradientColors[0]), MethodUtils.getColor(gradientColors[1])};
            drawable.setColors(colors);
            //渐变类型。填0则为线性渐变
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }

        //渐变方向
        if (Orientation != null) {
            drawable.setOrientation(Orientation);
        }

        //四个角的圆角
        if (radius != null && radius.length > 0) {
            // Corners go top-left, top-right, bottom-right, bottom-left, and each dp value is used
            // for both the x and y radius. Example: {8,8,0,0} rounds only the top corners.
            drawable.setCornerRadii(new float[]{MethodUtils.dp2px(radius[0]), MethodUtils.dp2px(radius[0]),
                    MethodUtils.dp2px(radius[1]), MethodUtils.dp2px(radius[1]),
                    MethodUtils.dp2px(radius[2]), MethodUtils.dp2px(radius[2]),
                    MethodUtils.dp2px(radius[3]), MethodUtils.dp2px(radius[3])});
        }

        //边框
        if (!TextUtils.isEmpty(strokeColor)) {
            int strokeWidth = MethodUtils.dp2px(1); // 边框宽度
            // The stroke width is fixed at 1dp; only its color varies.
            drawable.setStroke(strokeWidth, MethodUtils.getColor(strokeColor));
        }

        //背景装载
        view.setBackground(drawable);
    }


    /**
     * 黑白关键代码
     *
     * @param view
     * @param show
     */
    public static void setShowColor(View view, boolean show) {
        if (view != null) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // A saturation of 1 leaves the colors unchanged, and 0 turns them to grayscale.
            colorMatrix.setSaturation(show ? 1 : 0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // The filter is applied through a hardware layer, so it affects everything the view
            // and its children draw.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

}
