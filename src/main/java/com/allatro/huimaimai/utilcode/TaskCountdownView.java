/*
 * Drives a task countdown from the hosting activity's intent. init() cancels any earlier timer,
 * finds the activity, parses the task time, and either hides the view or starts a one-second
 * CountDownTimer that rewrites the text on each tick. When the timer finishes, it sends FinishTask
 * with the task id and shows either the success text or the server's message. The timer is kept in
 * a field so that a repeated init or a call to cancleCountDownTimer stops the earlier one before
 * it can report.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.allatro.huimaimai.personal.api.PersonalAccessor;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Browse-task countdown on screens opened from a task link (extras "TaskId", "TaskTime" in
 * seconds and "TaskReward"). It stays hidden when the screen was not opened for a task; otherwise
 * it counts the seconds down, reports the task as finished (FinishTask) and then says so.
 */
public class TaskCountdownView extends AppCompatTextView {
    private CountDownTimer countDownTimer;

    public TaskCountdownView(Context context) {
        super(context);
    }

    public TaskCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        // Cancelling first means two timers never run at once and report the same task twice.
        cancleCountDownTimer();
        Activity activity = findActivity(getContext());
        // When the context unwraps to no activity, every extra is null and the view hides.
        Intent intent = activity == null ? null : activity.getIntent();
        String taskId = intent == null ? null : intent.getStringExtra("TaskId");
        String taskTime = intent == null ? null : intent.getStringExtra("TaskTime");
        String reward = intent == null ? null : intent.getStringExtra("TaskReward");
        int seconds = 0;
        try {
            // A blank or non-numeric time becomes 0. Surrounding spaces are trimmed, so " 30 "
            // gives 30.
            seconds = TextUtils.isEmpty(taskTime) ? 0 : Integer.parseInt(taskTime.trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        // A missing id or a time of zero or less hides the view and starts no timer.
        if (TextUtils.isEmpty(taskId) || seconds <= 0) {
            setVisibility(View.GONE);
            return;
        }
        final String rewardText = TextUtils.isEmpty(reward) ? "" : reward;
        setVisibility(View.VISIBLE);
        setText("浏览" + seconds + "秒" + (rewardText.isEmpty() ? "" : "得" + rewardText));
        // Multiplying by 1000L keeps the product in long arithmetic, so a large number of seconds
        // cannot overflow int.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This rounds up to whole seconds: 29400 ms shows 30, and 500 ms shows 1.
                long left = (millisUntilFinished + 999) / 1000;
                setText("浏览" + left + "秒" + (rewardText.isEmpty() ? "" : "得" + rewardText));
            }

            @Override
            public void onFinish() {
                finishTask(taskId, rewardText);
            }
        };
        countDownTimer.start();
    }

    private void finishTask(String taskId, final String rewardText) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        new HttpUtils(getContext(), PersonalAccessor.FinishTask, "", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // The code is compared as a string, and any other value, including a missing
                    // one, shows showMsg. That is empty when the server sends none.
                    if (jsonObject.optString("code", "").equals("1")) {
                        setText("任务完成" + (rewardText.isEmpty() ? "" : "，获得" + rewardText));
                    } else {
                        setText(jsonObject.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Also clears the field, so a later call does nothing and init can start again.
     */
    public void cancleCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Walks down the chain of base contexts, since a view's context may be a wrapper around its
     * activity. Returns null when no activity is found.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
