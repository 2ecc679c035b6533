/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's home screens call. */
package com.belrelio.cloudstub;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home screen: banners ("banners": imgUrl, served in stored order), the signed-in user, the
 * user's boxes, a box's home figures and its emergency call, and the user's notices ("notices":
 * userId, medicineboxSN, msgType, title, content, createTime "yyyy-MM-dd HH:mm:ss", hasRead 0/1).
 * Check-ins are HistoryRoutes' "bellHistory" rows (sn, time, status 1 = checked in); a box's
 * running emergency call is its "boxes" rows' emergencyCallTime.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(CloudStandIn stub) {
        stub.route("smb-bell/bell/bannerInfo", call -> {
            call.user();
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> row : call.store.table("banners")) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("imgUrl", row.get("imgUrl"));
                banners.add(banner);
            }
            return banners;
        });
        stub.route("smb-sys/user/getcurrentuserinfo", call -> {
            Map<String, Object> user = new LinkedHashMap<>(call.user());
            user.remove("token");
            return user;
        });
        stub.route("smb-bell/bell/bellList", call ->
                new ArrayList<>(call.store.where("boxes", "userId", userId(call))));
        stub.route("smb-bell/bell/getHomeData", call -> {
            String sn = call.require("sn", "设备号不能为空");
            MedicineRoutes.bound(call, sn);
            return homeData(call.store, sn);
        });
        stub.route("smb-bell/emergency/finish", call -> {
            String sn = call.require("sn", "设备号不能为空");
            MedicineRoutes.bound(call, sn);
            for (Map<String, Object> row : call.store.where("boxes", "sn", sn)) {
                row.put("emergencyCallTime", null);
                row.put("emergencyCallStatus", 0);
            }
            return null;
        });
        // One entry per box the user has notices of, with the count still unread.
        stub.route("smb-msg/msg/msgstatisticlist", call -> {
            Map<String, Map<String, Object>> bySn = new LinkedHashMap<>();
            for (Map<String, Object> row : call.store.where("notices", "userId", userId(call))) {
                String sn = String.valueOf(row.get("medicineboxSN"));
                Map<String, Object> entry = bySn.computeIfAbsent(sn, k -> {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("medicineboxSN", k);
                    e.put("newMsgs", 0);
                    return e;
                });
                if (MedicineRoutes.intOf(row.get("hasRead")) == 0) {
                    entry.put("newMsgs", (int) entry.get("newMsgs") + 1);
                }
            }
            return new ArrayList<>(bySn.values());
        });
        // The user's notices, newest first; medicineboxSN (when given) and msgType (0 = all) filter
        // them, and pageSize rows are served from row startIndex (counted from 0).
        stub.route("smb-msg/msg/msglist", call -> {
            String sn = call.param("medicineboxSN");
            int msgType = number(call.param("msgType"), 0);
            int pageSize = Math.max(1, number(call.param("pageSize"), 20));
            int startIndex = Math.max(0, number(call.param("startIndex"), 0));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : call.store.where("notices", "userId", userId(call))) {
                if ((sn == null || sn.isEmpty() || sn.equals(String.valueOf(row.get("medicineboxSN"))))
                        && (msgType == 0 || msgType == MedicineRoutes.intOf(row.get("msgType")))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = startIndex; i < rows.size() && i < startIndex + pageSize; i++) {
                page.add(new LinkedHashMap<>(rows.get(i)));
            }
            return page;
        });
        stub.route("smb-msg/msg/makehasread", call -> {
            String msgId = call.require("msgId", "消息不能为空");
            Map<String, Object> notice = call.store.first("notices", "id", msgId);
            if (notice == null || !userId(call).equals(String.valueOf(notice.get("userId")))) {
                throw new StubError(0, "消息不存在");
            }
            notice.put("hasRead", 1);
            return null;
        });
    }

    private static String userId(Call call) {
        return String.valueOf(call.user().get("id"));
    }

    /**
     * checkInTimes counts the box's check-ins; defeatPercent is the share of the other boxes with
     * fewer; weekData marks Monday to Sunday of this week (status 1 when checked in that day) and
     * checkInRecords lists this week's records, newest first.
     */
    private static Map<String, Object> homeData(Store store, String sn) {
        int times = checkIns(store, sn);
        Set<String> others = new HashSet<>();
        for (Map<String, Object> row : store.table("boxes")) {
            others.add(String.valueOf(row.get("sn")));
        }
        for (Map<String, Object> row : store.table("bellHistory")) {
            others.add(String.valueOf(row.get("sn")));
        }
        others.remove(sn);
        int fewer = 0;
        for (String other : others) {
            if (checkIns(store, other) < times) {
                fewer++;
            }
        }
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> row : store.where("bellHistory", "sn", sn)) {
            String time = String.valueOf(row.get("time"));
            if (time.compareTo(monday.toString()) >= 0) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("time", time);
                record.put("status", MedicineRoutes.intOf(row.get("status")));
                records.add(record);
            }
        }
        records.sort((a, b) -> String.valueOf(b.get("time")).compareTo(String.valueOf(a.get("time"))));
        List<Map<String, Object>> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String day = monday.plusDays(i).toString();
            int status = 0;
            for (Map<String, Object> record : records) {
                if (String.valueOf(record.get("time")).startsWith(day) && (int) record.get("status") == 1) {
                    status = 1;
                }
            }
            Map<String, Object> mark = new LinkedHashMap<>();
            mark.put("time", day);
            mark.put("status", status);
            week.add(mark);
        }
        String emergency = null;
        for (Map<String, Object> row : store.where("boxes", "sn", sn)) {
            Object time = row.get("emergencyCallTime");
            if (time != null && !String.valueOf(time).isEmpty()) {
                emergency = String.valueOf(time);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("checkInTimes", times);
        data.put("defeatPercent", others.isEmpty() ? 0 : fewer * 100 / others.size());
        data.put("emergencyCallTime", emergency);
        data.put("checkInRecords", records);
        data.put("weekData", week);
        return data;
    }

    private static int checkIns(Store store, String sn) {
        int n = 0;
        for (Map<String, Object> row : store.where("bellHistory", "sn", sn)) {
            if (MedicineRoutes.intOf(row.get("status")) == 1) {
                n++;
            }
        }
        return n;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
