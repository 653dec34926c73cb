// Stand-in for the Alipay channel of the fusion billing SDK (billing service, not part of this project).
package com.thirdparty.isdk.manager;

import android.content.Intent;
import android.util.Log;

public class AlipaySDK {
    public static void onNewIntent(Intent intent) {
        Log.i("AlipaySDK", "onNewIntent " + intent);
    }
}
