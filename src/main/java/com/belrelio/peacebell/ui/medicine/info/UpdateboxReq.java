/*
 * Write-only request body: callers set sn and name for a new box, or inviteCode to join one, and
 * nothing here reads them back.
 */
package com.belrelio.peacebell.ui.medicine.info;

/**
 * 添加药盒: a box number with its name, or an invitation code to join a box already bound.
 */
public class UpdateboxReq {

    private String sn;
    private String name;
    private String inviteCode;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
