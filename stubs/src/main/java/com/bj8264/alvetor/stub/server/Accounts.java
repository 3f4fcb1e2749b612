/*
 * Accounts: SMS codes, register, login (phone and QQ/Weibo/WeChat), passwords, bindings, the
 * user record and its switches, version check, adverts, push bindings, orientation.
 *
 * Passwords are kept as the MD5 hex the app sends (the *Encrypt methods); the plain methods are
 * hashed here. A verification code is six random digits, valid for its phone until used; tests
 * read it with StandInServer.verificationCode(phone).
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

final class Accounts {
    private final Router r;
    private final Store s;

    Accounts(Router r) {
        this.r = r;
        this.s = r.store;
    }

    static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void register() {
        r.on("findMessageToken", this::findMessageToken);
        r.on("sendNewVerificationCode", req -> sendCode(req, true));
        r.on("phoneNum", req -> sendCode(req, false));
        r.on("isPhoneRegister", this::isPhoneRegister);
        r.on("registerEncrypt", req -> register(req, req.str("password")));
        r.on("register", req -> register(req, req.str("password") == null ? null : md5(req.str("password"))));
        r.on("loginEncrypt", req -> login(req, true));
        r.on("login", req -> login(req, false));
        r.on("resetPasswordEncrypt", req -> resetPassword(req, req.str("password")));
        r.on("resetPassword", req -> resetPassword(req, req.str("password") == null ? null : md5(req.str("password"))));
        r.on("updatePasswordEncrypt", req -> updatePassword(req, req.str("oldPassword"), req.str("newPassword")));
        r.on("updatePassword", req -> updatePassword(req, md5(req.str("oldPassword", "")), md5(req.str("newPassword", ""))));
        r.on("thirdLogin", this::thirdLogin);
        r.on("access_token", this::wxAccessToken);
        r.on("thirdLoginWithOldPhone", req -> thirdLoginWithPhone(req, false));
        r.on("thirdLoginWithNewPhone", req -> thirdLoginWithPhone(req, true));
        r.on("bindUser", this::bindUser);
        r.on("resetPhone", this::resetPhone);
        r.on("unbindUser", this::unbindUser);
        r.on("updateBindUser", this::updateBindUser);
        r.on("findUserByUserid", this::findUserByUserId);
        r.on("findUserByUsername", req -> userDetail(req, byName(req.str("targetUserName"))));
        r.on("findUserBySourceUserid", req -> userDetail(req, s.user(req.lng("targetUserId", 0))));
        r.on("findUserStatisticsByUserid", req -> userDetail(req, s.user(req.lng("userId", 0))));
        r.on("findUserCoreInfo", this::findUserCoreInfo);
        r.on("updateUser", this::updateUser);
        r.on("updateHeadiconToServer", this::updateHeadicon);
        for (String flag : new String[] {"isAccessPhoneSearch", "isAccessShowRequestTime", "isOpenReplyNotify",
                "isOpenReferNotify", "isOpenInviteHeplerFeedNotify", "isOpenGroupNotify", "isOpenChatNotify"}) {
            final String f = flag;
            r.on("update" + Character.toUpperCase(f.charAt(0)) + f.substring(1), req -> setFlags(req, f));
        }
        r.on("updateInviteHelperShieldSexType", req -> setFlags(req, "shieldSexType"));
        r.on("updateIsOpenNoDisturbTime", req -> {
            // The hours ("HHmmss", e.g. "070000") stay strings; only the switch is a number.
            JsonObject o = setFlags(req, "isOpenNoDisturbTime");
            JsonObject u = r.current(req);
            for (String k : new String[] {"noDisturbBegin", "noDisturbEnd"}) {
                if (u != null && req.str(k) != null) {
                    u.addProperty(k, req.str(k));
                }
            }
            return o;
        });
        r.on("updateContactToServer", this::uploadContacts);
        r.on("checkVersion", this::checkVersion);
        r.on("fetchAdvertise", this::fetchAdvertise);
        r.on("addPush", this::addPush);
        r.on("deletePush", this::deletePush);
        r.on("updateOrientation", this::updateOrientation);
    }

    // ---- SMS codes ----

    private JsonObject findMessageToken(Req req) {
        String phone = req.str("phone");
        if (!validPhone(phone)) {
            return Json.error(Json.FAIL, "请输入正确的手机号");
        }
        String token = s.digits(8);
        s.messageTokens.put(phone, token);
        JsonObject o = Json.ok();
        o.addProperty("messageToken", token);
        o.addProperty("messagePassWord", Router.b64encode(phone + "_alvetor_" + Json.now() + "_alvetor_" + s.digits(6)));
        return o;
    }

    /**
     * The app answers the token step with messagePassWord = encode(part0_alvetor_part1_alvetor_token);
     * encode is Base64 (SecurityUtils). sendNewVerificationCode checks that its last part is the
     * token handed out for this phone; phoneNum (the older method) sends without the token step.
     */
    private JsonObject sendCode(Req req, boolean withToken) {
        String phone = req.str("phone");
        if (!validPhone(phone)) {
            return Json.error(Json.FAIL, "请输入正确的手机号");
        }
        if (withToken) {
            String expected = s.messageTokens.get(phone);
            String sent = req.str("messagePassWord");
            String decoded = Router.b64decode(sent);
            String[] parts = decoded == null ? new String[0] : decoded.split("_alvetor_");
            if (expected == null || parts.length < 3 || !expected.equals(parts[2])) {
                return Json.error(Json.FAIL, "验证信息已过期，请重新获取验证码");
            }
        }
        // Another code for a phone whose last code is still unused needs the picture code first
        // (result 2: the app shows its picture-code popup); a wrong picture code answers the same.
        String picCode = req.str("picVerificationCode");
        boolean needPic = picCode == null || picCode.isEmpty() ? s.codes.containsKey(phone)
                : s.picCodes.containsKey(phone) && !s.picCodes.get(phone).equalsIgnoreCase(picCode);
        if (needPic) {
            JsonObject o = Json.ok();
            o.addProperty("result", 2);
            return o;
        }
        boolean registered = s.phones.containsKey(phone);
        if (req.integer("isNewUser", 0) == 1 && registered) {
            return Json.error(Json.FAIL, "该手机号已注册");
        }
        if (req.integer("isNewUser", 0) == 0 && !registered) {
            return Json.error(Json.FAIL, "该手机号尚未注册");
        }
        s.codes.put(phone, s.digits(6));
        s.picCodes.remove(phone);
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Checks and uses up the code sent to phone; null when right, else the error to answer. */
    private JsonObject useCode(String phone, String code) {
        String expected = phone == null ? null : s.codes.get(phone);
        if (expected == null) {
            return Json.error(Json.FAIL, "请先获取验证码");
        }
        if (code == null || !expected.equals(code.trim())) {
            return Json.error(Json.FAIL, "验证码错误");
        }
        s.codes.remove(phone);
        return null;
    }

    private JsonObject isPhoneRegister(Req req) {
        JsonObject o = Json.ok();
        o.addProperty("isRegister", s.phones.containsKey(req.str("phone", "")) ? 1 : 0);
        return o;
    }

    // ---- users ----

    JsonObject newUser(String phone, String name) {
        long id = s.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("name", name != null ? name : "驴友" + id);
        u.addProperty("picUrl", "");
        u.addProperty("sex", 1);
        u.addProperty("content", "");
        u.addProperty("tabs", "");
        u.addProperty("addr", "");
        u.addProperty("createTime", Json.now());
        u.addProperty("lastRequestTime", Json.now());
        u.addProperty("isPicRealPersopn", 0);
        u.addProperty("isBindPhone", phone != null ? 1 : 0);
        u.addProperty("isBindQQ", 0);
        u.addProperty("isBindWeibo", 0);
        u.addProperty("isBindWeiXin", 0);
        u.addProperty("isBind8264", 0);
        u.addProperty("isOpenReplyNotify", 1);
        u.addProperty("isOpenReferNotify", 1);
        u.addProperty("isOpenInviteHeplerFeedNotify", 1);
        u.addProperty("isOpenGroupNotify", 1);
        u.addProperty("isOpenChatNotify", 1);
        u.addProperty("isOpenNoDisturbTime", 0);
        u.addProperty("noDisturbBegin", "000000");
        u.addProperty("noDisturbEnd", "070000");
        u.addProperty("isAccessPhoneSearch", 1);
        u.addProperty("isAccessShowRequestTime", 1);
        u.addProperty("shieldSexType", -1); // the sex whose yueban the invite helper leaves out: -1 none
        if (phone != null) {
            u.addProperty("phone", phone);
            s.phones.put(phone, id);
        }
        s.users.put(id, u);
        return u;
    }

    private JsonObject loggedIn(JsonObject u, int isNewUser) {
        long id = Json.lng(u, "userId", 0);
        u.addProperty("lastRequestTime", Json.now());
        JsonObject o = Json.ok();
        o.add("User", u.deepCopy());
        o.addProperty("sToken", s.newToken(id));
        o.addProperty("isAppAdmin", Json.integer(u, "isAppAdmin", 0));
        o.addProperty("isNewUser", isNewUser);
        return o;
    }

    private JsonObject register(Req req, String passwordMd5) {
        String phone = req.str("phoneNum");
        if (!validPhone(phone)) {
            return Json.error(Json.FAIL, "请输入正确的手机号");
        }
        if (s.phones.containsKey(phone)) {
            return Json.error(Json.FAIL, "该手机号已注册");
        }
        if (passwordMd5 == null || passwordMd5.isEmpty()) {
            return Json.error(Json.FAIL, "请输入密码");
        }
        JsonObject bad = useCode(phone, req.str("verificationCode"));
        if (bad != null) {
            return bad;
        }
        JsonObject u = newUser(phone, null);
        s.passwords.put(Json.lng(u, "userId", 0), passwordMd5.toLowerCase());
        return loggedIn(u, 1);
    }

    /** Login type 3 (phone): token = MD5(password) (encrypted) or the password, ext = phone. */
    private JsonObject login(Req req, boolean encrypted) {
        int type = req.integer("type", 3);
        if (type != 3) {
            JsonObject u = thirdUser(type, req.str("token"), req.str("ext"), req.str("unionId"));
            if (u == null) {
                return Json.error(Json.FAIL, "该账号尚未注册");
            }
            return loggedIn(u, 0);
        }
        String phone = req.str("ext");
        String pass = req.str("token", "");
        Long id = phone == null ? null : s.phones.get(phone);
        if (id == null) {
            return Json.error(Json.FAIL, "该手机号尚未注册");
        }
        String given = encrypted ? pass.toLowerCase() : md5(pass);
        if (!given.equals(s.passwords.get(id))) {
            return Json.error(Json.FAIL, "密码错误");
        }
        return loggedIn(s.user(id), 0);
    }

    private JsonObject resetPassword(Req req, String passwordMd5) {
        String phone = req.str("phoneNum");
        Long id = phone == null ? null : s.phones.get(phone);
        if (id == null) {
            return Json.error(Json.FAIL, "该手机号尚未注册");
        }
        if (passwordMd5 == null || passwordMd5.isEmpty()) {
            return Json.error(Json.FAIL, "请输入密码");
        }
        JsonObject bad = useCode(phone, req.str("verificationCode"));
        if (bad != null) {
            return bad;
        }
        s.passwords.put(id, passwordMd5.toLowerCase());
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("sToken", s.newToken(id));
        o.add("User", s.user(id).deepCopy());
        return o;
    }

    private JsonObject updatePassword(Req req, String oldMd5, String newMd5) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        long id = Json.lng(u, "userId", 0);
        if (oldMd5 == null || !oldMd5.equalsIgnoreCase(s.passwords.get(id))) {
            return Json.error(Json.FAIL, "原密码错误");
        }
        if (newMd5 == null || newMd5.isEmpty()) {
            return Json.error(Json.FAIL, "请输入新密码");
        }
        s.passwords.put(id, newMd5.toLowerCase());
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("sToken", s.newToken(id));
        return o;
    }

    // ---- QQ / Weibo / WeChat (type 2 / 1 / 0) ----

    private static String thirdKey(int type, String token, String openId, String unionId) {
        String id = type == 0 && unionId != null && !unionId.isEmpty() ? unionId
                : (openId != null && !openId.isEmpty() ? openId : token);
        return type + ":" + id;
    }

    private JsonObject thirdUser(int type, String token, String openId, String unionId) {
        Long id = s.thirdAccounts.get(thirdKey(type, token, openId, unionId));
        return id == null ? null : s.user(id);
    }

    private static String bindFlag(int type) {
        return type == 0 ? "isBindWeiXin" : type == 1 ? "isBindWeibo" : "isBindQQ";
    }

    private void bindThird(JsonObject u, int type, String token, String openId, String unionId) {
        long id = Json.lng(u, "userId", 0);
        // one account of a kind per user: an older one of the same type is let go
        List<String> old = new ArrayList<String>();
        for (java.util.Map.Entry<String, Long> e : s.thirdAccounts.entrySet()) {
            if (e.getValue() == id && e.getKey().startsWith(type + ":")) {
                old.add(e.getKey());
            }
        }
        for (String k : old) {
            s.thirdAccounts.remove(k);
        }
        s.thirdAccounts.put(thirdKey(type, token, openId, unionId), id);
        u.addProperty(bindFlag(type), 1);
    }

    /**
     * WeChat's sns/oauth2/access_token (POST appid, secret, code, grant_type): any code WeChat's
     * stand-in hands out is taken, and gives a token, openid and unionid of its own that thirdLogin
     * (type 0) then knows as a WeChat account. WeChat answers in its own shape, not the app's.
     */
    private JsonObject wxAccessToken(Req req) {
        String code = req.str("code");
        JsonObject o = new JsonObject();
        if (code == null || code.isEmpty() || !"authorization_code".equals(req.str("grant_type"))) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        o.addProperty("access_token", "token-" + code);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", "refresh-" + code);
        o.addProperty("openid", "openid-" + code);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "unionid-" + code);
        return o;
    }

    private JsonObject thirdLogin(Req req) {
        int type = req.integer("type", 2);
        String token = req.str("token");
        if (token == null || token.isEmpty()) {
            return Json.error(Json.FAIL, "授权失败");
        }
        JsonObject u = thirdUser(type, token, req.str("ext"), req.str("unionId"));
        if (u != null) {
            return loggedIn(u, 0);
        }
        JsonObject o = Json.ok();
        o.addProperty("isNewUser", 1);
        o.addProperty("isAppAdmin", 0);
        JsonObject ret = new JsonObject();
        String kind = type == 0 ? "微信" : type == 1 ? "微博" : "QQ";
        String openId = req.str("ext", token);
        ret.addProperty("name", kind + "用户" + openId.substring(Math.max(0, openId.length() - 4)));
        ret.addProperty("picUrl", "");
        ret.addProperty("sex", 1);
        o.add("thirdLoginReturn", ret);
        return o;
    }

    private JsonObject thirdLoginWithPhone(Req req, boolean newPhone) {
        int type = req.integer("thirdType", 2);
        String token = req.str("thirdToken");
        String openId = req.str("openId");
        String unionId = req.str("unionId");
        String phone = req.str("phone");
        String pass = req.str("passwd", "").toLowerCase();
        if (!validPhone(phone)) {
            return Json.error(Json.FAIL, "请输入正确的手机号");
        }
        JsonObject u;
        int sameType = 0;
        if (newPhone) {
            if (s.phones.containsKey(phone)) {
                return Json.error(Json.FAIL, "该手机号已注册");
            }
            JsonObject bad = useCode(phone, req.str("verificationCode"));
            if (bad != null) {
                return bad;
            }
            String name = req.str("userName");
            u = newUser(phone, name == null || name.isEmpty() || byName(name) != null ? null : name);
            s.passwords.put(Json.lng(u, "userId", 0), pass);
        } else {
            Long id = s.phones.get(phone);
            if (id == null) {
                return Json.error(Json.FAIL, "该手机号尚未注册");
            }
            if (!pass.equals(s.passwords.get(id))) {
                return Json.error(Json.FAIL, "密码错误");
            }
            u = s.user(id);
            sameType = Json.integer(u, bindFlag(type), 0);
        }
        // a phone account that already has an account of this kind keeps it until the user
        // chooses to move the binding (updateBindUser)
        if (sameType == 0) {
            bindThird(u, type, token, openId, unionId);
        }
        JsonObject o = loggedIn(u, newPhone ? 1 : 0);
        o.addProperty("isBindSameType", sameType);
        return o;
    }

    private JsonObject bindUser(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        int type = req.integer("type", 2);
        JsonObject o = Json.ok();
        if (type == 3) {
            // phone: token = verification code, ext = phone, password = the password
            String phone = req.str("ext");
            if (!validPhone(phone)) {
                return Json.error(Json.FAIL, "请输入正确的手机号");
            }
            if (s.phones.containsKey(phone)) {
                return Json.error(Json.FAIL, "该手机号已绑定其他账号");
            }
            JsonObject bad = useCode(phone, req.str("token"));
            if (bad != null) {
                return bad;
            }
            long id = Json.lng(u, "userId", 0);
            s.phones.put(phone, id);
            u.addProperty("phone", phone);
            u.addProperty("isBindPhone", 1);
            String pw = req.str("password");
            if (pw != null && !pw.isEmpty()) {
                s.passwords.put(id, pw.matches("[0-9a-fA-F]{32}") ? pw.toLowerCase() : md5(pw));
            }
            o.addProperty("result", 1);
            return o;
        }
        JsonObject other = thirdUser(type, req.str("token"), req.str("ext"), req.str("unionId"));
        if (other != null && other != u) {
            return Json.error(450, "该账号已绑定其他用户");
        }
        bindThird(u, type, req.str("token"), req.str("ext"), req.str("unionId"));
        o.addProperty("result", 1);
        return o;
    }

    /** Moves the user's account onto a new phone, once the code sent to that phone is given. */
    private JsonObject resetPhone(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        String phone = req.str("phoneNum");
        if (!validPhone(phone)) {
            return Json.error(Json.FAIL, "请输入正确的手机号");
        }
        long id = Json.lng(u, "userId", 0);
        Long owner = s.phones.get(phone);
        if (owner != null && owner != id) {
            return Json.error(Json.FAIL, "该手机号已绑定其他账号");
        }
        JsonObject bad = useCode(phone, req.str("verificationCode"));
        if (bad != null) {
            return bad;
        }
        String old = Json.str(u, "phone");
        if (old != null) {
            s.phones.remove(old);
        }
        s.phones.put(phone, id);
        u.addProperty("phone", phone);
        u.addProperty("isBindPhone", 1);
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    private JsonObject unbindUser(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        int type = req.integer("type", 2);
        if (type == 3) {
            return Json.error(Json.FAIL, "手机号不能解绑");
        }
        long id = Json.lng(u, "userId", 0);
        List<String> drop = new ArrayList<String>();
        for (java.util.Map.Entry<String, Long> e : s.thirdAccounts.entrySet()) {
            if (e.getValue() == id && e.getKey().startsWith(type + ":")) {
                drop.add(e.getKey());
            }
        }
        for (String k : drop) {
            s.thirdAccounts.remove(k);
        }
        u.addProperty(bindFlag(type), 0);
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    /** Moves a QQ/Weibo/WeChat account from the user it was bound to onto userId. */
    private JsonObject updateBindUser(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            u = s.user(req.lng("userId", 0));
        }
        if (u == null) {
            return Router.notLoggedIn();
        }
        String pw = req.str("password");
        long id = Json.lng(u, "userId", 0);
        if (pw != null && s.passwords.containsKey(id) && !pw.equalsIgnoreCase(s.passwords.get(id))) {
            return Json.error(Json.FAIL, "密码错误");
        }
        int type = req.integer("type", 2);
        JsonObject prev = thirdUser(type, req.str("token"), req.str("ext"), req.str("unionId"));
        if (prev != null && prev != u) {
            prev.addProperty(bindFlag(type), 0);
        }
        bindThird(u, type, req.str("token"), req.str("ext"), req.str("unionId"));
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    // ---- the user record ----

    private JsonObject findUserByUserId(Req req) {
        JsonObject u = s.user(req.lng("userId", 0));
        if (u == null) {
            return Json.error(Json.FAIL, "用户不存在");
        }
        JsonObject o = Json.ok();
        JsonObject copy = u.deepCopy();
        copy.remove("phone");
        if (r.currentId(req) == Json.lng(u, "userId", 0)) {
            copy.add("phone", u.get("phone"));
        }
        o.add("User", copy);
        return o;
    }

    JsonObject byName(String name) {
        if (name == null) {
            return null;
        }
        for (JsonObject u : s.users.values()) {
            if (name.equals(Json.str(u, "name"))) {
                return u;
            }
        }
        return null;
    }

    /** CustomerUserDetail as the viewer sees the target. */
    JsonObject customerUserDetail(JsonObject target, long viewer) {
        long id = Json.lng(target, "userId", 0);
        JsonObject d = new JsonObject();
        d.add("personalInfo", r.userBasic(target));
        d.addProperty("relationType", r.relationType(viewer, id));
        d.addProperty("oppositeRelationType", r.oppositeRelationType(viewer, id));
        String remark = s.remarks.get(viewer + ">" + id);
        if (remark != null) {
            d.addProperty("remark", remark);
        }
        int fans = 0;
        int following = 0;
        for (String f : s.follows) {
            if (f.endsWith(">" + id)) {
                fans++;
            }
            if (f.startsWith(id + ">")) {
                following++;
            }
        }
        int feedCount = 0;
        int questionCount = 0;
        int feedPraised = 0;
        for (JsonObject f : s.feeds.values()) {
            if (Json.lng(f, "userId", -1) == id && r.visible(f)) {
                if (Json.integer(f, "type", 0) == 2) {
                    questionCount++;
                } else {
                    feedCount++;
                }
                feedPraised += r.praiseCount(Json.lng(f, "feedId", 0));
            }
        }
        int answers = 0;
        int answerPraised = 0;
        for (JsonObject rep : s.replies.values()) {
            JsonObject f = s.feeds.get(Json.lng(rep, "sourceId", 0));
            if (Json.lng(rep, "userId", -1) == id && f != null && Json.integer(f, "type", 0) == 2) {
                answers++;
                for (JsonObject p : s.praises.values()) {
                    if (Json.integer(p, "type", 0) == 1 && Json.lng(p, "sourceId", -1) == Json.lng(rep, "id", 0)) {
                        answerPraised++;
                    }
                }
            }
        }
        int praises = 0;
        for (JsonObject p : s.praises.values()) {
            if (Json.lng(p, "toUserId", -1) == id && Json.lng(p, "userId", -1) != id) {
                praises++;
            }
        }
        d.addProperty("fansCount", fans);
        d.addProperty("followCount", following);
        d.addProperty("feedCount", feedCount);
        d.addProperty("feedPraisedCount", feedPraised);
        d.addProperty("praiseCount", praises);
        d.addProperty("questionAndAnswerCount", questionCount + answers);
        d.addProperty("answerPraisedCount", answerPraised);
        return d;
    }

    private JsonObject userDetail(Req req, JsonObject target) {
        if (target == null) {
            return Json.error(Json.FAIL, "用户不存在");
        }
        long viewer = r.currentId(req);
        if (viewer == 0) {
            viewer = req.lng("sourceUserId", 0);
        }
        long id = Json.lng(target, "userId", 0);
        if (viewer != id && s.blacklisted(id, viewer)) {
            return Json.error(Json.FAIL, "对方已将你加入黑名单");
        }
        JsonObject o = Json.ok();
        o.add("CustomerUserDetail", customerUserDetail(target, viewer));
        int invites = 0;
        for (JsonObject f : s.feeds.values()) {
            if (Json.lng(f, "userId", -1) == id && r.visible(f) && Json.integer(f, "type", 0) == 1) {
                invites++;
            }
        }
        o.addProperty("InviteFeedCountOfTargetUser", invites);
        return o;
    }

    private JsonObject findUserCoreInfo(Req req) throws Exception {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        long id = Json.lng(u, "userId", 0);
        JsonObject o = Json.ok();
        int replies = 0;
        int refers = 0;
        int praises = 0;
        for (JsonObject rep : s.replies.values()) {
            JsonObject f = s.feeds.get(Json.lng(rep, "sourceId", 0));
            if (f != null && Json.lng(f, "userId", -1) == id && Json.lng(rep, "userId", -1) != id) {
                replies++;
            }
        }
        for (JsonObject ref : s.refers.values()) {
            if (Json.lng(ref, "userId", -1) == id) {
                refers++;
            }
        }
        for (JsonObject p : s.praises.values()) {
            if (Json.lng(p, "toUserId", -1) == id && Json.lng(p, "userId", -1) != id) {
                praises++;
            }
        }
        o.addProperty("praiseCount", praises);
        o.addProperty("referCount", refers);
        o.addProperty("replyCount", replies);
        // the invite helper's yueban posts, and the enrolments waiting for the user's answer in the events the user leads
        Req helper = new Req("GET", "/x?pageSize=10000");
        helper.params.put("sToken", req.str("sToken"));
        o.addProperty("inviteHelperCount",
                r.handlerResult("findCustomerInviteHelperDataListByLocation", helper).getAsJsonArray("CustomerInviteHelperDataList").size());
        int waiting = 0;
        for (JsonObject a : s.enrolments.values()) {
            JsonObject e = s.events.get(Json.lng(a, "tid", 0));
            waiting += e != null && Json.lng(e, "leaderId", -1) == id && Json.integer(a, "verified", 0) == 0
                    && Json.integer(a, "cancelled", 0) == 0 ? 1 : 0;
        }
        o.addProperty("activitieHelperCount", waiting);
        return o;
    }

    private JsonObject updateUser(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject sent = req.obj("User");
        if (sent == null) {
            return Json.error(Json.FAIL, "缺少用户信息");
        }
        String name = Json.str(sent, "name");
        if (name != null) {
            JsonObject other = byName(name);
            if (other != null && other != u) {
                return Json.error(Json.FAIL, "该昵称已被使用");
            }
        }
        for (String k : new String[] {"name", "sex", "birthday", "content", "tabs", "addr", "picUrl", "picUrlHeader",
                "isPicRealPersopn", "bgPicUrl"}) {
            JsonElement v = sent.get(k);
            if (v != null && !v.isJsonNull()) {
                u.add(k, v.deepCopy());
            }
        }
        JsonObject o = Json.ok();
        o.add("User", u.deepCopy());
        return o;
    }

    private JsonObject updateHeadicon(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        String url = req.str("picUrl");
        if (url == null || url.isEmpty()) {
            return Json.error(Json.FAIL, "头像地址为空");
        }
        u.addProperty("picUrl", url);
        u.addProperty("isPicRealPersopn", req.integer("isPicRealPersopn", 0));
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    private JsonObject setFlags(Req req, String... keys) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        for (String k : keys) {
            String v = req.str(k);
            if (v != null) {
                if (v.matches("-?\\d+")) {
                    u.addProperty(k, Integer.parseInt(v));
                } else {
                    u.addProperty(k, v);
                }
            }
        }
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    private JsonObject uploadContacts(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().equals("sToken") || e.getKey().equals("userId")) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("userId", Json.lng(u, "userId", 0));
            c.addProperty(e.getKey(), e.getValue());
            s.contacts.add(c);
        }
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    /** The server holds no newer build than the one asking: always "already the newest" (type 1). */
    /**
     * checkResultType: 1 newest (also when the operator has set no release), 3 a newer version to
     * take or leave, 4 older than the oldest allowed version: the update is forced.
     */
    private JsonObject checkVersion(Req req) {
        double version = req.dbl("versionNum", 0);
        int type = 1;
        if (s.newestVersion > 0 && version < s.oldestAllowedVersion) {
            type = 4;
        } else if (s.newestVersion > 0 && version < s.newestVersion) {
            type = 3;
        }
        JsonObject o = Json.ok();
        JsonObject c = new JsonObject();
        c.addProperty("checkResultType", type);
        c.addProperty("promptMessage", type == 1 || s.releaseNote == null ? "已经是最新版本了" : s.releaseNote);
        c.addProperty("updateUrl", s.baseUrl + "front/download");
        o.addProperty("CheckVersionResult", c.toString());
        return o;
    }

    /** The operator's splash advertisement, or a null one when none is set (the app then drops its stored ad). */
    private JsonObject fetchAdvertise(Req req) {
        JsonObject o = Json.ok();
        o.add("customerAdvertisement", s.advertisement == null ? com.google.gson.JsonNull.INSTANCE : s.advertisement.deepCopy());
        return o;
    }

    /** A click on the splash advertisement: counted, and answered with a redirect to the advertisement's page. */
    static Resp advertiseClick(Store s, Req req) {
        synchronized (s) {
            if (s.advertisement == null || s.advertisementLink == null
                    || !req.str("id", "").equals(Json.str(s.advertisement.getAsJsonObject("advertisement"), "id"))) {
                return Resp.notFound("advertisement " + req.str("id", ""));
            }
            s.clickCounts.merge("advertise:" + req.str("id", ""), 1, Integer::sum);
            return Resp.redirect(s.advertisementLink);
        }
    }

    private JsonObject addPush(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject ps = req.obj("PushServicer");
        if (ps == null) {
            return Json.error(Json.FAIL, "缺少推送信息");
        }
        ps.addProperty("userId", Json.lng(u, "userId", 0));
        s.pushBindings.put(Json.lng(u, "userId", 0), ps);
        return Json.ok();
    }

    private JsonObject deletePush(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        s.pushBindings.remove(Json.lng(u, "userId", 0));
        return Json.ok();
    }

    /** Keeps the user's position; ifAlertNearInviteFeed = 1 when someone else's yueban post is within 50 km. */
    private JsonObject updateOrientation(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject or = req.obj("Orientation");
        if (or == null) {
            return Json.error(Json.FAIL, "缺少位置信息");
        }
        long id = Json.lng(u, "userId", 0);
        s.orientations.put(id, or);
        double lat = Json.dbl(or, "lat", Json.dbl(or, "latitude", 0));
        double lng = Json.dbl(or, "lng", Json.dbl(or, "longitude", 0));
        u.addProperty("lat", lat);
        u.addProperty("lng", lng);
        int alert = 0;
        for (JsonObject f : s.feeds.values()) {
            if (Json.integer(f, "type", 0) == 1 && r.visible(f) && Json.lng(f, "userId", -1) != id && f.has("lat")
                    && Router.distanceKm(lat, lng, Json.dbl(f, "lat", 0), Json.dbl(f, "lng", 0)) <= 50) {
                alert = 1;
            }
        }
        JsonObject o = Json.ok();
        o.addProperty("ifAlertNearInviteFeed", alert);
        return o;
    }

    static JsonArray strings(List<String> l) {
        JsonArray a = new JsonArray();
        for (String x : l) {
            a.add(x);
        }
        return a;
    }
}
