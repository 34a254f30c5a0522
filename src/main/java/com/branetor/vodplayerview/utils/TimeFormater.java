package com.branetor.vodplayerview.utils;

/**
 * Time stamps for the signed request forms.
 */
public class TimeFormater {

    /**
     * The current time in milliseconds, as text.
     */
    public static String getdateToStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
