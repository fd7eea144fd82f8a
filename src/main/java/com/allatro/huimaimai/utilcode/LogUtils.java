/*
 * Debug logging controlled by the static isOpen flag, which starts false, so nothing prints until
 * it is set. show logs the caller's stack line and turns non-strings into JSON. Messages over 3000
 * characters go to Logger, and the rest go through e after their JSON escapes are undone.
 */
package com.allatro.huimaimai.utilcode;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.text.StringEscapeUtils;

public class LogUtils {

    public static boolean isOpen = false;

    public static final String MyTag = "MyTag";


    public static void show(Object obj) {

        if (obj == null) {
            obj = "空对象";
        }

        if (isOpen) {
            String traceInfor = "未知";
            try {
                // 取调用方所在的堆栈行
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                Throwable t = new Throwable();
                t.printStackTrace(pw);
                pw.flush();
                String[] traces = sw.toString().split("\n");
                // Index 2 skips the Throwable header line and show's own frame, which leaves the
                // caller's frame.
                if (traces.length > 2) {
                    traceInfor = traces[2].trim();
                }

            } catch (Exception e) {
            }


            String logStr = "";

            logStr = "打印位置:" + traceInfor;

            String tbMsg = "";

            if (obj instanceof String) {
                tbMsg = String.valueOf(obj);
            } else {
                tbMsg = MethodUtils.toJsonStr(obj);
            }


            LogUtils.e(logStr);


            if (tbMsg.length() > 3000) {
                largeLog(tbMsg);
            } else {

                tbMsg = StringEscapeUtils.unescapeJson(tbMsg);

                LogUtils.e(tbMsg);

            }

            // Two empty lines separate one entry from the next.
            LogUtils.e("");
            LogUtils.e("");
        }
    }

    public static void largeLog(String largeStr) {
        if (!TextUtils.isEmpty(largeStr)) {

            if (isOpen) {
                Logger.e(largeStr);
            }
        }
    }

    public static void e(String str) {
        if (isOpen) {
            Log.e(MyTag, str);
        }
    }
}
