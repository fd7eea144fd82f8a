// Part of the stand-in for the app's shop backend (see BackendServer.java).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Login and account: the salt, the password token (MD5(password + salt), as
 * PersonalLoginActivity.userLogin sends it), the SMS code and the SMS token, logout, device binding,
 * password reset, and the start-up account calls (retailer status and profile).
 */
final class AuthApi {
    private AuthApi() {
    }

    static void register(Map<String, BackendServer.Handler> m) {
        m.put("checkuserinfo", AuthApi::checkUserInfo);
        m.put("apprequesttoken", AuthApi::appRequestToken);
        m.put("sendsmscode", AuthApi::sendSmsCode);
        m.put("smsapprequesttoken", AuthApi::smsAppRequestToken);
        m.put("hmmloginout", AuthApi::logout);
        m.put("useradddevicetoken", AuthApi::addDeviceToken);
        m.put("userupdatedevicetoken", AuthApi::addDeviceToken);
        m.put("resetpassword", AuthApi::resetPassword);
        m.put("getretailerstatusbeforeappindex", AuthApi::retailerStatus);
        m.put("hmmappretailerget", AuthApi::retailerGet);
        m.put("modifyusernickname", (r, s) -> setUserField(r, "nickName", r.str("nickName", "NickName", "name")));
        m.put("modifyuserimage", (r, s) -> setUserField(r, "userImage", r.str("userImage", "imageUrl", "image", "url")));
    }

    /** data = the password salt of the account; also tells whether the phone is known. */
    static JsonObject checkUserInfo(Req r, Store s) {
        JsonObject u = s.userByAccount(r.str("id", "phone", "userName"));
        if (u == null) return Api.fail("该账号不存在");
        return Api.ok(J.s(u, "salt"));
    }

    private static boolean passwordMatches(JsonObject u, String sent) {
        String expected = u.has("passwordHash") ? J.s(u, "passwordHash")
                : Store.md5(J.s(u, "password") + J.s(u, "salt"));
        return expected.equalsIgnoreCase(sent);
    }

    /** Wrong passwords in a row that freeze the account's password login, and for how long. */
    static final int LOGIN_TRIES = 5;
    static final long LOGIN_FREEZE_MS = 30 * 60 * 1000L;

    static JsonObject appRequestToken(Req r, Store s) {
        JsonObject u = s.userByAccount(r.str("UserName"));
        if (u != null && u.has("loginFrozenUntil") && u.get("loginFrozenUntil").getAsLong() > System.currentTimeMillis()) {
            return frozen(u);
        }
        if (u == null || !passwordMatches(u, r.str("Password"))) {
            if (u == null) return Api.fail("账号或密码错误");
            int wrong = J.i(u, "loginErrors") + 1;
            u.addProperty("loginErrors", wrong);
            if (wrong < LOGIN_TRIES) return Api.fail("账号或密码错误");
            u.addProperty("loginErrors", 0);
            u.addProperty("loginFrozenUntil", System.currentTimeMillis() + LOGIN_FREEZE_MS);
            u.addProperty("loginFrozenTime", Store.now());
            return frozen(u);
        }
        u.addProperty("loginErrors", 0);
        return loggedIn(u, s, r);
    }

    /**
     * The refusal of a frozen account: showMsg is the pop-up (personal.model.User's IsShowPop,
     * ShowPopType 3 = call the service line, FrozenTime, IsShowPopMessage), as
     * PersonalLoginActivity reads it from the message.
     */
    private static JsonObject frozen(JsonObject u) {
        return Api.fail(J.obj("IsShowPop", 1, "ShowPopType", 3, "FrozenTime", J.s(u, "loginFrozenTime"),
                "IsShowPopMessage", "因连续" + LOGIN_TRIES + "次输错密码，账号已被冻结，请30分钟后再试或联系客服").toString());
    }

    static JsonObject sendSmsCode(Req r, Store s) {
        String phone = r.str("Phone", "phone");
        if (!phone.matches("1\\d{10}")) return Api.fail("请输入正确的手机号");
        String code = s.newSmsCode(phone);
        // The code is only printed to this process's standard output and is never texted to the
        // phone, as a real SMS endpoint would do, so the log is the only place to read it.
        System.out.println("backend: SMS code for " + phone + ": " + code);
        return Api.ok(true);
    }

    static JsonObject smsAppRequestToken(Req r, Store s) {
        String phone = r.str("phone");
        String sent = r.str("smsCode");
        String expected = s.smsCodes.get(phone);
        if (expected == null || !expected.equals(sent)) return Api.fail("验证码错误");
        JsonObject u = s.userByAccount(phone);
        if (u == null) return Api.fail("该账号不存在");
        s.smsCodes.remove(phone);
        return loggedIn(u, s, r);
    }

    /** The login answer (personal.model.User's keys). */
    private static JsonObject loggedIn(JsonObject u, Store s, Req r) {
        String token = s.issueToken(u);
        JsonObject addr = AddressApi.defaultAddress(s, u);
        String device = r.str("DeviceCode");
        boolean mustBind = J.i(u, "mustBindingDevice") == 1 && !J.a(u, "devices").toString().contains("\"" + device + "\"");
        JsonObject d = J.obj(
                "token", token,
                "userId", J.s(u, "userId"),
                "UserId", J.s(u, "userId"),
                "userName", J.s(u, "userName"),
                "userSN", J.s(u, "userSN"),
                "status", J.i(u, "status"),
                "statusDesc", J.i(u, "status") == 1 ? "正常" : "待审核",
                "roleId", J.s(u, "retailerRole"),
                "retailerRole", J.i(u, "retailerRole"),
                "mustBindingDevice", mustBind ? 1 : 0,
                "isNeedModifyPayPwd", 0,
                "auditeFailMsg", J.s(u, "auditeFailMsg"),
                "defaultAddressId", addr == null ? "0" : J.s(addr, "id"),
                "defaultAreaCode", addr == null ? "" : J.s(addr, "areaCode"),
                "defaultAddressDetails", addr == null ? "" : AddressApi.realFullAddress(s, addr));
        return Api.ok(d);
    }

    static JsonObject logout(Req r, Store s) {
        s.tokens.remove(r.token);
        return Api.ok(true);
    }

    static JsonObject addDeviceToken(Req r, Store s) {
        String device = r.str("deviceCode", "DeviceCode");
        if (!device.isEmpty() && !J.a(r.user, "devices").toString().contains("\"" + device + "\"")) {
            J.a(r.user, "devices").add(device);
        }
        return Api.ok(true);
    }

    static JsonObject resetPassword(Req r, Store s) {
        String phone = r.str("phone");
        JsonObject u = s.userByAccount(phone);
        if (u == null) return Api.fail("该账号不存在");
        String expected = s.smsCodes.get(phone);
        if (expected == null || !expected.equals(r.str("code"))) return Api.fail("验证码错误");
        s.smsCodes.remove(phone);
        u.addProperty("passwordHash", r.str("newPassword"));
        return Api.ok(true);
    }

    /** Personal02Data: account state checked before the shop tabs open. */
    static JsonObject retailerStatus(Req r, Store s) {
        JsonObject u = r.user;
        // the service's status (3: stopped, with its reason) where it differs from the account's
        return Api.ok(J.obj(
                "status", u.has("serviceStatus") ? J.i(u, "serviceStatus") : J.i(u, "status"),
                "statusDesc", "",
                "phone", J.s(u, "phone"),
                "realName", J.s(u, "realName"),
                "userImage", J.s(u, "userImage"),
                "userSN", J.s(u, "userSN"),
                "invitaCode", J.s(u, "invitaCode"),
                "hmmServiceEndTime", J.s(u, "serviceEndTime"),
                "frozenTime", "",
                "showDesc", ZoneApi.serviceNoticeText(u, s),
                "isShow", ZoneApi.serviceNotice(u, s),
                "isHMMPower", true,
                "isPaletMember", false,
                "isOpenPromoter", HxdApi.promoterOpen(s, u),
                "auditeFailMsg", J.s(u, "auditeFailMsg")));
    }

    /** PersonalData: the retailer profile, with order counts taken from the user's orders. */
    static JsonObject retailerGet(Req r, Store s) {
        JsonObject u = r.user;
        JsonObject addr = AddressApi.defaultAddress(s, u);
        int waitPay = 0, waitSend = 0, waitConfirm = 0;
        for (com.google.gson.JsonElement e : s.orders(u)) {
            String st = J.s(e.getAsJsonObject(), "orderStatus");
            if (st.equals("1")) waitPay++;
            if (st.equals("2")) waitSend++;
            if (st.equals("4")) waitConfirm++;
        }
        JsonObject d = J.obj(
                "userName", J.s(u, "userName"),
                "realName", J.s(u, "realName"),
                "nickName", J.s(u, "nickName"),
                "shopName", J.s(u, "shopName"),
                "userImage", J.s(u, "userImage"),
                "invitaCode", J.s(u, "invitaCode"),
                "retailerRole", J.i(u, "retailerRole"),
                "retailerRoleDesc", J.i(u, "retailerRole") == 1 ? "零售商" : "专营店",
                "retailerType", J.i(u, "retailerType"),
                "retailerTypeDesc", J.i(u, "retailerType") == 1 ? "大众会员" : "认证会员",
                "memberLevelName", J.s(u, "memberLevelName"),
                "hmmOrHxdSort", Math.max(1, J.i(u, "hmmOrHxdSort")),
                "hxD_DefaultSelectedTab", 0,
                "isShowHXD", HxdApi.ownsShop(s, u),
                "isShowGrowImage", J.b(u, "isShowGrowImage"),
                "isLoginTask", false,
                "isInBlack", false,
                "isShowAuthSpecialZone", false,
                "isAgreeSignYjhxContract", false,
                "customerManager", J.s(u, "customerManager"),
                "customerManagerPhone", J.s(u, "customerManagerPhone"),
                "defaultAddressId", addr == null ? "0" : J.s(addr, "id"),
                "defaultAreaCode", addr == null ? "" : J.s(addr, "areaCode"),
                "fullAddressStr", addr == null ? "" : J.s(addr, "detailsAddress"),
                "addressDetails", addr == null ? "" : AddressApi.realFullAddress(s, addr),
                "waitPayOrderNum", waitPay,
                "waitSendOrderNum", waitSend,
                "waitConfirmGoodsOrderNum", waitConfirm,
                "waitForConfirmOrderNum", 0,
                "afterSaleOrderNum", 0,
                "alertDayFirst", J.i(J.o(s.root, "settings"), "PaidRetailerAlertDays"),
                "deadLineOfPaidRetailerDay", java.util.Objects.requireNonNullElse(ZoneApi.daysToServiceEnd(u), -1L),
                "orderProtectedDay", 0,
                "showType", ZoneApi.reviewShowType(u),
                "showRemark", "",
                "threeElementStatus", 1,
                "registerNum", "",
                "policyIds", J.arr(),
                "aliyunDeviceToken", J.arr());
        if (addr != null) {
            java.util.List<JsonObject> path = s.areaPath(J.s(addr, "areaCode"));
            for (int i = 0; i < Math.min(4, path.size()); i++) {
                d.addProperty("areaName" + (i + 1), J.s(path.get(i), "areaName"));
            }
        }
        // what the withdrawal screens read back (HxdCashAuthData): kept by UploadImformation
        HxdWalletApi.addAuthFields(u, d);
        return Api.ok(d);
    }

    private static JsonObject setUserField(Req r, String field, String value) {
        r.user.addProperty(field, value);
        return Api.ok(true);
    }
}
