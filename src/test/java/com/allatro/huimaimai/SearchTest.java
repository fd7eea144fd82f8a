package com.allatro.huimaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.SearchActivity;
import com.allatro.huimaimai.activity.SearchPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search: the search entry screen hands the keyword to the results screen, which lists the goods. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /** From the home search bar, a typed keyword lists the matching goods. */
    @Test
    public void keywordListsMatchingGoods() {
        Activity main = logIn(PHONE, PASSWORD);
        closePopUps(main);
        waitFor("home search bar", () -> main.findViewById(R.id.layoutIndexTopSearch) != null
                && main.findViewById(R.id.layoutIndexTopSearch).isShown());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens start-up opened (the advert) are left aside
        }
        click(main, R.id.layoutIndexTopSearch);
        Activity preview = follow(main);
        assertTrue(preview instanceof SearchPreviewActivity);
        type(preview, R.id.editText, "矿泉水");
        click(preview, R.id.txtSearch);

        Intent sent = shadowOf(preview).peekNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("矿泉水", sent.getStringExtra("strKey"));

        Activity results = follow(preview);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor("search results", () -> shows(list, "清泉天然矿泉水 550ml*24瓶"));
        assertTrue(shows(list, "清泉天然矿泉水 1.5L*12瓶"));
        assertTrue(!shows(list, "茗香乌龙茶"));
        assertEquals("矿泉水", text(results, R.id.txtSearch));
        // the search box and the tab row lie on the drawn screen
        assertTrue(results.findViewById(R.id.layoutSearch).getGlobalVisibleRect(new Rect()));
        assertTrue(results.findViewById(R.id.layoutTab02).getGlobalVisibleRect(new Rect()));
        // the tabs are one row, and the first result starts on the first screen
        assertEquals(screenTop(results.findViewById(R.id.layoutTab01)), screenTop(results.findViewById(R.id.layoutBigDialog)));
        int first = screenTop(list.getChildAt(0));
        assertTrue(first + " px", first < results.getResources().getDisplayMetrics().heightPixels);

        // a result opens that goods' detail
        tap(clickableAbove(findViewShowing(list, "清泉天然矿泉水 1.5L*12瓶")));
        Intent detail = nextStarted(results, GoodsDetailActivity.class);
        assertNotNull("no GoodsDetailActivity started", detail);
        assertEquals("102", detail.getStringExtra("ProId"));
    }

    /** No text typed: the hint word the server suggests is searched (GetDefaultSearchList). */
    @Test
    public void emptyKeywordSearchesTheHintWord() throws Exception {
        signIn(PHONE, PASSWORD);
        SearchPreviewActivity preview = start(SearchPreviewActivity.class, null);
        EditText edit = preview.findViewById(R.id.editText);
        waitFor("hint word", () -> "矿泉水".contentEquals(edit.getHint()));
        click(preview, R.id.txtSearch);
        Intent sent = shadowOf(preview).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("矿泉水", sent.getStringExtra("strKey"));
        assertEquals("矿泉水", edit.getText().toString());
    }

    /** A searched word is kept in the history; tapping it searches it again. */
    @Test
    public void historyWordSearchesAgain() throws Exception {
        signIn(PHONE, PASSWORD);
        SearchPreviewActivity preview = start(SearchPreviewActivity.class, null);
        type(preview, R.id.editText, "洗衣液");
        click(preview, R.id.txtSearch);
        assertNotNull(shadowOf(preview).getNextStartedActivity());

        SearchPreviewActivity again = start(SearchPreviewActivity.class, null);
        View history = again.findViewById(R.id.layoutHistory);
        assertTrue(shows(history, "洗衣液"));
        ViewGroup chips = again.findViewById(R.id.chipGroup);
        tap(chips.getChildAt(0));
        waitFor("search from history", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("洗衣液", shadowOf(again).getNextStartedActivity().getStringExtra("strKey"));
    }

    /** The price tab sorts the results cheapest first; tapped again, dearest first. */
    @Test
    public void priceTabSortsResults() throws Exception {
        signIn(PHONE, PASSWORD);
        SearchActivity results = start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("strKey", "矿泉水"));
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor("results", () -> firstRowShows(list, "550ml") && results.findViewById(R.id.layoutTab02).isEnabled());

        click(results, R.id.layoutTab02);
        waitFor("cheapest first", () -> firstRowShows(list, "350ml"));
        waitFor("tabs back", () -> results.findViewById(R.id.layoutTab02).isEnabled());
        click(results, R.id.layoutTab02);
        waitFor("dearest first", () -> firstRowShows(list, "1.5L"));
    }

    private static boolean firstRowShows(RecyclerView list, String text) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first != null && shows(first.itemView, text);
    }

    /** A keyword nothing matches shows the results screen's empty state with the keyword. */
    @Test
    public void unknownKeywordShowsNoData() throws Exception {
        signIn(PHONE, PASSWORD);
        SearchActivity results = start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("strKey", "不存在的商品"));
        waitFor("empty state", () -> results.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertTrue(text(results, R.id.txtNoDataTips).contains("不存在的商品"));
    }

    /** The search entry's hot word opens its goods list, a hot product opens its goods detail. */
    @Test
    public void hotWordAndHotProductOpenTheirScreens() {
        signIn(PHONE, PASSWORD);
        SearchPreviewActivity preview = start(SearchPreviewActivity.class, null);
        View root = preview.getWindow().getDecorView();
        waitFor("hot words", () -> findViewWithExactText(root, "抽纸") != null);
        tap(clickableAbove(findViewWithExactText(root, "抽纸")));
        Intent list = nextStarted(preview, FilterGoodsListActivity.class);
        assertNotNull("hot word opened nothing", list);
        assertTrue(list.getStringExtra("strLinkToolUrl").contains("CategoryCodes=1020201"));

        View hot = preview.findViewById(R.id.recyclerViewHotGoods);
        waitFor("hot products", () -> shows(hot, "整箱特惠"));
        tap(clickableAbove(findViewShowing(hot, "整箱特惠")));
        Intent detail = nextStarted(preview, GoodsDetailActivity.class);
        assertNotNull("hot product opened nothing", detail);
        assertEquals("101", detail.getStringExtra("ProId"));
    }

    /** The divider row before the goods the other search strategies add: the searched word. */
    static final String DIVIDER = "水";

    /** The adapter position of the row showing the text (the divider: exactly). */
    static int position(RecyclerView list, String text) {
        View v = DIVIDER.equals(text) ? findViewWithExactText(list, text) : findViewShowing(list, text);
        assertNotNull(text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        return list.getChildAdapterPosition(v);
    }

    /** The filter sheet while it shows (other dialogs may be shown after it). */
    static View sheet() {
        android.app.Dialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof com.allatro.huimaimai.view.SearchBigDialog && d.isShowing()) found = d;
        }
        return found == null ? null : found.getWindow().getDecorView();
    }

    static SearchActivity results(String key) {
        return start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("strKey", key));
    }

    /** The filter sheet: brand 清泉 for 水 lists only 清泉 goods, and the sheet's count follows. */
    @Test
    public void filterSheetBrandNarrowsListAndCount() {
        signIn(PHONE, PASSWORD);
        SearchActivity results = results("水");
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // the filter button takes taps again once the list's requests are done
        waitFor("results", () -> shows(list, "暖居电水壶") && shows(list, "清泉天然矿泉水 550ml*24瓶")
                && results.findViewById(R.id.layoutBigDialog).isEnabled());
        click(results, R.id.layoutBigDialog);
        waitFor("sheet count", () -> sheet() != null && shows(sheet(), "确定(4件商品)"));
        tap(clickableAbove(findViewWithExactText(sheet(), "清泉")));
        waitFor("count follows", () -> shows(sheet(), "确定(3件商品)"));
        tap(sheet().findViewById(R.id.txt02));
        // the chosen brand's goods first; other goods only below the similar-goods divider
        waitFor("filtered list", () -> findViewWithExactText(list, DIVIDER) != null && shows(list, "清泉天然矿泉水 350ml*24瓶"));
        int divider = position(list, DIVIDER);
        assertTrue(position(list, "清泉天然矿泉水 550ml*24瓶") < divider);
        assertTrue(position(list, "清泉天然矿泉水 1.5L*12瓶") < divider);
        assertTrue(position(list, "清泉天然矿泉水 350ml*24瓶") < divider);
        assertTrue(position(list, "暖居电水壶") > divider);
    }

    /** A typed price section keeps only the goods priced inside it. */
    @Test
    public void filterSheetPriceSection() {
        signIn(PHONE, PASSWORD);
        SearchActivity results = results("水");
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor("results", () -> shows(list, "暖居电水壶") && results.findViewById(R.id.layoutBigDialog).isEnabled());
        click(results, R.id.layoutBigDialog);
        waitFor("price fields", () -> sheet() != null && sheet().findViewById(R.id.editText01) != null);
        ((EditText) sheet().findViewById(R.id.editText01)).setText("26");
        EditText to = sheet().findViewById(R.id.editText02);
        to.setText("40");
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);   // the keyboard's Done
        waitFor("count follows", () -> shows(sheet(), "确定(2件商品)"));
        tap(sheet().findViewById(R.id.txt02));
        waitFor("priced list", () -> findViewWithExactText(list, DIVIDER) != null && shows(list, "清泉天然矿泉水 350ml*24瓶"));
        int divider = position(list, DIVIDER);
        assertTrue(position(list, "清泉天然矿泉水 550ml*24瓶") < divider);
        assertTrue(position(list, "清泉天然矿泉水 1.5L*12瓶") < divider);
        assertTrue(position(list, "清泉天然矿泉水 350ml*24瓶") > divider);
        assertTrue(position(list, "暖居电水壶") > divider);
    }

    /** The shop tab lists the shops selling matching goods, then shops recommended beside them. */
    @Test
    public void shopTabListsMatchingAndRecommendedShops() {
        signIn(PHONE, PASSWORD);
        SearchActivity results = results("抽纸");
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor("results", () -> shows(list, "柔云抽纸"));
        waitFor("tabs enabled once the search has answered", () -> results.findViewById(R.id.layoutTab04).isEnabled());
        click(results, R.id.layoutTab04);
        RecyclerView shops = results.findViewById(R.id.recyclerViewShop);
        waitFor("shops", () -> shows(shops, "慧选自营旗舰店") && shows(shops, "洁家日化"));
        assertTrue(!shows(shops, "鲜达食品"));
    }
}
