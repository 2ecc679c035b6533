/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's medicine screens call. */
package com.belrelio.cloudstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Boxes: adding one (by its number, or by the invitation code of a box already bound), renaming,
 * unbinding, bind applications, sub-devices ("children": sn, name, position) and the user's own
 * places ("positions": userId, position). A user's link to a box is a "boxes" row with its userId;
 * auditStatus 0 = application waiting for the admin, 1 = bound, 2 = application refused.
 */
final class MedicineRoutes {

    private static final String NOT_ADMIN = "您不是管理员，无法操作此功能！";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Random RANDOM = new Random();

    private MedicineRoutes() {
    }

    static void register(CloudStandIn stub) {
        // Reply data is an inner envelope: {code:1} added, {code:24, message "a，b"} shown as a hint.
        stub.route("smb-bell/bell/addBox", call -> {
            String userId = userId(call);
            String inviteCode = call.param("inviteCode");
            if (inviteCode != null && !inviteCode.trim().isEmpty()) {
                Map<String, Object> owner = null;
                for (Map<String, Object> row : call.store.table("boxes")) {
                    if (inviteCode.trim().equalsIgnoreCase(String.valueOf(row.get("inviteCode")))
                            && intOf(row.get("isAdmin")) == 1) {
                        owner = row;
                    }
                }
                if (owner == null) {
                    throw new StubError(0, "邀请码不存在，请核对后重新输入");
                }
                String sn = String.valueOf(owner.get("sn"));
                if (link(call.store, userId, sn) != null) {
                    return inner(24, "您已添加过该设备，请勿重复添加");
                }
                Map<String, Object> row = new LinkedHashMap<>(owner);
                row.put("id", call.store.newId());
                row.put("userId", userId);
                row.put("isAdmin", 0);
                row.put("auditStatus", 1);
                call.store.table("boxes").add(row);
                return inner(1, "添加成功");
            }
            String sn = call.require("sn", "请输入药箱号").trim();
            if (sn.length() != 12) {
                throw new StubError(0, "请输入正确的药箱号");
            }
            String name = call.require("name", "请输入名字").trim();
            Map<String, Object> mine = link(call.store, userId, sn);
            if (mine != null) {
                if (intOf(mine.get("auditStatus")) == 0) {
                    return inner(24, "您已申请绑定该设备，请等待管理员确认");
                }
                return inner(24, "您已添加过该设备，请勿重复添加");
            }
            Map<String, Object> owner = admin(call.store, sn);
            if (owner != null) {
                // Bound by someone else: the add becomes an application for that box's admin.
                Map<String, Object> row = new LinkedHashMap<>(owner);
                row.put("id", call.store.newId());
                row.put("userId", userId);
                row.put("name", name);
                row.put("isAdmin", 0);
                row.put("auditStatus", 0);
                call.store.table("boxes").add(row);
                return inner(24, "该设备已被绑定，已向管理员发送绑定申请，请等待管理员确认");
            }
            call.store.insert("boxes", "sn", sn, "name", name, "userId", userId, "isAdmin", 1,
                    "auditStatus", 1, "onlineStatus", onlineStatus(call.store, sn), "inviteCode", newInviteCode(call.store),
                    "position", "", "lightCode", "", "lightStatus", 0, "volume", 5, "status", 0,
                    "emergencyCallStatus", 0, "bellType", 0);
            return inner(1, "添加成功");
        });

        // Renames the box (and sets any light/volume given) for every user linked to it.
        stub.route("smb-bell/bell/updateBox", call -> {
            String userId = userId(call);
            String sn = call.require("sn", "设备号不能为空");
            Map<String, Object> mine = link(call.store, userId, sn);
            if (mine == null) {
                throw new StubError(0, "设备不存在");
            }
            if (intOf(mine.get("isAdmin")) != 1) {
                throw new StubError(0, NOT_ADMIN);
            }
            String name = call.param("name");
            if (name != null) {
                name = name.trim();
                if (name.isEmpty()) {
                    throw new StubError(0, "请输入药箱名");
                }
                if (name.length() > 10 || name.contains(" ")) {
                    throw new StubError(0, "名称最多10个字，且不能包含空格");
                }
            }
            String lightCode = call.param("lightCode");
            String lightStatus = call.param("lightStatus");
            String volume = call.param("volume");
            for (Map<String, Object> row : call.store.where("boxes", "sn", sn)) {
                if (name != null) {
                    row.put("name", name);
                }
                if (lightCode != null) {
                    row.put("lightCode", lightCode);
                }
                if (lightStatus != null) {
                    row.put("lightStatus", intOf(lightStatus));
                }
                if (volume != null) {
                    row.put("volume", intOf(volume));
                }
            }
            return null;
        });

        // Withdraws the user's application (waiting or refused) for a box.
        stub.route("smb-bell/bell/delBindApply", call -> {
            String userId = userId(call);
            String sn = call.require("sn", "设备号不能为空");
            Map<String, Object> mine = link(call.store, userId, sn);
            if (mine == null) {
                throw new StubError(0, "未找到绑定申请");
            }
            if (intOf(mine.get("auditStatus")) == 1) {
                throw new StubError(0, "设备已绑定，请使用解绑");
            }
            call.store.table("boxes").remove(mine);
            return null;
        });

        // Sends a refused application to the admin again.
        stub.route("smb-bell/bell/reBind", call -> {
            String userId = userId(call);
            String sn = call.require("sn", "设备号不能为空");
            Map<String, Object> mine = link(call.store, userId, sn);
            if (mine == null) {
                throw new StubError(0, "未找到绑定申请");
            }
            int status = intOf(mine.get("auditStatus"));
            if (status == 0) {
                throw new StubError(0, "申请审核中，请等待管理员确认");
            }
            if (status == 1) {
                throw new StubError(0, "设备已绑定");
            }
            mine.put("auditStatus", 0);
            return null;
        });

        // A member leaves the box; the admin's unbind resets it, so every link and sub-device goes.
        stub.route("smb-bell/bell/unbind", call -> {
            String userId = userId(call);
            String sn = call.require("sn", "设备号不能为空");
            Map<String, Object> mine = link(call.store, userId, sn);
            if (mine == null || intOf(mine.get("auditStatus")) != 1) {
                throw new StubError(0, "设备未绑定");
            }
            if (intOf(mine.get("isAdmin")) == 1) {
                call.store.table("boxes").removeAll(call.store.where("boxes", "sn", sn));
                call.store.table("children").removeAll(call.store.where("children", "sn", sn));
                call.store.table("family").removeAll(call.store.where("family", "sn", sn));
            } else {
                call.store.table("boxes").remove(mine);
            }
            return null;
        });

        stub.route("smb-bell/bell/childList", call -> {
            String sn = call.require("sn", "设备号不能为空");
            bound(call, sn);
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> row : call.store.where("children", "sn", sn)) {
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("name", row.get("name"));
                child.put("position", row.get("position"));
                children.add(child);
            }
            return children;
        });

        stub.route("smb-bell/position/list", call -> {
            String userId = userId(call);
            List<String> positions = new ArrayList<>();
            for (Map<String, Object> row : call.store.where("positions", "userId", userId)) {
                positions.add(String.valueOf(row.get("position")));
            }
            return positions;
        });

        stub.route("smb-bell/position/add", call -> {
            String userId = userId(call);
            String position = call.require("position", "地点名称不能为空").trim();
            for (Map<String, Object> row : call.store.where("positions", "userId", userId)) {
                if (position.equals(row.get("position"))) {
                    throw new StubError(0, "该地点已存在");
                }
            }
            call.store.insert("positions", "userId", userId, "position", position);
            return null;
        });
    }

    private static String userId(Call call) {
        return String.valueOf(call.user().get("id"));
    }

    /** The user's row for this box, whatever its audit state; null when there is none. */
    private static Map<String, Object> link(Store store, String userId, String sn) {
        for (Map<String, Object> row : store.where("boxes", "sn", sn)) {
            if (userId.equals(String.valueOf(row.get("userId")))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> admin(Store store, String sn) {
        for (Map<String, Object> row : store.where("boxes", "sn", sn)) {
            if (intOf(row.get("isAdmin")) == 1) {
                return row;
            }
        }
        return null;
    }

    /** Fails unless the signed-in user is bound to the box. */
    static void bound(Call call, String sn) {
        Map<String, Object> mine = link(call.store, userId(call), sn);
        if (mine == null || intOf(mine.get("auditStatus")) != 1) {
            throw new StubError(0, "您未绑定该设备");
        }
    }

    /** A device reports whether it is online: the seed's "devices" rows (sn, onlineStatus). */
    private static int onlineStatus(Store store, String sn) {
        Map<String, Object> device = store.first("devices", "sn", sn);
        return device == null ? 0 : intOf(device.get("onlineStatus"));
    }

    static int intOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> inner(int code, String message) {
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("code", code);
        wrapper.put("message", message);
        return wrapper;
    }

    private static String newInviteCode(Store store) {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            }
            boolean used = false;
            for (Map<String, Object> row : store.table("boxes")) {
                used |= code.toString().equalsIgnoreCase(String.valueOf(row.get("inviteCode")));
            }
            if (!used) {
                return code.toString();
            }
        }
    }
}
