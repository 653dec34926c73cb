/*
 * Central hub shared by the SDK through a lazily created singleton. YMApplication stores the
 * Application in mainappref, which getMetaData reads. Each activity's onCreate calls init, which
 * builds the user and pay plug-in lists from comma-separated class names in string resources and
 * hands them to YMUser and YMPay. Objects given to setActivityCallback receive the activity's
 * lifecycle events in the order added, and onResult is the way back to the game.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.IActivityCallback;

import java.util.ArrayList;
import java.util.List;

public class ZENLAVIO {
    private static final String TAG = "edlog_ZENLAVIO";
    private static ZENLAVIO instance;
    public static Application mainappref;
    private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();

    public static ZENLAVIO getInstance() {
        if (instance == null) {
            instance = new ZENLAVIO();
        }
        return instance;
    }

    /**
     * 创建资源中配置的用户插件和支付插件，之前Activity注册的回调全部丢弃
     */
    public void init(Activity act) {
        // Clearing first drops the callbacks of an earlier activity, so a recreated activity does
        // not get each event twice.
        activityCallbacks.clear();
        YMUser.getInstance().setPlugins(newPlugins(act, R.string.USER_PLUGINS));
        YMPay.getInstance().setPlugins(newPlugins(act, R.string.PAY_PLUGINS));
    }

    private List newPlugins(Activity act, int names) {
        List plugins = new ArrayList();
        // Each name is trimmed and built through its Activity constructor; a failing name is
        // logged and skipped so the rest still load. List order follows the resource, which makes
        // the first listed pay plug-in the one YMPay uses. An empty resource splits into one empty
        // name, which fails and yields an empty list.
        for (String name : act.getString(names).split(",")) {
            try {
                plugins.add(Class.forName(name.trim()).getConstructor(Activity.class).newInstance(act));
                Log.e(TAG, "插件已创建:" + name);
            } catch (Exception e) {
                Log.e(TAG, "插件创建失败:" + name, e);
            }
        }
        return plugins;
    }

    public Bundle getMetaData() {
        try {
            return mainappref.getPackageManager().getApplicationInfo(mainappref.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setActivityCallback(IActivityCallback callback) {
        activityCallbacks.add(callback);
    }

    /**
     * 结果通知游戏，格式为 code|msg
     */
    public void onResult(int code, String msg) {
        // UnitySendMessage calls OnResult on the game object PlatformSetting; onResult(6, "ok")
        // sends "6|ok".
        UnityPlayer.UnitySendMessage("PlatformSetting", "OnResult", code + "|" + msg);
    }

    public void onCreate() {
        // Each dispatch walks the callbacks in the order added; a callback must not add one during
        // the walk, or the ArrayList iterator throws ConcurrentModificationException.
        for (IActivityCallback callback : activityCallbacks) callback.onCreate();
    }

    public void onStart() {
        for (IActivityCallback callback : activityCallbacks) callback.onStart();
    }

    public void onResume() {
        for (IActivityCallback callback : activityCallbacks) callback.onResume();
    }

    public void onNewIntent(Intent intent) {
        for (IActivityCallback callback : activityCallbacks) callback.onNewIntent(intent);
    }

    public void onPause() {
        for (IActivityCallback callback : activityCallbacks) callback.onPause();
    }

    public void onStop() {
        for (IActivityCallback callback : activityCallbacks) callback.onStop();
    }

    public void onRestart() {
        for (IActivityCallback callback : activityCallbacks) callback.onRestart();
    }

    public void onDestroy() {
        for (IActivityCallback callback : activityCallbacks) callback.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (IActivityCallback callback : activityCallbacks) callback.onActivityResult(requestCode, resultCode, intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityCallback callback : activityCallbacks) callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onBackPress() {
        for (IActivityCallback callback : activityCallbacks) callback.onBackPress();
    }
}
