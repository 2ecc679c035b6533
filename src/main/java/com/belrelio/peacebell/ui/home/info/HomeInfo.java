/*
 * A plain data holder for two counts, a time string and two lists of WeekData, read and written
 * only through getters and setters. No setter checks its input: values, including null lists, are
 * stored exactly as given. Because the list setters keep the reference passed in and the getters
 * return that same reference, a caller that changes a returned list also changes what this object
 * holds.
 */
package com.belrelio.peacebell.ui.home.info;

import java.util.List;

public class HomeInfo {

    /**
     * Stored as given; no range check is made, so a value outside 0–100 is kept unchanged.
     */
    private int defeatPercent;
    private int checkInTimes;
    private String emergencyCallTime;
    private List<WeekData> checkInRecords;
    private List<WeekData> weekData;

    public List<WeekData> getCheckInRecords() {
        return checkInRecords;
    }

    public int getCheckInTimes() {
        return checkInTimes;
    }

    public int getDefeatPercent() {
        return defeatPercent;
    }

    public String getEmergencyCallTime() {
        return emergencyCallTime;
    }

    public List<WeekData> getWeekData() {
        return weekData;
    }

    public void setCheckInRecords(List<WeekData> checkInRecords) {
        this.checkInRecords = checkInRecords;
    }

    public void setCheckInTimes(int checkInTimes) {
        this.checkInTimes = checkInTimes;
    }

    public void setDefeatPercent(int defeatPercent) {
        this.defeatPercent = defeatPercent;
    }

    public void setEmergencyCallTime(String emergencyCallTime) {
        this.emergencyCallTime = emergencyCallTime;
    }

    public void setWeekData(List<WeekData> weekData) {
        this.weekData = weekData;
    }
}
