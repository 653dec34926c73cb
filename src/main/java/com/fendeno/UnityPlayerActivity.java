/*
 * Hosts the game on Android. onCreate builds the plug-ins through ZENLAVIO, and every lifecycle
 * and result callback is passed on to it after the matching super call. The game's payment,
 * parameter and event calls arrive as public methods. pay and SendEvent move their work onto the
 * main thread with runOnUiThread, while setparams runs on the caller's thread. The two static
 * fields keep their values across activity instances and are shared with code outside this class.
 */
package com.fendeno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendeno.other.SpecialPay;
import com.fendeno.other.SpecialSetparams;
import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;

/**
 * 游戏的Activity：启动SDK，转发生命周期，接收游戏的调用
 */
public class UnityPlayerActivity extends Activity {
    /** 以下两个值由游戏设置 */
    public static int jinshanpaycode;
    public static int UnityPlayerActivity_isjidi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init has to come before onCreate: it empties the callback list and creates the plug-ins,
        // so the dispatch that follows reaches only callbacks added since this activity started.
        ZENLAVIO.getInstance().init(this);
        ZENLAVIO.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZENLAVIO.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZENLAVIO.getInstance().onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZENLAVIO.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZENLAVIO.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZENLAVIO.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZENLAVIO.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZENLAVIO.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZENLAVIO.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZENLAVIO.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the default back handling, which finishes the activity, is done
        // before the plug-ins get onBackPress.
        super.onBackPressed();
        ZENLAVIO.getInstance().onBackPress();
    }

    /** 游戏调用：支付计费点 */
    public void pay(final int paycode) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the payment always starts on the main thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // Only a true result from SpecialPay.SpecialGame sends the code to YMPay, as its
                // decimal text (5 becomes "5"); on false this method pays nothing more itself.
                if (SpecialPay.SpecialGame(UnityPlayerActivity.this, paycode)) {
                    YMPay.getInstance().pay(paycode + "");
                }
            }
        });
    }

    /** 游戏调用：设置游戏参数 */
    public void setparams(int paycode_unity, int daiSF, int jdPrice, int mgzrPrice, int isShow2000, int jiDi,
            int skinId, int skinTime, int isShow50, int isSoundMuted, int paymentMode, int isHaveTrial,
            int isActivityManager, int skinType) {
        SpecialSetparams.SpecialGame(this, paycode_unity, daiSF, jdPrice, mgzrPrice, isShow2000, jiDi, skinId,
                skinTime, isShow50, isSoundMuted, paymentMode, isHaveTrial, isActivityManager, skinType);
    }

    /** 游戏调用：界面事件 */
    public void SendEvent(final String eventtype, final String eventid, final String event) {
        runOnUiThread(new Runnable() {
            public void run() {
                YMUser.getInstance().SendEvent(eventtype, eventid, event);
            }
        });
    }
}
