/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's family screens call. */
package com.belrelio.cloudstub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The members of a box live in the table "family" (the fields of the app's Family bean plus "sn"
 * and, for members with an account, "userId"). Only the box's admin changes them. Avatars go to
 * the stand-in's image store: "qiniuTokens" holds the upload tokens it issued, "images" the files
 * (key, hash, data), each served at IMAGES?key=; a member whose headImgUrl is a stored key is
 * handed out with that address, as the service hands out addresses.
 */
final class FamilyRoutes {

    private static final String IMAGES = "images";
    private static final String NOT_ADMIN = "您不是管理员，无法操作此功能！可联系管理员转让权限！";

    private FamilyRoutes() {
    }

    static void register(CloudStandIn stub) {
        // 家庭成员列表
        stub.route("smb-bell/family/list", call -> {
            call.user();
            String sn = call.require("sn", "缺少设备编号");
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> row : call.store.where("family", "sn", sn)) {
                members.add(withAvatarAddress(call, row));
            }
            return members;
        });
        stub.route("smb-box/medicinebox/delFamily", FamilyRoutes::delete);
        stub.route("smb-box/medMember/delPharmacyFamily", FamilyRoutes::delete);
        // 转让管理员: every admin row of the box loses the rights, the member "id" gets them.
        stub.route("smb-bell/family/exchange", call -> {
            Map<String, Object> to = member(call, call.require("id", "请选择成员"));
            String sn = String.valueOf(to.get("sn"));
            requireAdmin(call, sn);
            String adminId = call.param("adminId");
            if (adminId != null && !adminId.isEmpty() && !sn.equals(String.valueOf(member(call, adminId).get("sn")))) {
                throw new StubError(0, "成员不属于该设备");
            }
            if (to.get("userId") == null) {
                Map<String, Object> user = call.store.first("users", "phone", to.get("phone"));
                if (user == null) {
                    throw new StubError(0, "该成员尚未注册，无法转让管理员");
                }
                to.put("userId", user.get("id"));
            }
            for (Map<String, Object> row : call.store.where("family", "sn", sn)) {
                row.put("isAdmin", row == to ? 1 : 0);
            }
            for (Map<String, Object> box : call.store.where("boxes", "sn", sn)) {
                box.put("isAdmin", String.valueOf(to.get("userId")).equals(String.valueOf(box.get("userId"))) ? 1 : 0);
            }
            return null;
        });
        // 添加/修改家庭成员: with an id the member is updated, else added to the box "sn".
        stub.route("smb-bell/family/save", call -> {
            String id = call.param("id");
            Map<String, Object> row;
            String sn;
            if (id != null && !id.isEmpty()) {
                row = member(call, id);
                sn = String.valueOf(row.get("sn"));
            } else {
                row = null;
                sn = call.require("sn", "缺少设备编号");
            }
            requireAdmin(call, sn);
            String nickname = call.require("nickname", "请输入姓名");
            String phone = call.require("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new StubError(0, "请输入正确的手机号");
            }
            for (Map<String, Object> other : call.store.where("family", "sn", sn)) {
                if (other != row && phone.equals(String.valueOf(other.get("phone")))) {
                    throw new StubError(0, "该手机号已添加");
                }
            }
            if (row == null) {
                row = call.store.insert("family", "sn", sn, "isAdmin", 0, "isType", 0, "estate", 1, "alarmState", 0,
                        "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            row.put("nickname", nickname);
            row.put("phone", phone);
            row.put("birthday", call.param("birthday"));
            if (call.param("headImgUrl") != null) {
                row.put("headImgUrl", call.param("headImgUrl"));
            }
            Map<String, Object> user = call.store.first("users", "phone", phone);
            row.put("userId", user == null ? null : user.get("id"));
            // A member with an account who is the box's admin shows as its admin.
            for (Map<String, Object> box : call.store.where("boxes", "sn", sn)) {
                if (user != null && String.valueOf(user.get("id")).equals(String.valueOf(box.get("userId")))) {
                    row.put("isAdmin", flag(box.get("isAdmin")) ? 1 : 0);
                }
            }
            return withAvatarAddress(call, row);
        });
        // The upload token, shaped as Qiniu's (accessKey:sign:policy); it is good for an hour at the
        // stand-in's image store below.
        stub.route("smb-box/param/getQiniuParams", call -> {
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = "{\"scope\":\"peacebell\",\"deadline\":" + deadline + "}";
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            call.store.insert("qiniuTokens", "token", token, "deadline", deadline, "userId", call.user().get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return data;
        });
        // The stand-in's image store, answering the Qiniu SDK's form upload (multipart POST of token,
        // key (optional) and file to the upload host's root) as Qiniu does: {"key","hash"} or {"error"}.
        stub.route("", call -> {
            Map<String, byte[]> parts = parts(call);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
            Map<String, Object> issued = call.store.first("qiniuTokens", "token", token);
            // Unlike Qiniu, which checks the HMAC signature inside an upload token, this stub
            // accepts any token it issued and stored in qiniuTokens until that token's deadline
            // passes; it never examines the token's text.
            if (token == null || issued == null || (Long) issued.get("deadline") < System.currentTimeMillis() / 1000) {
                return new CloudStandIn.Bare(401, Collections.singletonMap("error", "bad token"));
            }
            byte[] file = parts.get("file");
            if (file == null || file.length == 0) {
                return new CloudStandIn.Bare(400, Collections.singletonMap("error", "file is empty"));
            }
            // Qiniu's etag of a file under 4 MB: URL-safe Base64 of 0x16 and the SHA-1 of the bytes.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] tagged = new byte[21];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, 20);
            String hash = Base64.getUrlEncoder().encodeToString(tagged);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            call.store.insert("images", "key", key, "hash", hash, "data", file, "userId", issued.get("userId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("key", key);
            reply.put("hash", hash);
            return new CloudStandIn.Bare(200, reply);
        });
        // The image store's files, by key.
        stub.route(IMAGES, call -> {
            Map<String, Object> image = call.store.first("images", "key", call.param("key"));
            if (image == null) {
                throw new StubError(404, "文件不存在");
            }
            return image.get("data");
        });
    }

    /** The member as handed out: an avatar held in the image store carries the store's address for it. */
    private static Map<String, Object> withAvatarAddress(Call call, Map<String, Object> row) throws Exception {
        Object key = row.get("headImgUrl");
        if (key == null || call.store.first("images", "key", key) == null) {
            return row;
        }
        Map<String, Object> member = new LinkedHashMap<>(row);
        member.put("headImgUrl", call.stub.baseUrl() + IMAGES + "?key=" + URLEncoder.encode(String.valueOf(key), "UTF-8"));
        return member;
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parts(Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static Object delete(Call call) {
        Map<String, Object> row = member(call, call.require("id", "请选择成员"));
        requireAdmin(call, String.valueOf(row.get("sn")));
        if (flag(row.get("isAdmin"))) {
            throw new StubError(0, "不能删除管理员");
        }
        call.store.table("family").remove(row);
        return null;
    }

    private static Map<String, Object> member(Call call, String id) {
        Map<String, Object> row = call.store.first("family", "id", id);
        if (row == null) {
            throw new StubError(0, "成员不存在");
        }
        return row;
    }

    /** The signed-in user must be the box's admin, by the boxes table or by the box's members. */
    private static void requireAdmin(Call call, String sn) {
        String userId = String.valueOf(call.user().get("id"));
        List<Map<String, Object>> rows = new ArrayList<>(call.store.where("boxes", "sn", sn));
        rows.addAll(call.store.where("family", "sn", sn));
        for (Map<String, Object> row : rows) {
            if (userId.equals(String.valueOf(row.get("userId"))) && flag(row.get("isAdmin"))) {
                return;
            }
        }
        throw new StubError(0, NOT_ADMIN);
    }

    /** True for an isAdmin of 1, whether stored as a number or as text. */
    private static boolean flag(Object value) {
        try {
            return value != null && Double.parseDouble(String.valueOf(value)) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
