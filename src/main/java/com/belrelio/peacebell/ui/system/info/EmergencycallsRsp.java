/*
 * Read-only contact record with only getters, so its fields are set from outside, for example by
 * Gson, which writes private fields directly.
 */
package com.belrelio.peacebell.ui.system.info;

/**
 * One emergency contact of a box; isAdmin 1 marks the box's administrator.
 */
public class EmergencycallsRsp {

    private String id;
    private String name;
    private String phone;
    /**
     * An int flag; when Gson parses JSON that lacks the field, it stays at 0.
     */
    private int isAdmin;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsAdmin() {
        return isAdmin;
    }
}
