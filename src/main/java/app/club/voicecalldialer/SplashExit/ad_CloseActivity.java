/*
 * Exit screen that loads an interstitial ad when created, fetches a JSON list of other apps into a
 * four-column grid, and on back press shows a dialog with five rating icons and yes and no
 * buttons. The fetched response also fills static fields of Apis (privacy link, more-apps link and
 * apps_list), which the grid's adapter is given. A tap on a grid item comes back through
 * onSCItemClick, which opens that item's link. The interstitial is requested again each time it
 * closes, and it is shown only when one has finished loading.
 */
package app.club.voicecalldialer.SplashExit;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.club.voicecalldialer.R;
import app.club.voicecalldialer.SplashExit.moreapps.Apis;
import app.club.voicecalldialer.SplashExit.moreapps.CloseListAdapter;
import app.club.voicecalldialer.SplashExit.moreapps.MoreHolder;
import app.club.voicecalldialer.SplashExit.moreapps.SCItemClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONArray;
import org.json.JSONObject;

public class ad_CloseActivity extends AppCompatActivity implements SCItemClickListener {

    /**
     * Grid of fetched apps; its layout manager and adapter are set only after a response parses
     * fully, so it stays empty when the request or parsing fails.
     */
    RecyclerView rvSC;
    /**
     * Created and first loaded in onCreate; the yes button shows it only if loading has finished
     * by the time it is tapped.
     */
    InterstitialAd mInterstitialAdMob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_close);

        // The ad must be created before loadAdmobAd runs, because that method calls loadAd on this
        // field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        rvSC = findViewById(R.id.rvSC);
        getMoreApps();
    }

    private void getMoreApps() {
        try {
            // The request runs asynchronously, and onCompleted receives either an exception or the
            // response text.
            Ion.with(this).load("GET", Apis.Host + "digital_photo_capture_exit_2/" + Apis.GLOB_ID).asString().setCallback(new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String s) {

                    // A failed request only prints its stack trace, and the grid is left without
                    // an adapter.
                    if (e != null) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        Log.d("app", s);
                        JSONObject obj = new JSONObject(s);
                        // Keys are read in order and getString or getJSONArray throws on a missing
                        // key, so the fields set before that key keep their new values while the
                        // grid is never filled.
                        Apis.PRIVACY_POLICY = obj.getString("privacy_link");
                        Apis.MORE_APPS = obj.getString("ac_link");
                        JSONArray arr = obj.getJSONArray("data");
                        // Clearing first keeps repeated fetches from appending duplicates; each
                        // data entry needs application_name, application_link and icon, and the
                        // icon name is appended to a fixed image path.
                        Apis.apps_list.clear();
                        {
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject o = arr.getJSONObject(i);
                                String application_name = o.getString("application_name");
                                String application_link = o.getString("application_link");
                                String application_icon = "http://apps.example/diversity/images/" + o.getString("icon");
                                Apis.apps_list.add(new MoreHolder(application_name, application_link, application_icon));
                            }
                        }

                        // The adapter gets this activity, which implements SCItemClickListener,
                        // along with the shared apps_list.
                        rvSC.setLayoutManager(new GridLayoutManager(ad_CloseActivity.this.getApplicationContext(), 4));
                        rvSC.setAdapter(new CloseListAdapter(ad_CloseActivity.this, Apis.apps_list));

                    } catch (Exception r) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back no longer leaves directly: it only shows this dialog, and leaving happens through
        // its yes and no buttons, while a touch outside closes the dialog and stays on this
        // screen.
        final Dialog dialog = new Dialog(ad_CloseActivity.this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.ad_backdlg);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final ImageView smile1, smile2, smile3, smile4, smile5;
        final ImageView no, yes;

        no = dialog.findViewById(R.id.btn_no);
        smile1 = dialog.findViewById(R.id.smile_1);
        smile2 = dialog.findViewById(R.id.smile_2);
        smile3 = dialog.findViewById(R.id.smile_3);
        smile4 = dialog.findViewById(R.id.smile_4);
        smile5 = dialog.findViewById(R.id.smile_5);

        yes = dialog.findViewById(R.id.btn_yes);

        // Each smile icon fills itself and every icon before it and empties the rest, so tapping
        // the third shows three of five; the third also shows a thank-you toast, and the fourth
        // and fifth open this app's store page.
        smile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smile1.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile2.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                smile3.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                smile4.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                smile5.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
            }
        });
        smile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smile1.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile2.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile3.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                smile4.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                smile5.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));

            }
        });
        smile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smile1.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile2.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile3.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile4.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                smile5.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                Toast.makeText(ad_CloseActivity.this, "Thank You For Given Review..", Toast.LENGTH_SHORT).show();
            }
        });
        smile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smile1.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile2.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile3.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile4.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile5.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_nofill));
                // Open this app's page in the Play Store
                final String appPackageName = getPackageName();
                // A market: URI with this app's package name; when no installed app handles it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                String webLink = "market://details?id=" + appPackageName;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(ad_CloseActivity.this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        smile5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smile1.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile2.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile3.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile4.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                smile5.setImageDrawable(getResources().getDrawable(R.drawable.ad_rate_fill));
                // Open this app's page in the Play Store
                final String appPackageName = getPackageName();
                String webLink = "market://details?id=" + appPackageName;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(ad_CloseActivity.this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // No cancels the dialog, starts ad_StartingActivity and finishes this activity, so going
        // back from the start screen does not return here.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                startActivity(new Intent(ad_CloseActivity.this, ad_StartingActivity.class));
                finish();
            }
        });

        // if button is clicked, close the custom dialog
        yes.setOnClickListener(new View.OnClickListener() {
            // Yes dismisses the dialog, starts ad_ThankyouActivity and then tries the
            // interstitial; this activity is not finished here.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(ad_CloseActivity.this, ad_ThankyouActivity.class));
                ShowGoogleInterstitial();
            }
        });
        dialog.show();
    }

    /**
     * The unit id comes from a string resource, and only onAdClosed does anything: it requests a
     * new ad so one can be ready for a later show.
     */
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

    /**
     * Sends a request with no extra targeting; the ad can be shown once isLoaded returns true.
     */
    private void loadAdmobAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdMob.loadAd(adRequest);

    }

    /**
     * When no ad has loaded yet, nothing is shown and the caller carries on.
     */
    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Opens the tapped app's link with whichever app handles the URL, or says so when none does.
     */
    @Override
    public void onSCItemClick(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(ad_CloseActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
