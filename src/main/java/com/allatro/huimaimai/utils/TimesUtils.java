/*
 * Turns server time strings of the form yyyy-MM-dd HH:mm:ss, with or without a T between date and
 * time, into countdown parts, start and end checks, display text and epoch milliseconds. Every
 * comparison is made against getPhoneTime, which is the device clock in the default time zone cut
 * to whole seconds. The results therefore follow the phone's clock and zone. Countdown methods
 * split a millisecond difference by repeated division and fall back to all zeros when parsing
 * fails. Each method builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.allatro.huimaimai.utils;

import android.text.TextUtils;

import com.allatro.huimaimai.utilcode.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimesUtils {
    private static final String TAG = "TimesUtils";


    /**
     * 时间格式化  2018-09-04T10:32:18 to 2018-09-04 10:32:18
     */
    public static String parseTime(String expirationTime) {
        // Replaces every T in the string, not just the first, and throws NullPointerException on
        // null input.
        return expirationTime.replaceAll("T", " ");
    }

    /**
     * Returns [total hours, minutes, seconds] until login. okT is not read. A gap of 1 day 2 h
     * 3 min 4 s gives [26, 3, 4]. A past time gives negative parts, because division truncates
     * toward zero. Any parse failure gives [0, 0, 0].
     */
    public static List<Long> countDown(String okT, String login) {
        List<Long> countDownList = new ArrayList<>();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Parsing the formatted phone time instead of using new Date() drops the milliseconds, so
        // the difference is a whole number of seconds.
        try {
            // 当前时间
            Date currentTimeFormat = df.parse(getPhoneTime());
            // 结束时间
            Date eT = df.parse(parseTime(login));
            // 计算时间差值
            long diff = eT.getTime() - currentTimeFormat.getTime();

            // 计算天数，再计算小时
            long day = diff / (1000 * 60 * 60 * 24);
            diff = diff - day * (1000 * 60 * 60 * 24);
            long hour = diff / (1000 * 60 * 60);
            long minute = (diff - hour * (1000 * 60 * 60)) / (1000 * 60);
            long secound = (diff - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            countDownList.add((day) * 24 + hour);
            countDownList.add(minute);
            countDownList.add(secound);
        } catch (Exception e) {
            countDownList.add(((long) 0));
            countDownList.add(((long) 0));
            countDownList.add(((long) 0));
        }
        return countDownList;
    }


    /**
     * Like countDown, but keeps days separate as [days, hours, minutes, seconds]. A gap of 1 day 2
     * h 3 min 4 s gives [1, 2, 3, 4]. Any failure, null input included, gives four zeros. A
     * successful result is also logged.
     */
    public static List<Long> countDownWithDays(String okT) {
        List<Long> countDownList = new ArrayList<>();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both sides go through the same pattern, so the difference carries no millisecond
            // remainder from the current time.
            Date currentTimeFormat = df.parse(getPhoneTime());
            Date eT = df.parse(parseTime(okT));
            long diff = eT.getTime() - currentTimeFormat.getTime();
            // 计算时间差值
            long day = diff / (1000 * 60 * 60 * 24);
            diff = diff - day * (1000 * 60 * 60 * 24);
            // 计算小时
            long hour = diff / (1000 * 60 * 60);
            long minute = (diff - hour * (1000 * 60 * 60)) / (1000 * 60);
            long secound = (diff - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            countDownList.add(day);
            countDownList.add(hour);
            countDownList.add(minute);
            countDownList.add(secound);
            LogUtils.show("倒计时: " + day + "天，" + hour + "时，" + minute + "分，" + secound + "秒");
        } catch (Exception e) {
            countDownList.add(((long) 0));
            countDownList.add(((long) 0));
            countDownList.add(((long) 0));
            countDownList.add(((long) 0));
        }
        return countDownList;
    }

    /**
     * 是否已经开始
     *
     * @param startTime 开始时间
     * @return true 表示开始，否则表示未开始
     */
    public static boolean isStart(String startTime) {
        // Null or empty counts as not started.
        if (TextUtils.isEmpty(startTime)) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isStart;
        try {
            Date date1 = simpleDateFormat.parse(parseTime(startTime));
            Date date2 = simpleDateFormat.parse(getPhoneTime());
            // The test is strict: a start time equal to the current second is still not started. A
            // parse failure also ends in false.
            isStart = date1.before(date2);
            if (isStart) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    //进行判断，是否已经结束活动
    public static boolean isEnd(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Same test as isBegin: true only when the time is strictly before the current second.
            // Only ParseException is caught, so a null endTime throws from parseTime.
            Date databegin1 = sdf.parse(parseTime(endTime));
            Date data2 = sdf.parse(getPhoneTime());
            boolean isEnd = databegin1.before(data2);
            if (isEnd) {
                return true;

            }
        } catch (ParseException e) {
        }
        return false;
    }

    //进行判断，是否已经开始活动
    public static boolean isBegin(String beginTime) {
        // There is no empty check here. An empty string fails to parse and gives false, while null
        // throws.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date databegin1 = sdf.parse(parseTime(beginTime));
            Date data2 = sdf.parse(getPhoneTime());
            boolean isBegun = databegin1.before(data2);
            if (isBegun) {
                return true;
            }
        } catch (ParseException e) {
        }
        return false;
    }

    //获取当前系统时间
    public static String getPhoneTime() {
        // Formats in the default time zone with second precision. The parsers above use the same
        // pattern, so the round trip loses only milliseconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * Turns 2018-09-04T10:32:18 into 09月04日10:32, dropping the year and seconds. Null or empty
     * input gives an empty string.
     */
    public static String getStartTime(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日HH:mm");
        Date date = null;
        try {
            date = df.parse(startTime.replaceAll("T", " "));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf1.format(date);
    }

    /**
     * Counts down to one calendar day after expire and returns [total hours, minutes, seconds]. If
     * expire was 2 h 30 min ago, the deadline is 21 h 30 min away and the result is [21, 30, 0].
     * Once the deadline has passed the parts turn negative. A failed parse gives three zeros.
     */
    public static List<Long> OrderCountDown(String expire) {
        List<Long> countDownList = new ArrayList<>();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 当前时间
            Date currentTimeFormat = df.parse(getPhoneTime());
            // 下单时间
            Date eT = df.parse(parseTime(expire));
            // 下单时间+1
            Calendar c = new GregorianCalendar();
            c.setTime(eT);
            // Calendar.DATE adds one calendar day at the same clock time, rather than a fixed
            // 86,400,000 ms.
            c.add(Calendar.DATE, 1);
            Date payTime = c.getTime();
            // 计算时间差值  下单时间+1-当前时间
            long diff = payTime.getTime() - currentTimeFormat.getTime();
            // 计算天数
            long day = diff / (1000 * 60 * 60 * 24);
            diff = diff - day * (1000 * 60 * 60 * 24);
            long hour = diff / (1000 * 60 * 60);
            long minute = (diff - hour * (1000 * 60 * 60)) / (1000 * 60);
            long secound = (diff - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
            long dayHour = day * 24 + hour;
            countDownList.add(dayHour);
            countDownList.add(minute);
            countDownList.add(secound);
            LogUtils.show("countDown: ====天" + day + "时" + hour + "分" + minute + "秒" + secound
                    + "天*时" + dayHour);
        } catch (Exception e) {
            countDownList.add(((long) 0));
            countDownList.add(((long) 0));
            countDownList.add(((long) 0));
        }
        return countDownList;
    }

    /**
     * 将日期转化为毫秒
     */
    public static long parseDataToLong(String startT) {
        // Epoch milliseconds in the default time zone. Any failure, null included, returns 0, so 0
        // cannot be told apart from bad input.
        long last = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            last = df.parse(parseTime(startT)).getTime();
        } catch (Exception e) {
            e.toString();
        }
        return last;
    }


    /**
     * Splits a millisecond span into [total hours, minutes, seconds] as strings. Minutes and
     * seconds are padded to two digits; hours are not. For example, 90,061,000 ms is 1 d 1 h 1 min
     * 1 s and gives ["25", "01", "01"]. A negative span gives parts such as "-5", which stay
     * unpadded because they already have two characters.
     */
    public static List<String> getHMSNOD(long startTime) {
        String day, hour, minute, second;
        long tTime = startTime;
        String ts = String.valueOf(tTime / (24 * 60 * 60 * 1000));
        day = ts;
        tTime = tTime % (24 * 60 * 60 * 1000);

        ts = String.valueOf(tTime / (60 * 60 * 1000));
        hour = ts;
        tTime = tTime % (60 * 60 * 1000);

        ts = String.valueOf(tTime / (60 * 1000));
        minute = (ts.length() == 1) ? "0" + ts : ts;
        tTime = tTime % (60 * 1000);

        ts = String.valueOf(tTime / (1000));
        second = (ts.length() == 1) ? "0" + ts : ts;

        List<String> endTimeList = new ArrayList<>();
        // Days are folded back into hours here, so 1 day and 1 hour becomes 1 * 24 + 1 = 25.
        endTimeList.add(Long.parseLong(day) * 24 + Long.parseLong(hour) + "");
        endTimeList.add(minute);
        endTimeList.add(second);
        return endTimeList;
    }
}
