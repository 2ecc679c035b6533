/*
 * Request body holding the name of one new place, set through setPosition.
 */
package com.belrelio.peacebell.ui.medicine.info;

/**
 * 新增地点
 */
public class AddPositionReq {

    private String position;

    public void setPosition(String position) {
        this.position = position;
    }
}
