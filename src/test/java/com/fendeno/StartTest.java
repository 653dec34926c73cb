/*
 * Robolectric tests of startup and of the lifecycle fan-out through UnityPlayerActivity, checked
 * through the log lines the plug-ins write.
 */
package com.fendeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ym.sdk.ZENLAVIO;
import com.ym.sdk.jinshan.JinShanPay;
import com.ym.sdk.jinshan.JinShanSDK;
import com.ym.sdk.plugins.YMPay;
import com.zenlavio.hms.HmsPay;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startRunsProxyCreatesPluginsLogsInAndInitsFusion() {
        Games.start(UnityPlayerActivity.class);

        assertEquals(Arrays.asList("init com.zenlavio"), Games.log("HMSAgent").subList(0, 1));
        // Pay plug-in order follows PAY_PLUGINS, and the first is the one YMPay pays with.
        assertEquals(HmsPay.class, YMPay.getInstance().getympayPluginlist().get(0).getClass());
        assertEquals(JinShanPay.class, YMPay.getInstance().getympayPluginlist().get(1).getClass());
        assertTrue(Games.log("edlog_hms").contains(
                "game login check sign: onResult: retCode=0  resultDesc=check sign success  isCheckSuccess=true"));
        assertTrue(Games.log("FusionMain").get(0).startsWith("init cpid=8001234 channelId=8160904 appid=300012:"));
        assertEquals("99", JinShanSDK.paychannel);
        assertTrue(JinShanSDK.giftchannel.contains("popfreq"));
        ZENLAVIO.getInstance().onResult(6, "ok");
        assertEquals(Arrays.asList("PlatformSetting.OnResult(6|ok)"), Games.log("Unity"));
    }

    @Test
    public void lifecycleReachesEachCallbackOfTheCurrentActivityOnce() {
        // A first activity runs its whole life, then a second is created. The check-pay line
        // appears twice, once per onCreate, before the log is cleared so that later checks see
        // only the second activity.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause().stop().destroy();
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).create();
        assertEquals(2, Collections.frequency(Games.log("edlog_hms"), "game checkPay: no pay to check"));
        ShadowLog.clear();

        game.start().resume().newIntent(new Intent("pay")).pause().stop().destroy();

        // Each event appears exactly once, which holds only because init cleared the first
        // activity's callbacks.
        assertEquals(Arrays.asList("执行金山onStart", "执行金山onResume", "AlipaySDK.onNewIntent", "执行金山onPause",
                "执行金山onStop", "执行金山onDestroy"), Games.log("edlog_JinShan"));
        assertEquals(Arrays.asList("showFloatWindow", "hideFloatWindow"), Games.log("HMSAgent"));
        assertEquals(1, Games.log("AlipaySDK").size());
    }
}
