/*
 * Robolectric runner that plays a script of game calls against the real app. Each call reaches the
 * launcher activity by reflection on its class, so the script works with whatever activity the
 * manifest launches. After each call the main looper runs its due tasks, so work posted by
 * runOnUiThread happens before the next call. game holds the current activity and is replaced on
 * restart.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs the app as Android does (the manifest's Application, then the launcher activity
 * created, started and resumed), runs the main looper past the delayed JinShan init, then plays the
 * game's calls given in -Dcalls, ';'-separated: pay N | SendEvent A B C | setparams N... | tap |
 * close | wait S | restart. Not part of the test suite: mvn -q test -Dtest=Play -Dcalls="...".
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private ActivityController<? extends Activity> game;

    @Test
    public void play() throws Exception {
        start();
        for (String call : System.getProperty("calls", "").split(";")) {
            // Words are split on whitespace, so "pay 5" becomes pay and 5, event arguments cannot
            // contain spaces, and an empty call gives one empty word that the "" case skips.
            String[] words = call.trim().split("\\s+");
            System.out.println("> " + call.trim());
            Activity activity = game.get();
            switch (words[0]) {
            case "pay":
                activity.getClass().getMethod("pay", int.class).invoke(activity, Integer.parseInt(words[1]));
                break;
            case "SendEvent":
                activity.getClass().getMethod("SendEvent", String.class, String.class, String.class)
                        .invoke(activity, words[1], words[2], words[3]);
                break;
            case "setparams":
                // Every public setparams is called with as many numbers as it has parameters;
                // extra words are ignored, and too few throw ArrayIndexOutOfBoundsException.
                for (Method method : activity.getClass().getMethods()) {
                    if (method.getName().equals("setparams")) {
                        Object[] numbers = new Object[method.getParameterCount()];
                        for (int i = 0; i < numbers.length; i++) numbers[i] = Integer.parseInt(words[i + 1]);
                        method.invoke(activity, numbers);
                    }
                }
                break;
            case "tap":
            case "close":
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if (popup == null || !popup.isShowing()) {
                    System.out.println("no gift popup is shown");
                    break;
                }
                String id = words[0].equals("tap") ? "giftpackage" : "close_btn";
                // The view id is looked up by name in the activity's package at run time, so the
                // popup layout must define giftpackage and close_btn.
                popup.getContentView().findViewById(activity.getResources()
                        .getIdentifier(id, "id", activity.getPackageName())).performClick();
                break;
            case "wait":
                run(Integer.parseInt(words[1]));
                break;
            case "restart":
                // The old activity goes through pause, stop and destroy before start builds a new
                // one, as a real relaunch would.
                game.pause().stop().destroy();
                start();
                break;
            case "":
                break;
            default:
                System.out.println("unknown call: " + call);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        game = Robolectric.buildActivity(launcher, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Runs the main looper S seconds of the app's clock, and lets S real seconds pass for its threads. */
    private void run(int seconds) throws InterruptedException {
        // Real sleep comes first so that background threads such as CountingThread tick. The
        // looper clock then moves ahead to handle what they posted, plus any delayed tasks; wait 2
        // sleeps 2000 ms and then advances 2 s.
        Thread.sleep(seconds * 1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
