/*
 * Robolectric tests for the my-follows page. Each test first follows goods by posting the goods
 * detail's follow request straight to the backend, using the login token the app stored. It then
 * opens the follow screen from the me tab and searches the view of its goods fragment. The varargs
 * followedGoods posts one follow per id, in the order given, and then calls the no-argument
 * overload, which navigates there and returns the page. Tests tap the sort, brand, category,
 * search and unfollow controls, then wait for the list rows or the backend's stored user record to
 * change.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.MyFollowTabHostActivity;
import com.allatro.huimaimai.fragment.FollowGoodsFragment;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.UserUtil;

@RunWith(RobolectricTestRunner.class)
public class FollowTest extends AppTestSupport {

    /** Follow goods 107 as the goods detail sends it, then me tab -> my follows lists it. */
    @Test
    public void followedGoodsShowInMyFollows() {
        MainActivity main = enterApp();
        // The token saved at login, or an empty string if none was stored, is sent with the
        // request so the follow lands on the signed-in user's record.
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        // Unlike the varargs helper, this body also carries the user's area code and a price, as
        // the goods detail sends them.
        JsonObject answer = postToBackend(token, PersonalAccessor.GoodsFocusOnEdit,
                "{\"AreaCode\":\"" + UserUtil.getUserAreaCode(main) + "\",\"proId\":107,\"price\":\"10\",\"IsFollow\":true}");
        // The whole reply is the failure message, so an unexpected code shows what the backend
        // answered; "1" is the code this test takes as success.
        assertEquals(answer.toString(), "1", answer.get("code").getAsString());

        View list = followedGoods(main).findViewById(R.id.recyclerView);
        waitWithTime("followed goods", () -> shows(list, NAME_107));
    }

    /** Me tab -> my follows: the followed goods' page. */
    static View followedGoods(MainActivity main) {
        click(main, R.id.layoutTab05);
        // Looked up by the tag "PersonalFragment"; the assertion gives a clear failure instead of
        // a NullPointerException on getView() below.
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("PersonalFragment");
        assertNotNull("me tab not shown", me);
        tap(me.getView().findViewById(R.id.layoutHMY));
        // The screen started by the tap; it is checked to be MyFollowTabHostActivity before the
        // cast in the loop.
        Activity follows = follow(main);
        assertTrue(follows instanceof MyFollowTabHostActivity);
        FollowGoodsFragment goods = null;
        // When several FollowGoodsFragment instances are attached, the loop keeps the last one
        // found.
        for (Fragment f : ((FragmentActivity) follows).getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowGoodsFragment) goods = (FollowGoodsFragment) f;
        }
        assertNotNull(goods);
        return goods.getView();
    }

    /** Follows the goods as the goods detail sends it, then me tab -> my follows: the followed goods' page. */
    static View followedGoods(MainActivity main, int... proIds) {
        String token = SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        // Follows are posted in argument order, and the page lists the last followed first, so the
        // order given sets the expected row order; these replies are not checked.
        for (int proId : proIds) {
            postToBackend(token, PersonalAccessor.GoodsFocusOnEdit, "{\"proId\":" + proId + ",\"IsFollow\":true}");
        }
        return followedGoods(main);
    }

    /** My follows: the price sort turns the list around and a brand chosen narrows it. */
    @Test
    public void priceSortAndBrandChoiceApplyToMyFollows() {
        View page = followedGoods(enterApp(), 107, 101, 102);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // last followed first: 102 (35.00), 101 (29.90), 107 (49.90)
        waitWithTime("followed goods", () -> list.getChildCount() == 3 && shows(list.getChildAt(0), "1.5L"));
        // the sort, filter and in-stock bar stands above the list
        assertTrue(screenTop(page.findViewById(R.id.imgSwitchHasGoods)) < screenTop(list));
        // Sorted by price from high to low, 107 (49.90) comes first and 101 (29.90, the 550ml
        // goods) comes last, ahead of 102 (35.00) in the middle.
        tap(page.findViewById(R.id.layoutSortPrice));
        waitWithTime("price high to low", () -> shows(list.getChildAt(0), NAME_107) && shows(list.getChildAt(2), "550ml"));

        tap(page.findViewById(R.id.layoutConditionBrand));
        look();
        // The brand panel is a popup window, so its content is taken from the latest popup
        // Robolectric recorded for the application.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(CategoryTest.rowShowing(panel.findViewById(R.id.recyclerView), "清泉").findViewById(R.id.txt));
        tap(panel.findViewById(R.id.txt02));
        // Choosing 清泉 and confirming with txt02 leaves the two 清泉 goods, 101 and 102, and drops
        // 107.
        waitWithTime("only 清泉", () -> list.getChildCount() == 2 && !shows(list, NAME_107));
    }

    /** My follows: a search keeps the followed goods it finds, and 品牌 offers only their brands. */
    @Test
    public void searchKeyNarrowsMyFollowsAndItsBrands() {
        View page = followedGoods(enterApp(), 107, 101);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitWithTime("followed goods", () -> shows(list, NAME_107) && shows(list, "550ml"));

        tap(page.findViewById(R.id.layoutSearch));
        waitWithTime("search box", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) popup.findViewById(R.id.editText)).setText("抽纸");
        tap(popup.findViewById(R.id.layoutSearch));
        // 抽纸 matches only 107's name, so the 550ml goods (101) must drop out.
        waitWithTime("only 抽纸", () -> shows(list, NAME_107) && !shows(list, "550ml"));
        tap(page.findViewById(R.id.layoutConditionBrand));
        look();
        View brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // After the search, the brand panel lists only 107's brand 柔云 and not 101's brand 清泉.
        assertTrue(shows(brands, "柔云") && !shows(brands, "清泉"));
    }

    /** My follows: the 分类 chip lists the followed goods' categories, and the one chosen narrows the list. */
    @Test
    public void categoryChipNarrowsMyFollows() {
        View page = followedGoods(enterApp(), 107, 101);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitWithTime("followed goods", () -> shows(list, NAME_107) && shows(list, "550ml"));

        tap(page.findViewById(R.id.layoutConditionCategorys));
        look();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(CategoryTest.rowShowing(panel.findViewById(R.id.recyclerView), "抽纸").findViewById(R.id.txt));
        tap(panel.findViewById(R.id.txt02));
        // Of 107 and 101, only 107 is in the 抽纸 category, so exactly one row remains.
        waitWithTime("only 抽纸", () -> list.getChildCount() == 1 && shows(list, NAME_107));
    }

    /** My follows: a sold-out row's button reads 取消关注 and, once confirmed, unfollows; the search field says what it searches. */
    @Test
    public void soldOutRowUnfollowsAfterAsking() {
        View page = followedGoods(enterApp(), 107, 109);
        android.widget.TextView search = page.findViewById(R.id.editText);
        // The search field must be visible, carry the hint 搜索商品 and sit directly inside
        // layoutSearch.
        assertTrue(search.isShown() && "搜索商品".equals(search.getHint().toString())
                && search.getParent() == page.findViewById(R.id.layoutSearch));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitWithTime("followed goods", () -> shows(list, NAME_107) && shows(list, "350ml"));

        // The 350ml row is goods 109, the sold-out one; its txtUnfollow reads 取消关注.
        View unfollow = findNearText(list, "350ml", R.id.txtUnfollow);
        assertEquals("取消关注", ((android.widget.TextView) unfollow).getText().toString());
        tap(unfollow);
        View dialog = dialogView();
        assertTrue(shows(dialog, "确定要取消关注选中的商品吗？"));
        tap(findViewWithExactText(dialog, "确定"));
        // Checks the backend's stored focusGoods as JSON text, waiting until "109" no longer
        // appears anywhere in it.
        waitWithTime("unfollowed", () -> !server.store().user(PHONE).getAsJsonArray("focusGoods").toString().contains("109"));
        // Only the goods confirmed in the dialog is removed; 107 stays followed.
        assertTrue(server.store().user(PHONE).getAsJsonArray("focusGoods").toString().contains("107"));
    }

    /**
     * The name of goods 107, matched by the tests here and in the goods detail tests.
     */
    static final String NAME_107 = "柔云抽纸";
}
