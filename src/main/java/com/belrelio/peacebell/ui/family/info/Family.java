/*
 * Plain mutable record of one family member, with text fields for identity, contact, avatar link
 * and dates, and int fields for type, state and admin flags. Every field has a getter and a setter
 * that store and return the value as given, with no checks or conversions.
 */
package com.belrelio.peacebell.ui.family.info;

public class Family {

        private String id;
        /**
         * The int fields default to 0 until a setter assigns them, so a value that was never set
         * reads the same as an explicit 0.
         */
        private int isType;
        private String phone;
        private String nickname;
        private String headImgUrl;
        private String sn;
        private int estate;
        /**
         * Nothing in this class reads alarmState; its meaning comes from whatever code fills and
         * reads it.
         */
        private int alarmState;
        /**
         * Birth date as yyyy-MM-dd.
         */
        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        /**
         * No parsing or format check happens here, so text in a format other than the one noted
         * above is kept unchanged.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getAlarmState() {
            return alarmState;
        }

        public void setAlarmState(int alarmState) {
            this.alarmState = alarmState;
        }

        /**
         * Kept as text; nothing in this class parses it or assumes a format.
         */
        private String createTime;
        /**
         * Stored as an int rather than a boolean, so callers compare it with their own values; it
         * is 0 by default.
         */
        private int isAdmin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsType() {
            return isType;
        }

        public void setIsType(int isType) {
            this.isType = isType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getEstate() {
            return estate;
        }

        public void setEstate(int estate) {
            this.estate = estate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

}
