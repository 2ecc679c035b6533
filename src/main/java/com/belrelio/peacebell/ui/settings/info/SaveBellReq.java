/*
 * Write-only body for the schedule save, filled through setters and passed whole to
 * SettingsPresenter.saveBell; any string not set stays null and any int stays 0.
 */
package com.belrelio.peacebell.ui.settings.info;

/**
 * Body of the bell schedule save; the fields mean the same as in BellList.
 */
public class SaveBellReq {
    private String id;
    private String sn;
    /**
     * Left at 0 if setBellType is never called, which is neither 1 nor 2.
     */
    private int bellType;
    private String bellDate;
    private String startTime;
    private String endTime;
    /**
     * Left at 0, off, if setStatus is never called.
     */
    private int status;

    public void setId(String id) {
        this.id = id;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setBellType(int bellType) {
        this.bellType = bellType;
    }

    public void setBellDate(String bellDate) {
        this.bellDate = bellDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
