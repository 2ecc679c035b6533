/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's settings screens call. */
package com.belrelio.cloudstub;

import java.util.Map;

/**
 * The bell schedule of a box, table "bells": id, sn, bellType (1 chosen dates, 2 every day),
 * bellDate ("yyyy-MM-dd,..."), startTime and endTime ("HH:mm"), status (1 on, 0 off). One row per
 * box. (The box's light colour and volume go through the medicine area's updateBoxName.)
 */
final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(CloudStandIn stub) {
        // The box's schedule; a box without one gets a stored default (off, every day, no times),
        // so the screen has an id to save against.
        stub.route("smb-box/safely/bellList", call -> {
            String sn = call.require("medicineboxSN", "药箱编号不能为空");
            userBox(call, sn);
            Map<String, Object> bell = call.store.first("bells", "sn", sn);
            if (bell == null) {
                bell = call.store.insert("bells", "sn", sn, "bellType", 2, "bellDate", "",
                        "startTime", "", "endTime", "", "status", 0);
            }
            return bell;
        });

        // Saves the schedule of the box: updates its row, or adds one when it has none.
        stub.route("smb-box/safely/saveBell", call -> {
            String sn = call.require("sn", "药箱编号不能为空");
            userBox(call, sn);
            int bellType = number(call.param("bellType"), "响铃类型错误");
            if (bellType != 1 && bellType != 2) {
                throw new StubError(0, "响铃类型错误");
            }
            int status = number(call.param("status"), "状态错误");
            if (status != 0 && status != 1) {
                throw new StubError(0, "状态错误");
            }
            String startTime = text(call.param("startTime"));
            String endTime = text(call.param("endTime"));
            String bellDate = text(call.param("bellDate"));
            // Switching off keeps whatever was set; switching on needs a complete schedule.
            if (status == 1 || !startTime.isEmpty()) {
                checkTime(startTime, "请选择开始时间");
            }
            if (status == 1 || !endTime.isEmpty()) {
                checkTime(endTime, "请选择结束时间");
            }
            if (!startTime.isEmpty() && !endTime.isEmpty() && startTime.compareTo(endTime) > 0) {
                throw new StubError(0, "结束时间不能小于开始时间");
            }
            int days = 0;
            for (String day : bellDate.split(",")) {
                if (day.trim().isEmpty()) {
                    continue;
                }
                if (!day.trim().matches("\\d{4}-\\d{2}-\\d{2}")) {
                    throw new StubError(0, "日期格式错误");
                }
                days++;
            }
            if (status == 1 && bellType == 1 && days == 0) {
                throw new StubError(0, "请选择日期");
            }
            Map<String, Object> bell = call.store.first("bells", "sn", sn);
            String id = call.param("id");
            if (bell != null && id != null && !id.isEmpty() && !id.equals(String.valueOf(bell.get("id")))) {
                throw new StubError(0, "设备不存在");
            }
            if (bell == null) {
                bell = call.store.insert("bells", "sn", sn);
            }
            bell.put("bellType", bellType);
            bell.put("bellDate", bellDate);
            bell.put("startTime", startTime);
            bell.put("endTime", endTime);
            bell.put("status", status);
            return bell;
        });
    }

    /** The caller's box with this sn; a box the user does not have fails. */
    private static Map<String, Object> userBox(Call call, String sn) {
        Object userId = call.user().get("id");
        for (Map<String, Object> box : call.store.where("boxes", "sn", sn)) {
            if (String.valueOf(box.get("userId")).equals(String.valueOf(userId))) {
                return box;
            }
        }
        throw new StubError(0, "药箱不存在");
    }

    private static int number(String value, String message) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new StubError(0, message);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private static void checkTime(String time, String message) {
        if (!time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new StubError(0, message);
        }
    }
}
