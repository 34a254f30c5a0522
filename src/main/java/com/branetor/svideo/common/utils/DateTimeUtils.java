/*
 * Parses both texts with one fixed pattern and compares the resulting instants, so equal dates
 * give false, as do empty or unparseable input.
 */
package com.branetor.svideo.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * 比较两个yyyy-MM-dd日期：first晚于second时返回true；任一为空（不限）返回false
     */
    public static boolean compareTwoTime(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        // A new formatter per call means no SimpleDateFormat instance is shared between calls, and
        // Locale.US keeps the digit parsing independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return format.parse(first).after(format.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }
}
