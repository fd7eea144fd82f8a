package com.allatro.huimaimai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.utils.UserUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the job tests share: the backend replacement on a free loopback port (the app finds it
 * through the "huimaimai.backend" environment setting that common.Constants reads), waiting for
 * its answers, and driving screens as a user does.
 */
public abstract class AppTestSupport {

    /** The seeded users (stubs/backend/data/backend-seed.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String SMS_PHONE = "13800000002";

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("huimaimai.backend", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Constants may have been loaded by an earlier test class: point it at this class's backend. */
    @Before
    public void useBackend() {
        Constants.initEnvironmentUrl(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds; the backend answers on OkHttp's threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity the way its caller does and lets its first requests come back. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity the given one started next, created as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when some visible TextView under the view shows the text. */
    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs in through the login screen as a user does (from the launcher without a token) and
     * returns the screen that login opened (MainActivity).
     */
    public static Activity logIn(String phone, String password) {
        // no token left behind by an earlier test class (what the app's logout clears locally)
        UserUtil.clearAllSharedPreferences(RuntimeEnvironment.getApplication());
        Activity loading = start(LoadingActivity.class, null);
        Activity login = follow(loading);
        if (!(login instanceof PersonalLoginActivity)) {
            fail("launcher opened " + login.getClass().getSimpleName() + " instead of the login screen");
        }
        type(login, R.id.et_personal_id, phone);
        type(login, R.id.et_personal_psw, password);
        View read = login.findViewById(R.id.imgRead);
        if (read != null && read.getTag() == null) {
            click(login, R.id.imgRead);
        }
        click(login, R.id.bt_personal_login);
        final Activity screen = login;
        waitFor("login", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return follow(login);
    }
}
