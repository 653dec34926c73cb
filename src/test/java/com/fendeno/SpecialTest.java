/*
 * Robolectric tests for the game-specific pay and parameter handling behind UnityPlayerActivity.
 * Named lets a test change the app name the activity reports, and the SIM is set through the
 * telephony shadow. Three recording plug-ins replace the pay list, so each expected string shows
 * both which plug-in was used and the code it received.
 */
package com.fendeno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.fendeno.other.SpecialSetparams;
import com.ym.sdk.jinshan.TelephoneUtils;
import com.zenlavio.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SpecialTest {
    /** The game's activity under another app name; null keeps the shipped one. */
    public static class Named extends UnityPlayerActivity {
        /**
         * Static, so it can be changed between calls without rebuilding the activity; start sets
         * it back to null because it outlives each test.
         */
        static String name;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // A non-null name wraps the real Resources and changes only the app_name string; every
            // other lookup is unchanged.
            return name == null ? base : new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.app_name ? name : super.getString(id);
                }
            };
        }
    }

    private Named game;
    private ShadowTelephonyManager phone;
    private List<String> paid;

    @Before
    public void start() {
        // Order matters: the name is cleared before startup, payers comes after it because startup
        // replaces the plug-ins, and the static fields plus jiDi 0 give every test the same
        // baseline.
        Named.name = null;
        game = Games.start(Named.class);
        phone = shadowOf(game.getSystemService(TelephonyManager.class));
        paid = Games.payers("HmsPay", "JinShanPay", "ThirdPay");
        UnityPlayerActivity.jinshanpaycode = 100;
        UnityPlayerActivity.UnityPlayerActivity_isjidi = 1;
        jiDi(0);
    }

    private void jiDi(int jiDi) {
        // Only the sixth argument, jiDi, varies; all other settings stay zero.
        game.setparams(0, 0, 0, 0, 0, jiDi, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /** Pays code as the named game with the SIM of operator ("" for none); returns what the plug-ins got. */
    private String pay(String name, String operator, int code) {
        Named.name = name;
        phone.setSimOperator(operator);
        // An empty operator also marks the SIM absent, as on a phone without a card.
        phone.setSimState(operator.isEmpty() ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
        paid.clear();
        game.pay(code);
        return String.join(",", paid);
    }

    @Test
    public void shippedGamePaysTheCodeAsGiven() {
        assertEquals("HmsPay:5", pay(null, "46001", 5));
        assertEquals("HmsPay:5", pay(null, "", 5));
    }

    @Test
    public void listedGamesShiftTheCodeByCarrierSimAndJiDi() {
        // For one listed name, code 4 stays 4 on carrier 1, becomes 5 on carrier 2, and becomes 3
        // on carrier 3 or with no SIM, while code 1 with no SIM stays 1. After jiDi(2), carrier 3
        // keeps 4.
        assertEquals("HmsPay:4", pay("热血奥特超人向前冲HD", "46001", 5));
        assertEquals("HmsPay:5", pay("热血奥特超人向前冲", "46000", 5));
        assertEquals("HmsPay:2", pay("热血奥特超人向前冲", "46001", 2));
        assertEquals("HmsPay:3", pay("热血奥特超人格斗", "46003", 4));
        assertEquals("HmsPay:5", pay("热血奥特超人格斗", "46001", 4));
        assertEquals("HmsPay:4", pay("热血奥特超人格斗", "46000", 4));
        assertEquals("HmsPay:3", pay("热血奥特超人格斗", "", 4));
        assertEquals("HmsPay:1", pay("热血奥特超人格斗", "", 1));
        assertEquals("HmsPay:3", pay("美食大冒险之美食保卫战", "46000", 4));
        assertEquals("HmsPay:4", pay("美食大冒险之美食保卫战", "310260", 4));
        assertEquals("HmsPay:3", pay("美食大冒险之美食保卫战", "", 4));
        jiDi(2);
        assertEquals("HmsPay:4", pay("热血奥特超人格斗", "46003", 4));
        assertEquals("HmsPay:4", pay("美食大冒险之美食保卫战", "46000", 4));
        assertEquals("HmsPay:3", pay("美食大冒险之美食保卫战", "", 4));
    }

    @Test
    public void listedGamesRouteCodesToOtherPlugins() {
        // Some codes reach the second or third plug-in instead of the first, with values that hold
        // for jinshanpaycode 100 and isjidi 1 from start. The last case shows that with isjidi 0,
        // code 17 on carrier 1 is no longer raised to 18.
        assertEquals("ThirdPay:1000", pay("奥特超人大战僵尸", "46000", 1000));
        assertEquals("HmsPay:999", pay("奥特超人大战僵尸", "46000", 999));
        assertEquals("JinShanPay:117", pay("奥特超人勇闯关", "46000", 0));
        assertEquals("JinShanPay:118", pay("奥特超人勇闯关", "46000", 18));
        assertEquals("HmsPay:16", pay("奥特超人勇闯关", "46000", 16));
        assertEquals("JinShanPay:117", pay("热血奥特超人跑酷", "46000", 12));
        assertEquals("HmsPay:11", pay("热血奥特超人跑酷", "46000", 11));
        assertEquals("HmsPay:18", pay("猪猪侠之传奇车神", "46000", 17));
        assertEquals("HmsPay:17", pay("猪猪侠之传奇车神", "46001", 17));
        UnityPlayerActivity.UnityPlayerActivity_isjidi = 0;
        assertEquals("HmsPay:17", pay("猪猪侠之传奇车神", "46000", 17));
    }

    @Test
    public void setparamsStoresJiDiAndSendsTheListedGamesSettings() {
        jiDi(2);
        assertEquals(2, SpecialSetparams.isJiDi);
        // The shipped name sends nothing to Unity; the whole sequence below must leave exactly
        // these three messages, in this order.
        assertEquals(Collections.emptyList(), Games.log("Unity"));
        phone.setSimOperator("46000");
        for (String name : new String[] { "奥特超人大战僵尸", "热血奥特超人骑士联赛HD", "猪猪侠之传奇车神" }) {
            Named.name = name;
            jiDi(0);
        }
        UnityPlayerActivity.UnityPlayerActivity_isjidi = 0;
        jiDi(0);
        assertEquals(Arrays.asList("PlatformSetting.SetIsUsedThirdPartyPayment(false)",
                "PlatformSetting.SetIsShowedMonthCardGift(false)", "PlatformSetting.SetIsMiGuPay(true)"),
                Games.log("Unity"));
    }

    @Test
    public void carrierComesFromTheSimOperator() {
        String[][] cases = { { "46000", "1" }, { "46001", "2" }, { "46003", "3" },
                { "310260", "0" }, { "", "0" } };
        for (String[] operator : cases) {
            phone.setSimOperator(operator[0]);
            // The operator is the failure message, so a mismatch names the code that broke.
            assertEquals(operator[0], Integer.parseInt(operator[1]), TelephoneUtils.getProvidersType(game));
        }
    }
}
