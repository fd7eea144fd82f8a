/*
 * Shows text in a TextView collapsed to three lines, with tags added through the TextView tag
 * extension, and toggles between collapsed and full text on tap. setTextWithTags resets the view,
 * sets the text and tags, and wires long-press copy and tap toggling. After 300 ms it measures
 * whether the text overflows and reports that state. Expanded state lives in a static WeakHashMap
 * keyed by view, so entries disappear once a view is collected. All work runs from the caller and
 * from the view's own callbacks.
 */
package com.allatro.huimaimai.utilcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.allatro.huimaimai.R;
import com.view.text.TextViewExKt;
import com.view.text.config.TagConfig;
import com.view.text.config.Type;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class ExpandableTextWithTags {
    private static final int MAX_LINES_COLLAPSED = 3;
    private int resArrowExpand = R.drawable.icon_arrow_txt_expand;
    /**
     * Shared by every view; read and written from click listeners and posted runnables on the
     * view's thread, and holds no strong reference to the views.
     */
    private static WeakHashMap<TextView, Boolean> expandStateMap = new WeakHashMap<>();

    /**
     * 设置带标签的可折叠文本
     *
     * @param textView       目标TextView
     * @param fullText       完整文本内容
     * @param tags           标签列表
     */
    public static void setTextWithTags(TextView textView, String fullText,
                                       ArrayList<String> tags) {
        // Same as the callback form, without state reports.
        setTextWithTags(textView, fullText, tags, null);
    }

    public interface ExpandStateCallback {
        /**
         * isOverflowing says whether the collapsed text is cut; isExpanded is the state after the
         * change.
         */
        void onStateChanged(boolean isOverflowing, boolean isExpanded);
    }


    /**
     * 设置带标签的可折叠文本（带回调版本）
     *
     * @param textView       目标TextView
     * @param fullText       完整文本内容
     * @param tags           标签列表
     * @param callback       状态变化回调
     */
    public static void setTextWithTags(TextView textView, String fullText,
                                       ArrayList<String> tags,
                                       ExpandStateCallback callback) {
        // A null view or empty text returns early and leaves earlier listeners, tag and state
        // untouched.
        if (textView == null || TextUtils.isEmpty(fullText)) {
            return;
        }
        // Clearing first drops listeners and the tag from an earlier binding, as with a recycled
        // view, and the state restarts as collapsed.
        clearListeners(textView);
        expandStateMap.put(textView, false);

        // Collapsed limits are set before the text so the first layout already uses three lines.
        textView.setMaxLines(MAX_LINES_COLLAPSED);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(fullText);

        // Each tag name is turned into a config by createTagConfig and added in list order after
        // the text is set.
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                TagConfig tagConfig = createTagConfig(tag);
                TextViewExKt.addTag(textView, tagConfig);
            }
        }

        setupLongClickCopy(textView, fullText);
        setupExpandClickListener(textView, callback);
        // Listeners are set before the delayed check, so taps work even before overflow is known.
        delayedCheckAndUpdate(textView, callback);
    }

    /**
     * 设置展开收起点击监听
     */
    private static void setupExpandClickListener(TextView textView,
                                                 ExpandStateCallback callback) {
        textView.setOnClickListener(v -> {
            toggleExpandState(textView, callback);
        });

        // The view starts clickable; updateExpandableState turns this off if the text turns out to
        // fit.
        textView.setClickable(true);
        textView.setFocusable(true);
    }

    /**
     * 延迟检查并更新状态
     */
    private static void delayedCheckAndUpdate(TextView textView,
                                              ExpandStateCallback callback) {
        // The 300 ms delay gives the view time to lay out the new text. If there is still no
        // layout, the line count reads 0 and the check returns false.
        textView.postDelayed(() -> {
            updateExpandableState(textView, callback);
        }, 300);
    }

    /**
     * 更新展开状态
     */
    private static void updateExpandableState(TextView textView,
                                              ExpandStateCallback callback) {
        try {
            boolean isOverflowing = checkIfTextOverflows(textView);
            // Marks overflowing views with the tag "expandable", replacing any other tag on the
            // view, and clears it otherwise.
            textView.setTag(isOverflowing ? "expandable" : null);

            if (!isOverflowing) {
                // Text that fits stops being clickable, so taps no longer toggle it.
                textView.setClickable(false);
            } else {
                textView.setClickable(true);
            }

            if (callback != null) {
                Boolean isExpanded = expandStateMap.get(textView);
                callback.onStateChanged(isOverflowing,
                        isExpanded != null && isExpanded);
            }

        } catch (Exception e) {
            // On any exception the view stays tappable and the callback is skipped.
            e.printStackTrace();
            textView.setClickable(true);
        }
    }

    /**
     * 检查文字是否溢出
     */
    private static boolean checkIfTextOverflows(TextView textView) {
        try {
            // Three tests run in order: visible ellipsis, more than three laid-out lines, or
            // exactly three lines holding over 75 characters (3 × 25), a rough count that does not
            // measure glyph widths.
            if (isEllipsisVisible(textView)) {
                return true;
            }
            int lineCount = textView.getLineCount();
            if (lineCount > MAX_LINES_COLLAPSED) {
                return true;
            }
            if (lineCount == MAX_LINES_COLLAPSED) {
                CharSequence text = textView.getText();
                if (text != null) {
                    final int CHARS_PER_LINE = 25;
                    int maxVisibleChars = MAX_LINES_COLLAPSED * CHARS_PER_LINE;
                    if (text.length() > maxVisibleChars) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Errors count as overflowing, so toggling stays available.
            return true;
        }
    }

    /**
     * 检查省略号是否可见
     */
    private static boolean isEllipsisVisible(TextView textView) {
        try {
            Layout layout = textView.getLayout();
            if (layout == null) return false;
            int lineCount = layout.getLineCount();
            if (lineCount <= 0) return false;

            // Checks the last shown line, at most the third; e.g. five laid-out lines check index
            // 2 and one line checks index 0.
            int lastLine = Math.min(lineCount - 1, MAX_LINES_COLLAPSED - 1);
            int lastLineEnd = layout.getLineEnd(lastLine);
            CharSequence text = textView.getText();
            if (text == null) return false;

            // Text continuing past that line means it was cut off.
            if (lastLineEnd < text.length()) {
                return true;
            }

            int lineStart = layout.getLineStart(lastLine);
            String lineText = text.subSequence(lineStart, lastLineEnd).toString();
            // Otherwise the line's source text is searched for any of four ellipsis forms.
            return lineText.contains("…") || lineText.contains("...")
                    || lineText.contains("⋯") || lineText.contains("︙");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 切换展开/收起状态
     */
    private static void toggleExpandState(TextView textView,
                                          ExpandStateCallback callback) {
        Boolean isExpanded = expandStateMap.get(textView);
        // A view with no entry counts as collapsed.
        if (isExpanded == null) isExpanded = false;

        // Measured before the line limit changes, so it reflects the layout as it was shown when
        // tapped.
        boolean isOverflowing = checkIfTextOverflows(textView);

        if (isExpanded) {
            textView.setMaxLines(MAX_LINES_COLLAPSED);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            expandStateMap.put(textView, false);
        } else {
            // Unlimited lines with no ellipsis show the whole text.
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);
            expandStateMap.put(textView, true);
        }

        if (callback != null) {
            // The callback receives the new state, the opposite of what was stored before the tap.
            callback.onStateChanged(isOverflowing, !isExpanded);
        }
    }

    /**
     * 设置长按复制
     */
    private static void setupLongClickCopy(TextView textView, String textToCopy) {
        textView.setOnLongClickListener(v -> {
            // Copies the original fullText rather than the view's text with tags; returning true
            // consumes the long press.
            copyToClipboard(textView.getContext(), textToCopy);
            showCopyToast(textView.getContext());
            return true;
        });
    }

    private static void copyToClipboard(Context context, String text) {
        try {
            // Clipboard errors are caught and printed, and the toast still shows afterwards.
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showCopyToast(Context context) {
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 创建标签配置
     */
    private static TagConfig createTagConfig(String tagName) {
        // Known names map to image tags with fixed dp sizes, e.g. 慧闪批 to 38 × 15 and 下单须知 to 52 ×
        // 18; any other name becomes a text tag showing the name.
        switch (tagName) {
            case "专属":
                return createImageTagConfig(26, 15, R.drawable.icon_tag_zs);
            case "控区":
                return createImageTagConfig(26, 15, R.drawable.icon_tag_kq);
            case "授权":
                return createImageTagConfig(38, 15, R.drawable.icon_tag_sq);
            case "抢购":
                return createImageTagConfig(26, 15, R.drawable.icon_tag_qg);
            case "现货":
                return createImageTagConfig(26, 15, R.drawable.icon_tag_xh);
            case "自营":
                return createImageTagConfig(26, 15, R.drawable.icon_tag_zy);
            case "预售":
                return createImageTagConfig(26, 15, R.drawable.icon_tag_ys);
            case "慧好店":
                return createImageTagConfig(36, 15, R.drawable.icon_tag_hhd);
            case "慧闪批":
                return createImageTagConfig(38, 15, R.drawable.icon_tag_hsp);
            case "下单须知":
                return createImageTagConfig(52, 18, R.drawable.icon_tag_xdxz);
            default:
                return createTextTagConfig(tagName);
        }
    }

    /**
     * Width, height and the 3 dp right margin are passed through MethodUtils.dp2px before going
     * into the config.
     */
    private static TagConfig createImageTagConfig(int width, int height, int imageResource) {
        TagConfig imageTagConfig = new TagConfig(Type.IMAGE);
        imageTagConfig.setImageResource(imageResource);
        imageTagConfig.setDrawableZoomType(1);
        imageTagConfig.setImageWidth(MethodUtils.dp2px(width));
        imageTagConfig.setImageHeight(MethodUtils.dp2px(height));
        imageTagConfig.setMarginRight(MethodUtils.dp2px(3));
        return imageTagConfig;
    }

    private static TagConfig createTextTagConfig(String tagName) {
        // Stroke and text share one colour; the stroke, text size and margin go through
        // MethodUtils.dp2px.
        TagConfig textTagConfig = new TagConfig(Type.TEXT);
        textTagConfig.setText(tagName);
        textTagConfig.setStrokeWidth(MethodUtils.dp2px(1));
        textTagConfig.setStrokeColor(Color.parseColor("#FE4324"));
        textTagConfig.setTextColor(Color.parseColor("#FE4324"));
        textTagConfig.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textTagConfig.setTextSize((float) MethodUtils.dp2px(11));
        textTagConfig.setMarginRight(MethodUtils.dp2px(3));
        return textTagConfig;
    }


    /**
     * 清理监听器
     */
    public static void clearListeners(TextView textView) {
        // Callers can use this to unbind a view; it leaves the stored expand state and the current
        // line limit as they are.
        if (textView != null) {
            textView.setOnClickListener(null);
            textView.setOnLongClickListener(null);
            textView.setTag(null);
        }
    }

    /**
     * 获取当前状态
     */
    public static boolean isExpanded(TextView textView) {
        // Unknown views report collapsed.
        Boolean isExpanded = expandStateMap.get(textView);
        return isExpanded != null && isExpanded;
    }

    public static boolean isTextOverflow(TextView textView) {
        // Measured from the current layout on each call, so before the view has a layout it
        // returns false.
        return checkIfTextOverflows(textView);
    }
}
