/*
 * Follows a browse-task link from the signed-in main screen and checks the countdown of the
 * HspActivity it opens. The link starts no screen by itself here: the intent it leaves is caught
 * with nextStarted and started explicitly, so the countdown view can be read before and after the
 * countdown runs.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.allatro.huimaimai.activity.HspActivity;
import com.allatro.huimaimai.utils.LinkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest extends AppTestSupport {

    /** A browse task opened from a task link: the countdown ends and FinishTask is reported. */
    @Test
    public void browseTaskCountsDownAndReportsTheTaskFinished() {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        LinkUtils.getLinkTool(main, "LinkTool://type=4&id=7&time=2&reward=5慧币", "新首页");
        Intent task = nextStarted(main, HspActivity.class);
        assertNotNull("the task link opened no HspActivity", task);
        HspActivity hsp = start(HspActivity.class, task);
        TextView countdown = hsp.findViewById(R.id.taskCountdownView);
        // The time=2 and reward=5 parameters of the link are what this first text echoes.
        assertEquals("浏览2秒得5慧币", countdown.getText().toString());
        // The final text is awaited rather than asserted, because it appears only once the
        // countdown has ended.
        waitWithTime("task finished", () -> countdown.getText().toString().equals("任务完成，获得5慧币"));
    }
}
