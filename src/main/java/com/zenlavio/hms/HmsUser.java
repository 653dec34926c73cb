/*
 * User plugin whose constructor starts the HMS integration by handing the activity to HmsSDK.init,
 * which connects, logs in and registers lifecycle callbacks. login and exit do nothing.
 * isSupportMethod reports only the names in supportedmethod.
 */
package com.zenlavio.hms;

import android.app.Activity;

import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.IUser;

public class HmsUser implements IUser {
    private static String TAG = "edlog_hms";
    public HmsUser(Activity act){
        HmsSDK.getInstance().init(act);
    }
    @Override
    public void login(){

    }
    @Override
    public void exit(){

    }
    private String[] supportedmethod = new String[] {
            "SendEvent"
    };
    @Override
    public boolean isSupportMethod(String method){

        return Arrays.contain(supportedmethod, method);
    }
    @Override
    public void SendEvent(String eventtype, String eventid, String event){

    }
    @Override
    public void CountlyLevel(String levelid, String levelmsg){

    }
    @Override
    public void moreGame(){

    }
    @Override
    public void aboutInfo(){

    }

}
