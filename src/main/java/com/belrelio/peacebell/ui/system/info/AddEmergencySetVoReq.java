/*
 * Holds sn, name and phone for one hand-entered contact. It has only setters, so callers fill it
 * and then pass it on as a whole.
 */
package com.belrelio.peacebell.ui.system.info;

/**
 * Body of adding an emergency contact by hand.
 */
public class AddEmergencySetVoReq {

    private String sn;
    private String name;
    private String phone;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
