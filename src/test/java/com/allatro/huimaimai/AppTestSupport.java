package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.cart.view.CartMainFragmentV2;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.User;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.FastJSONHelper;
import com.allatro.huimaimai.utils.UserUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        letAnswersComeBack();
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
        tap(view);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when some visible TextView under the view shows the text. */
    public static boolean shows(View view, String text) {
        return findViewShowing(view, text) != null;
    }

    /** The first visible TextView under the view (in a visible branch) whose text contains the text, or null. */
    public static TextView findViewShowing(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findViewShowing(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible TextView under the view whose whole text is the text, or null. */
    public static View findViewWithExactText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findViewWithExactText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the id in the nearest ancestor of the view showing the text that holds one (a row's button). */
    public static View findNearText(View root, String text, int id) {
        View label = findViewShowing(root, text);
        assertNotNull("nothing shows " + text, label);
        for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + root.getResources().getResourceEntryName(id) + " near " + text);
    }

    /** Where the view's top edge is on the screen, in px. */
    public static int screenTop(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The view a tap on the given one reaches: itself or the nearest parent with a click listener. */
    public static View clickableAbove(View view) {
        assertNotNull(view);
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable above " + view, v);
        return v;
    }

    /**
     * Taps the view as a finger does: refused when it is not shown, is disabled, draws 0 px wide or
     * high, or is a label that shows no word (no text or hint, and no drawable).
     */
    public static void tap(View view) {
        assertNotNull("no view to tap", view);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.toString();
        assertTrue(name + " is not shown, so no finger can tap it", view.isShown());
        assertTrue(name + " is disabled, so a tap does nothing", view.isEnabled());
        assertTrue(name + " draws " + view.getWidth() + "x" + view.getHeight() + " px, so no finger can tap it",
                view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof TextView) {
            TextView label = (TextView) view;
            boolean drawn = view.getBackground() != null;
            for (android.graphics.drawable.Drawable d : label.getCompoundDrawables()) {
                drawn |= d != null;
            }
            assertTrue(name + " shows no word, so a user can't tell what it does",
                    drawn || label.getText().length() > 0
                            || label.getHint() != null && label.getHint().length() > 0);
        }
        // a loading notice goes with its answer: the user waits for it
        waitFor("the loading notice to go", () -> dialogsOver(view.getContext()).stream()
                .noneMatch(d -> d.getClass().getSimpleName().startsWith("Loading")));
        // a dialog shown over the view's window (over its screen, or over the dialog it is in) takes the finger
        java.util.List<Dialog> over = dialogsOver(view.getContext());
        int own = -1;
        for (int i = 0; i < over.size(); i++) {
            if (over.get(i).getWindow().getDecorView() == view.getRootView()) own = i;
        }
        if (own != over.size() - 1) {
            fail(name + " lies under " + over.get(over.size() - 1).getClass().getSimpleName() + ", which the user has to close first");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialogs showing over the screen of the context (not those of the screens beneath it), in the order shown. */
    public static java.util.List<Dialog> dialogsOver(Context context) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        java.util.List<Dialog> over = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c != context && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == context) over.add(d);
        }
        return over;
    }

    /** The dialog the app showed last, as a view tree (null when none is showing). */
    public static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /**
     * The next started activity of the class (MainActivity also opens the ad screen), or null; the
     * ones of other classes started before it are passed over.
     */
    public static Intent nextStarted(Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Like waitFor, but lets the app's clock run too (50 ms a round), for what the app does after
     * a delay or an animation (the pull-to-refresh the cart uses to reload itself).
     */
    public static void waitWithTime(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The user looks at the screen for a second: running animations (the refresh header) end. */
    public static void look() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Logs in through the login screen as a user does (from the launcher without a token) and
     * returns the screen that login opened (MainActivity).
     */
    public static Activity logIn(String phone, String password) {
        // no token left behind by an earlier test class (what the app's logout clears locally)
        UserUtil.clearAllSharedPreferences(RuntimeEnvironment.getApplication());
        Activity login = loginScreen();
        if (!(login instanceof PersonalLoginActivity)) {
            fail("launcher opened " + login.getClass().getSimpleName() + " instead of the login screen");
        }
        submitLoginScreen(login, phone, password);
        return follow(login);
    }

    /**
     * The launcher without a token opens the login screen, which is returned once the user has
     * agreed (its 同意) to the privacy notice it opens with on a first run.
     */
    public static Activity loginScreen() {
        Activity login = follow(start(LoadingActivity.class, null));
        for (Dialog notice : dialogsOver(login)) {
            if (notice.findViewById(R.id.txt01) != null && shows(notice.findViewById(R.id.txt01), "同意")) {
                tap(notice.findViewById(R.id.txt01));
            }
        }
        return login;
    }

    /** Fills in and sends the login screen as a user does, until login starts the next screen. */
    public static void submitLoginScreen(Activity login, String phone, String password) {
        type(login, R.id.et_personal_id, phone);
        type(login, R.id.et_personal_psw, password);
        View read = login.findViewById(R.id.imgRead);
        if (read != null && read.getTag() == null) {
            click(login, R.id.imgRead);
        }
        click(login, R.id.bt_personal_login);
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /**
     * Logs in through the login screen and waits for MainActivity's start-up chain (it keeps the
     * user's profile the goods screens read); returns MainActivity once its tabs are up.
     */
    public static MainActivity enterApp() {
        Activity screen = logIn(PHONE, PASSWORD);
        assertTrue(screen instanceof MainActivity);
        MainActivity main = (MainActivity) screen;
        waitFor("the main tabs", () -> main.tabManager != null);
        closePopUps(main);
        return main;
    }

    /**
     * The user lets the screen come up and closes the pop-ups it opens with (the home's service
     * notice, gift bag, adverts and level-up, a zone's first rules), the top one first by its close
     * icon, until none is left and no request of the app's is on its way.
     */
    public static void closePopUps(Activity screen) {
        int[] quiet = new int[1];
        waitFor("the pop-ups closed", () -> {
            java.util.List<Dialog> over = dialogsOver(screen);
            if (over.isEmpty()) {
                return quiet(quiet);
            }
            quiet[0] = 0;
            Dialog top = over.get(over.size() - 1);
            View close = top.findViewById(R.id.iv_close) != null ? top.findViewById(R.id.iv_close) : top.findViewById(R.id.imgClose);
            if (close != null) {
                tap(close);   // a loading notice has none: it goes with its answer
            }
            return false;
        });
    }

    /** The answers of the requests on their way have come back and been handled. */
    public static void letAnswersComeBack() {
        int[] quiet = new int[1];
        waitFor("the answers", () -> quiet(quiet));
    }

    /**
     * Counts the looks in a row that found no request of the app's on its way (OkHttp names the
     * thread that runs a call after its URL); three such looks, 20 ms apart, are quiet.
     */
    private static boolean quiet(int[] looks) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                looks[0] = 0;
                return false;
            }
        }
        return ++looks[0] >= 3;
    }

    /** The main screen the last logInForToken opened (null after signIn). */
    static MainActivity mainScreen;

    /**
     * Logs the user in through the login screen (logIn) and returns the token the app stored, to
     * seed the cart through the backend's own endpoints before the cart tab opens.
     */
    public static String logInForToken(String phone, String password) {
        mainScreen = (MainActivity) logIn(phone, password);
        closePopUps(mainScreen);
        return SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
    }

    /**
     * Signs the user in without the screens: what the login screen does (CheckUserInfo salt,
     * AppRequestToken with MD5(password + salt), then what PersonalLoginActivity.saveUserLoginInfo
     * stores); returns the raw token.
     */
    public static String signIn(String phone, String password) {
        mainScreen = null;
        JsonObject salt = postToBackend(null, PersonalAccessor.CheckUserInfo, "{\"id\":\"" + phone + "\"}");
        String body = "{\"UserName\":\"" + phone + "\",\"Password\":\""
                + MethodUtils.getMD5(password + salt.get("data").getAsString()) + "\",\"client\":\"3\"}";
        JsonObject answer = postToBackend(null, PersonalAccessor.AppRequestToken, body);
        Context context = RuntimeEnvironment.getApplication();
        User user = FastJSONHelper.deserialize(answer.get("data").toString(), User.class);
        String token = user.getToken();
        assertNotNull(token);
        user.setToken("app" + token);
        SharedPreferencesUtils.putString(context, "token", token);
        user.setDefaultAddressDetails(user.getDefaultAddressDetails().replaceAll("(?:/|&)", ""));
        UserUtil.saveUserLoginInfo(context, user);
        UserUtil.saveUserAddressDefId(context, user.getDefaultAddressId());
        UserUtil.saveUserAreaCode(context, user.getDefaultAreaCode());
        UserUtil.saveUserAddress(context, user.getDefaultAddressDetails());
        return token;
    }

    /** Sends JSON to the backend the way the app does (POST, Bearer token when given); returns the answer. */
    public static JsonObject postToBackend(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    // ---- the cart, through the backend's own endpoints and the cart tab ----

    /** Puts goods into the cart through the backend's add-to-cart endpoint, as the app calls it. */
    public static void addToCart(String token, int proId, int count) {
        JsonObject answer = postToBackend(token, PersonalAccessor.AddShoppingCar,
                "{\"inCartType\":0,\"proId\":" + proId + ",\"proCount\":" + count + "}");
        assertEquals(answer.toString(), "1", answer.get("code").getAsString());
    }

    /** Removes every line left in the cart (the backend lives for the whole test class). */
    public static void emptyCart(String token) {
        JsonObject list = postToBackend(token, PersonalAccessor.GetShoppingCarList, "{\"pageIndex\":1,\"pageSize\":100}");
        StringBuilder ids = new StringBuilder();
        for (JsonElement group : list.getAsJsonObject("pagedData").getAsJsonArray("data")) {
            for (JsonElement g : group.getAsJsonObject().getAsJsonArray("goods")) {
                ids.append(ids.length() == 0 ? "" : ",").append(g.getAsJsonObject().get("proId").getAsInt());
            }
        }
        if (ids.length() > 0) {
            postToBackend(token, PersonalAccessor.DelShoppingCar, "{\"proIds\":[" + ids + "]}");
        }
    }

    /** The count of one cart line as the backend holds it (0 when the line is gone). */
    public static int countInCart(String token, int proId) {
        JsonObject one = postToBackend(token, PersonalAccessor.GetShoppingCar, "{\"proIds\":[" + proId + "],\"SelectType\":2}");
        return "1".equals(one.get("code").getAsString())
                ? one.getAsJsonObject("data").get("buyCount").getAsInt() : 0;
    }

    /** Taps the cart tab of the main screen login opened (after signIn: opens it as login does). */
    public static CartMainFragmentV2 openCartTab() {
        MainActivity main = mainScreen != null ? mainScreen : start(MainActivity.class, null);
        if (main != mainScreen) {
            closePopUps(main);
        }
        // the start-up chain stores the user data that the tab bar reads before a user can tap it
        waitFor("main tabs", () -> main.findViewById(R.id.layoutTab04) != null
                && AppUtils.getUserData(main) != null);
        tap(main.findViewById(R.id.layoutTab04));
        waitFor("cart tab", () -> cartFragment(main) != null && cartFragment(main).getView() != null);
        return cartFragment(main);
    }

    private static CartMainFragmentV2 cartFragment(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartMainFragmentV2) {
                return (CartMainFragmentV2) f;
            }
        }
        return null;
    }

    /** Settles the cart (one shop's goods, all selected) from the cart tab; returns the confirm screen. */
    public static ConfirmOrderActivityV2 settleCart(String... names) {
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> {
            for (String n : names) {
                if (!shows(root, n)) {
                    return false;
                }
            }
            return true;
        });
        look();
        tap(root.findViewById(R.id.txtSettlement));
        Activity main = cart.getActivity();
        Intent[] next = new Intent[1];
        waitFor("confirm order", () -> (next[0] = nextStarted(main, ConfirmOrderActivityV2.class)) != null);
        return (ConfirmOrderActivityV2) start(ConfirmOrderActivityV2.class, next[0]);
    }
}
