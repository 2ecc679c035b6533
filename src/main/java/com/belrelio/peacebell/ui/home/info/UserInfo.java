/*
 * Six read-only text fields with getters only. With no setters, an instance changes only through
 * how it is created, and a field absent when it is built stays null. Phone is text too.
 */
package com.belrelio.peacebell.ui.home.info;

/**
 * The signed-in user as the service returns it. The id is kept as text, like LoginRsp's.
 */
public class UserInfo {

    private String id;
    private String userName;
    private String headImgUrl;
    private String phone;
    private String frameUrl;
    private String roleName;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public String getRoleName() {
        return roleName;
    }
}
