// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The HXD wallet, commissions and withdrawals.
 * <p>
 * A shop owner's commissions ("hxdCommissions" of the user) each come from one customer's order:
 * the amount paid (proPrice x proCount) times the commission ratio; status 1 is settled, 0 is
 * still pending. The wallet balance is the settled commissions less what the owner has taken out
 * ("hxdWithdrawals" of the user: conversions to HuiBi and withdrawal applications). No bank or
 * WeChat payout is connected: a withdrawal is an application kept in the shop's own ledger (the
 * balance goes down at once and the record stays pending); a conversion to HuiBi is done inside
 * the shop and credits the user's HuiBi. The settings (withdrawal types, reserve, limits) are the
 * seed's "hxdWallet".
 */
final class HxdWalletApi {
    private HxdWalletApi() {
    }

    /**
     * The tax withheld on a withdrawal to WeChat: a flat 6% of the amount. The stand-in does not
     * model tax brackets or monthly allowances; this plain rate only makes the quote the app shows
     * (amount, tax, amount credited) add up.
     */
    static final BigDecimal TAX_RATE = new BigDecimal("0.06");

    static final int TYPE_HUIBI = 1;
    static final int TYPE_WX = 2;
    static final int TYPE_COMPANY = 3;

    static void register(Map<String, BackendServer.Handler> m) {
        // the HuiBi controller's AdvancePersonalStats (MoreApi) stays for the HuiBi ledger
        m.put("distribution/advancepersonalstats", HxdWalletApi::stats);
        m.put("getdistributioncommissionorderdetaillist", HxdWalletApi::commissions);
        m.put("getwithdrawaltype", HxdWalletApi::withdrawalTypes);
        m.put("getcanapplymoneybyusersn", HxdWalletApi::canApply);
        m.put("getwithdrawalbankdetail", (r, s) -> Api.ok(J.obj("minWithdrawal",
                J.dbl(J.dec(settings(s), "minWithdrawal")))));
        m.put("getwithdrawalbanklist", HxdWalletApi::bankHistory);
        m.put("balancechangecashtax", HxdWalletApi::tax);
        m.put("uploadimformation", HxdWalletApi::uploadInformation);
        m.put("applyhuibi", HxdWalletApi::applyHuiBi);
        m.put("applymoney", (r, s) -> applyWithdrawal(r, s, TYPE_WX));
        m.put("applyoutlinemoney", (r, s) -> applyWithdrawal(r, s, TYPE_COMPANY));
    }

    static JsonObject settings(Store s) {
        return J.o(s.root, "hxdWallet");
    }

    // ---- amounts computed from the owner's state ----

    static BigDecimal commission(JsonObject c) {
        return amount(c).multiply(J.dec(c, "ratio")).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal amount(JsonObject c) {
        return J.dec(c, "proPrice").multiply(BigDecimal.valueOf(J.i(c, "proCount")));
    }

    /** Sum of the commissions with the status (1 settled, 0 pending; null: all). */
    static BigDecimal commissions(JsonObject user, Integer status) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : J.a(user, "hxdCommissions")) {
            JsonObject c = e.getAsJsonObject();
            if (status == null || J.i(c, "settlementStatus") == status) sum = sum.add(commission(c));
        }
        return sum;
    }

    /** What left the balance: conversions and withdrawal applications (of one status; null: all). */
    static BigDecimal takenOut(JsonObject user, Integer status) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : J.a(user, "hxdWithdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (status == null || J.i(w, "status") == status) sum = sum.add(J.dec(w, "money"));
        }
        return sum;
    }

    /** The wallet balance: settled commissions less everything taken out. */
    static BigDecimal balance(JsonObject user) {
        return commissions(user, 1).subtract(takenOut(user, null));
    }

    static BigDecimal reserve(Store s) {
        return J.dec(settings(s), "reserveMoney");
    }

    /** The most that can be taken out now: the balance above the reserve. */
    static BigDecimal available(Store s, JsonObject user) {
        return balance(user).subtract(reserve(s)).max(BigDecimal.ZERO);
    }

    // ---- wallet ----

    /**
     * HxdWalletInfoData (all text): count1 income (settled commissions), count2 taken out,
     * count4 frozen (withdrawal applications still pending), count5 balance, count6 pending
     * commissions (the commission list's "0" tab), count7 all commissions.
     */
    static JsonObject stats(Req r, Store s) {
        JsonObject u = r.user;
        return Api.ok(J.obj(
                "count1", J.money(commissions(u, 1)),
                "count2", J.money(takenOut(u, null)),
                "count4", J.money(takenOut(u, 0)),
                "count5", J.money(balance(u)),
                "count6", J.money(commissions(u, 0)),
                "count7", J.money(commissions(u, null))));
    }

    /** HxdCommissionData rows of the owner: status "" all, "0" pending, "1" settled; searchValue1 matches order, goods or phone. */
    static JsonObject commissions(Req r, Store s) {
        String status = r.str("status");
        String key = r.str("searchValue1").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : J.a(r.user, "hxdCommissions")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject g = s.goods(J.i(c, "proId"));
            if (g == null) g = new JsonObject();
            if (!status.isEmpty() && !status.equals(String.valueOf(J.i(c, "settlementStatus")))) continue;
            if (!key.isEmpty() && !(J.s(c, "orderCode").toLowerCase(Locale.ROOT).contains(key)
                    || J.s(g, "proName").toLowerCase(Locale.ROOT).contains(key) || J.s(c, "phone_C").contains(key))) {
                continue;
            }
            rows.add(commissionRow(r, s, c, g));
        }
        rows.sort((a, b) -> J.s(b, "payTime").compareTo(J.s(a, "payTime")));
        return Api.paged(rows, r);
    }

    private static JsonObject commissionRow(Req r, Store s, JsonObject c, JsonObject g) {
        BigDecimal price = J.dec(c, "proPrice");
        BigDecimal ratio = J.dec(c, "ratio");
        BigDecimal unitCommission = price.multiply(ratio).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = commission(c);
        boolean settled = J.i(c, "settlementStatus") == 1;
        return J.obj(
                "payDetailCode", J.s(c, "orderCode"),
                "detailCode", J.s(c, "orderCode"),
                "orderCode", J.s(c, "orderCode"),
                "userSN_C", J.s(c, "userSN_C"),
                "phone_C", J.s(c, "phone_C"),
                "userSN_R", J.s(r.user, "userSN"),
                "userSN_S", J.s(g, "userSN_S"),
                "shopName", J.s(s.shopOf(g), "shopName"),
                "proId", J.i(c, "proId"),
                "proName", J.s(g, "proName"),
                "specStr", Api.specStr(g),
                "proImage", Api.firstImage(g),
                "proPrice", J.dbl(price),
                "proCount", String.valueOf(J.i(c, "proCount")),
                "payTime", J.s(c, "payTime"),
                // the customer paid onePrice a piece; the shop settles the goods at the price less its commission
                "onePrice", J.dbl(price),
                "settlementPrice", J.dbl(price.subtract(unitCommission)),
                "platformSettlementPrice", J.dbl(price.subtract(unitCommission)),
                "settlementCount", String.valueOf(J.i(c, "proCount")),
                "totalSettlementPrice", J.dbl(amount(c)),
                "settlementCommissionPrice", J.dbl(unitCommission),
                "totalSettlementCommissionPrice", settled ? J.dbl(total) : 0,
                "estimatePrice", J.dbl(total),
                "isModifyPrice", false,
                "isHXD", true,
                "settlementStatus", J.i(c, "settlementStatus"),
                "statusName", settled ? "已结算" : "待结算",
                "settlementDate", settled ? J.s(c, "settlementDate") : "",
                "unFinishResult", "",
                "yjhxApproveStatus", 0,
                "yjhxMaterialId", 0);
    }

    static JsonObject withdrawalTypes(Req r, Store s) {
        JsonArray types = J.a(settings(s), "withdrawalTypes");
        return Api.ok(types.deepCopy());
    }

    /** HxdMoneyData: money1 balance, money2 reserve, money3 what can be taken out now. */
    static JsonObject canApply(Req r, Store s) {
        return Api.ok(J.obj(
                "hxdWithdrawMoneyMax", J.money(J.dec(settings(s), "maxPerApply")),
                "money1", J.dbl(balance(r.user)),
                "money2", J.dbl(reserve(s)),
                "money3", J.dbl(available(s, r.user))));
    }

    /** The banks this owner entered before (the suggestions under the bank field). */
    static JsonObject bankHistory(Req r, Store s) {
        return Api.ok(J.a(r.user, "hxdBankHistory").deepCopy());
    }

    /** HxdTaxData (text) for a withdrawal to WeChat of withdrawMoney: the tax on it and what would be credited. */
    static JsonObject tax(Req r, Store s) {
        BigDecimal money = money(r.str("withdrawMoney", "money"));
        if (money == null || money.signum() <= 0) return Api.fail("提现金额不正确");
        BigDecimal tax = money.multiply(TAX_RATE).setScale(2, RoundingMode.HALF_UP);
        BigDecimal doneMoney = BigDecimal.ZERO, doneTax = BigDecimal.ZERO;
        for (JsonElement e : J.a(r.user, "hxdWithdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (J.i(w, "withdrawalTypeId") == TYPE_WX && J.i(w, "status") == 1) {
                doneMoney = doneMoney.add(J.dec(w, "money"));
                doneTax = doneTax.add(J.dec(w, "tax"));
            }
        }
        return Api.ok(J.obj(
                "totalSuccessWithdrawMoney", J.money(doneMoney),
                "totalSuccessDeductionMoney", J.money(doneTax),
                "currentDeductionMoney", J.money(tax),
                "currentFundsAccountMoney", J.money(money.subtract(tax))));
    }

    // ---- withdrawal authentication ----

    static final String[] AUTH_FIELDS = {"hxD_Wxopenid", "hxD_Phone", "hxD_RealName", "hxD_IdCard", "hxD_IdCardPicZ",
            "hxD_IdCardPicF", "withDrawCompanyName", "withDrawOpenAccountBankName",
            "withDrawOpenAccountBranchBankName", "withDrawOpenAccount"};

    /** requestType 1: the WeChat payee's identity; 2: the company account. Kept in the user's "hxdAuth". */
    static JsonObject uploadInformation(Req r, Store s) {
        JsonObject auth = J.o(r.user, "hxdAuth");
        int type = r.intv(0, "requestType");
        if (type == 1) {
            String name = r.str("HXD_RealName").trim();
            String id = r.str("HXD_IdCard").trim();
            if (name.isEmpty()) return Api.fail("姓名不能为空");
            if (!id.matches("\\d{17}[\\dXx]")) return Api.fail("身份证号码格式不正确");
            if (r.str("HXD_Wxopenid").isEmpty()) return Api.fail("微信授权不能为空");
            if (r.str("HXD_IdCardPicZ").isEmpty() || r.str("HXD_IdCardPicF").isEmpty()) return Api.fail("身份证图片不能为空");
            for (String k : new String[]{"hxD_Wxopenid", "hxD_Phone", "hxD_RealName", "hxD_IdCard", "hxD_IdCardPicZ",
                    "hxD_IdCardPicF"}) {
                auth.addProperty(k, r.str(k).trim());
            }
            auth.addProperty("hxD_IdCard", id.toUpperCase(Locale.ROOT));
        } else if (type == 2) {
            String[] keys = {"withDrawCompanyName", "withDrawOpenAccountBankName", "withDrawOpenAccountBranchBankName",
                    "withDrawOpenAccount"};
            for (String k : keys) {
                if (r.str(k).trim().isEmpty()) return Api.fail("请填写完整的对公账户信息");
            }
            if (!r.str("withDrawOpenAccount").replace(" ", "").matches("\\d{8,30}")) return Api.fail("开户账号格式不正确");
            for (String k : keys) auth.addProperty(k, r.str(k).trim());
            auth.addProperty("withDrawOpenAccount", r.str("withDrawOpenAccount").replace(" ", ""));
            String bank = J.s(auth, "withDrawOpenAccountBankName");
            JsonArray history = J.a(r.user, "hxdBankHistory");
            if (!history.contains(J.el(bank))) history.add(bank);
        } else {
            return Api.fail("未知的认证类型");
        }
        J.a(r.user, "edits").add(J.obj("endpoint", r.name, "time", Store.now(), "request", r.body.deepCopy()));
        return J.obj("code", "1", "showMsg", "提交成功", "data", true);
    }

    /** The fields of HmmAppRetailerGet that the withdrawal screens read (HxdCashAuthData). */
    static void addAuthFields(JsonObject user, JsonObject d) {
        JsonObject auth = J.o(user, "hxdAuth");
        d.addProperty("userPhone", J.s(user, "phone"));
        d.addProperty("companyName", J.s(auth, "withDrawCompanyName"));
        for (String k : AUTH_FIELDS) d.addProperty(k, J.s(auth, k));
        // the WeChat payee's three elements (name, ID number, phone) are verified once they are stored;
        // the withdrawal sheet sends an owner without them to the authentication first
        boolean verified = !J.s(auth, "hxD_RealName").isEmpty() && !J.s(auth, "hxD_IdCard").isEmpty()
                && !J.s(auth, "hxD_Phone").isEmpty();
        d.addProperty("threeElementStatus", verified ? 1 : 0);
    }

    // ---- taking money out ----

    /** An amount of money as sent (text), or null when it is not a number with at most two decimals. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.scale() > 2 ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The checks every way out shares; null when the amount can be taken. */
    private static String checkAmount(Store s, JsonObject user, BigDecimal money) {
        if (money == null) return "提现金额不正确，请重新输入";
        if (money.signum() <= 0) return "提现金额不可为0，请重新输入";
        if (money.compareTo(available(s, user)) > 0) return "提现金额超过可提现金额，请重新输入";
        return null;
    }

    private static JsonObject record(Store s, JsonObject user, int type, BigDecimal money, int status) {
        String name = "";
        for (JsonElement e : J.a(settings(s), "withdrawalTypes")) {
            if (J.i(e.getAsJsonObject(), "withdrawalTypeId") == type) name = J.s(e.getAsJsonObject(), "withdrawalName");
        }
        JsonObject w = J.obj(
                "detailCode", s.newCode("TX"),
                "withdrawalTypeId", type,
                "withdrawalName", name,
                "money", J.money(money),
                "status", status,
                "statusName", status == 1 ? "已到账" : "审核中",
                "dateAdded", Store.now());
        J.a(user, "hxdWithdrawals").add(w);
        return w;
    }

    /** Balance to HuiBi: done at once inside the shop (coinsPerYuan HuiBi a yuan), both ledgers record it. */
    static JsonObject applyHuiBi(Req r, Store s) {
        BigDecimal money = money(r.str("money"));
        String bad = checkAmount(s, r.user, money);
        if (bad != null) return Api.fail(bad);
        int perYuan = Math.max(1, J.i(J.o(s.root, "huiBiRule"), "coinsPerYuan"));
        int coins = money.multiply(BigDecimal.valueOf(perYuan)).setScale(0, RoundingMode.DOWN).intValueExact();
        JsonObject w = record(s, r.user, TYPE_HUIBI, money, 1);
        w.addProperty("hbCount", coins);
        r.user.addProperty("huiBi", J.i(r.user, "huiBi") + coins);
        J.a(r.user, "huiBiLog").add(J.obj(
                "detailCode", J.s(w, "detailCode"),
                "hbCount", coins,
                "isInCome", true,
                "money", coins,
                "dateAdded", J.s(w, "dateAdded"),
                "operationType", 1,
                "operationMessage", "慧小店余额转入",
                "orderCode", "",
                "isfreeze", false));
        return Api.ok(true);
    }

    /**
     * A withdrawal application (WeChat or company account): the SMS code sent to the phone must
     * match, the payee must be authenticated, the amount within the limits. The money does not
     * leave: the application is recorded as pending and the balance goes down by it.
     */
    static JsonObject applyWithdrawal(Req r, Store s, int type) {
        String phone = r.str("phone");
        String expected = s.smsCodes.get(phone);
        if (expected == null || !expected.equals(r.str("code"))) return Api.fail("验证码错误");
        JsonObject auth = J.o(r.user, "hxdAuth");
        if (type == TYPE_WX && (J.s(auth, "hxD_RealName").isEmpty() || J.s(auth, "hxD_IdCard").isEmpty())) {
            return Api.fail("请先完成提现认证");
        }
        if (type == TYPE_COMPANY && J.s(auth, "withDrawOpenAccount").isEmpty()) return Api.fail("请先填写对公账户信息");
        if (type == TYPE_COMPANY && r.array("ticketAttachmentFileList").size() == 0) return Api.fail("请上传发票");
        BigDecimal money = money(r.str("money"));
        String bad = checkAmount(s, r.user, money);
        if (bad != null) return Api.fail(bad);
        BigDecimal min = J.dec(settings(s), "minWithdrawal");
        if (money.compareTo(min) < 0) return Api.fail("单笔提现不可小于" + J.money(min) + "元");
        BigDecimal max = J.dec(settings(s), "maxPerApply");
        if (max.signum() > 0 && money.compareTo(max) > 0) return Api.fail("单笔提现不可超过" + J.money(max) + "元");
        s.smsCodes.remove(phone);
        JsonObject w = record(s, r.user, type, money, 0);
        if (type == TYPE_WX) {
            BigDecimal tax = money.multiply(TAX_RATE).setScale(2, RoundingMode.HALF_UP);
            w.addProperty("tax", J.money(tax));
            w.addProperty("actualMoney", J.money(money.subtract(tax)));
            w.addProperty("payee", J.s(auth, "hxD_RealName"));
        } else {
            w.addProperty("payee", J.s(auth, "withDrawCompanyName"));
            w.addProperty("account", J.s(auth, "withDrawOpenAccount"));
            w.add("ticketAttachmentFileList", r.array("ticketAttachmentFileList").deepCopy());
        }
        return Api.ok(true);
    }
}
