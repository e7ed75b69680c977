/*
 * Splash screen that starts loading an interstitial ad and, after a fixed delay, opens
 * ad_StartingActivity and shows the ad if it has loaded by then. The delayed step is posted on a
 * Handler and removed in onDestroy, so it does not run once the activity is gone. This activity is
 * not finished after starting the next one.
 */
package app.club.voicecalldialer.SplashExit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.club.voicecalldialer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ad_SplashActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAdMob;
    /**
     * Created with no arguments, the Handler uses the looper of the thread that builds the
     * activity, so the posted runnable runs on that thread.
     */
    Handler handler = new Handler();
    DelayedStartRunnable delayedStart = new DelayedStartRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_splash);
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        // After 6000 ms (6 seconds), DelayedStartRunnable moves on to the start screen, unless
        // this activity is destroyed before then.
        handler.postDelayed(delayedStart, 6000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback stops the navigation when the splash is destroyed before
        // the delay ends.
        handler.removeCallbacks(delayedStart);
        super.onDestroy();
    }

    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdMob.loadAd(adRequest);

    }

    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    class DelayedStartRunnable implements Runnable {
        public DelayedStartRunnable() {
        }

        @Override
        public void run() {
            // Starts the next screen first, then shows the interstitial over it only if it has
            // loaded within the delay.
            Intent i = new Intent(ad_SplashActivity.this, ad_StartingActivity.class);
            startActivity(i);
            ShowGoogleInterstitial();
        }
    }
}
