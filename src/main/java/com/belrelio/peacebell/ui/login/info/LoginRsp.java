/*
 * Plain holder for a login reply's user details and token, with one getter and one setter per
 * field and no validation or conversion in between.
 */
package com.belrelio.peacebell.ui.login.info;

public class LoginRsp {

    private String msgcode;
    private String userName;
    private String usertoken;
    private String phone;
    private String headImgUrl;
    /**
     * sex and isAdmin are ints, so they read 0 when never set, while the String fields read null.
     */
    private int sex;
    private int isAdmin;
    private String id;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
