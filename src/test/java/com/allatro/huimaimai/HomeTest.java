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
import com.allatro.huimaimai.utilcode.LogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Home tab: the server's top tabs, the selected tab's components, a goods card opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        LogUtils.isOpen = true;
        ShadowLog.stream = System.out;
        SearchTest.storeLogin(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
    }

    /** The first tab's goods floor lists the goods it names; a card opens that goods' detail. */
    @Test
    public void homeShowsTabsAndGoodsCardOpensDetail() {
        Activity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        waitFor("home goods", () -> shows(root, "柔云抽纸"));
        assertTrue(shows(root, "推荐"));
        assertTrue(shows(root, "食品饮料"));
        assertTrue(shows(root, "麦香全麦饼干"));

        View card = clickableAbove(find(root, "柔云抽纸"));
        card.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent detail = nextStarted(main, GoodsDetailActivity.class);
        assertEquals("107", detail.getStringExtra("ProId"));
        assertEquals("0", detail.getStringExtra("GoodsType"));
    }

    /** The first started activity of the given class (MainActivity also starts the open-screen ad). */
    static Intent nextStarted(Activity from, Class<?> cls) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " started");
    }

    /** The visible TextView whose text contains the given text. */
    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view a tap on the given one reaches: itself or the nearest parent with a click listener. */
    static View clickableAbove(View view) {
        assertNotNull(view);
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable above " + view, v);
        return v;
    }
}
