/*
 * Collects Android helpers that the app calls directly: time and countdown formatting, BigDecimal
 * number formatting and arithmetic, dp/px and screen sizes, status bar styling, runtime permission
 * checks, WebView HTML loading, IP lookup, MediaStore file queries and small view tweaks. The
 * class has no fields, and its methods call each other only through thin overloads and small
 * private helpers. getIPWithWeb keeps its result in the static AppUtils.COUNT_ACTION_IP_ADDRESS
 * and reuses it on later calls. Helpers that touch views or windows run on the caller's thread,
 * while isUrlFileExists starts its own thread and calls back from it. getIPAddress, getIPWithWeb,
 * isUrlFileExists and closePhone are instance methods, so they need a MethodUtils object.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.allatro.huimaimai.model.FileData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 常用方法
 */
public class MethodUtils {

    //判断是否是Activity
    public static boolean isActivity(Context context){
        // A ContextWrapper around an Activity, such as a theme wrapper, is not itself an Activity,
        // so it yields false.
        return context instanceof Activity;
    }

    //判断是否是主（UI）线程
    public static boolean isMainThread() {
        // The calling thread's Looper is compared by identity with the main Looper, so a thread
        // without a Looper yields false.
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public static String toJsonStr(Object data){
        // A new Gson with default settings is built on each call, so nulls are left out and no
        // custom adapters apply.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(data);
        return jsonStr;
    }

    public static String getTime(){
        Date date = new Date();
        String formatStr = "yyyy-MM-dd HH:mm:ss";
        long longTime = date.getTime();
        // The format uses the default time zone and locale of the device.
        return timeToStr(longTime, formatStr);
    }

    public static String getTime(String formatStr){
        Date date = new Date();
        long longTime = date.getTime();
        return timeToStr(longTime, formatStr);
    }

    /**
     * The first argument is epoch milliseconds, not a string, and SimpleDateFormat throws
     * IllegalArgumentException for an invalid pattern.
     */
    public static String timeToStr(long timeStr, String formatStr){
        Date d = new Date(timeStr);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);// 格式化时间
        String sb = sdf.format(d); //格式化时间
        return sb;
    }

    public static String getCurrentDate(){
        String date = "";
        // Gives eight digits, year then month then day, in the default time zone.
        date = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        return date;
    }


    /**播放音效
     * @param context
     * @param resId 音效资源
     */
    public static void playAudio(Context context, int resId){
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
        // Each call makes its own player and frees it here once playback ends, so overlapping
        // calls play independently.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    //设置系统剪贴板
    public static void addTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is only a description for the clip; the clipboard content is the plain text
        // itself.
        ClipData clip = ClipData.newPlainText("simple text",text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 获得屏幕的宽
     */
    public static int getScreenWidth(Activity context){
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics of the default display as the Activity's WindowManager reports them,
        // in pixels.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        return mScreenWidth;
    }

    /**
     * 获得屏幕的高
     */
    public static int getScreenHeight(Activity context){
        DisplayMetrics dm = new DisplayMetrics();
        // Same measurement as getScreenWidth, but reads the height in pixels.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        return mScreenHeight;
    }

    /**
     * 滑动到列表顶部
     */
    public static void scrollToTopIfNeeded(RecyclerView recyclerView){
        if(recyclerView!=null){
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Nothing happens for a missing adapter or an empty list, since there is no position 0
            // to scroll to.
            if(adapter != null && adapter.getItemCount() > 0){
                // Stopping first keeps a running fling from moving the list again after the jump.
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * 滑动到列表顶部，可选平滑滑动
     */
    public static void scrollToTopIfNeeded(RecyclerView recyclerView, boolean smooth){
        if(recyclerView!=null){
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if(adapter != null && adapter.getItemCount() > 0){
                recyclerView.stopScroll();
                // Smooth scrolling animates through the items between, while scrollToPosition
                // jumps at once.
                if(smooth){
                    recyclerView.smoothScrollToPosition(0);
                }else {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    static Process createSuProcess() throws IOException {
        // If this file exists it is run as the root shell; otherwise the plain su command is used.
        File rootUser = new File("/system/xbin/ru");
        if (rootUser.exists()) {
            return Runtime.getRuntime().exec(rootUser.getAbsolutePath());
        } else {
            return Runtime.getRuntime().exec("su");
        }
    }

    static Process createSuProcess(String cmd) throws IOException {

        DataOutputStream os = null;
        Process process = createSuProcess();

        try {
            os = new DataOutputStream(process.getOutputStream());
            // The command is written to the shell's standard input, and "exit $?" makes the shell
            // quit with that command's exit status.
            os.writeBytes(cmd + "\n");
            os.writeBytes("exit $?\n");
        } finally {
            // Closing the stream ends the shell's input, so the shell runs the two lines and exits
            // without waiting for more.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        return process;
    }

    void closePhone(){

        String cmd = "reboot -p";

        try {
            // Runs the power-off command in a root shell; waitFor blocks the calling thread until
            // that shell exits.
            Process process = MethodUtils.createSuProcess(cmd);
            int result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(int dp) {
        // Uses the system display metrics, so no Context is needed; the int cast truncates, so 16
        // dp at density 2.0 gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources
                .getSystem().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, int px) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds half up: 33 px at density 2.0 gives 16.5 + 0.5 = 17.0,
        // so 17 dp.
        return (int) (px / scale + 0.5f);
    }

    /**
     * MD5加密
     */
    public static String getMD5(String inStr) {
        MessageDigest md5 = null;
        try {
            // When the algorithm is unavailable, the error is logged and an empty string is
            // returned.
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] charArray = inStr.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        // Each char is narrowed to a byte, so only its low eight bits go into the digest.
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff makes the byte unsigned before it is turned into hex.
            int val = ((int) md5Bytes[i]) & 0xff;
            // A leading zero keeps each byte at two hex digits, so the result is always 32
            // characters long.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    //设置状态栏背景色
    public static void setStatusBarBgColor(Activity activity, String color) {

        //5.0以下不处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //21 - 5.0
            // Color.parseColor throws IllegalArgumentException unless the string is a valid
            // "#RRGGBB" or "#AARRGGBB" color.
            Window window = activity.getWindow();
            //取消设置透明状态栏,否则状态栏无法改变颜色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置颜色.注:传入的颜色参数需要16进制
            window.setStatusBarColor(Color.parseColor(color));
        }

    }

    //设置状态栏字体颜色：false为白色，true为黑色
    public static void setStatusBarTxtColor(Activity activity, boolean blackTxt) {

        // setSystemUiVisibility replaces every flag on the decor view at once, so flags set
        // elsewhere are cleared.
        View view = activity.getWindow().getDecorView();
        if (blackTxt) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR asks
            // for dark status bar icons.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //23 - 6.0
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);

            View firstChildView = contentView.getChildAt(0);

            if (firstChildView != null) {
                // fitsSystemWindows on the first content child pads it below the status bar, so
                // the fullscreen layout does not hide content under it.
                firstChildView.setFitsSystemWindows(true);
            }
        }
    }

    //设置状态栏字体颜色：false为白色，true为黑色
    public static void setStatusBarTextColorV2(Activity activity, boolean blackTxt) {

        // On API 30 and up only the light-status-bar bit changes, because it is passed as the
        // mask; other appearance bits are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //30 - 11
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(
                        blackTxt ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //23
            // On API 23 to 29 the current flags are read, one bit is changed and the rest are
            // written back; below 23 nothing is done.
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (blackTxt) {
                // 说明是黑色主题，状态栏的字要设置为黑色
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // 说明是白色主题，状态栏的字要设置为白色
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }

    }

    /**
     * Sets the background first and then the text color, through the flag-replacing
     * setStatusBarTxtColor, not setStatusBarTextColorV2.
     */
    public static void setStatusBarStyle(Activity activity, String color, boolean blackTxt) {
        //设置状态栏背景色
        MethodUtils.setStatusBarBgColor(activity, color);
        //设置状态栏字体颜色：false为白色，true为黑色
        MethodUtils.setStatusBarTxtColor(activity, blackTxt);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's own dimension by name; a result of 0 means not found, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    //检查权限
    public static boolean checkPermission(Context context, String permissions[], int requestCode) {
        // Holds only the permissions not yet granted, so the request below asks only for those.
        ArrayList<String> arrayCheckFail = new ArrayList<>();
        for (String permission: permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                arrayCheckFail.add(permission);
            }
        }
        if (arrayCheckFail.size() == 0) {
            return true;
        } else {

            for (String permission: arrayCheckFail) {
                LogUtils.show("未授权的权限：" + permission);
            }

            String[] failArray = arrayCheckFail.toArray(new String[arrayCheckFail.size()]);
            // The context must be an Activity or the cast throws; the outcome arrives later in
            // that Activity's onRequestPermissionsResult with requestCode.
            ActivityCompat.requestPermissions((Activity) context,
                    failArray, requestCode);
            // False means a request was started, not that it was denied; the caller has to wait
            // for the result callback.
            return false;
        }
    }


    //申请权限

    /**
     * @param tipStr      提示内容
     */
    public static void requestPermission(final Context context, final String[] permissions, String tipStr, final RequestPermissionCallBack callBack) {
        final ArrayList<String> arrayCheckFail = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                arrayCheckFail.add(permission);
            }
        }

        if (arrayCheckFail.size() == 0) {
            // callBack runs at once, and only in this branch, where every permission is already
            // granted.
            if (callBack != null) {
                callBack.getCallBack();
            }
        } else {

            for (String permission : arrayCheckFail) {
                LogUtils.show("未授权的权限：" + permission);
            }
            // A two-button dialog explains the request first; the system request starts only from
            // the callback passed here.
            new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                @Override
                public void callBack() {
                    String[] failArray = arrayCheckFail.toArray(new String[arrayCheckFail.size()]);
                    // Request code 0 is fixed here, so the Activity receives the result under code
                    // 0.
                    ActivityCompat.requestPermissions((Activity) context,
                            failArray, 0);
                }
            }, "权限申请", tipStr, "取消", "确认", true);
        }
    }

    public interface RequestPermissionCallBack {
        void getCallBack();
    }

    //格式化数值，红包，金额
    public static String formatNumber(Object number) {
        try {
            if (number == null) {
                return "0";
            }

            String numberV2 = String.valueOf(number);

            // "###.##" drops trailing zeros in the fraction, so 3.10 prints as "3.1".
            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            //设置精度模式
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            BigDecimal bigDecimal = new BigDecimal(numberV2);
            //设置小数位数，多余位数直接舍去
            bigDecimal = bigDecimal.setScale(2, RoundingMode.DOWN);
            String targetV2 = decimalFormat.format(bigDecimal);
            return targetV2.isEmpty() ? "0" : targetV2;
        } catch (Exception e) {
            LogUtils.show(e.toString());
        }
        // Reached only after an exception, such as a non-numeric string, and returns the input as
        // text, so "abc" gives "abc".
        return String.valueOf(number);
    }

    //格式化数值:四舍五入
    public static String formatNumberRound(Object number) {
        try {
            if (number == null) {
                return "0";
            }

            String numberV2 = String.valueOf(number);

            DecimalFormat decimalFormat = new DecimalFormat("###.##");
            //设置精度模式
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            BigDecimal bigDecimal = new BigDecimal(numberV2);
            //设置小数位数，进行四舍五入操作
            bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
            String targetV2 = decimalFormat.format(bigDecimal);

            return targetV2.isEmpty() ? "0" : targetV2;
        } catch (Exception e) {
            LogUtils.show(e.toString());
        }
        return String.valueOf(number);
    }

    //格式化数值，小数点后末位为0时要展示（保留2位小数）
    public static String formatNumberKeepZero(Object number) {
        try {
            if (number == null) {
                return "0";
            }

            String numberV2 = String.valueOf(number);

            // "0.00" always prints two decimals and at least one integer digit, so 3.1 gives
            // "3.10" and 0.5 gives "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            //设置精度模式
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            BigDecimal bigDecimal = new BigDecimal(numberV2);
            //设置小数位数，多余位数直接舍去
            bigDecimal = bigDecimal.setScale(2, RoundingMode.DOWN);
            String target = decimalFormat.format(bigDecimal);

            return target;

        } catch (Exception e) {
            LogUtils.show(e.toString());
        }
        return String.valueOf(number);

    }

    //格式化数值，去掉小数点后的位（整数），star值
    public static String formatNumberWithoutPointAfter(Object number) {
        try {
            if (number == null) {
                return "0";
            }
            String numberV2 = String.valueOf(number);

            BigDecimal bigDecimal = new BigDecimal(numberV2);
            //设置0位小数，小数部分直接舍去
            bigDecimal = bigDecimal.setScale(0, RoundingMode.DOWN);
            return bigDecimal.toString();

        } catch (Exception e) {
            LogUtils.show(e.toString());
        }
        return String.valueOf(number);

    }

    //格式化成一位小数的int或float, 注：非数字会原样返回
    public static String formatNumberOneDecimal(Object numObj) {
        // Null or blank input gives an empty string here, while the other format methods give "0"
        // for null.
        if(null == numObj){
            return "";
        }

        try {
            String str = numObj.toString().trim();
            if(str.isEmpty()){
                return "";
            }

            // Thousands separators are removed before parsing, so "1,234.56" becomes "1234.56" and
            // then "1234.5".
            str = str.replace(",", ""); //去掉其中的逗号

            try {
                BigDecimal bigDecimal = new BigDecimal(str);
                //设置1位小数，多余位数直接舍去
                bigDecimal = bigDecimal.setScale(1, RoundingMode.DOWN);
                //去掉末尾的零
                bigDecimal = bigDecimal.stripTrailingZeros();
                // toPlainString writes the exponent form out in full, so 10 still prints as "10".
                return bigDecimal.toPlainString();
            } catch (NumberFormatException error) {
                LogUtils.show(error.toString());
                // A value that is not a number comes back trimmed and without commas, not as the
                // original text.
                return str;
            }


        } catch (Exception e) {
            LogUtils.show(e.toString());
            return numObj.toString();
        }
    }

    //检测颜色格式
    public static boolean checkColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Only the shape is checked, seven characters starting with '#', so "#fff" fails while
            // the hex digits themselves are not tested.
            if (color.length() == 7 && color.startsWith("#")) {
                return true;
            }
        }

        return false;
    }

    //city-color
    public static int getColor(String color) {
        // Falls back to white for any value that is not seven characters starting with '#'.
        if (TextUtils.isEmpty(color) || color.length() != 7 || !color.startsWith("#")) {
            color = "#ffffff"; //默认值
        }

        return Color.parseColor(color);
    }

    //<br>方式换行显示
    public static String replaceN(String text) {
        // The argument is a regular expression, and "\n" matches a line feed, so each line break
        // becomes an HTML <br>.
        return text.replaceAll("\n", "<br>");
    }

    /**
     * 支持WebView加载文本内容
     *
     * @param wb
     * @param content
     */
    public static void initWebViewFullWidth(WebView wb, String content) {
        // Font size 0 skips the wide-viewport and font-size block in the three-argument form.
        initWebViewFullWidth(wb, content, 0);
    }

    /**
     * 支持WebView加载文本内容
     *
     * @param wb
     * @param content
     * @param defaultFontSize web端的文字默认大小
     */
    public static void initWebViewFullWidth(WebView wb, String content, int defaultFontSize) {

        if (TextUtils.isEmpty(content)) {
            // Empty or null content is loaded as an empty page instead of failing on the
            // replaceAll calls below.
            content = "";
        }

        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);

        // Wide viewport, overview mode, the default font size and text autosizing apply only when
        // a positive size is given.
        if (defaultFontSize > 0) {
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);// 这个很关键
            settings.setLoadWithOverviewMode(true);

            settings.setDefaultFontSize(defaultFontSize);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
        }

        // A plain WebViewClient makes link navigation stay inside this WebView instead of opening
        // another app.
        wb.setWebViewClient(new WebViewClient());

        String html = content;
        // 图片、视频宽度自适应
        html = html.replaceAll("<img", "<img style=\"width:100%;height:auto;\"");
        html = html.replaceAll("<video", "<video style=\"width:100%;height:auto;\"");

        //加载数据
        wb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    //获取ip
    public String getIPAddress(Context context) throws SocketException {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A missing or disconnected network, or a type other than mobile or Wi-Fi, gives null.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
                return getIPAddressForNetwork();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
                return getIPAddressForWifi(context);
            }
        }
        return null;
    }

    private String getIPAddressForWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            // The Wi-Fi radio is switched on if it is off before the connection info is read.
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intIP2String(ipAddress);
        return ip;
    }

    private String intIP2String(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }


    private String getIPAddressForNetwork() throws SocketException {
        String ipAddress = null;
        Enumeration<NetworkInterface> enNetI = NetworkInterface
                .getNetworkInterfaces();
        while (enNetI.hasMoreElements()) {
            NetworkInterface netI = enNetI.nextElement();
            Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
            while (enumIpAddr.hasMoreElements()) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                // Each interface and address is visited, and each non-loopback IPv4 match
                // overwrites the last, so the last one found is returned, or null if none.
                if (!inetAddress.isLoopbackAddress()
                        && inetAddress instanceof Inet4Address) {
                    ipAddress = inetAddress.getHostAddress();
                }
            }
        }
        return ipAddress;
    }

    /**
     * 计算时间差 （倒计时）
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 时间差 （单位 - 毫秒）
     */
    public static Long countDown(String startTime, String endTime) {
        long lPatternTime = 0L;
        {
            SimpleDateFormat sdfPattern = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            try {
                //转换为时间类型
                Date sysTime = sdfPattern.parse(startTime.replaceAll("T", " "));
                Date myTime = sdfPattern.parse(endTime.replaceAll("T", " "));
                // The result is end minus start in milliseconds, negative when the end comes
                // first, and 0 when either string fails to parse.
                lPatternTime = myTime.getTime() - sysTime.getTime();
            } catch (Exception e) {
                LogUtils.show(e);
            }

            return lPatternTime;
        }
    }

    public static List<Long> countDownWithHours(long lPatternTime) {
        List<Long> list = new ArrayList<>();
        try {
            long hours;
            long minutes;
            long seconds;

            // Hours are not capped at 24: 3,723,000 ms gives 1 hour, leaving 123,000 ms, then 2
            // minutes and 3 seconds.
            hours =lPatternTime / (1000 * 60 * 60);
            lPatternTime = lPatternTime - hours * (1000 * 60 * 60);

            minutes = lPatternTime / (1000 * 60);
            lPatternTime = lPatternTime - minutes * (1000 * 60);
            seconds = lPatternTime / 1000;

            list.add(hours);
            list.add(minutes);
            list.add(seconds);
        } catch (Exception e) {
            list.add(0L);
            list.add(0L);
            list.add(0L);
            list.add(0L);
        }
        return list;
    }

    /*
     * 已知时间差lPatternTime
     * */
    public static List<Long> countDownWithDays(long lPatternTime) {
        List<Long> list = new ArrayList<Long>();
        try {

            long day;
            long hour;
            long minute;
            long second;

            // 86,400,000 ms per day fits in an int, so the int product does not overflow before it
            // is widened for the division.
            day = lPatternTime / (1000 * 60 * 60 * 24);
            lPatternTime = lPatternTime - day * (1000 * 60 * 60 * 24);

            hour = lPatternTime / (1000 * 60 * 60);
            lPatternTime = lPatternTime - hour * (1000 * 60 * 60);

            minute = lPatternTime / (1000 * 60);
            lPatternTime = lPatternTime - minute * (1000 * 60);

            second = lPatternTime / 1000;

            // For 90,061,000 ms the list is [1, 1, 1, 1]: one day, then 3,661,000 ms left gives
            // one hour, one minute and one second.
            list.add(day);
            list.add(hour);
            list.add(minute);
            list.add(second);

            String showStr = "倒计时: " + day + "天，" + hour + "时，" + minute + "分，" + second + "秒";
            LogUtils.show(showStr);

        } catch (Exception e) {
            list.add(0L);
            list.add(0L);
            list.add(0L);
            list.add(0L);
        }
        return list;
    }

    /*
     * 时间格式化
     *
     * 已知时间差lPatternTime
     * */
    public static String countDownWithDaysToStr(long lPatternTime) {

        StringBuffer stringBuffer = new StringBuffer();

        try {

            long day;
            long hour;
            long minute;
            long second;

            day = lPatternTime / (1000 * 60 * 60 * 24);
            lPatternTime = lPatternTime - day * (1000 * 60 * 60 * 24);

            hour = lPatternTime / (1000 * 60 * 60);
            lPatternTime = lPatternTime - hour * (1000 * 60 * 60);

            minute = lPatternTime / (1000 * 60);
            lPatternTime = lPatternTime - minute * (1000 * 60);

            second = lPatternTime / 1000;


            String hourStr = String.valueOf(hour);
            String minuteStr = String.valueOf(minute);
            String secondStr = String.valueOf(second);

            // Single-digit parts get a leading zero so the clock reads in fixed width, for example
            // 3,723,000 ms gives "01:02:03".
            if (hourStr.length() == 1) {
                hourStr = "0" + hourStr;
            }
            if (minuteStr.length() == 1) {
                minuteStr = "0" + minuteStr;
            }
            if (secondStr.length() == 1) {
                secondStr = "0" + secondStr;
            }

            // The day prefix is shown only for a whole day or more, so 90,061,000 ms gives
            // "1天01:01:01".
            if (day > 0) {
                stringBuffer.append(String.valueOf(day) + "天");
            }
            stringBuffer.append(hourStr + ":" + minuteStr + ":" + secondStr);
        } catch (Exception e) {
            LogUtils.show(e);
        }

        return stringBuffer.toString();
    }

    /**
     * 获取IP地址
     *
     * @param callBack
     */
    public void getIPWithWeb(final Context context, final IPCallBack callBack) {
        if(callBack == null){
            return;
        }
        // A non-empty static value is treated as a cached answer and returned synchronously
        // without a request.
        if (!TextUtils.isEmpty(AppUtils.COUNT_ACTION_IP_ADDRESS)) {
            callBack.getCallBack(AppUtils.COUNT_ACTION_IP_ADDRESS);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userSN", UserUtil.getUserSN_R(context));
            new HttpUtils(context, PersonalAccessor.GetIp, null, new HttpUtils.JsonCallBack() {
                @Override
                public void getJsonCallBack(String result) {

                    try {
                        JSONObject resultJson = new JSONObject(result);
                        String code = resultJson.optString("code", "");
                        // Only code "1" is cached; every other outcome reports an empty string and
                        // leaves the cache empty, so the next call asks the server again.
                        if (code.equals("1")) {
                            String data = resultJson.getString("data");
                            AppUtils.COUNT_ACTION_IP_ADDRESS = data;
                            callBack.getCallBack(data);
                        } else {
                            callBack.getCallBack("");
                        }
                    } catch (Exception e) {
                        LogUtils.show(e.toString());
                        callBack.getCallBack("");
                    }
                }

                @Override
                public void getError() {
                    callBack.getCallBack("");
                }
            }).enqueueJson(map, 2);
        }
    }

    //设置光标位置
    public static void setEditTextSelectionToEnd(EditText editText) {
        // The cursor is placed after the last character, so typing continues at the end.
        int position = editText.getText().length();
        editText.setSelection(position);
    }

    //加减乘除
    public static String math(Object num1, String symbol, Object num2) {
        String mum1Str = String.valueOf(num1);
        String mum2Str = String.valueOf(num2);
        // An empty string counts as zero; other text that is not a number makes the BigDecimal
        // constructor throw NumberFormatException, which is not caught here.
        mum1Str = TextUtils.isEmpty(mum1Str) ? "0" : mum1Str;
        mum2Str = TextUtils.isEmpty(mum2Str) ? "0" : mum2Str;

        BigDecimal bigDecimal1 = new BigDecimal(mum1Str);
        BigDecimal bigDecimal2 = new BigDecimal(mum2Str);

        // An unrecognised symbol matches none of the branches below and gives an empty string.
        String result = "";
        if (symbol.equals("+")) {
            BigDecimal bigDecimal3 = bigDecimal1.add(bigDecimal2);
            result = bigDecimal3.toPlainString();
        }

        if (symbol.equals("-")) {
            BigDecimal bigDecimal3 = bigDecimal1.subtract(bigDecimal2);
            result = bigDecimal3.toPlainString();
        }

        if (symbol.equals("*")) {
            BigDecimal bigDecimal3 = bigDecimal1.multiply(bigDecimal2);
            result = bigDecimal3.toPlainString();
        }

        if (symbol.equals("/")) {
            // compareTo ignores scale, so a divisor of "0.00" is also treated as zero and gives
            // "0".
            int compare = bigDecimal2.compareTo(BigDecimal.ZERO);

            //除数为0时不计算，结果为0
            if(compare != 0){
                try {
                    // Exact division throws ArithmeticException for a non-terminating quotient,
                    // such as 1/3, while 1/4 gives "0.25".
                    BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2);
                    result = bigDecimal3.toPlainString();
                } catch (ArithmeticException e) {
                    //保留10位小数
                    BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 10, RoundingMode.HALF_UP);
                    //去0
                    bigDecimal3 = bigDecimal3.stripTrailingZeros();
                    result = bigDecimal3.toPlainString();
                }
            } else {
                result = "0";
            }

        }

        return result;
    }

    //让item居中
    public static void setScrollToCenter(HorizontalScrollView scrollView, View view) {
        int viewW = scrollView.getWidth(); // 获取HorizontalScrollView自身 的长度 （宽度）
        int itemLength = view.getWidth(); // 获取 item 的宽度
        int itemW = view.getLeft(); // 获取 item 距离 最左边距离
        int itemCentX = itemW + itemLength / 2; // 获取 item 的中心点 距离左边原点距离
        // With a 400 px wide scroll view and an item at left 500 with width 100, the center is 550
        // and the scroll target is 350.
        int x = itemCentX - viewW / 2; // 让item的中心点 滚动到 HorizontalScrollView 的中心点
        scrollView.smoothScrollTo(x, 0); // 滚动到指定位置,y
    }

    //找到控件下所有的recyclerView，并设置滑动为不嵌套滑动，例如：BottomSheetDialog
    public static void findRecyclerView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++){
            View view = viewGroup.getChildAt(i);
            // Recursion stops at a RecyclerView, so views nested inside a RecyclerView's children
            // are not visited.
            if(view instanceof RecyclerView){
                view.setNestedScrollingEnabled(false);
            }else if(view instanceof ViewGroup){
                findRecyclerView((ViewGroup) view);
            }
        }
    }

    //循环数组转int数组
    public static int[] strArrayToIntArray(String[] arrayStr) {
        if(arrayStr != null && arrayStr.length != 0){
            // A single empty element, such as the result of splitting an empty string, gives an
            // empty array.
            if(arrayStr.length == 1 && TextUtils.isEmpty(arrayStr[0])){
                return new int[]{};
            }

            int[] array = new int[arrayStr.length];
            for (int i = 0; i < arrayStr.length; i++) {
                // Any element that is not an integer, including an empty one in a longer array,
                // throws NumberFormatException.
                array[i] = Integer.parseInt(arrayStr[i]);
            }

            return array;
        } else {
            return new int[]{};
        }
    }

    //循环集合转int数组
    public static int[] toIntArray(ArrayList<Integer> arrayInt) {
        if(arrayInt != null && !arrayInt.isEmpty()){
            int[] array = new int[arrayInt.size()];
            for (int i = 0; i < arrayInt.size(); i++) {
                // Each element is unboxed, so the list must not contain null.
                array[i] = arrayInt.get(i);
            }
            return array;
        } else {
            return new int[]{};
        }
    }

    //循环集合转字符串数组
    public static String[] toStringArray(ArrayList<String> listStr) {
        if(listStr != null && !listStr.isEmpty()){
            String[] array = new String[listStr.size()];
            for (int i = 0; i < listStr.size(); i++) {
                array[i] = listStr.get(i);
            }

            return array;
        } else {
            return new String[]{};
        }
    }


    /**
     * view前频繁点击
     *
     * @param view
     * @param defaultTime 默认点击间隔 单位 == 毫秒
     */
    public static void setClickInterval(final View view, long defaultTime) {
        // The view ignores clicks until the delayed task runs and enables it again.
        view.setEnabled(false);
        //禁用一段时间点击，主要是为了防止用户暴力点击，造成误操作
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                LogUtils.show("重新开启点击");
            }
        }, defaultTime);
    }

    /**
     * view前频繁点击
     *
     * @param view 默认两秒钟之后才可以点击
     */
    public static void setClickInterval(final View view) {
        setClickInterval(view, 2000L);
    }

    //获取文件夹路径
    public static String getFilePath(Context context) {
        String path = context.getExternalFilesDir(null).getAbsolutePath();
        return path;
    }

    //检测app是否安装
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException means the package is not visible to this app, and that case
            // gives false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //检测文件路径在服务器是否存在
    public void isUrlFileExists(final String strUrl, final UrlCheckCallBack callBack) {
        new Thread(new Runnable() { //http请求需要子线程，或者异步
            @Override
            public void run() {
                try {
                    // setFollowRedirects is a static JVM-wide setting, so it also applies to
                    // HttpURLConnections made elsewhere afterwards.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con = (HttpURLConnection) new URL(strUrl).openConnection();
                    // HEAD fetches only the status line and headers; only 200 counts as existing,
                    // so a redirect response gives false.
                    con.setRequestMethod("HEAD");
                    if (callBack != null) {
                        // callBack runs on this background thread, not the main thread, and is not
                        // called at all if the request throws.
                        callBack.getCallBack(con.getResponseCode() == HttpURLConnection.HTTP_OK);
                    }
                } catch (Exception e) {
                    LogUtils.show(e);
                }
            }
        }).start();
    }


    /**
     * 优化RecyclerView滑动过程中加载图片
     */
    public static void recyclerViewOptimizeLoadImg(final Context context, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    //页面已销毁时不处理
                    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                        return;
                    }
                    // Loads pause while dragging and resume at idle; SETTLING changes nothing, so
                    // loads paused by a drag stay paused through the fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(context).resumeRequests();
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                        Glide.with(context).pauseRequests();
                    }
                } catch (Exception e) {
                    LogUtils.show(e);
                }
            }
        });
    }

    //按文件后缀获取文件
    public static ArrayList<FileData> getFileDatas(Context context, String[] format) {
        if(format == null || format.length == 0){
            return new ArrayList<>();
        }

        ArrayList<FileData> files = new ArrayList<>();

        Uri fileUri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[] {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA
        };

        //后缀通过参数传入，不直接拼接到查询语句中
        String[] selectionArgs = new String[format.length];
        // The built clause has one LIKE test per extension, such as "(_data LIKE ? OR _data LIKE
        // ?)" with "%.pdf" and "%.doc".
        String selection =  "(";
        for (int i = 0; i < format.length; i++) {
            selection +=  MediaStore.Files.FileColumns.DATA + " LIKE ? OR ";
            selectionArgs[i] = "%." + format[i];
        }

        // Cutting four characters removes the trailing " OR " left by the loop before the bracket
        // is closed.
        selection = selection.substring(0, selection.length() - 4) + ")";

        LogUtils.show(selection);
        Cursor cursor = context.getContentResolver()
                .query(fileUri, projection,
                        selection, selectionArgs,
                        MediaStore.Files.FileColumns.DATE_MODIFIED + "  DESC");

        int columnIndexOrThrow_DATA = 0;
        if (cursor != null) {
            columnIndexOrThrow_DATA = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndexOrThrow_DATA);
                File file = new File(path);
                FileData fileData = new FileData();
                fileData.setName(file.getName());
                fileData.setPath(file.getPath());
                // Size and time are read from the file on disk through the path, not from the SIZE
                // and DATE_MODIFIED columns.
                fileData.setSize(getFileSize(file));
                fileData.setTime(getFileLastModifiedTime(file));
                files.add(fileData);
            }
            cursor.close();
        }

        return files;
    }

    public static String getFileLastModifiedTime(File f) {
        Calendar cal = Calendar.getInstance();
        // lastModified returns 0 for a missing file, so the result is then the time-zero instant
        // in the local zone.
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    //获取单个文件的大小
    public static String getFileSize(File file) {

        long size = file.length();

        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is handled first because "#.00" would render 0 as ".00".
        if (size == 0L) {
            return "0B";
        } else if (size < 1024L) {
            // Limits are powers of 1024: 512 bytes gives "512.00B" and 1536 bytes gives "1.50KB".
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576L) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824L) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }

        return fileSizeString;
    }

    public static void scanDirAsync(Context context, String dir){
        LogUtils.show("刷新扫描文件夹："+dir);
        File file =new File(dir);
        // Only the files directly in the folder are scanned, not its subfolders; each one is
        // passed on as a separate request.
        if(file.exists() && file.isDirectory()){//文件夹存在时才扫描其中的文件
            File[] files = file.listFiles();
            if(files!=null) {
                for (File file2 : files) {
                    MediaScannerConnection.scanFile(context, new String[]{file2.getAbsolutePath()},null,new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                }
            }
        }
    }

    //设置删除线
    public static void setStrikeThrough(TextView textView, boolean style){
        if(style){
            // Only the strike-through bit is set or cleared, and the paint's other flags stay as
            // they are.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.getPaint().setFlags(textView.getPaint().getFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    /**
     * 设置字体匹配高亮，匹配粗体
     * @param textView
     * @param content
     * @param match
     * @param matchTextSize 匹配字体大小
     * @param matchTextColor 匹配字体颜色
     */
    public static void setMatchedTextStyle(TextView textView, String content, String match, int matchTextSize, String matchTextColor) {
        if(TextUtils.isEmpty(match)){
            textView.setText(content);
            return;
        }

        // Only the first match is styled; later matches of the same text stay plain.
        int start = content.indexOf(match);

        if (start == -1) { //匹配不到
            textView.setText(content);
            return;
        }

        int end = start + match.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        if (matchTextSize > 0) {
            // The true argument makes the size count in dp, not pixels.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(matchTextSize, true);
            ssb.setSpan(ass, start, end, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // matchTextColor must be a valid color string, or Color.parseColor throws
        // IllegalArgumentException.
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(matchTextColor));
        ssb.setSpan(fcs, start, end, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan style = new StyleSpan(Typeface.BOLD); //定义文本样式
        ssb.setSpan(style, start, end, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    public interface IPCallBack {
        /**
         * On failure the value passed is an empty string rather than null.
         */
        void getCallBack(String ip);
    }

    public interface UrlCheckCallBack {
        /**
         * Called only when the HEAD request completes, with true just for an HTTP 200 response.
         */
        void getCallBack(boolean isExist);
    }
}
