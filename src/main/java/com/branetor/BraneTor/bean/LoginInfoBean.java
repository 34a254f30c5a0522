package com.branetor.BraneTor.bean;

/**
 * What login/register returns: the session token and the user.
 */
public class LoginInfoBean {

    private String token;
    private BjUserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public BjUserInfoBean getUserInfo() {
        return userInfo;
    }
}
