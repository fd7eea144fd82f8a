/*
 * Static wrappers around android.util.Log that write only while the shared isDebug flag is true,
 * so one switch silences all output. Single-argument variants use the fixed tag, two-argument ones
 * take the caller's tag, and log and debug both forward to d. The two-argument e adds the caller's
 * line number from getLineNumber to its tag.
 */
package com.allatro.huimaimai.utils;

import android.util.Log;

public class LogUtils
{
    // 默认的日志标记
    private static final String TAG = "ZOL";

    /**
     * Defaults to false, so nothing is logged until some code sets it to true.
     */
    public static boolean isDebug;

    /**
     * 不允许实例化对象
     */

    private LogUtils()
    {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 输出信息
     *
     * @param msg
     */

    public static void i(String msg)
    {
        if (LogUtils.isDebug)
        {
            Log.i(TAG, msg);
        }
    }

    /**
     * 输出调试信息
     *
     * @param msg
     */

    public static void d(String msg)
    {
        if (LogUtils.isDebug)
        {
            Log.d(TAG, msg);
        }

    }

    /**
     * 输出错误信息
     *
     * @param msg
     */
    public static void e(String msg)
    {
        if (LogUtils.isDebug)
        {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg)
    {
        if (LogUtils.isDebug)
        {
            Log.v(TAG, msg);
        }

    }

    public static void i(String tag, String msg)
    {
        if (LogUtils.isDebug)
        {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg)
    {
        if (LogUtils.isDebug)
        {
            Log.d(tag, msg);
        }

    }


    public static void log(String tag, String msg) { d(tag, msg); }

    public static void debug(String tag, String msg) { d(tag, msg); }

    public static void v(String tag, String msg)
    {
        if (LogUtils.isDebug)
        {
            Log.v(tag, msg);
        }

    }

    public static void e(String tag, String msg)
    {
        if (LogUtils.isDebug)
        {
            if (null != msg) {
               Log.e(tag + "(" +getLineNumber()+")", msg);
            }
        }
    }

    private static void showLogE(String tag, String msg){

        // Messages longer than 3072 characters are written in pieces: the first 3072 characters,
        // then a recursive call on the rest, until a remainder fits in one call.
        int maxLength = 3 * 1024;
        if(msg.length() <= maxLength){
            Log.e(tag,msg);
        }else{
            String firstLog = msg.substring(0,maxLength);//截取前3KB的数据
            String lastLog = msg.replace(firstLog,"");//从原文中去除掉3KB数据之后剩下的数据
            Log.e(tag,firstLog);//展示前3KB的数据
            showLogE(tag,lastLog);//递归展示剩余的数据
        }
    }

    private static String getLineNumber()
    {
    	String[] callerInfoArray = new String[3];
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frame 4 is read as the code that called e, so a shorter stack returns "0" instead of
        // indexing past the end.
        if(stackTrace.length < 5) // 节约性能， 如果不够5层 , 直接返回
            return "0";
        //[0]表示调用日志方法的类名       [1]表示调用方的方法名      [2]表示调用方所在类及行数
        callerInfoArray[0] = stackTrace[4].getClassName().substring(stackTrace[4].getClassName().lastIndexOf(".") + 1);
        callerInfoArray[1] = stackTrace[4].getMethodName() + "()";
        callerInfoArray[2] = " at (" + stackTrace[4].getClassName() + ".java" + ":" + stackTrace[4].getLineNumber() + ")";

        return String.valueOf(stackTrace[4].getLineNumber());
    }
}
