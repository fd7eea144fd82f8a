/*
 * Robolectric tests that drive the address list and edit screens as a user does, then check both
 * the screens and the test server's store. Helpers such as type, click, tap, waitFor and the
 * server come from AppTestSupport. The static helpers here read a phone's stored addresses, seed
 * or clear them through the app's own endpoints, find list rows by their visible text, and run the
 * edit screen as a child of a list controller. The test methods share one backend, so tests
 * needing a known start clear or seed addresses first, while others rely on the seeded users.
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
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.personal.PersonalAddressEditActivity;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The address list and the add/edit screen (PersonalAddressListActivity,
 * PersonalAddressEditActivity), and choosing an address from the confirm-order screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng"})
public class AddressTest extends AppTestSupport {

    static final String PHONE2_PASSWORD = "654321";

    // Reads straight from the test server's store, so assertions see what was saved, not what the
    // screen shows.
    static JsonArray addresses(String phone) {
        return server.store().user(phone).getAsJsonArray("addresses");
    }

    // A linear search by exact name, so with duplicate names the first stored entry wins. Null
    // means there is no such address, which the delete checks rely on.
    static JsonObject address(String phone, String name) {
        for (JsonElement e : addresses(phone)) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starts the user with no address (the test methods share one backend). */
    static void clearAddresses(String token, String phone) {
        // Deletes each stored id through the endpoint the app uses; the closing assert checks the
        // server really emptied the list.
        for (JsonElement e : addresses(phone)) {
            postToBackend(token, PersonalAccessor.DeleteUserAddressList, "{\"id\":" + e.getAsJsonObject().get("id") + "}");
        }
        assertEquals(0, addresses(phone).size());
    }

    /** Adds an address through the endpoint the edit screen saves with; returns its id. */
    static int saveAddress(String token, String name, String phone, String areaCode, String details) {
        // The body is built by string concatenation, so names and details must not contain quotes.
        // areaCode is inserted as a bare JSON number.
        JsonObject answer = postToBackend(token, PersonalAccessor.EidtUserAddressList,
                "{\"id\":0,\"name\":\"" + name + "\",\"phone\":\"" + phone + "\",\"zipCode\":\"\",\"areaCode\":"
                        + areaCode + ",\"detailsAddress\":\"" + details + "\"}");
        // "1" is the success code. The whole answer is the assert message so a failure shows the
        // server's reason.
        assertEquals(answer.toString(), "1", answer.get("code").getAsString());
        return answer.get("data").getAsInt();
    }

    /** The address list row (item_address_list_layout) that shows the name. */
    static View row(RecyclerView list, String name) {
        // Rows are bound only near the visible window, so each position is scrolled to and the
        // main looper drained before asking for its holder. A null holder just moves on to the
        // next position.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // scrolled to as a user would, since a row may lie below the screen
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && findViewWithExactText(holder.itemView, name) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps area names level by level in the area sheet the edit screen opened. */
    static void pickArea(String... names) {
        // The latest dialog is taken to be the area sheet. Each tap refills the list with the next
        // level, so each name is waited for before it is looked up.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the area sheet is not showing", sheet.isShowing());
        ListView list = sheet.findViewById(R.id.listView);
        for (String name : names) {
            waitFor("area " + name, () -> findViewWithExactText(list, name) != null);
            View item = findViewWithExactText(list, name);
            // The matching text view sits inside the row, and climbing to the list's direct child
            // gives the view that performItemClick and getPositionForView work with.
            while (item.getParent() != list) {
                item = (View) item.getParent();
            }
            list.performItemClick(item, list.getPositionForView(item), 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the last level reports once the tab indicator has moved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Fills the edit form, saves, and confirms the check dialog. */
    static void fillAndSave(Activity edit, String name, String phone, String details) {
        // Fields are typed over whatever the screen pre-filled. A null details argument keeps the
        // existing detail text, as the parse and edit cases need.
        type(edit, R.id.ed_personal_address_name, name);
        type(edit, R.id.ed_personal_address_phone, phone);
        if (details != null) {
            type(edit, R.id.ed_personal_detail_address, details);
        }
        click(edit, R.id.btn_personal_save);
        // Saving first shows a check dialog that must repeat the name; tapping txtBottom02
        // confirms it.
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue("no address check dialog", check.isShowing());
        assertTrue(shows(check.getWindow().getDecorView(), name));
        tap(check.findViewById(R.id.txtBottom02));
    }

    /** The list as the "me" tab's address icon opens it (MyPageBottomIconAdapter), kept resumable. */
    static ActivityController<PersonalAddressListActivity> openList() {
        // setup runs create, start and resume, and the controller is returned so tests can pause
        // and resume the list to reload it.
        ActivityController<PersonalAddressListActivity> c = Robolectric.buildActivity(PersonalAddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalAddressListActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Opens the list from the "me" tab's 地址管理 icon (MyPageBottomIconAdapter). */
    static ActivityController<PersonalAddressListActivity> openListFromMeTab(Activity main) {
        // layoutTab05 is the "me" tab. Its address icon is found by its label and then climbed to
        // the ancestor that carries the click listener.
        waitFor("main tabs", () -> main.findViewById(R.id.layoutTab05) != null);
        tap(main.findViewById(R.id.layoutTab05));
        View decor = main.getWindow().getDecorView();
        waitFor("the 地址管理 icon", () -> findViewWithExactText(decor, "地址管理") != null);
        View icon = findViewWithExactText(decor, "地址管理");
        while (!icon.hasOnClickListeners()) {
            icon = (View) icon.getParent();
        }
        tap(icon);
        // The tap may start other screens before the list, so started intents are drained until
        // the list's appears; null means it never did.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(PersonalAddressListActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the me tab did not open the address list", next);
        ActivityController<PersonalAddressListActivity> c = Robolectric.buildActivity(PersonalAddressListActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Opens the screen the list started, runs it until it finishes, then resumes the list. */
    static void runChildAndReturn(ActivityController<PersonalAddressListActivity> list, ChildScript script) {
        // Only the edit screen is expected as the child. The list is paused and stopped first so
        // that its later restart and resume follow the return path of real navigation.
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull("the list started nothing", next);
        assertEquals(PersonalAddressEditActivity.class.getName(), next.getComponent().getClassName());
        list.pause().stop();
        ActivityController<PersonalAddressEditActivity> edit = Robolectric.buildActivity(PersonalAddressEditActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        script.run(edit.get());
        // The script's last step must make the edit screen finish, or this wait fails. Resuming
        // the list afterwards is what lets it show the change.
        waitFor("the edit screen to close", () -> edit.get().isFinishing());
        edit.pause().stop().destroy();
        list.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The user's steps, run on the live edit screen inside runChildAndReturn.
    interface ChildScript {
        void run(PersonalAddressEditActivity edit);
    }

    /** Smart parse of a Beijing address: all four area levels, name, phone and detail fill the form; saved. */
    @Test
    public void parsedMunicipalityAddressFillsAllFourLevels() {
        // The cast needs the log-in to land on MainActivity. tabManager and stored user data
        // together mark the end of start-up.
        MainActivity main = (MainActivity) logIn(SMS_PHONE, PHONE2_PASSWORD);
        waitFor("the start-up chain", () -> main.tabManager != null && AppUtils.getUserData(main) != null);
        closePopUps(main);
        ActivityController<PersonalAddressListActivity> controller = openListFromMeTab(main);
        click(controller.get(), R.id.btn_add_new_address);
        runChildAndReturn(controller, edit -> {
            // Name, phone and address go into the smart-parse box as one text. txtFormat02 starts
            // the parse, and the confirm dialog must show the recognised area before it is
            // accepted.
            type(edit, R.id.editTextFormat, "赵四 13922223333\n北京市北京市朝阳区望京街道望京西路10号");
            click(edit, R.id.txtFormat02);
            waitFor("parse dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "北京市北京市朝阳区望京街道"));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtBottom02));
            assertEquals("北京市北京市朝阳区望京街道", text(edit, R.id.txtSelectAreaCode));
            // The fourth-level tip staying hidden shows that every area level was filled.
            assertEquals(View.GONE, edit.findViewById(R.id.txtNoAreaCode4Tips).getVisibility());
            assertEquals("赵四", text(edit, R.id.ed_personal_address_name));
            assertEquals("13922223333", text(edit, R.id.ed_personal_address_phone));
            assertEquals("望京西路10号", text(edit, R.id.ed_personal_detail_address));
            fillAndSave(edit, "赵四", "13922223333", null);
            waitFor("saved", () -> "新增地址成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Checking the store shows the area code from the parse was saved, not just displayed.
        JsonObject saved = address(SMS_PHONE, "赵四");
        assertNotNull(saved);
        assertEquals("110105001", saved.get("areaCode").getAsString());
        assertEquals("望京西路10号", saved.get("detailsAddress").getAsString());
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        Activity main = logIn(SMS_PHONE, PHONE2_PASSWORD);
        closePopUps(main);
        // The token saved at log-in lets the helpers call the backend directly as this user.
        String token = SharedPreferencesUtils.getString(main, "token", "");
        // An empty start matters: the first address added is expected to become the default.
        clearAddresses(token, SMS_PHONE);
        ActivityController<PersonalAddressListActivity> controller = openListFromMeTab(main);
        PersonalAddressListActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.rv_personal_address_list);

        // add
        click(list, R.id.btn_add_new_address);
        runChildAndReturn(controller, edit -> {
            assertEquals("新增地址", text(edit, R.id.tv_header_title));
            click(edit, R.id.layoutSelectAreaCode);
            pickArea("广东省", "广州市", "天河区", "石牌街道");
            assertEquals("广东省广州市天河区石牌街道", text(edit, R.id.txtSelectAreaCode));
            fillAndSave(edit, "李四", "13900000002", "天河路100号");
            waitFor("saved", () -> "新增地址成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        JsonObject added = address(SMS_PHONE, "李四");
        assertNotNull(added);
        assertEquals("440106001", added.get("areaCode").getAsString());
        // isDefault 1 on the only address shows that a first address becomes the default without
        // using the switch.
        assertEquals(1, added.get("isDefault").getAsInt());
        waitFor("the new address listed", () -> row(rows, "李四") != null);
        assertTrue(shows(row(rows, "李四"), "石牌街道天河路100号"));

        // edit
        tap(row(rows, "李四").findViewById(R.id.txtEdit));
        runChildAndReturn(controller, edit -> {
            assertEquals("编辑收货地址", text(edit, R.id.tv_header_title));
            assertEquals("13900000002", text(edit, R.id.ed_personal_address_phone));
            assertEquals("天河路100号", text(edit, R.id.ed_personal_detail_address));
            // When editing, the area text shows spaces between levels, unlike the unspaced text
            // after picking.
            assertEquals("广东省 广州市 天河区 石牌街道", text(edit, R.id.txtSelectAreaCode));
            fillAndSave(edit, "李四娘", "13900000003", null);
            waitFor("changed", () -> "地址变更成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        JsonObject changed = address(SMS_PHONE, "李四娘");
        assertNotNull(changed);
        // Same id and still one address: editing updates the address in place instead of adding
        // one.
        assertEquals(added.get("id").getAsInt(), changed.get("id").getAsInt());
        assertEquals("13900000003", changed.get("phone").getAsString());
        assertEquals("天河路100号", changed.get("detailsAddress").getAsString());
        assertEquals(1, addresses(SMS_PHONE).size());
        waitFor("the changed address listed", () -> row(rows, "李四娘") != null);

        // set another address as default
        int otherId = saveAddress(token, "王五", "13700000005", "440305001", "科技园1号");
        // The list does not see an address added on the backend until it reloads, which pausing
        // and resuming triggers here.
        controller.pause().resume();
        waitFor("the second address listed", () -> row(rows, "王五") != null);
        // imgSwitch on a row makes that address the default, and the server must then clear the
        // flag on the previous default.
        tap(row(rows, "王五").findViewById(R.id.imgSwitch));
        waitFor("default set", () -> address(SMS_PHONE, "王五").get("isDefault").getAsInt() == 1);
        assertEquals(0, address(SMS_PHONE, "李四娘").get("isDefault").getAsInt());
        waitFor("the toast", () -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));

        // delete the one that is no longer default (the list, reloaded, now uses the default one)
        controller.pause().resume();
        // After the reload the default address must be at position 0 before the other address, no
        // longer default, is deleted.
        waitFor("the default address first", () -> row(rows, "王五") != null
                && rows.getChildAdapterPosition(row(rows, "王五")) == 0);
        tap(row(rows, "李四娘").findViewById(R.id.txtDel));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // tv_ok confirms the delete dialog. The store is checked first, then the list after its
        // refresh.
        tap(ask.findViewById(R.id.tv_ok));
        waitFor("deleted", () -> address(SMS_PHONE, "李四娘") == null);
        waitFor("the list without it", () -> row(rows, "李四娘") == null && row(rows, "王五") != null);
        // The address left is the one added through the backend, matched by its returned id.
        assertEquals(otherId, addresses(SMS_PHONE).get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** The edit screen's 设为默认地址 switch, saved, makes the address the default one. */
    @Test
    public void editScreenSwitchSetsTheDefault() {
        Activity main = logIn(SMS_PHONE, PHONE2_PASSWORD);
        closePopUps(main);
        String token = SharedPreferencesUtils.getString(main, "token", "");
        clearAddresses(token, SMS_PHONE);
        // The first saved address becomes the default and the second starts as non-default, which
        // the edit screen's switch must reflect.
        saveAddress(token, "周一", "13700000011", "440106001", "天河路1号");
        saveAddress(token, "吴二", "13700000012", "440305001", "科技园2号");
        assertEquals(1, address(SMS_PHONE, "周一").get("isDefault").getAsInt());
        ActivityController<PersonalAddressListActivity> controller = openListFromMeTab(main);
        RecyclerView rows = controller.get().findViewById(R.id.rv_personal_address_list);
        waitFor("the second address listed", () -> row(rows, "吴二") != null);

        tap(row(rows, "吴二").findViewById(R.id.txtEdit));
        runChildAndReturn(controller, edit -> {
            // iv_personal_selector is the default switch, and its selected state mirrors isDefault
            // when the screen opens.
            assertFalse(edit.findViewById(R.id.iv_personal_selector).isSelected());
            tap(edit.findViewById(R.id.iv_personal_selector));
            fillAndSave(edit, "吴二", "13700000012", null);
            waitFor("changed", () -> "地址变更成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Saving with the switch on moves the default, so only one address keeps the flag.
        assertEquals(1, address(SMS_PHONE, "吴二").get("isDefault").getAsInt());
        assertEquals(0, address(SMS_PHONE, "周一").get("isDefault").getAsInt());
    }

    /** True when the row showing the text is the list's first and carries the in-use mark, and the app keeps its address in use. */
    static boolean inUse(RecyclerView list, String text, int id) {
        // Three things must agree: the row is first, its imgSelect mark is shown, and the app's
        // stored address id equals id. A missing row gives false.
        View row = row(list, text);
        return row != null && list.getChildAdapterPosition(row) == 0 && row.findViewById(R.id.imgSelect).isShown()
                && String.valueOf(id).equals(UserUtil.getUserAddressDefId(RuntimeEnvironment.getApplication()));
    }

    /**
     * An address picked in 我的 → 地址管理 stays in use: the list reloaded after the pick, and the
     * list opened again, show it first with the mark; picking the Beijing address puts that back.
     */
    @Test
    public void pickedAddressStaysInUse() {
        // The seeded user PHONE holds the addresses with ids 2001 and 2003 that this test switches
        // between.
        MainActivity main = enterApp();
        ActivityController<PersonalAddressListActivity> list = openListFromMeTab(main);
        RecyclerView rows = list.get().findViewById(R.id.rv_personal_address_list);
        waitFor("the Guangdong address", () -> row(rows, "石牌街道天河路385号") != null);
        // Tapping layoutRoot picks the address; the server records it as chosenAddressId and the
        // reloaded list must show it first with the mark.
        tap(row(rows, "石牌街道天河路385号").findViewById(R.id.layoutRoot));
        waitFor("the pick in use after the reload", () -> "2003".equals(String.valueOf(server.store().user(PHONE).get("chosenAddressId")))
                && inUse(rows, "石牌街道天河路385号", 2003));
        // Only the picked row carries the mark, and the app's stored city follows the pick.
        assertFalse(row(rows, "望京街道望京西路8号院2号楼301").findViewById(R.id.imgSelect).isShown());
        assertEquals("广州市", UserUtil.getUserAddressCity(main));

        // Back finishes the list, and a freshly opened list must still show the same choice in
        // use, not just the instance that made it.
        click(list.get(), R.id.imgBack);
        assertTrue(list.get().isFinishing());
        RecyclerView again = openListFromMeTab(main).get().findViewById(R.id.rv_personal_address_list);
        // The count check waits until more than one row has loaded before judging which row is
        // first.
        waitFor("the pick still in use", () -> again.getAdapter().getItemCount() > 1 && inUse(again, "石牌街道天河路385号", 2003));
        tap(row(again, "望京街道望京西路8号院2号楼301").findViewById(R.id.layoutRoot));
        waitFor("the Beijing address in use", () -> inUse(again, "望京街道望京西路8号院2号楼301", 2001));
    }

    @Test
    public void saveRefusesEmptyNameOrPhone() {
        // The edit screen is started without extras, as it is for a new address.
        signIn(SMS_PHONE, PHONE2_PASSWORD);
        int before = addresses(SMS_PHONE).size();
        PersonalAddressEditActivity edit = start(PersonalAddressEditActivity.class, null);

        // A name of only spaces is refused like an empty one.
        type(edit, R.id.ed_personal_address_name, "  ");
        type(edit, R.id.ed_personal_address_phone, "13900000009");
        type(edit, R.id.ed_personal_detail_address, "天河路1号");
        click(edit, R.id.btn_personal_save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.ed_personal_address_name, "赵六");
        type(edit, R.id.ed_personal_address_phone, "");
        click(edit, R.id.btn_personal_save);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Both refusals keep the screen open and add nothing to the store.
        assertFalse(edit.isFinishing());
        assertEquals(before, addresses(SMS_PHONE).size());
    }

    @Test
    public void defaultAddressCannotBeDeleted() {
        signIn(PHONE, PASSWORD);
        PersonalAddressListActivity list = openList().get();
        RecyclerView rows = list.findViewById(R.id.rv_personal_address_list);
        waitFor("the seeded address", () -> row(rows, "张三") != null);
        int before = addresses(PHONE).size();
        // This seeded address is the user's default, so tapping delete only shows a toast and
        // leaves the store unchanged.
        tap(row(rows, "张三").findViewById(R.id.txtDel));
        assertEquals("默认地址不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(before, addresses(PHONE).size());
    }

    @Test
    public void confirmOrderUsesTheChosenAddress() {
        String token = signIn(PHONE, PASSWORD);
        // The added address is not the default, so the confirm screen first shows the seeded
        // default address.
        int chosenId = saveAddress(token, "孙七", "13600000007", "110108001", "中关村大街27号");

        // buy-now, as GoodsDetailBuyDialog.goToConfirmOrder starts it
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivityV2.class)
                .putExtra("proId", "103").putExtra("buyCount", 1).putExtra("proType", 0)
                .putExtra("proSaleType", 1).putExtra("shopSn", "S001").putExtra("source", "商品详情");
        // The extras match a buy-now start, which loads and shows the default address.
        ConfirmOrderActivityV2 confirm = start(ConfirmOrderActivityV2.class, buy);
        waitFor("the default address", () -> text(confirm, R.id.order_name).contains("张三"));

        // Tapping the address area starts the list for a result, flagged with confirm_order, so a
        // pick returns to the confirm screen.
        click(confirm, R.id.rl_confirm_order_address);
        Intent toList = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(PersonalAddressListActivity.class.getName(), toList.getComponent().getClassName());
        assertTrue(toList.getBooleanExtra("confirm_order", false));
        PersonalAddressListActivity list = start(PersonalAddressListActivity.class, toList);
        RecyclerView rows = list.findViewById(R.id.rv_personal_address_list);
        waitFor("the addresses", () -> row(rows, "孙七") != null);
        tap(row(rows, "孙七").findViewById(R.id.layoutRoot));
        // In confirm-order mode a row tap finishes the list with RESULT_OK and the address in the
        // result intent.
        waitFor("the list to return the address", list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // The list's result is handed to the confirm screen by hand, because the test started the
        // two screens separately.
        shadowOf(confirm).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(confirm, R.id.order_name).contains("孙七"));
        assertTrue(text(confirm, R.id.order_name).contains("13600000007"));
        assertTrue(text(confirm, R.id.txtAddressTitle).contains("海淀区"));
        assertTrue(text(confirm, R.id.txtAddressBottom).contains("中关村大街27号"));
        // The pick also becomes the server's chosen address.
        assertEquals(chosenId, server.store().user(PHONE).get("chosenAddressId").getAsInt());
    }

    @Test
    public void confirmOrderWithoutAddressAddsOneAndUsesIt() {
        String token = signIn(SMS_PHONE, PHONE2_PASSWORD);
        // With no address at all, the confirm screen prompts for one and sends the tap straight to
        // the edit screen.
        clearAddresses(token, SMS_PHONE);

        Intent buy = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivityV2.class)
                .putExtra("proId", "104").putExtra("buyCount", 1).putExtra("proType", 0)
                .putExtra("proSaleType", 1).putExtra("shopSn", "S001").putExtra("source", "商品详情");
        ConfirmOrderActivityV2 confirm = start(ConfirmOrderActivityV2.class, buy);
        waitFor("the add-address prompt", () -> text(confirm, R.id.txtAddressBottom).equals("请添加收货地址"));

        click(confirm, R.id.rl_confirm_order_address);
        Intent toEdit = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(PersonalAddressEditActivity.class.getName(), toEdit.getComponent().getClassName());
        PersonalAddressEditActivity edit = start(PersonalAddressEditActivity.class, toEdit);
        // In this mode the save button reads 保存并使用 ("save and use"), and saving returns the new
        // address as the result.
        assertEquals("保存并使用", text(edit, R.id.btn_personal_save));
        click(edit, R.id.layoutSelectAreaCode);
        pickArea("广东省", "深圳市", "南山区", "粤海街道");
        fillAndSave(edit, "周八", "13500000008", "科苑路15号");
        waitFor("saved and returned", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The confirm screen shows the new address from the returned result, and the store holds
        // exactly that one address.
        shadowOf(confirm).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(confirm, R.id.order_name).contains("周八"));
        assertTrue(text(confirm, R.id.txtAddressBottom).contains("科苑路15号"));
        assertEquals(1, addresses(SMS_PHONE).size());
    }
}
