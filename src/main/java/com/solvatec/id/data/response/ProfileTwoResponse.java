/*
 * Gson maps the body's "data" object onto the nested Data, whose three string fields carry the
 * user's email, name and phone, read through getData().
 */
package com.solvatec.id.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the signed-in user's profile (rprofile).
 */
public class ProfileTwoResponse {

    /**
     * Stays null when the body has no "data" key, because Gson leaves absent fields at their
     * default.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("user_email")
        @Expose
        private String userEmail;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_phone")
        @Expose
        private String userPhone;

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
