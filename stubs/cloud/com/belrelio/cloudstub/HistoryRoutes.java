/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's history screens call. */
package com.belrelio.cloudstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A box's check-in records ("bellHistory") and emergency calls ("sosHistory"), rows of sn, time
 * ("yyyy-MM-dd HH:mm:ss") and status (0 = missed / no answer, 1 = checked in / answered), served
 * newest first, pageSize rows per page, startPage counted from 1.
 */
final class HistoryRoutes {

    private HistoryRoutes() {
    }

    static void register(CloudStandIn stub) {
        stub.route("smb-bell/bell/findBellHistory", call -> page(call, "bellHistory"));
        stub.route("smb-bell/bell/findSOSHistory", call -> page(call, "sosHistory"));
    }

    private static List<Map<String, Object>> page(Call call, String table) {
        String sn = call.require("sn", "设备号不能为空");
        MedicineRoutes.bound(call, sn);
        int pageSize = number(call.param("pageSize"), 20);
        int startPage = Math.max(1, number(call.param("startPage"), 1));
        List<Map<String, Object>> rows = new ArrayList<>(call.store.where(table, "sn", sn));
        rows.sort((a, b) -> String.valueOf(b.get("time")).compareTo(String.valueOf(a.get("time"))));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (startPage - 1) * pageSize; i < rows.size() && i < startPage * pageSize; i++) {
            Map<String, Object> row = rows.get(i);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("time", row.get("time"));
            record.put("status", MedicineRoutes.intOf(row.get("status")));
            page.add(record);
        }
        return page;
    }

    private static int number(String value, int fallback) {
        try {
            int n = Integer.parseInt(value.trim());
            return n > 0 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
