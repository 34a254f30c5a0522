package com.branetor.BraneTor.bean;

/**
 * The token that starts the real-person verification.
 */
public class CertificationTokenBean {

    private String verifyToken;

    public String getVerifyToken() {
        return verifyToken;
    }
}
