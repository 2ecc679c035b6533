/*
 * Fields have getters only; if status is never set, the int keeps its default 0, which reads as
 * not checked in.
 */
package com.belrelio.peacebell.ui.home.info;

/**
 * One check-in mark: its time as the service formats it and its status, where 0 means not checked
 * in and any other value a successful check-in.
 */
public class WeekData {

    private String time;
    private int status;

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
