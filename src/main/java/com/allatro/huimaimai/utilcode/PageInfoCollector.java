/*
 * Fills a ScreenshotData describing the current activity. A MyWebActivity gets page type 1, its
 * class name and its current web URL. Any other activity gets page type 0, its class name and the
 * texts containing the ¥ sign found by a depth-first walk of its decor view. That walk shares a
 * visited set and a character counter across recursive calls and stops once MAX_TEXT_LENGTH
 * characters have been kept.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.model.ScreenshotData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 页面信息采集工具类
 * 采集当前页面的路径、类型等信息
 */
public class PageInfoCollector {
    
    /**
     * Counted in String.length() units over all kept texts together, not per text.
     */
    public static final int MAX_TEXT_LENGTH = 5000; // 最大文本长度
    
    /**
     * 采集当前页面信息
     * @param activity 当前Activity
     * @return ScreenshotData 包含页面信息的数据对象
     */
    public static ScreenshotData collect(Activity activity) {
        ScreenshotData data = new ScreenshotData();
        
        // 判断页面类型
        if (activity instanceof MyWebActivity) {
            // 混合模式页面
            collectWebViewInfo((MyWebActivity) activity, data);
        } else {
            // 原生页面
            collectNativeInfo(activity, data);
        }
        
        return data;
    }
    
    /**
     * 采集WebView页面信息
     */
    private static void collectWebViewInfo(MyWebActivity activity, ScreenshotData data) {
        data.setPageType(1);
        
        // 设置页面路径（Activity类名）
        String activityName = activity.getClass().getName();
        data.setPagePath(activityName);
        
        // 获取当前WebView的URL
        String currentUrl = activity.getCurrentWebUrl();
        data.setWebUrl(currentUrl);
    }
    
    /**
     * 采集原生页面信息
     */
    private static void collectNativeInfo(Activity activity, ScreenshotData data) {
        data.setPageType(0);
        
        // 设置页面路径（Activity类名）
        String activityName = activity.getClass().getName();
        data.setPagePath(activityName);
        
        // 采集页面文本内容
        View rootView = activity.getWindow().getDecorView();
        if (rootView != null) {
            List<String> textList = new ArrayList<>();
            HashSet<View> visitedViews = new HashSet<>();
            // A one-element array lets every recursive call add to the same running total.
            int[] totalLength = {0}; // 总长度计数器
            
            collectTextFromView(rootView, textList, visitedViews, totalLength);
            
            // 转换为数组
            String[] textArray = textList.toArray(new String[0]);
            data.setTextContent(textArray);
        }
    }
    
    /**
     * 递归采集View及其子View中的文本
     * @param view 当前View
     * @param textList 文本列表
     * @param visitedViews 已访问的View集合（避免重复）
     * @param totalLength 总长度计数器
     */
    private static void collectTextFromView(View view, List<String> textList, 
                                          HashSet<View> visitedViews, int[] totalLength) {
        // 排除空View、重复View，以及已达到最大长度的情况
        if (view == null || visitedViews.contains(view) || totalLength[0] >= MAX_TEXT_LENGTH) {
            return;
        }
        
        visitedViews.add(view);
        
        // WebView内容不采集
        if (view instanceof WebView) {
            return;
        }
        
        // 采集TextView内容
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            
            // 过滤空文本和不符合条件的文本
            if (!TextUtils.isEmpty(text) && text.contains("\u00a5")) {
                // 裁剪文本以确保不超过最大长度
                int remainingLength = MAX_TEXT_LENGTH - totalLength[0];
                if (remainingLength <= 0) {
                    return;
                }
                
                // For example, with 4990 characters already kept, a 25-character text is cut to
                // its first 10, the total reaches 5000, and every later visit returns at once.
                if (text.length() > remainingLength) {
                    text = text.substring(0, remainingLength);
                }
                
                textList.add(text);
                totalLength[0] += text.length();
            }
        }
        
        // 递归处理ViewGroup
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Checked before each child, so the siblings after the one that filled the cap are
                // skipped.
                if (totalLength[0] >= MAX_TEXT_LENGTH) {
                    break;
                }
                View childView = viewGroup.getChildAt(i);
                collectTextFromView(childView, textList, visitedViews, totalLength);
            }
        }
    }
}
