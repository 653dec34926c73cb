/*
 * Robolectric tests of the gift popup: when it appears for a screen event, what tapping or closing
 * it does, and how CountingThread allows it again. Popups are read back through the shadow
 * application, and real sleeps let the timer thread tick before the main looper handles its
 * message.
 */
package com.ym.giftpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fendeno.Games;
import com.fendeno.UnityPlayerActivity;
import com.ym.sdk.giftpackage.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftPackageTest {
    @Before
    public void allowed() {
        // allowPopUp is static, so a value left by an earlier test would carry into this one.
        GiftPackage.allowPopUp = true;
    }

    @After
    public void defaults() {
        // Clearing the property keeps these gift settings from leaking into later tests.
        System.clearProperty("fusion.gifts");
    }

    private PopupWindow shown() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private int image(PopupWindow popup) {
        ViewGroup pkg = popup.getContentView().findViewById(R.id.giftpackage);
        // Returns the resource id that the first child image was created from, which identifies
        // the gift shown.
        return shadowOf(((ImageView) pkg.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    /** Starts the game with gifts allowed every second, and sends the main screen's event. */
    private UnityPlayerActivity start() {
        // The property has to be set before startup, which is where the gift settings are read;
        // MainStart is the screen event that shows the first gift.
        System.setProperty("fusion.gifts", "{\"popfreq\":\"2\",\"poptrig\":\"1\",\"popspan\":\"1\"}");
        UnityPlayerActivity game = Games.start(UnityPlayerActivity.class);
        game.SendEvent("breakfree", "1", "MainStart");
        return game;
    }

    @Test
    public void screenEventShowsTheGiftAndATapOnItPays() {
        start();
        // Swapping the payers after start works because the tap reaches YMPay only when clicked;
        // tapping pays code 7 with the first plug-in and dismisses the popup.
        List<String> paid = Games.payers("HmsPay");
        PopupWindow popup = shown();
        assertTrue(popup.isShowing());
        assertEquals(R.drawable.pkg2900, image(popup));
        ViewGroup.LayoutParams size = ((ViewGroup) popup.getContentView().findViewById(R.id.giftpackage)).getChildAt(0).getLayoutParams();
        assertEquals(Arrays.asList(250, 230), Arrays.asList(size.width, size.height));
        popup.getContentView().findViewById(R.id.giftpackage).performClick();
        assertEquals(Arrays.asList("HmsPay:7"), paid);
        assertFalse(popup.isShowing());
    }

    @Test
    public void closePaysNothingAndTheTimerAllowsTheNextGift() throws InterruptedException {
        UnityPlayerActivity game = start();
        List<String> paid = Games.payers("HmsPay");
        PopupWindow first = shown();
        first.getContentView().findViewById(R.id.close_btn).performClick();
        assertFalse(first.isShowing());
        // Right after closing, ShopEnd shows nothing new, so the latest popup is still the first.
        // After 1.5 s of real time the 1 s timer has ticked, idle handles its message, and the
        // next ShopEnd shows a different gift.
        game.SendEvent("breakfree", "1", "ShopEnd");
        assertSame(first, shown());
        Thread.sleep(1500);
        Games.idle();
        game.SendEvent("breakfree", "1", "ShopEnd");
        assertTrue(shown().isShowing());
        assertEquals(R.drawable.pkg1500, image(shown()));
        assertEquals(Collections.emptyList(), paid);
    }

    @Test
    public void nothingShowsWithoutTriggerFusionPayOrPopupsLeft() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Neither call shows anything: the first has poptrig 0, and the second has channel 103
        // instead of 99.
        new GiftPackage(activity, "{\"popfreq\":\"2\",\"poptrig\":\"0\",\"popspan\":\"1\"}", "99").pop(3, "7");
        new GiftPackage(activity, "{\"popfreq\":\"2\",\"poptrig\":\"1\",\"popspan\":\"1\"}", "103").pop(3, "7");
        assertNull(shown());
        GiftPackage last = new GiftPackage(activity, "{\"popfreq\":\"1\",\"poptrig\":\"1\",\"popspan\":\"1\"}", "99");
        last.pop(3, "7");
        PopupWindow only = shown();
        // With popfreq 1 the timer still sets allowPopUp after one tick, yet the second pop shows
        // nothing, so the remaining count also gates the popup.
        Thread.sleep(1500);
        Games.idle();
        assertTrue(GiftPackage.allowPopUp);
        last.pop(3, "7");
        assertSame(only, shown());
    }
}
