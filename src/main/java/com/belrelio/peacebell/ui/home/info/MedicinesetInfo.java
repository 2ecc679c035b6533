/*
 * A plain data holder pairing an int count with a date string, each read and written directly with
 * no validation.
 */
package com.belrelio.peacebell.ui.home.info;

public class MedicinesetInfo {
    private int alarmCount;
    private String alarmDate;

    public int getAlarmCount() {
        return alarmCount;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }
}
