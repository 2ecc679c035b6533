/*
 * A plain data holder for one box record: text fields such as a serial, an invite code, a name and
 * a position, several int flags and status codes, volume and bell settings, and start, end and
 * bell times kept as strings. Each field has one getter and one setter that read or write it
 * directly, with no validation, conversion or shared state. The class gives no meaning to the int
 * codes and parses none of the string dates or times, so any check on their values has to happen
 * outside it.
 */
package com.belrelio.peacebell.ui.home.info;

public class Medicinebox {

    private String sn;
    private String inviteCode;
    private String name;
    private String position;
    /**
     * Each status and flag here is a bare int; any value, including zero or a negative one, is
     * accepted.
     */
    private int emergencyCallStatus;
    private int onlineStatus;
    private int isAdmin;
    /**
     * Kept as an unparsed string; this class neither checks nor converts its format.
     */
    private String bellDate;
    private String androidUrl;
    private String startTime;
    private String endTime;
    private int volume;
    private int bellType;
    private int lightStatus;
    private String lightCode;
    private int status;
    private int auditStatus;
    /**
     * The field name starts with a capital letter, unlike the other fields, and its getter and
     * setter use the same spelling.
     */
    private int Isclick;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBellDate() {
        return bellDate;
    }

    public int getBellType() {
        return bellType;
    }

    public int getEmergencyCallStatus() {
        return emergencyCallStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsclick() {
        return Isclick;
    }

    public String getLightCode() {
        return lightCode;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public String getName() {
        return name;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getPosition() {
        return position;
    }

    public String getSn() {
        return sn;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getVolume() {
        return volume;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBellDate(String bellDate) {
        this.bellDate = bellDate;
    }

    public void setBellType(int bellType) {
        this.bellType = bellType;
    }

    public void setEmergencyCallStatus(int emergencyCallStatus) {
        this.emergencyCallStatus = emergencyCallStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsclick(int isclick) {
        // The parameter differs from the field only in the case of its first letter, so the plain
        // assignment reaches the field without a this qualifier.
        Isclick = isclick;
    }

    public void setLightCode(String lightCode) {
        this.lightCode = lightCode;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
