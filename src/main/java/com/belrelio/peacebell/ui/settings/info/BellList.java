/*
 * Read-only record of one schedule with getters only; any field absent from the data stays null
 * for strings and 0 for ints.
 */
package com.belrelio.peacebell.ui.settings.info;

/**
 * The bell schedule of one box as the service sends it. bellType 1 rings on the dates in bellDate
 * ("yyyy-MM-dd,..."), 2 every day; startTime and endTime are "HH:mm"; status 1 is on, 0 off.
 */
public class BellList {
    private String id;
    private String sn;
    /**
     * 0 when absent, which is neither of the two types the class comment names.
     */
    private int bellType;
    private String bellDate;
    private String startTime;
    private String endTime;
    /**
     * 0 when absent, which reads as off.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public int getBellType() {
        return bellType;
    }

    public String getBellDate() {
        return bellDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }
}
