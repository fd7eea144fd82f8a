/*
 * Logs in once through the real login screen, then reads every activity the app's package declares
 * and opens each in turn under Robolectric, with an Intent that carries the extras from EXTRAS
 * when that map has an entry for the class name. Each open runs the activity up to resumed and
 * drains the main looper. Anything thrown is kept as a one-line message instead of stopping the
 * loop. The controller is then torn down and the looper drained before the next screen, so one bad
 * screen does not disturb the next. At the end a single failure lists every screen that did not
 * open, with how many failed out of how many.
 */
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
import android.os.Parcelable;
import android.view.View;

import com.allatro.huimaimai.model.CallNewInfoData;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.model.HuiBiWaitListData;
import com.allatro.huimaimai.model.HxdLiveData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.SaleIndexFloorData;
import com.allatro.huimaimai.model.ShareImageWithHSPData;
import com.allatro.huimaimai.model.ShareImageWithZLData;
import com.allatro.huimaimai.model.WXShareYjhxActivityData;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.personal.model.OfflineBankinfoEntity;
import com.allatro.huimaimai.utils.UserUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.parceler.Parcels;

import java.io.Serializable;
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

    static {
        // ShareSettingsActivity, after saving: the edited goods
        EXTRAS.put("com.allatro.huimaimai.ShareEditManagerActivity", extras(
                "goods.id", "101", "goods.name", "清泉天然矿泉水", "goods.spec", "550ml*24瓶", "goods.price", "36.00",
                "goods.tag", "热销推荐", "goods.contacts", "张三", "goods.phone", PHONE,
                "goods.posters", new ArrayList<>(List.of("http://127.0.0.1/static/goods-101-1.png")),
                "h5Url", "http://127.0.0.1/?/#/goodsDetailCheck?key=1", "userImage", ""));
        // GoodsDetailActivity: the goods detail as JSON
        EXTRAS.put("com.allatro.huimaimai.ShareSettingsActivity", extras("shareSettingGoodsData",
                "{\"proId\":101,\"proName\":\"清泉天然矿泉水\",\"priceMarket\":\"36.00\",\"specStr\":\"550ml*24瓶\","
                        + "\"proImage\":[\"http://127.0.0.1/static/goods-101-1.png\"]}"));
        // GoodsDetailBannerAdapter: the detail's pictures and the tapped one
        EXTRAS.put("com.allatro.huimaimai.activity.GalleryActivity", extras(
                "datas", new ArrayList<>(List.of(json(GoodsDetailBannerData.class, "{}"))), "position", 0));
        // goods cards (HomeTest: ProId, GoodsType)
        EXTRAS.put("com.allatro.huimaimai.activity.GoodsDetailActivity", extras("ProId", "101", "GoodsType", "0"));
        // HuiBiWaitListAdapter: the tapped row
        EXTRAS.put("com.allatro.huimaimai.activity.HuiBiListWaitDetailActivity", extras("data", json(HuiBiWaitListData.class, "{}")));
        // HxdLiveAdapter: the tapped live
        EXTRAS.put("com.allatro.huimaimai.activity.HxdLiveShareActivity", extras("data", json(HxdLiveData.class, "{}")));
        // AppUtils.showHxdGoodsShare: the goods to share; an allowance price opens the YJHX dialog, else a
        // CB sales price the CB dialog, else the plain one
        String goods = "\"proId\":101,\"proName\":\"清泉天然矿泉水\",\"salesPrice\":\"29.90\"";
        // The three share dialogs start from the same goods JSON. Each adds only the field that
        // picks its variant: an allowance price, a CB sales price, or neither.
        EXTRAS.put("com.allatro.huimaimai.activity.HxdShareGoodsYJHXDialogActivity", extras("hxdShareGoodsData",
                json(HxdShareGoodsData.class, "{" + goods + ",\"allowancePrice\":\"5.00\"}"), "source", ""));
        EXTRAS.put("com.allatro.huimaimai.activity.HxdShareGoodsCBDialogActivity", extras("hxdShareGoodsData",
                json(HxdShareGoodsData.class, "{" + goods + ",\"cbSalesPrice\":\"27.90\",\"cbActivityLabel\":\"特惠\"}"), "source", ""));
        EXTRAS.put("com.allatro.huimaimai.activity.HxdShareGoodsDialogActivity", extras("hxdShareGoodsData",
                json(HxdShareGoodsData.class, "{" + goods + "}"), "source", ""));
        // no caller in the code: the extras the screen reads
        EXTRAS.put("com.allatro.huimaimai.activity.SaleIndexShareDialogActivity", extras(
                "data", json(SaleIndexFloorData.RecommendProListBean.class, "{}"), "source", ""));
        // List.of(1) holds an Integer, but extras() sees an ArrayList, which is neither String,
        // Integer nor Parcelable, so it is stored through putSerializable.
        EXTRAS.put("com.allatro.huimaimai.activity.ShareInviteRegisterActivity", extras("arrayOpenRoles", new ArrayList<>(List.of(1))));
        // MySpecialLayout (video component): the video's address
        EXTRAS.put("com.allatro.huimaimai.activity.SaleVideoDetailsActivity", extras("Video", "http://127.0.0.1/static/video.mp4"));
        // the poster data: MyWebActivity's H5 bridge (YJHX, ZL), HspActivity (HSP), CallNewActivity (YX)
        EXTRAS.put("com.allatro.huimaimai.activity.ShareActivityWithYJHXActivity", extras(
                "WXShareYjhxActivityData", json(WXShareYjhxActivityData.class, "{}"), "source", ""));
        // Gson reads "{}" as an instance whose fields keep their defaults, so the screen gets a
        // non-null object under the key.
        EXTRAS.put("com.allatro.huimaimai.activity.ShareImageWithHSPActivity", extras("data", json(ShareImageWithHSPData.class, "{}")));
        EXTRAS.put("com.allatro.huimaimai.activity.ShareImageWithYXActivity", extras("data", json(CallNewInfoData.class, "{}")));
        EXTRAS.put("com.allatro.huimaimai.activity.ShareImageWithZLActivity", extras("data", json(ShareImageWithZLData.class, "{}")));
        // GoodsDetailBuyDialog (buy now)
        EXTRAS.put("com.allatro.huimaimai.cart.ConfirmOrderActivityV2", extras(
                "proId", "101", "buyCount", 1, "proType", 1, "proSaleType", 1, "shopSn", "S002", "activityType", 1));
        // SuitConfirmListener / GroupBuyConfirmListener: the chosen goods
        for (String confirm : new String[] {"ConfirmOrderActivity", "ConfirmOrderActivityBak"}) {
            // An empty ArrayList still puts the key into the Bundle, so the screen finds a list
            // with no rows under it rather than nothing.
            EXTRAS.put("com.allatro.huimaimai.cart." + confirm, extras("proInfoList", new ArrayList<>()));
        }
        // PayChoosePayWayActivity (offline pay): the bank account to pay to
        EXTRAS.put("com.allatro.huimaimai.personal.OrderUploadActivity", extras("bank.info", Parcels.wrap(new OfflineBankinfoEntity())));
        // PersonalAddressListActivity ("manage"): the listed addresses and page
        EXTRAS.put("com.allatro.huimaimai.personal.PersonalAddressListManageActivity", extras(
                "datas", new ArrayList<>(List.of(json(AddressListBean.class, "{}"))), "page", 1));
        // WalletChooseCardActivity
        EXTRAS.put("com.allatro.huimaimai.personal.WalletAddCard1Activity", extras("LegalPerson", "张三"));
    }

    /**
     * The test collects a failure message per screen rather than stopping at the first, so one run
     * reports every broken screen.
     */
    @Test
    public void everyManifestActivityOpens() throws Exception {
        // Logging in before the loop leaves the token stored for every screen that follows. If
        // login did not take, the assertion inside storeLogin fails the test before any screen
        // opens.
        storeLogin(PHONE, PASSWORD);

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
        // A null or empty activity list would let the loop below pass without checking anything.
        assertTrue("no activities in the manifest", info.activities != null && info.activities.length > 0);

        List<String> failures = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            String name = activity.name;
            // Printed before opening, so each stack trace that open() prints shows up under the
            // name of its screen.
            System.out.println("AllScreensTest: opening " + name);
            String failure = open(name);
            if (failure != null) {
                // Only the simple name is reported. For
                // "com.allatro.huimaimai.cart.ConfirmOrderActivity", lastIndexOf('.') + 1 points
                // at "ConfirmOrderActivity".
                failures.add(name.substring(name.lastIndexOf('.') + 1) + ": " + failure);
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + info.activities.length + " screens did not open:\n"
                    + String.join("\n", failures));
        }
    }

    /**
     * Arguments come in pairs, a key at each even index and its value after it. An odd count
     * throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
     * ClassCastException. String and Integer are checked before Parcelable. Any other value, a
     * null included, goes to putSerializable; a value that is not Serializable throws there,
     * inside the static initializer.
     */
    private static Bundle extras(Object... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else {
                bundle.putSerializable(key, (Serializable) value);
            }
        }
        return bundle;
    }

    /**
     * A new Gson is built on each call. Fields missing from the JSON keep their Java defaults.
     */
    private static <T> T json(Class<T> cls, String json) {
        return new Gson().fromJson(json, cls);
    }

    /** Logs in on the real login screen (which stores the token) without opening what it opens next. */
    private static void storeLogin(String phone, String password) {
        // The screen is left open after submitting: submitLoginScreen only waits until login has
        // started the next activity, which is never created here.
        Activity login = loginScreen();
        submitLoginScreen(login, phone, password);
        assertTrue("not logged in", UserUtil.isLogin(login));
    }

    /** Opens the screen; returns null when it opened, else the first line of what was thrown. */
    private static String open(String name) {
        // Declared outside the try so that finally can tear the screen down even when setup threw
        // part way. It stays null when Class.forName or buildActivity fails, and close then does
        // nothing.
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
            // setup() drives the activity through create, start, postCreate, resume and visible in
            // one call.
            controller.setup();
            // Work the screen posted while starting runs here, so a crash in it counts against
            // this screen and not the next.
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return firstLine(e);
        } finally {
            close(controller);
        }
    }

    private static void close(ActivityController<? extends Activity> controller) {
        if (controller == null) {
            return;
        }
        try {
            // Tear-down failures are swallowed. A screen that opened but fails to close still
            // passes.
            controller.pause().stop().destroy();
        } catch (Throwable ignored) {
            // only opening is checked here
        }
        // what a failed screen left queued must not fail the next one
        for (int i = 0; i < 10; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (Throwable ignored) {
                // next
            }
        }
    }

    /**
     * Reports the cause that says most in one line, by unwrapping only throwables whose class is
     * exactly RuntimeException. A RuntimeException wrapping an IllegalStateException reports the
     * IllegalStateException, while a subclass such as IllegalArgumentException is reported as it
     * is.
     */
    private static String firstLine(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null && cause.getCause() != cause
                && (cause instanceof RuntimeException && cause.getClass() == RuntimeException.class)) {
            cause = cause.getCause();
        }
        String text = cause.toString();
        // toString() gives the class name and message. A message spanning several lines is cut at
        // the first newline, so "java.lang.IllegalStateException: a\nb" becomes
        // "java.lang.IllegalStateException: a".
        int nl = text.indexOf('\n');
        return nl < 0 ? text : text.substring(0, nl);
    }
}
