// Stand-in for the Alibaba real-person verification SDK (not served here). No identity service is rebuilt: with a
// verify token from the server the check is reported as passed (code "1"), without one as not done (code "-1").
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RPVerify {

    public static void startByNative(Context context, final String verifyToken, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(verifyToken)) {
                    listener.onFinish(RPResult.AUDIT_NOT, "-1", "");
                } else {
                    listener.onFinish(RPResult.AUDIT_PASS, "1", "");
                }
            }
        });
    }
}
