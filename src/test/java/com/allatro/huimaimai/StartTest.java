/*
 * Robolectric tests that drive the app's start-up screens against a test server and check what the
 * app stores, starts and shows. Each test reaches a screen through inherited helpers (logIn,
 * loginScreen, submitLoginScreen, follow, nextStarted), acts on views, then checks shared
 * preferences, the started-activity queue of the Robolectric shadows, toasts and dialogs.
 * started() is the common gate: it confirms the screen is MainActivity and waits for its tab
 * set-up before any bottom-bar check. SMS and picture codes are read from server.store(), so a
 * test can type the code the server really issued or one sure to differ from it. status() calls
 * the server directly over HTTP to learn whether a token is still accepted.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.allatro.huimaimai.activity.AdV2Activity;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.personal.PersonalBindDeviceActivity;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.personal.PersonalResetPswActivity;
import com.allatro.huimaimai.personal.PersonalSettingActivity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The start: launcher, login, home shell with its bottom bar, logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /** Waits for MainActivity's start-up chain (address, retailer status, retailer data) to build the tabs. */
    private static MainActivity started(Activity screen) {
        // The type check comes first so that a login which ended on another screen fails with that
        // screen's class name, not with a ClassCastException on the cast.
        assertTrue("opened " + screen.getClass().getSimpleName(), screen instanceof MainActivity);
        MainActivity main = (MainActivity) screen;
        // tabManager stays null until the asynchronous start-up chain answers, so it is polled
        // instead of read at once; callers touch tabView and the fragments only after this
        // returns.
        waitFor("start-up chain", () -> main.tabManager != null);
        return main;
    }

    /**
     * The tags must match those MainActivity gives its fragments; an unknown tag returns null and
     * the caller's isVisible() then throws.
     */
    private static Fragment page(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void passwordLoginOpensMainActivity() {
        MainActivity main = started(logIn(PHONE, PASSWORD));
        closePopUps(main);

        assertFalse(SharedPreferencesUtils.getString(main, "token", "").isEmpty());
        assertEquals("张三便利店", AppUtils.getUserData(main).getNickName());
        // the bottom bar with its tabs, home shown first
        for (String tab : new String[]{"首页", "分类", "购物车", "我的"}) {
            assertTrue(tab, shows(main.tabView.getView(), tab));
        }
        assertTrue(page(main, "MainFragment").isVisible());

        // the centre button as the server sets it, opening its link
        waitFor("centre button", () -> main.tabView.getCenterLayout().getVisibility() == View.VISIBLE);
        assertEquals("发现", main.tabView.getCenterTxt().getText().toString());
        // Drains every intent queued so far, such as the advert, so the read after the tap sees
        // only what the centre button started; the loop body is empty on purpose.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens start-up opened (the advert) are left aside
        }
        tap(main.tabView.getCenterLayout());
        assertEquals(FilterGoodsListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Switching tabs hides the previous fragment rather than removing it, which is why the old
        // page is still found and checked with isHidden().
        click(main, R.id.layoutTab02);
        assertTrue(page(main, "CategoryMainFragment").isVisible());
        assertTrue(page(main, "MainFragment").isHidden());
        click(main, R.id.layoutTab05);
        assertTrue(page(main, "PersonalFragment").isVisible());
        assertTrue(page(main, "CategoryMainFragment").isHidden());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = loginScreen();
        type(login, R.id.et_personal_id, PHONE);
        type(login, R.id.et_personal_psw, "000000");
        click(login, R.id.imgRead);
        click(login, R.id.bt_personal_login);

        // The toast carries the server's refusal text; no token is saved and no screen is started.
        waitFor("the answer", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SharedPreferencesUtils.getString(login, "token", "").isEmpty());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWaitsForTheAgreement() {
        Activity login = loginScreen();
        type(login, R.id.et_personal_id, PHONE);
        type(login, R.id.et_personal_psw, PASSWORD);
        click(login, R.id.bt_personal_login);

        // not ticked: the agreement is asked for first, nothing is sent
        Dialog ask = ShadowDialog.getLatestDialog();
        // Without the ticked box the agreement dialog opens during the click itself, so the latest
        // dialog is read without waiting.
        assertTrue(ask.isShowing());
        assertTrue(shows(ask.getWindow().getDecorView(), "《会员服务协议》"));
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // "agree and log in" ticks the box and logs in
        tap(ask.findViewById(R.id.txt02));
        // The tag "on" is how the ticked state of imgRead is checked.
        assertEquals("on", login.findViewById(R.id.imgRead).getTag());
        // peek leaves the intent in the queue so follow(login) can still take it.
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        started(follow(login));
    }

    @Test
    public void smsCodeLoginOpensMainActivity() {
        Activity login = loginScreen();
        click(login, R.id.txtTab02);
        type(login, R.id.et_personal_id, SMS_PHONE);
        click(login, R.id.txtPhoneCode);
        waitFor("the SMS code", () -> server.store().smsCodeFor(SMS_PHONE) != null);

        // a wrong code is refused with the server's message
        type(login, R.id.editPhoneCode, "000000".equals(server.store().smsCodeFor(SMS_PHONE)) ? "111111" : "000000");
        click(login, R.id.imgRead);
        click(login, R.id.bt_personal_login);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The code the server issued, read from its store, so this attempt succeeds.
        type(login, R.id.editPhoneCode, server.store().smsCodeFor(SMS_PHONE));
        click(login, R.id.bt_personal_login);
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = started(follow(login));
        assertEquals("李四小卖部", AppUtils.getUserData(main).getNickName());
    }

    @Test
    public void launcherWithTokenOpensMainAndLogoutReturnsToLogin() throws Exception {
        MainActivity main = started(logIn(PHONE, PASSWORD));
        closePopUps(main);
        String token = SharedPreferencesUtils.getString(main, "token", "");

        // with a token the launcher opens the home page
        started(loginScreen());

        // me tab -> settings -> log out -> confirm
        click(main, R.id.layoutTab05);
        tap(page(main, "PersonalFragment").getView().findViewById(R.id.layoutTopSetting));
        Activity settings = follow(main);
        assertTrue(settings instanceof PersonalSettingActivity);
        click(settings, R.id.tv_personal_setting_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        tap(confirm.findViewById(R.id.tv_ok));
        // Runs the work posted to the main looper by the confirm tap, so the logout's screen
        // change and finish are done before they are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(PersonalLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(SharedPreferencesUtils.getString(main, "token", "").isEmpty());
        // the server dropped the token
        waitFor("logout", () -> status(token) == 401);
        // and the launcher opens the login screen again
        assertTrue(loginScreen() instanceof PersonalLoginActivity);
    }

    /** A user whose service is stopped (status 3) reads why; closing the notice logs off. */
    @Test
    public void stoppedServiceNoticeLogsOffWhenClosed() {
        MainActivity main = started(logIn("13800000003", "112233"));
        waitFor("notice", () -> dialogView() != null && shows(dialogView(), "您的账号已暂停服务，请联系客服"));
        View notice = dialogView();
        assertTrue(shows(notice.findViewById(R.id.tv_service_onLine), "取消"));
        tap(notice.findViewById(R.id.iv_close));
        // Closing the notice logs off: the login screen is started and the token is cleared.
        assertNotNull(nextStarted(main, PersonalLoginActivity.class));
        assertTrue(SharedPreferencesUtils.getString(main, "token", "").isEmpty());
    }

    /** A user who must bind the device binds it after login, then reaches the home page. */
    @Test
    public void loginOfAUserWhoMustBindGoesThroughBinding() {
        // Starts from empty preferences, so no token or user data left by an earlier login changes
        // where the launcher goes.
        UserUtil.clearAllSharedPreferences(RuntimeEnvironment.getApplication());
        Activity login = loginScreen();
        submitLoginScreen(login, "13800000004", "445566");
        // The intent is kept because receiveResult below must be given the same intent to route
        // the bind screen's result back to login.
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        Activity bind = start(PersonalBindDeviceActivity.class, bindIntent);
        click(bind, R.id.btn_personal_confirm_bind);
        waitFor("bound", bind::isFinishing);
        // The server's store must now hold exactly one device for this user.
        assertEquals(1, server.store().user("13800000004").getAsJsonArray("devices").size());
        // Hands the bind screen's result code to the login screen by hand; login then goes on to
        // MainActivity.
        shadowOf(login).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        started(follow(login));
    }

    /** After login the open-screen advert shows, counts down and closes; a tap on it opens its goods. */
    @Test
    public void openScreenAdvertCountsDownAndOpensItsLink() {
        MainActivity main = started(logIn(PHONE, PASSWORD));
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] ad = new Intent[1];
        waitFor("advert started", () -> (ad[0] = nextStarted(main, AdV2Activity.class)) != null);
        AdV2Activity advert = start(AdV2Activity.class, ad[0]);
        // The skip label first reads a three-second countdown and must be visible.
        waitFor("countdown", () -> text(advert, R.id.txtSkip).equals("跳过(3)")
                && advert.findViewById(R.id.txtSkip).getVisibility() == View.VISIBLE);
        waitFor("closed after its time", advert::isFinishing);

        // the next start shows it again; a tap on the picture opens its link
        AdV2Activity again = start(AdV2Activity.class, ad[0]);
        waitFor("advert shown", () -> again.findViewById(R.id.txtSkip).getVisibility() == View.VISIBLE);
        click(again, R.id.img);
        Intent goods = nextStarted(again, GoodsDetailActivity.class);
        assertNotNull("the advert's goods not opened", goods);
        assertTrue(again.isFinishing());
    }

    /** Login -> 忘记密码: the picture code lets the SMS code go out; the new password logs in, the old one no more. */
    @Test
    public void forgottenPasswordIsResetWithPictureAndSmsCodes() {
        Activity login = loginScreen();
        click(login, R.id.tv_personal_forget_pwd);
        Activity reset = follow(login);
        assertTrue(reset instanceof PersonalResetPswActivity);
        waitFor("picture code", () -> server.store().latestPicCode() != null);
        String picture = server.store().latestPicCode();
        type(reset, R.id.et_personal_number, SMS_PHONE);
        // Same trick as for SMS codes: if the picture code is "0000" the test types "1111",
        // otherwise "0000", so it is sure to be wrong.
        type(reset, R.id.et_personal_code1, "0000".equals(picture) ? "1111" : "0000");
        // The click sits inside the poll and is repeated until the refusal toast appears.
        waitFor("wrong picture code refused", () -> {
            click(reset, R.id.tv_get_msg_code);
            return "图片验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast());
        });
        // Saved so a fresh SMS code can later be told apart from any earlier one.
        String before = server.store().smsCodeFor(SMS_PHONE);

        type(reset, R.id.et_personal_code1, picture);
        // (tapped again while the picture's answer is still on its way: the app refuses at once with a toast)
        boolean[] sent = new boolean[1];
        // A click that raises a toast at once was refused (the picture check is still pending) and
        // is retried on the next poll; once a click adds no toast, sent stays true. For example,
        // with 5 toasts shown, a click that makes 6 was refused and is tried again.
        waitFor("SMS code sent", () -> {
            if (!sent[0]) {
                int toasts = ShadowToast.shownToastCount();
                click(reset, R.id.tv_get_msg_code);
                sent[0] = ShadowToast.shownToastCount() == toasts;
            }
            return "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast());
        });
        // The code must differ from the earlier one, proving a new SMS went out.
        assertFalse(server.store().smsCodeFor(SMS_PHONE).equals(before));
        type(reset, R.id.et_personal_pay_psw, server.store().smsCodeFor(SMS_PHONE));
        type(reset, R.id.et_personal_new_phone, "new654321");
        type(reset, R.id.et_personal_code2, "new654321");
        click(reset, R.id.btn_personal_reset_confirm);
        waitFor("password changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && reset.isFinishing());

        type(login, R.id.et_personal_id, SMS_PHONE);
        // The old password must now be refused with the server's message.
        type(login, R.id.et_personal_psw, "654321");
        click(login, R.id.imgRead);
        click(login, R.id.bt_personal_login);
        waitFor("old password refused", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new password logs in and reaches MainActivity as the same user.
        submitLoginScreen(login, SMS_PHONE, "new654321");
        MainActivity main = started(follow(login));
        assertEquals("李四小卖部", AppUtils.getUserData(main).getNickName());
    }

    /** HTTP status of an authenticated call made with the token. */
    private static int status(String token) {
        // POSTs an empty JSON body with the token as a Bearer header and returns only the response
        // code, without reading the body; any failure becomes an AssertionError so the method can
        // be called inside waitFor lambdas, which cannot throw checked exceptions.
        try {
            HttpURLConnection c = (HttpURLConnection)
                    new URL(server.baseUrl() + "/newapi/UserRetailer/HmmAppRetailerGet").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", "Bearer " + token);
            // Needed before getOutputStream, which writes the request body and sends the POST.
            c.setDoOutput(true);
            c.getOutputStream().write("{}".getBytes());
            return c.getResponseCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
