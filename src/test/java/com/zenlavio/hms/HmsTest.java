/*
 * Robolectric tests of the game's HMS pay path, run against the HMSAgent stub. A pay answer whose
 * sign verifies with the pay key is expected to give OnResult 6; any other answer is either
 * queried with getOrderDetail or answered with 7. Unconfirmed requests are kept in the
 * pay_request_ids preferences as "requestId_millis_queries", and they are queried again when the
 * game starts.
 */
package com.zenlavio.hms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendeno.Games;
import com.fendeno.UnityPlayerActivity;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HmsTest {
    /**
     * Taken once, so entries seeded with it count as fresh and the expected strings can be rebuilt
     * from it.
     */
    private static final long NOW = System.currentTimeMillis();

    @After
    public void unpaid() {
        // The stub answers are static. This restores logged in, 30000 (left unpaid) and 30012 (not
        // processed yet) for the next test.
        HMSAgent.Game.setLoginAnswer(0);
        HMSAgent.Pay.setPayAnswer(30000, null);
        HMSAgent.Pay.setOrderAnswer(30012, null);
    }

    private SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pay_request_ids", Context.MODE_PRIVATE);
    }

    private Set<String> cached() {
        return cache().getStringSet("UN_CHECK_PAY_REQUEST_IDS", Collections.<String>emptySet());
    }

    private String agent(String call) {
        // Returns "" when no line matches, so the regex assertion fails instead of throwing on
        // null.
        for (String line : Games.log("HMSAgent")) if (line.startsWith(call)) return line;
        return "";
    }

    private void pay(int code) {
        Games.start(UnityPlayerActivity.class).pay(code);
        // Called so that the answers the stubs post to the main looper are delivered before the
        // assertions run.
        Games.idle();
    }

    @Test
    public void signedPaidAnswerGives6AndClearsTheCache() {
        PayResultInfo info = new PayResultInfo();
        info.orderID = "A1";
        info.requestId = "R1";
        // Signed with the pay private key, which the game's check is expected to accept.
        info.sign = PaySignUtil.calculateSignString(info, AppConfig.payprikey);
        HMSAgent.Pay.setPayAnswer(0, info);
        pay(2);
        // A request id is digits, then "ym", then the pay code. Code 2 is expected to cost 6.00,
        // and code 1 to cost 0.10.
        assertTrue(agent("pay ").matches("pay \\d+ym2 amount 6\\.00 sign .+"));
        assertEquals(Arrays.asList("PlatformSetting.OnResult(6|下发道具成功)"), Games.log("Unity"));
        assertEquals(Collections.emptySet(), cached());
    }

    @Test
    public void badlySignedAnswerGivesNo6AndChecksTheOrder() {
        PayResultInfo info = new PayResultInfo();
        info.orderID = "A1";
        // Signed with the game key instead, so the check fails: nothing goes to Unity, the order
        // is queried, and the cached count is already 1.
        info.sign = PaySignUtil.calculateSignString(info, AppConfig.gameprikey);
        HMSAgent.Pay.setPayAnswer(0, info);
        pay(2);
        assertEquals(Collections.emptyList(), Games.log("Unity"));
        assertTrue(agent("getOrderDetail ").matches("getOrderDetail \\d+ym2"));
        assertTrue(cached().iterator().next().matches("\\d+ym2_\\d+_1"));
    }

    @Test
    public void unpaidAnswerGives7AndKeepsTheRequest() {
        // With the default answer 30000, the result is 7 and the request stays cached with count
        // 0, since no query was made.
        pay(1);
        assertTrue(agent("pay ").matches("pay \\d+ym1 amount 0\\.10 sign .+"));
        assertEquals(Arrays.asList("PlatformSetting.OnResult(7|下发道具失败)"), Games.log("Unity"));
        assertTrue(cached().iterator().next().matches("\\d+ym1_\\d+_0"));
    }

    @Test
    public void payBeforeLoginLogsInInstead() {
        HMSAgent.Game.setLoginAnswer(-1);
        pay(2);
        assertTrue(Games.log("edlog_hms").contains("账号未登录，先登录再进行支付false"));
        // Two login begins are expected: the one at start and the one that pay makes instead of
        // paying.
        assertEquals(2, Collections.frequency(Games.log("edlog_hms"), "game login: begin"));
        assertEquals(Collections.emptySet(), cached());
    }

    @Test
    public void paidOrderFoundAtStartGives11WithItsPayId() {
        // The seeded request R9ym3 has 2 queries done. The signed answer 0 should give
        // OnResult(11|3), where 3 is the code after "ym", and should remove the entry.
        cache().edit().putStringSet("UN_CHECK_PAY_REQUEST_IDS", Collections.singleton("R9ym3_" + NOW + "_2")).commit();
        OrderResult order = new OrderResult();
        order.requestId = "R9ym3";
        order.sign = PaySignUtil.calculateSignString(order, AppConfig.payprikey);
        HMSAgent.Pay.setOrderAnswer(0, order);
        Games.start(UnityPlayerActivity.class);
        assertEquals(Arrays.asList("PlatformSetting.OnResult(11|3)"), Games.log("Unity"));
        assertEquals(Collections.emptySet(), cached());
    }

    @Test
    public void unprocessedOrderIsRetriedFiveTimesWithinADay() {
        // 25 hours back, which is just over a day.
        long dayAgo = NOW - 25 * 60 * 60 * 1000L;
        cache().edit().putStringSet("UN_CHECK_PAY_REQUEST_IDS", new HashSet<String>(Arrays.asList(
                "A_" + NOW + "_0", "B_" + NOW + "_4", "C_" + NOW + "_5", "D_" + dayAgo + "_0"))).commit();
        Games.start(UnityPlayerActivity.class);
        // Worked example: A goes from 0 to 1 and B from 4 to 5, while C (already at 5) and D
        // (older than a day) are dropped.
        assertEquals(new HashSet<String>(Arrays.asList("A_" + NOW + "_1", "B_" + NOW + "_5")), cached());
        // The default answer 30012 leaves the kept orders unpaid, so no 11 is sent.
        assertFalse(Games.log("Unity").contains("PlatformSetting.OnResult(11|3)"));
    }
}
