/*
 * One test plays the start as a user sees it. The loop drives it: each pass either builds the
 * activity the current screen started, from that very intent, or runs the main looper one second
 * when nothing was started, and it stops at the Unity screen or after 30 passes.
 */
package com.garrino.game.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrino.game.TestSupport;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: the launcher screen as Android opens it, Agree, then the clock runs through the splash
 * ad and the health notice to the Unity screen. Prints each screen and what Unity was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeLeadsThroughSplashAndHealthToTheUnityScreen() throws Exception {
        TestSupport.reset();
        // Matches what the home screen sends: MAIN with LAUNCHER, aimed at the space package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garrino.game.space.mi", LaunchActivity.class.getName());
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        System.out.println("[start] screen: " + screen.getClass().getName());
        screen.findViewById(R.id.btn_agree).performClick();
        System.out.println("[start] pressed Agree");

        // second also grows on passes that only built a screen, so the printed "after N s" can run
        // ahead of the looper's clock.
        for (int second = 0; second < 30 && !(screen instanceof UnityPlayerActivity); second++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("[start] screen: " + cls.getName() + " (after " + second + " s)");
        }
        // Runs tasks the Unity screen left due before sent is printed and checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (String[] m : UnityPlayer.sent) {
            System.out.println("[start] Unity " + m[0] + "." + m[1] + "(" + m[2] + ")");
        }

        assertTrue(screen instanceof UnityPlayerActivity);
        assertEquals("xiaomi", TestSupport.sentToUnity("MainMenu", "setMarket"));
    }
}
