/*
 * Start screen whose two buttons open the favourites and recent calls screens, while back starts
 * the exit screen, ad_CloseActivity.
 */
package app.club.voicecalldialer.SplashExit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.club.voicecalldialer.ActivityFavContact;
import app.club.voicecalldialer.ActivityRecentCalls;
import app.club.voicecalldialer.R;

/**
 * Start screen. It leads to the favourites and the recent calls, and back opens the exit screen.
 */
public class ad_StartingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_starting);
        findViewById(R.id.btn_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ad_StartingActivity.this, ActivityFavContact.class));
            }
        });
        findViewById(R.id.btn_recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ad_StartingActivity.this, ActivityRecentCalls.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing after starting the exit screen takes this screen off the back stack, so
        // leaving the exit screen does not land here again; the exit screen's No starts a new
        // start screen instead.
        startActivity(new Intent(ad_StartingActivity.this, ad_CloseActivity.class));
        finish();
    }
}
