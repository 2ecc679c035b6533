/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's login screens call. */
package com.belrelio.cloudstub;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(CloudStandIn stub) {
        // Makes a 6-digit sign-in code for the phone (as the app sends it, region prefix included)
        // and keeps it in "sms" (phone, code) in place of texting it.
        stub.route("smb-msg/msg/msgcode", call -> {
            String phone = call.require("phone", "手机号不能为空").trim();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            call.store.insert("sms", "phone", phone, "code", code, "source", call.param("source"));
            System.out.println("[cloud stand-in] SMS code for " + phone + ": " + code);
            return "验证码已发送至" + phone;
        });

        // Signs in with the latest code sent to the phone; the code is used up. A first sign-in
        // makes the user. A given invitation code must belong to a box and is kept on the user.
        stub.route("smb-sys/user/smsLogin", call -> {
            String phone = call.require("phone", "手机号不能为空").trim();
            String code = call.require("msgcode", "验证码不能为空").trim();
            // type 1 is a mainland number, 2 a number sent with its region prefix (+852...).
            String type = call.require("type", "登录方式不能为空");
            if (!(type.equals("1") && !phone.startsWith("+") || type.equals("2") && phone.startsWith("+"))) {
                throw new StubError(0, "手机号与登录方式不符");
            }
            List<Map<String, Object>> sent = call.store.where("sms", "phone", phone);
            if (sent.isEmpty() || !code.equals(sent.get(sent.size() - 1).get("code"))) {
                throw new StubError(0, "验证码错误");
            }
            String inviteCode = call.param("inviteCode");
            boolean invited = inviteCode != null && !inviteCode.trim().isEmpty();
            if (invited && call.store.first("boxes", "inviteCode", inviteCode.trim()) == null) {
                throw new StubError(0, "邀请码不存在");
            }
            call.store.table("sms").removeAll(sent);
            Map<String, Object> user = call.store.user(phone);
            if (invited) {
                user.put("inviteCode", inviteCode.trim());
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("usertoken", user.get("token"));
            reply.put("userName", user.get("userName"));
            reply.put("headImgUrl", user.get("headImgUrl"));
            reply.put("phone", user.get("phone"));
            reply.put("id", user.get("id"));
            return reply;
        });

        // Closes the signed-in account: the user (with its token), its box links and codes go.
        stub.route("smb-sys/user/destroy", call -> {
            Map<String, Object> user = call.user();
            call.require("reasonType", "请选择注销原因");
            call.store.table("boxes").removeAll(call.store.where("boxes", "userId", user.get("id")));
            call.store.table("sms").removeAll(call.store.where("sms", "phone", user.get("phone")));
            call.store.table("users").remove(user);
            return null;
        });
    }
}
