/*
 * Robolectric tests of the app's launch. The manifest's launcher activity, ad_SplashActivity, is
 * expected to start the start screen exactly 6000 ms after launch and show its interstitial, and
 * to start nothing once it is destroyed early. The first test then opens the start screen and
 * checks its button texts, collected depth first.
 */
package app.club.voicecalldialer.SplashExit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import app.club.voicecalldialer.Screens;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launch and the app's start: launches the manifest's launcher activity, lets the splash's 6 s
 * pass and prints the screen it reaches with the texts of its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashStartsTheStartScreenAfterSixSecondsAndShowsTheLoadedAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reading the clock before the launch lets the idles below count from the launch rather
        // than from now.
        long launched = SystemClock.uptimeMillis();
        ad_SplashActivity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        final boolean[] opened = {false};
        splash.mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0] = true;
            }
        });

        // Idles to 5999 ms after launch, less the time already spent; one ms short of that,
        // nothing may have started yet.
        ShadowLooper.idleMainLooper(launched + 5999 - SystemClock.uptimeMillis(), MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last millisecond reaches 6000 ms, when the start screen must be requested and the ad
        // already shown.
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ad_StartingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(opened[0]);

        Activity start = Screens.open(next);
        StringBuilder screen = new StringBuilder(start.getClass().getSimpleName() + ":");
        buttons(start.findViewById(android.R.id.content), screen);
        System.out.println(screen);
        // Buttons appear in layout order, each text in brackets after the class name.
        assertEquals("ad_StartingActivity: [Favourites] [Recent calls]", screen.toString());
    }

    @Test
    public void splashLeftBeforeSixSecondsStartsNothing() {
        // Running the whole lifecycle to destroy before any time passes checks that a destroyed
        // splash no longer starts the start screen.
        ad_SplashActivity splash = Robolectric.buildActivity(ad_SplashActivity.class).setup().pause().stop().destroy().get();
        ShadowLooper.idleMainLooper(6000, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void buttons(View view, StringBuilder texts) {
        // Buttons are leaves here, and groups are walked child by child, so the texts come out in
        // tree order.
        if (view instanceof Button) {
            texts.append(" [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
