/*
 * Keeps a decimal field to one point and at most decimals digits after it, and writes a 0 before a
 * point typed at the start.
 */
package com.branetor.BraneTor.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的小数位数，开头的小数点补0
 */
public class PointLengthFilter implements InputFilter {
    private final int decimals;

    public PointLengthFilter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit. With decimals 1, typing 5 after 1.2
        // gives 1.25, which is rejected by returning "".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > decimals)) {
            return "";
        }
        if (point == 0 && dstart == 0) {
            // Typing . into an empty field gives 0.
            return "0" + source.subSequence(start, end);
        }
        return null;
    }
}
