/*
 * Application-level hook whose only work is initializing HMSAgent with the application reference
 * held in ZENLAVIO.mainappref. The base-context and configuration-change hooks do nothing.
 */
package com.zenlavio.hms;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.huawei.android.hms.agent.HMSAgent;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.utils.IApplicationListener;

public class HmsProxyApplication extends Application implements IApplicationListener {
    private static String TAG = "edlog_hms";
    public void onProxyCreate() {
        HMSAgent.init(ZENLAVIO.mainappref);
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
