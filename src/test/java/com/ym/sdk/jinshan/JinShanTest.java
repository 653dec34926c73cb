/*
 * Robolectric tests that start the game, take the JinShanPay plug-in and call pay under different
 * pay channels, SIM states and fusion order answers. Each test sets the static
 * JinShanSDK.paychannel after start. It then checks either the Unity log or the list from
 * Games.payers, which the assertions expect to hold "name:code" for the plug-in that took the
 * payment.
 */
package com.ym.sdk.jinshan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.fendeno.Games;
import com.fendeno.UnityPlayerActivity;
import com.isdkiapfusion.FusionMain;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.IPay;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JinShanTest {
    private IPay jinShanPay;

    @After
    public void unpaid() {
        // The fusion stub's answer is static, so without this reset the paid answer set in the
        // channel 99 test would reach later tests.
        FusionMain.setOrderAnswer(0);
    }

    /** Starts the game and takes its JinShanPay plug-in; pay channel 99 comes from the fusion init. */
    private UnityPlayerActivity start() {
        UnityPlayerActivity game = Games.start(UnityPlayerActivity.class);
        // The cast fails with ClassCastException if entry 1 of the list is not an IPay.
        jinShanPay = (IPay) YMPay.getInstance().getympayPluginlist().get(1);
        return game;
    }

    @Test
    public void channel103WithTwoPayPluginsFails() {
        start();
        // Written after start, so it replaces the channel 99 that start brings in.
        JinShanSDK.paychannel = "103";
        jinShanPay.pay("3");
        assertEquals(Arrays.asList("PlatformSetting.OnResult(7|下发道具失败)"), Games.log("Unity"));
    }

    @Test
    public void withoutSimPaysThroughTheLastPlugin() {
        UnityPlayerActivity game = start();
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // The assertion expects that, of the three plug-ins, only the last one, ThirdPay, is asked
        // for code 3.
        List<String> paid = Games.payers("HmsPay", "JinShanPay", "ThirdPay");
        jinShanPay.pay("3");
        assertEquals(Arrays.asList("ThirdPay:3"), paid);
    }

    @Test
    public void channel104PaysThroughLCPayOnlyWhenPresent() {
        start();
        JinShanSDK.paychannel = "104";
        List<String> paid = Games.payers("HmsPay", "JinShanPay", "LCPay", "ThirdPay");
        jinShanPay.pay("3");
        assertEquals(Arrays.asList("LCPay:3"), paid);
        // With LCPay left out, channel 104 is expected to pay through none of the remaining
        // plug-ins.
        paid = Games.payers("HmsPay", "JinShanPay", "ThirdPay");
        jinShanPay.pay("3");
        assertEquals(Collections.emptyList(), paid);
    }

    @Test
    public void channel105PaysThroughTheCarriersPlugin() {
        // Set before start and on the application's service, unlike the activity-level SIM shadow
        // in the other test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46001");
        start();
        JinShanSDK.paychannel = "105";
        List<String> paid = Games.payers("HmsPay", "MMPay", "UnicomPay", "EgamePay");
        jinShanPay.pay("3");
        assertEquals(Arrays.asList("UnicomPay:3"), paid);
    }

    @Test
    public void channel99OrdersAppIdPlusPaddedIndex() {
        start();
        jinShanPay.pay("12");
        Games.idle();
        // The stub fixes its answer when order is called, so the first pay got 0 (result 7) and
        // this one gets 1 (result 6).
        FusionMain.setOrderAnswer(1);
        jinShanPay.pay("3");
        Games.idle();
        // Entry 0 is the stub's init line. Codes 12 and 3 are padded to two digits, "12" and "03",
        // after 300012.
        assertEquals(Arrays.asList("order 30001212", "order 30001203"), Games.log("FusionMain").subList(1, 3));
        assertEquals(Arrays.asList("PlatformSetting.OnResult(7|下发道具失败)", "PlatformSetting.OnResult(6|下发道具成功)"),
                Games.log("Unity"));
    }
}
