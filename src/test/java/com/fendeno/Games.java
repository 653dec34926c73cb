/*
 * Shared Robolectric helpers. start launches an activity and advances the main looper, idle runs
 * what is due, log reads the messages recorded for a tag in order, and payers swaps the pay
 * plug-ins for recorders.
 */
package com.fendeno;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.IPay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helpers: the game started as Android starts it, and what reached Unity and the pay plug-ins. */
public class Games {
    /** Starts the launcher activity and runs the main looper past the delayed JinShan init. */
    public static <T extends UnityPlayerActivity> T start(Class<T> activity) {
        T game = Robolectric.buildActivity(activity).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** Replaces the pay plug-ins with recorders named as given; each payment is added to paid as name:id. */
    public static List<String> payers(String... names) {
        // Every recorder writes to this returned list, so the caller also sees payments made
        // later. Call payers after start, because onCreate runs ZENLAVIO.init, which replaces the
        // plug-ins again. With payers("HmsPay", "JinShanPay"), YMPay.pay("5") records "HmsPay:5",
        // since only the first plug-in is used.
        final List<String> paid = new ArrayList<String>();
        List<IPay> payers = new ArrayList<IPay>();
        for (final String name : names) {
            payers.add(new IPay() {
                public boolean isSupportMethod(String method) {
                    return true;
                }

                public void pay(String id) {
                    paid.add(name + ":" + id);
                }

                public String toString() {
                    return name;
                }
            });
        }
        YMPay.getInstance().setPlugins(payers);
        return paid;
    }
}
