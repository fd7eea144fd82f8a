/*
 * Exercises the category tab and the filtered goods list it leads to, under Robolectric with the
 * test backend. openCategoryTab finds the tab's fragment by tag once the bottom tabs are ready.
 * rowShowing and findRecyclerShowing locate laid-out rows by their text, and codes turns the hot
 * goods list into a short string of goods codes, so order and filtering are each asserted with one
 * string comparison. Screens started from the tab are taken up with follow or nextStarted and
 * checked by class and content.
 */
package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.utils.LinkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTestSupport {

    /** Opens MainActivity as a logged-in user and taps the category tab of the bottom bar. */
    static View openCategoryTab(MainActivity main) {
        waitFor("the bottom tabs", () -> main.tabManager != null);
        click(main, R.id.layoutTab02);
        // The fragment is looked up by tag; a null result or a fragment without a view fails the
        // test at once with the message.
        Fragment category = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("CategoryMainFragment");
        assertTrue("category tab not shown", category != null && category.getView() != null);
        return category.getView();
    }

    /** The row of the recycler view that shows the text (laid out), or null. */
    static View rowShowing(RecyclerView list, String text) {
        // Only children that are currently laid out are searched, so a row scrolled out of view
        // gives null even when the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void categoryTreeShowsAndChoosingACategoryListsItsGoods() {
        MainActivity main = enterApp();
        View tab = openCategoryTab(main);

        // level 1 on the left, the first one's level 2/3 on the right, its goods below
        waitFor("level-1 categories", () -> shows(tab, "食品饮料") && shows(tab, "日用百货") && shows(tab, "家用电器"));
        // The right side is checked for a level-2 name and level-3 names of the first level-1
        // category, which is shown before any choice.
        waitFor("level 2/3 of 食品饮料", () -> shows(tab.findViewById(R.id.layoutGridRoot), "饮料")
                && shows(tab.findViewById(R.id.layoutGridRoot), "矿泉水")
                && shows(tab.findViewById(R.id.layoutGridRoot), "饼干"));
        waitFor("goods of 食品饮料", () -> shows(tab.findViewById(R.id.recyclerViewHotGoods), "麦香全麦饼干"));
        // Goods of another level-1 category must be absent before one is chosen.
        assertTrue(!shows(tab.findViewById(R.id.recyclerViewHotGoods), "暖居电水壶"));

        // choose 家用电器 on the left
        RecyclerView left = tab.findViewById(R.id.main_category_view);
        // rowShowing gives null for a row that is not laid out, which would make this tap fail.
        tap(rowShowing(left, "家用电器"));
        waitFor("level 2/3 of 家用电器", () -> shows(tab.findViewById(R.id.layoutGridRoot), "电水壶")
                && !shows(tab.findViewById(R.id.layoutGridRoot), "矿泉水"));
        waitFor("goods of 家用电器", () -> shows(tab.findViewById(R.id.recyclerViewHotGoods), "暖居电水壶 1.7L")
                && !shows(tab.findViewById(R.id.recyclerViewHotGoods), "麦香全麦饼干"));

        // its goods card shows the price and opens the goods
        RecyclerView goods = tab.findViewById(R.id.recyclerViewHotGoods);
        View card = rowShowing(goods, "暖居电水壶 1.7L");
        // The price check uses contains, so it holds for either "89" or "89.00" in the text.
        assertTrue(((TextView) card.findViewById(R.id.txt03)).getText().toString().contains("89"));
        // Drains every intent started so far, so that follow picks up the activity the card tap
        // starts rather than an earlier one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what MainActivity started before (the open-screen ad)
        }
        tap(card.findViewById(R.id.layoutRoot));
        Activity detail = follow(main);
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        waitFor("goods detail", () -> text(detail, R.id.txtTitle).contains("暖居电水壶 1.7L"));

        // choose the level-3 category 电水壶: its goods list opens
        RecyclerView grid = findRecyclerShowing((ViewGroup) tab.findViewById(R.id.layoutGridRoot), "电水壶");
        tap(rowShowing(grid, "电水壶").findViewById(R.id.layoutRoot));
        Activity list = follow(main);
        assertEquals(FilterGoodsListActivity.class, list.getClass());
        waitFor("goods of 电水壶", () -> shows(list.getWindow().getDecorView(), "暖居电水壶 1.7L"));
    }

    /**
     * Depth-first search of the view tree: a RecyclerView is tested with rowShowing and never
     * descended into, any other ViewGroup is searched recursively, the first match in child order
     * wins, and null comes back when nothing matches.
     */
    static RecyclerView findRecyclerShowing(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof RecyclerView && rowShowing((RecyclerView) v, text) != null) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
                RecyclerView r = findRecyclerShowing((ViewGroup) v, text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * A category's goods list, as a link of type 3 opens it (the home advert's): its sort tabs and
     * condition chips stand above the goods, and the 品牌 chip narrows them.
     */
    @Test
    public void goodsListBarsStandAboveItAndBrandNarrowsIt() {
        signIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        // The link asks for type 3 with category code 102; MainActivity starts the filtered list,
        // and that captured intent is then started here.
        LinkUtils.getLinkTool(main, "LinkTool://type=3&CategoryCodes=102", "");
        Activity goods = start(FilterGoodsListActivity.class, nextStarted(main, FilterGoodsListActivity.class));
        View root = goods.findViewById(android.R.id.content);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        // 洁亮 105 and 106, 柔云 107; the chips read their words once the filter has come
        waitWithTime("goods of 日用百货", () -> list.getChildCount() == 3 && findViewWithExactText(root, "品牌") != null);
        // Positions are compared by screen top, so each bar must start above the first goods row;
        // a bar placed inside or under the list fails.
        int first = screenTop(list.getChildAt(0));
        assertTrue(screenTop(goods.findViewById(R.id.layoutSortPrice)) < first);
        assertTrue(screenTop(goods.findViewById(R.id.layoutConditionBrand)) < first);

        // The tap goes to clickableAbove of the 品牌 label rather than to the label's own text view.
        tap(clickableAbove(findViewWithExactText(root, "品牌")));
        look();
        // The brand panel is a PopupWindow, taken as the latest one the application has shown.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(rowShowing(panel.findViewById(R.id.recyclerView), "柔云").findViewById(R.id.txt));
        tap(findViewWithExactText(panel, "确定"));
        // Worked: of the three goods, only the 柔云 one (107) stays after that brand is applied.
        waitWithTime("only 柔云", () -> list.getChildCount() == 1 && shows(list, "柔云抽纸"));
    }

    /** The goods codes (SKU000xxx) the hot goods list shows, in order, as "104 101 ...". */
    static String codes(View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerViewHotGoods);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            String code = ((TextView) list.getChildAt(i).findViewById(R.id.txt02)).getText().toString();
            sb.append(code.replace("SKU000", "")).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Sorts the codes as strings, which orders equal-length codes as numbers; used where list
     * order is not under test.
     */
    static String sorted(String codes) {
        String[] parts = codes.split(" ");
        java.util.Arrays.sort(parts);
        return String.join(" ", parts);
    }

    @Test
    public void priceSortTurnsTheGoodsListAround() {
        MainActivity main = enterApp();
        View tab = openCategoryTab(main);
        waitFor("goods of 食品饮料", () -> shows(tab.findViewById(R.id.recyclerViewHotGoods), "麦香全麦饼干"));

        // the sort and brand bar stands above the goods
        assertTrue(screenTop(tab.findViewById(R.id.layoutSortPrice)) < screenTop(((RecyclerView) tab.findViewById(R.id.recyclerViewHotGoods)).getChildAt(0)));
        // 104 25.80, 101 29.90, 102 35.00, 103 45.00 (109 is sold out: the list asks for goods in stock)
        tap(clickableAbove(findViewWithExactText(tab, "价格")));
        // Worked: ascending price gives 25.80, 29.90, 35.00, 45.00, so the codes read 104 101 102
        // 103.
        waitFor("price up", () -> codes(tab).equals("104 101 102 103"));
        // A second tap on the price tab reverses the order.
        tap(tab.findViewById(R.id.layoutSortPrice));
        waitFor("price down", () -> codes(tab).equals("103 102 101 104"));
        // sales: 101 320, 104 260, 102 150, 103 90
        tap(tab.findViewById(R.id.layoutSortSales));
        // Sales sort is descending: 320, 260, 150, 90.
        waitFor("sales", () -> codes(tab).equals("101 104 102 103"));
    }

    @Test
    public void brandConditionNarrowsTheListUntilAnotherCategoryIsChosen() {
        MainActivity main = enterApp();
        View tab = openCategoryTab(main);
        // Only membership is checked here, since no sort tab has set the order yet.
        waitFor("goods of 食品饮料", () -> sorted(codes(tab)).equals("101 102 103 104"));

        tap(tab.findViewById(R.id.layoutConditionBrand));
        // Runs the main looper one second ahead so the popup is showing before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be non-null and showing; it is kept so its closing can be checked after
        // the choice.
        assertTrue(popup != null && popup.isShowing());
        View panel = popup.getContentView();
        RecyclerView brands = panel.findViewById(R.id.recyclerView);
        assertTrue(shows(brands, "清泉") && shows(brands, "茗香"));
        tap(rowShowing(brands, "麦香").findViewById(R.id.txt));
        // The asserts that follow show this panel control applies the brand and closes the popup.
        tap(panel.findViewById(R.id.txt02));
        waitFor("only 麦香", () -> codes(tab).equals("104"));
        assertEquals("麦香", ((TextView) tab.findViewById(R.id.txtConditionBrand)).getText().toString());
        assertTrue(!popup.isShowing());

        // another category starts without the brand choice
        tap(rowShowing(tab.findViewById(R.id.main_category_view), "日用百货"));
        waitFor("goods of 日用百货", () -> sorted(codes(tab)).equals("105 106 107"));
        // The chip label falls back to its default text.
        assertEquals("品牌", ((TextView) tab.findViewById(R.id.txtConditionBrand)).getText().toString());
    }
}
