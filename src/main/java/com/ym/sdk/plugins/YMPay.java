/*
 * Process-wide holder of the pay plug-in list that ZENLAVIO.init fills. setPlugins keeps the given
 * list itself, so a later setPlugins call, as the tests make, swaps every plug-in at once.
 */
package com.ym.sdk.plugins;

import android.util.Log;

import com.ym.sdk.utils.IPay;

import java.util.ArrayList;
import java.util.List;

public class YMPay {
    private static final String TAG = "edlog_YMPay";
    private static YMPay instance;
    private List ympayPluginlist = new ArrayList();

    public static YMPay getInstance() {
        if (instance == null) {
            instance = new YMPay();
        }
        return instance;
    }

    public void setPlugins(List plugins) {
        ympayPluginlist = plugins;
    }

    /** 支付插件，顺序同 PAY_PLUGINS */
    public List getympayPluginlist() {
        return ympayPluginlist;
    }

    /** 用第一个支付插件支付 */
    public void pay(String id) {
        // Needs at least one plug-in; with an empty list, get(0) throws IndexOutOfBoundsException.
        Log.e(TAG, "pay:" + id);
        ((IPay) ympayPluginlist.get(0)).pay(id);
    }
}
