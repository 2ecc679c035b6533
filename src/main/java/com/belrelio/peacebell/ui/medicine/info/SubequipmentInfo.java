/*
 * Plain holder with getters only; nothing in it sets name or position.
 */
package com.belrelio.peacebell.ui.medicine.info;

/**
 * 子设备: its name and the place it is in.
 */
public class SubequipmentInfo {

    private String name;
    private String position;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }
}
