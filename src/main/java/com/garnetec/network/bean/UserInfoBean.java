/*
 * Holds the member endpoints' reply. DataBean is turned to and from JSON through GsonUtils by
 * IUser, so its field names must match the JSON keys, and absent keys leave null, 0 or false. The
 * envelope has getters only. DataBean also has setters, because IUser stores the same object to
 * keep a login and callers edit that cached object before saving.
 */
package com.garnetec.network.bean;

/**
 * Envelope of the member endpoints ({code, message, data}). data is the account itself; the login
 * and register answers also carry tokenValue in it, which IUser keeps and sends as Authorization.
 */
public class UserInfoBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * IUser treats the user as logged in only when this is non-null and non-empty, so a stored
         * DataBean without a token reads as logged out.
         */
        private String tokenValue;
        private String id;
        private String nickname;
        private String email;
        private String photo;
        private boolean hideName;
        /**
         * 0, 1 or 2: the position in the gender list.
         */
        private int gender;
        /**
         * When absent from the JSON, age and gender both read as 0. For gender, 0 is a valid list
         * position, so a missing value looks like the first choice.
         */
        private int age;
        private String address;
        private boolean verifyEmail;

        public String getTokenValue() {
            return tokenValue;
        }

        public void setTokenValue(String tokenValue) {
            this.tokenValue = tokenValue;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public boolean isHideName() {
            return hideName;
        }

        public void setHideName(boolean hideName) {
            this.hideName = hideName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean getVerifyEmail() {
            return verifyEmail;
        }

        public void setVerifyEmail(boolean verifyEmail) {
            this.verifyEmail = verifyEmail;
        }
    }
}
