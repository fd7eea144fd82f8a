package com.allatro.huimaimai;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.allatro.huimaimai.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every activity the manifest declares opens (is created, started and resumed) for a logged-in
 * user, with an empty Intent or, where its real caller always sends some, with those extras.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest extends AppTestSupport {

    /** Extras the screen's real caller always sends (class name -> extras). */
    private static final Map<String, Bundle> EXTRAS = new HashMap<>();

    /** Screens that cannot open here, for a reason outside the app's resources. */
    private static final Map<String, String> SKIPPED = new HashMap<>();

    @Test
    public void everyManifestActivityOpens() throws Exception {
        storeLogin(PHONE, PASSWORD);

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
        assertTrue("no activities in the manifest", info.activities != null && info.activities.length > 0);

        List<String> failures = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            String name = activity.name;
            if (SKIPPED.containsKey(name)) {
                continue;
            }
            System.out.println("AllScreensTest: opening " + name);
            String failure = open(name);
            if (failure != null) {
                failures.add(name.substring(name.lastIndexOf('.') + 1) + ": " + failure);
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + info.activities.length + " screens did not open:\n"
                    + String.join("\n", failures));
        }
    }

    /** Logs in on the real login screen (which stores the token) without opening what it opens next. */
    private static void storeLogin(String phone, String password) {
        Activity login = follow(start(LoadingActivity.class, null));
        type(login, R.id.et_personal_id, phone);
        type(login, R.id.et_personal_psw, password);
        View read = login.findViewById(R.id.imgRead);
        if (read != null && read.getTag() == null) {
            click(login, R.id.imgRead);
        }
        click(login, R.id.bt_personal_login);
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue("not logged in", UserUtil.isLogin(login));
    }

    /** Opens the screen; returns null when it opened, else the first line of what was thrown. */
    private static String open(String name) {
        ActivityController<? extends Activity> controller = null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            Bundle extras = EXTRAS.get(name);
            if (extras != null) {
                intent.putExtras(extras);
            }
            controller = Robolectric.buildActivity(cls, intent);
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        } catch (Throwable e) {
            if (controller != null && String.valueOf(e.getMessage()).contains("ViewPager2")) dumpPagers(controller.get().getWindow().getDecorView());
            e.printStackTrace();
            return firstLine(e);
        } finally {
            close(controller);
        }
    }

    private static void dumpPagers(View v) {
        if (v instanceof androidx.viewpager2.widget.ViewPager2) {
            StringBuilder sb = new StringBuilder("DEBUG pager:");
            for (View p = v; p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
                sb.append(" < ").append(p.getClass().getSimpleName()).append(p.getId() > 0 ? "#" + p.getResources().getResourceEntryName(p.getId()) : "");
            }
            android.view.ViewGroup rv = (android.view.ViewGroup) ((android.view.ViewGroup) v).getChildAt(0);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                sb.append("\n  page ").append(c.getClass().getName()).append(" ").append(c.getLayoutParams().width).append("x").append(c.getLayoutParams().height);
            }
            System.out.println(sb);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dumpPagers(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    private static void close(ActivityController<? extends Activity> controller) {
        if (controller == null) {
            return;
        }
        try {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable ignored) {
            // only opening is checked here
        }
    }

    private static String firstLine(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null && cause.getCause() != cause
                && (cause instanceof RuntimeException && cause.getClass() == RuntimeException.class)) {
            cause = cause.getCause();
        }
        String text = cause.toString();
        int nl = text.indexOf('\n');
        return nl < 0 ? text : text.substring(0, nl);
    }
}
