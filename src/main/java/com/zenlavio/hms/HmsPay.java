/*
 * Pay plugin that passes each pay call to the HmsSDK singleton and reports support for every
 * method name, so HmsSDK must already be initialized.
 */
package com.zenlavio.hms;

import android.app.Activity;

import com.ym.sdk.utils.IPay;

public class HmsPay implements IPay {
    private static String TAG = "edlog_hms";
    public HmsPay(Activity act){

    }
    @Override
    public boolean isSupportMethod(String method){
        return  true;
    }
    @Override
    public void pay(String payID){
        HmsSDK.getInstance().pay(payID);
    }
}
