/*
 * Robolectric tests drive the logged-in home screen through AppTestSupport helpers. They wait for
 * text from the server to appear, tap the clickable ancestor of a shown label, and check the
 * Intent that the tap starts before starting that activity themselves. The count helper walks the
 * view tree so a test can tell which tab's components are laid out.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.utilcode.IndexComponent03View;
import com.allatro.huimaimai.utilcode.IndexComponent10View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home tab: the server's top tabs, the selected tab's components, a goods card opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /** The first tab's goods floor lists the goods it names; a card opens that goods' detail. */
    @Test
    public void homeShowsTabsAndGoodsCardOpensDetail() {
        Activity main = logIn(PHONE, PASSWORD);
        closePopUps(main);
        View root = main.getWindow().getDecorView();
        waitFor("home goods", () -> shows(root, "柔云抽纸"));
        assertTrue(shows(root, "推荐"));
        assertTrue(shows(root, "食品饮料"));
        assertTrue(shows(root, "麦香全麦饼干"));

        // The label's text view need not handle taps itself, so clickableAbove climbs to the card
        // that does.
        View card = clickableAbove(findViewShowing(root, "柔云抽纸"));
        tap(card);
        // Idling the main looper runs the click's posted work, so the started intent is recorded
        // before nextStarted reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent detail = nextStarted(main, GoodsDetailActivity.class);
        assertNotNull("no GoodsDetailActivity started", detail);
        assertEquals("107", detail.getStringExtra("ProId"));
        assertEquals("0", detail.getStringExtra("GoodsType"));
        // nextStarted only reports the intent, so the detail screen is started by hand with that
        // same intent and its extras.
        Activity goods = start(GoodsDetailActivity.class, detail);
        View page = goods.getWindow().getDecorView();
        waitFor("goods detail", () -> shows(page, "柔云抽纸 3层120抽*24包"));
    }

    /** Another top tab loads that tab's own components: the second tab has no banner. */
    @Test
    public void otherTabShowsItsComponents() throws Exception {
        signIn(PHONE, PASSWORD);
        Activity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        // Waiting for the first tab's single banner ensures that tab has loaded, so a later count
        // of zero means the second tab replaced it.
        waitFor("home banner", () -> count(root, IndexComponent03View.class) == 1);

        tap(clickableAbove(findViewShowing(root, "食品饮料")));
        waitFor("second tab", () -> count(root, IndexComponent03View.class) == 0
                && count(root, IndexComponent10View.class) == 1);
        waitFor("second tab goods", () -> shows(root, "茗香乌龙茶"));
    }

    /** How many views of the class show under the view. */
    static int count(View view, Class<?> cls) {
        // Views that are not visible count 0 and their children are skipped, because a hidden
        // parent hides every descendant.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // The view itself counts along with its descendants, so a match nested inside another
        // match counts twice.
        int n = cls.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                n += count(group.getChildAt(i), cls);
            }
        }
        return n;
    }
}
