// Stand-in for the fusion billing SDK (billing service, not part of this project). init answers
// the channel settings of fusion.properties ("gifts", "opration"), each overridable by a system
// property fusion.<key>; order answers unpaid (0) unless a test sets the answer (1: paid).
// Answers are posted to the main looper.
package com.isdkiapfusion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class FusionMain {
    private static final String TAG = "FusionMain";
    private static FusionMain instance;
    private static int orderAnswer = 0;

    public static FusionMain getInstance() {
        if (instance == null) {
            instance = new FusionMain();
        }
        return instance;
    }

    /** For tests: what order answers; 1 is paid. */
    public static void setOrderAnswer(int code) {
        orderAnswer = code;
    }

    public void init(Activity activity, String cpid, String channelId, String appid, Boolean debug,
            final OnFusionInitListener listener) {
        Properties settings = new Properties();
        try (InputStream in = FusionMain.class.getResourceAsStream("/fusion.properties")) {
            settings.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("fusion.properties", e);
        }
        final HashMap<String, String> result = new HashMap<String, String>();
        for (String key : settings.stringPropertyNames()) {
            result.put(key, System.getProperty("fusion." + key, settings.getProperty(key)));
        }
        Log.i(TAG, "init cpid=" + cpid + " channelId=" + channelId + " appid=" + appid + ": " + result);
        new Handler(Looper.getMainLooper()).post(() -> listener.setOnListener(0, result));
    }

    public void order(Activity activity, String payCode, String exdata, final OnPurchaseListener listener) {
        Log.i(TAG, "order " + payCode);
        final int code = orderAnswer;
        new Handler(Looper.getMainLooper()).post(() -> listener.setOnListener(code, new HashMap()));
    }
}
