// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The HuiBi wallet, prestore, bank cards and withdrawals: the prestore access status, the user's
 * bank cards, a withdrawal application checked against the payment password (the amount is held
 * from the prestore balance and a pending line goes into the prestore ledger; no bank pays out),
 * HuiBi still to come from unfinished orders, the HuiBi rule picture and the goods questionnaires.
 */
final class WalletApi {
    private WalletApi() {
    }

    /** Wrong payment passwords allowed in a row before withdrawals are locked. */
    static final int PAY_PASSWORD_TRIES = 3;
    static final long PAY_PASSWORD_LOCK_MS = 30 * 60 * 1000L;

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("cmbpaymentgrantaccessstatus", (r, s) -> Api.ok(accessStatus(r.user)));
        m.put("getbanklist", WalletApi::bankList);
        m.put("withdrawalbyapp", WalletApi::withdraw);
        m.put("appgetwaithblist", WalletApi::waitHuiBi);
        BackendServer.Handler otherSettings = m.get("getnormalsetting");
        m.put("getnormalsetting", (r, s) -> "HuiBiRuleModel".equalsIgnoreCase(r.str("ClassName"))
                ? huiBiRuleSetting(s) : otherSettings != null ? otherSettings.handle(r, s) : GenericApi.handle(r, s));
        m.put("queryquestionnaireinfo", WalletApi::questionnaire);
        m.put("submitquestionnaire", WalletApi::answerQuestionnaire);
    }

    /**
     * CmbPaymentGrantAccessStatus: 1 no valid (paid, not cancelled) order yet, 2 an old prestore
     * user without a designated card, 3 no designated (white-listed) bank card yet, 4 white-listed.
     */
    static int accessStatus(JsonObject user) {
        boolean ordered = false;
        for (JsonElement e : J.a(user, "orders")) {
            String st = J.s(e.getAsJsonObject(), "orderStatus");
            if (!st.equals("0") && !st.equals("1")) ordered = true;
        }
        if (!ordered) return 1;
        if (J.a(user, "bankCards").size() > 0) return 4;
        return J.a(user, "advanceLog").size() > 0 ? 2 : 3;
    }

    /** BankCardData of the user's cards. */
    static JsonObject bankList(Req r, Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(r.user, "bankCards")) {
            out.add(J.pick(e.getAsJsonObject(), "transactionBank", "transactionAccountCode", "transactionAccountName",
                    "dateAdded"));
        }
        return Api.paged(out, r);
    }

    /**
     * A withdrawal application. The payment password arrives as MD5 of what was typed
     * (GetCashActivity.loadGetCash); a wrong one answers "支付密码不正确，还可输入N次", the last allowed
     * wrong one locks withdrawals for 30 minutes ("支付密码错误次数过多"). A right one holds the amount
     * from the prestore balance and records a frozen, pending line in the prestore ledger.
     */
    static JsonObject withdraw(Req r, Store s) {
        JsonObject u = r.user;
        long now = System.currentTimeMillis();
        String tooMany = "支付密码错误次数过多，请30分钟后再试";
        if (u.has("payPasswordLockedUntil") && u.get("payPasswordLockedUntil").getAsLong() > now) {
            return Api.fail(tooMany);
        }
        String payPassword = J.s(u, "payPassword");
        if (payPassword.isEmpty()) return Api.fail("请先设置支付密码");
        if (!Store.md5(payPassword).equalsIgnoreCase(r.str("payPassWord"))) {
            int wrong = J.i(u, "payPasswordErrors") + 1;
            if (wrong >= PAY_PASSWORD_TRIES) {
                u.addProperty("payPasswordErrors", 0);
                u.addProperty("payPasswordLockedUntil", now + PAY_PASSWORD_LOCK_MS);
                return Api.fail(tooMany);
            }
            u.addProperty("payPasswordErrors", wrong);
            return Api.fail("支付密码不正确，还可输入" + (PAY_PASSWORD_TRIES - wrong) + "次");
        }
        u.addProperty("payPasswordErrors", 0);
        BigDecimal money;
        try {
            money = new BigDecimal(r.str("money").trim());
        } catch (NumberFormatException e) {
            return Api.fail("请输入正确的提现金额");
        }
        BigDecimal balance = J.dec(u, "advance");
        if (money.signum() <= 0 || money.scale() > 2) return Api.fail("请输入正确的提现金额");
        if (money.compareTo(balance) > 0) return Api.fail("可提现余额不足");
        JsonObject card = null;
        for (JsonElement e : J.a(u, "bankCards")) {
            if (J.s(e.getAsJsonObject(), "transactionAccountCode").equals(r.str("transactionAccountCode"))) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null) return Api.fail("请选择已绑定的银行卡");
        String code = s.newCode("T");
        u.addProperty("advance", J.money(balance.subtract(money)));
        J.a(u, "advanceLog").add(J.obj("detailCode", s.newCode("A"), "hbCount", 0, "isInCome", false,
                "money", J.dbl(money), "dateAdded", Store.now(), "operationType", 4,
                "operationMessage", "提现申请（审核中）", "orderCode", "", "reflectCode", code, "isfreeze", true));
        J.a(u, "withdrawals").add(J.obj("reflectCode", code, "money", J.money(money),
                "transactionBank", J.s(card, "transactionBank"),
                "transactionAccountCode", J.s(card, "transactionAccountCode"),
                "transactionAccountName", J.s(card, "transactionAccountName"),
                "status", "待审核", "dateAdded", Store.now()));
        return Api.ok(true);
    }

    /**
     * HuiBi still to come: what each paid but unfinished order (not cancelled, unpaid or
     * completed) will give back once it is completed, at the rule's returnCoinsPerYuan.
     */
    static JsonObject waitHuiBi(Req r, Store s) {
        int perYuan = J.i(J.o(s.root, "huiBiRule"), "returnCoinsPerYuan");
        JsonArray rows = new JsonArray();
        int total = 0;
        JsonArray orders = s.orders(r.user);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String st = J.s(o, "orderStatus");
            if (st.equals("0") || st.equals("1") || st.equals("6")) continue;
            int count = J.dec(o, "finalTotalMoney").multiply(BigDecimal.valueOf(perYuan)).intValue();
            if (count <= 0) continue;
            total += count;
            rows.add(J.obj("hbCount", String.valueOf(count), "operationTypeName", "订单返慧币",
                    "operationStatusName", "待结算", "dateAdded", J.s(o, "payTime").isEmpty() ? J.s(o, "createTime") : J.s(o, "payTime"),
                    "remark", "订单" + J.s(o, "orderCode") + "完成后到账"));
        }
        return Api.ok(J.obj("waitHBCount", total, "waitHBListModel", rows));
    }

    /** GetNormalSetting{ClassName: HuiBiRuleModel}: settingAttribute is a JSON string with UseRuleImage. */
    static JsonObject huiBiRuleSetting(Store s) {
        JsonObject attr = J.obj("UseRuleImage", J.s(J.o(s.root, "huiBiRule"), "ruleImage"));
        return Api.ok(J.obj("className", "HuiBiRuleModel", "settingAttribute", attr.toString()));
    }

    /** The questionnaire of the first of the goods (proIds) that has one the user has not answered; else 0. */
    static JsonObject questionnaire(Req r, Store s) {
        JsonArray answered = J.a(r.user, "answeredQuestionnaires");
        for (String id : r.list("proIds")) {
            JsonObject g;
            try {
                g = s.goods((int) Double.parseDouble(id));
            } catch (NumberFormatException e) {
                continue;
            }
            int q = J.i(g, "questionnaireId");
            if (q > 0 && !answered.contains(J.el(q))) return Api.ok(J.obj("questionnaireId", q));
        }
        return Api.ok(J.obj("questionnaireId", 0));
    }

    /** The questionnaire page's submission (questionnaireId): it is not asked for again. */
    static JsonObject answerQuestionnaire(Req r, Store s) {
        int q = r.intv(0, "questionnaireId");
        boolean known = false;
        for (JsonObject g : s.allGoods()) {
            if (J.i(g, "questionnaireId") == q && q > 0) known = true;
        }
        if (!known) return Api.fail("问卷不存在");
        JsonArray answered = J.a(r.user, "answeredQuestionnaires");
        if (!answered.contains(J.el(q))) answered.add(q);
        return Api.ok(true);
    }
}
