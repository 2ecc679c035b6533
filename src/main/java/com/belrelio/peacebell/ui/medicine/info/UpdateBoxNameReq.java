/*
 * Plain data holder for a box update request: five fields, each with a matching getter and setter,
 * with no validation or defaults, so any field never set stays null.
 */
package com.belrelio.peacebell.ui.medicine.info;

/**
 * 修改药盒信息
 */
public class UpdateBoxNameReq {

    private String lightCode;
    /**
     * Boxed Integer, so an unset status stays null rather than 0.
     */
    private Integer lightStatus;
    private String name;
    private String sn;
    private Integer volume;

    public String getLightCode() {
        return lightCode;
    }

    public Integer getLightStatus() {
        return lightStatus;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setLightCode(String lightCode) {
        this.lightCode = lightCode;
    }

    public void setLightStatus(Integer lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
