/*
 * Holds the HMS client and payment settings as interface constants. Each one is read once from the
 * app's meta-data through ZENLAVIO.getInstance().getMetaData() when the interface is first
 * initialized, so that meta-data must be loadable before any field is touched. HmsSDK uses the
 * private keys to sign requests and the public keys to verify results.
 */
package com.zenlavio.hms;

import com.ym.sdk.ZENLAVIO;

public interface AppConfig {
    // 以下配置均从 AndroidManifest 的 meta-data 中读取
    public static final String appid = ZENLAVIO.getInstance().getMetaData().getString("com.huawei.hms.client.appid");
    public static final String cpid = ZENLAVIO.getInstance().getMetaData().getString("com.huawei.hms.client.cpid");
    public static final String payprikey = ZENLAVIO.getInstance().getMetaData().getString("hms_pay_pri_key");
    public static final String paypubkey = ZENLAVIO.getInstance().getMetaData().getString("hms_pay_pub_key");
    public static final String company_name = ZENLAVIO.getInstance().getMetaData().getString("hms_company_name");
    public static final String gameprikey = ZENLAVIO.getInstance().getMetaData().getString("hms_game_pri_key");
    public static final String gamepubkey = ZENLAVIO.getInstance().getMetaData().getString("hms_game_pub_key");

    public static final String TAG = "edlog_hms";
}
