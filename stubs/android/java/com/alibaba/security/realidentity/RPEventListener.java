// Stand-in for the Alibaba real-person verification SDK (not served here).
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String auditInfo);
}
