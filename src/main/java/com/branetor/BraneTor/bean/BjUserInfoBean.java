/*
 * Holds the user fields that Gson reads from login and user-info responses and writes back when
 * the user is saved. Every field is read-only except the points balance and the pay-password flag.
 * Those two have setters and can be changed on an instance in place.
 */
package com.branetor.BraneTor.bean;

/**
 * The logged-in user, as the login and user-info requests return it and as it is saved in
 * preferences (Gson JSON).
 */
public class BjUserInfoBean {

    /**
     * The id is kept as text, so comparisons go through String equality.
     */
    private String userId;
    private String userTel;
    private String userTrueName;
    private String userIdCard;
    private String userNickName;
    private String userPortrait;
    private String userSex;
    private String userSign;
    /**
     * The points balance is held as a String, so any sum or comparison needs parsing first.
     */
    private String userIntegral;
    /**
     * True once a pay password has been set. A missing key leaves it false.
     */
    private boolean userPayPassword;
    /**
     * The boolean flags default to false when the JSON omits them.
     */
    private boolean userIscertification;
    private boolean userIsagent;
    private boolean userIsmerchant;

    public String getUserId() {
        return userId;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getUserTrueName() {
        return userTrueName;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserSign() {
        return userSign;
    }

    public String getUserIntegral() {
        return userIntegral;
    }

    /**
     * Changes only this instance. A copy saved earlier in preferences keeps the old balance until
     * it is written again.
     */
    public void setUserIntegral(String userIntegral) {
        this.userIntegral = userIntegral;
    }

    public boolean getUserPayPassword() {
        return userPayPassword;
    }

    public void setUserPayPassword(boolean userPayPassword) {
        this.userPayPassword = userPayPassword;
    }

    public boolean getUserIscertification() {
        return userIscertification;
    }

    public boolean getUserIsagent() {
        return userIsagent;
    }

    public boolean getUserIsmerchant() {
        return userIsmerchant;
    }
}
