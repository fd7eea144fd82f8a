package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.allatro.huimaimai.activity.GuideHxdWorkTableActivity;
import com.allatro.huimaimai.activity.HxdWalletActivity;
import com.allatro.huimaimai.cart.view.CartMainFragmentV2;
import com.allatro.huimaimai.personal.PersonalAccountSetActivity;
import com.allatro.huimaimai.personal.PersonalSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest extends AppTestSupport {

    /**
     * The workbench guide (started as ShopMainFragmentV2 starts it, no extras) shows its four
     * pictures from the app's assets one after another and closes on the tap on the fourth.
     */
    @Test
    public void workbenchGuideShowsItsPicturesAndClosesAfterFourTaps() throws Exception {
        Activity guide = start(GuideHxdWorkTableActivity.class, null);
        for (int i = 1; i <= 4; i++) {
            try (InputStream in = guide.getAssets().open("pic_hxd_tbg_0" + i + ".webp")) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                assertNotNull("pic_hxd_tbg_0" + i + ".webp does not decode", picture);
                assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
            }
        }
        ImageView img = guide.findViewById(R.id.img);
        ImageView bg = guide.findViewById(R.id.imgBg);
        waitFor("the first guide picture", () -> img.getDrawable() != null);
        for (int tap = 1; tap <= 3; tap++) {
            click(guide, R.id.img);
            waitFor("the guide picture behind the next", () -> bg.getDrawable() != null);
            assertTrue("guide closed after " + tap + " taps", !guide.isFinishing());
        }
        click(guide, R.id.img);
        assertTrue("guide still open after the fourth tap", guide.isFinishing());
    }

    /** The wallet's tip icon shows the estimate explanation; its button closes it. */
    @Test
    public void walletTipShowsTheEstimateExplanation() {
        signIn(PHONE, PASSWORD);
        Activity wallet = start(HxdWalletActivity.class, null);
        click(wallet, R.id.imgTips);
        View dialog = dialogView();
        assertNotNull("no dialog after the tip icon", dialog);
        assertTrue(shows(dialog, "预估收入说明"));
        assertTrue(shows(dialog, "订单完成前为预估金额"));
        View ok = findViewWithExactText(dialog, "我知道了");
        assertNotNull(ok);
        assertEquals(R.id.txt, ok.getId());
        tap(ok);
        assertNull("the dialog stays after 我知道了", dialogView());
    }

    /**
     * A cart row's tick picture sits inside its select area, so a tap on the picture reaches the
     * area's listener: unticking the water leaves only the biscuits selected.
     */
    @Test
    public void cartTickPictureIsInsideItsSelectArea() {
        String token = logInForToken(PHONE, PASSWORD);
        emptyCart(token);
        addToCart(token, 102, 2);
        addToCart(token, 104, 1);
        CartMainFragmentV2 cart = openCartTab();
        View root = cart.getView();
        waitWithTime("cart list", () -> shows(root, CartTest.BISCUIT) && shows(root, CartTest.WATER));
        look();
        View tick = findNearText(root, CartTest.WATER, R.id.imgGoodsSelect);
        View area = clickableAbove(tick);
        assertEquals(R.id.layoutGoodsSelect, area.getId());
        assertTrue(tick.getParent() == area);
        tap(area);
        assertTrue(shows(root, "已选1件商品"));
    }

    /** The settings rows (as the me tab opens the screen) show their names; a tap on one opens it. */
    @Test
    public void settingsRowsShowTheirNamesAndOpen() {
        signIn(PHONE, PASSWORD);
        Activity settings = start(PersonalSettingActivity.class, null);
        View root = settings.findViewById(android.R.id.content);
        for (String row : new String[]{"个人资料", "账号安全", "检查更新", "关于我们", "会员协议"}) {
            assertNotNull(row + " not shown", findViewShowing(root, row));
        }
        tap(clickableAbove(findViewShowing(root, "个人资料")));
        assertNotNull(nextStarted(settings, PersonalAccountSetActivity.class));
    }
}
