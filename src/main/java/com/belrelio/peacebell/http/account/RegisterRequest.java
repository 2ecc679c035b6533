/*
 * Collects the registration fields in a mutable object. reset puts every one of the thirteen
 * fields into a known empty state. toMap copies six of them into a fresh map keyed by their
 * capitalised names, and the other seven are never sent. Without reset, a new instance leaves its
 * strings null and UserType at 0.
 */
package com.belrelio.peacebell.http.account;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest {

    /**
     * UserName : string
     * FirstName : string
     * LastName : string
     * DisplayName : string
     * Email : string
     * Password : string
     * AutoLogin : true
     * Continue : string
     * Company : string
     * UserType : 0
     * PhoneNumber : string
     * ActiveCode : string
     * JoinCode : string
     */

    private String UserName;
    private String FirstName;
    private String LastName;
    private String DisplayName;
    private String Email;
    private String Password;
    /**
     * AutoLogin is not copied by toMap, so setting it has no effect on the map that toMap builds.
     */
    private boolean AutoLogin;
    private String Continue;
    private String Company;
    /**
     * A long, so toMap boxes it as a Long; reset sets it to -1, which differs from the default 0
     * of a fresh instance.
     */
    private long UserType;
    private String PhoneNumber;
    private String ActiveCode;
    private String JoinCode;

    /**
     * Call this before filling the fields if empty strings are wanted instead of nulls. For
     * example, on a new instance toMap maps UserName to null, but after reset it maps UserName to
     * "".
     */
    public void reset() {
        this.UserName = "";
        this.FirstName = "";
        this.LastName = "";
        this.DisplayName = "";
        this.Email = "";
        this.Password = "";
        this.AutoLogin = false;
        this.Continue = "";
        this.Company = "";
        this.UserType = -1L;
        this.ActiveCode = "";
        this.PhoneNumber = "";
        this.JoinCode = "";
    }

    public String getActiveCode() {
        return ActiveCode;
    }

    public String getCompany() {
        return Company;
    }

    public String getContinue() {
        return Continue;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getJoinCode() {
        return JoinCode;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public long getUserType() {
        return UserType;
    }

    public boolean isAutoLogin() {
        return AutoLogin;
    }

    public void setActiveCode(String ActiveCode) {
        this.ActiveCode = ActiveCode;
    }

    public void setAutoLogin(boolean AutoLogin) {
        this.AutoLogin = AutoLogin;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setContinue(String Continue) {
        this.Continue = Continue;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setJoinCode(String JoinCode) {
        this.JoinCode = JoinCode;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setUserType(long UserType) {
        this.UserType = UserType;
    }

    /**
     * Builds a new map on each call, so editing the returned map leaves this object unchanged, and
     * setter calls made later do not reach a map already built. FirstName, LastName, DisplayName,
     * Email, AutoLogin, Continue and JoinCode are left out.
     */
    public Map<String, Object> toMap() {
        // HashMap keeps no order, so the six entries come out in no fixed sequence when iterated.
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", UserName);
        params.put("Password", Password);
        params.put("Company", Company);
        params.put("UserType", UserType);
        params.put("PhoneNumber", PhoneNumber);
        params.put("ActiveCode", ActiveCode);
        return params;
    }
}
