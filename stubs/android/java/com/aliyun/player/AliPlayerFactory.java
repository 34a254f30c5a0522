// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayerFactory (not served here).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
