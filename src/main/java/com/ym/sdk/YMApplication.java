/*
 * Manifest Application that first records itself in ZENLAVIO.mainappref, then loads by reflection
 * the proxy class named by the APP_PROXY_NAME string resource and forwards attach, create and
 * configuration changes to it.
 */
package com.ym.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ym.sdk.utils.IApplicationListener;

/**
 * 清单中的Application：创建 APP_PROXY_NAME 指定的代理并转发其生命周期
 */
public class YMApplication extends Application {
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ZENLAVIO.mainappref = this;
        try {
            // The proxy needs a public no-argument constructor; any failure, including a wrong
            // class name, stops startup with IllegalStateException.
            listener = (IApplicationListener) Class.forName(base.getString(R.string.APP_PROXY_NAME)).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("APP_PROXY_NAME", e);
        }
        listener.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener.onProxyCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }
}
