/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's system screens call. */
package com.belrelio.cloudstub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Emergency contacts of a box (table "emergency": id, sn, name, phone, isAdmin), the update check
 * against the newest row of "versions" (version, descr, url, apk = the file's content) with the
 * file itself, and sign-out.
 */
final class SystemRoutes {

    static final int MAX_CONTACTS = 5;
    static final int UPDATE_AVAILABLE = 10000;
    static final String APK_PATH = "download/app.apk";

    private SystemRoutes() {
    }

    static void register(CloudStandIn stub) {
        // The box's contacts, its admin first.
        stub.route("smb-bell/emergency/list", call -> {
            call.user();
            String sn = call.require("sn", "设备编号不能为空");
            addAdminContact(call.store, sn);
            List<Map<String, Object>> contacts = call.store.where("emergency", "sn", sn);
            contacts.sort(Comparator.comparing(c -> !"1".equals(String.valueOf(c.get("isAdmin")))));
            return contacts;
        });
        stub.route("smb-bell/emergency/add", call -> {
            call.user();
            String sn = call.require("sn", "设备编号不能为空");
            String name = call.require("name", "请输入姓名");
            String phone = call.require("phone", "请输入联系方式");
            addAdminContact(call.store, sn);
            checkRoom(call.store, sn, 1);
            if (isContact(call.store, sn, phone)) {
                throw new StubError(0, "该号码已是紧急联系人");
            }
            return call.store.insert("emergency", "sn", sn, "name", name, "phone", phone, "isAdmin", 0);
        });
        // Family rows (ids joined by commas) become contacts of their box.
        stub.route("smb-box/medicinebox/savemergencyset", call -> {
            call.user();
            List<Map<String, Object>> members = new ArrayList<>();
            for (String id : call.require("familyIds", "请选择家庭成员").split(",")) {
                Map<String, Object> member = call.store.first("family", "id", id.trim());
                if (member == null) {
                    throw new StubError(0, "家庭成员不存在");
                }
                String sn = String.valueOf(member.get("sn"));
                addAdminContact(call.store, sn);
                if (!isContact(call.store, sn, member.get("phone"))) {
                    members.add(member);
                }
            }
            for (Map<String, Object> member : members) {
                checkRoom(call.store, String.valueOf(member.get("sn")), 1);
                call.store.insert("emergency", "sn", member.get("sn"), "name", member.get("nickname"),
                        "phone", member.get("phone"), "isAdmin", 0);
            }
            return null;
        });
        stub.route("smb-bell/emergency/del", call -> {
            call.user();
            Map<String, Object> contact = call.store.first("emergency", "id", call.require("id", "联系人不能为空"));
            if (contact == null) {
                throw new StubError(0, "联系人不存在");
            }
            if (call.store.where("emergency", "sn", contact.get("sn")).size() <= 1) {
                throw new StubError(0, "至少保留一个紧急联系人");
            }
            call.store.table("emergency").remove(contact);
            return null;
        });
        stub.route("smb-msg/version/updatecheck", call -> {
            String current = call.require("version", "版本号不能为空");
            Map<String, Object> latest = null;
            for (Map<String, Object> row : call.store.table("versions")) {
                if (latest == null || compareVersions(String.valueOf(row.get("version")), String.valueOf(latest.get("version"))) > 0) {
                    latest = row;
                }
            }
            if (latest == null || compareVersions(String.valueOf(latest.get("version")), current) <= 0) {
                throw new StubError(1, "当前为最新版本");
            }
            String url = String.valueOf(latest.get("url"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url.startsWith("http") ? url : call.stub.baseUrl() + url);
            data.put("version", latest.get("version"));
            data.put("descr", latest.get("descr"));
            throw new StubError(UPDATE_AVAILABLE, "发现新版本", data);
        });
        // The file of the version whose url this is.
        stub.route(APK_PATH, call -> {
            Map<String, Object> version = call.store.first("versions", "url", APK_PATH);
            if (version == null || version.get("apk") == null) {
                throw new StubError(404, "文件不存在");
            }
            Object apk = version.get("apk");
            return apk instanceof String ? ((String) apk).getBytes(StandardCharsets.UTF_8) : apk;
        });
        // The session's token stops being valid.
        stub.route("smb-sys/applogout", call -> {
            call.user().put("token", UUID.randomUUID().toString());
            return null;
        });
    }

    /** The box's admin (boxes row with isAdmin 1) is its first contact. */
    private static void addAdminContact(Store store, String sn) {
        for (Map<String, Object> contact : store.where("emergency", "sn", sn)) {
            if ("1".equals(String.valueOf(contact.get("isAdmin")))) {
                return;
            }
        }
        for (Map<String, Object> box : store.where("boxes", "sn", sn)) {
            if ("1".equals(String.valueOf(box.get("isAdmin")))) {
                Map<String, Object> admin = store.first("users", "id", box.get("userId"));
                if (admin != null) {
                    store.insert("emergency", "sn", sn, "name", admin.get("userName"), "phone", admin.get("phone"), "isAdmin", 1);
                }
                return;
            }
        }
    }

    private static boolean isContact(Store store, String sn, Object phone) {
        return store.where("emergency", "sn", sn).stream().anyMatch(c -> String.valueOf(c.get("phone")).equals(String.valueOf(phone)));
    }

    private static void checkRoom(Store store, String sn, int adding) {
        if (store.where("emergency", "sn", sn).size() + adding > MAX_CONTACTS) {
            throw new StubError(0, "紧急联系人最多添加" + MAX_CONTACTS + "条");
        }
    }

    /** Compares dotted versions part by part as numbers: "1.10.0" is newer than "1.9.2". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
