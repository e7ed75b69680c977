/*
 * Robolectric tests of the start screen's navigation and of the exit screen, ad_CloseActivity,
 * which fetches the more-apps list from Apis.Host and shows a rating dialog on back. Each test
 * starts MoreAppsServer on a free local port, points Apis.Host at it and builds a new start
 * screen. exitScreen presses back there and opens the screen it asked for, and grid waits for the
 * asynchronous fetch before laying out the window.
 */
package app.club.voicecalldialer.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.club.voicecalldialer.ActivityFavContact;
import app.club.voicecalldialer.ActivityRecentCalls;
import app.club.voicecalldialer.R;
import app.club.voicecalldialer.Screens;
import app.club.voicecalldialer.SplashExit.moreapps.Apis;

import com.google.android.gms.ads.AdListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import standin.MoreAppsServer;

/** The start screen, the exit screen's grid and its rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    HttpServer server;
    ad_StartingActivity start;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the server answers only for Apis.GLOB_ID,
        // building its JSON from the data file.
        server = MoreAppsServer.start(0, Apis.GLOB_ID, Paths.get("stubs/standin/moreapps.tsv"));
        // Set before any screen is built, so the exit screen's request goes to this server's port.
        Apis.Host = "http://localhost:" + server.getAddress().getPort() + "/";
        start = Robolectric.buildActivity(ad_StartingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping frees the port; stop(0) does not wait for open exchanges.
        server.stop(0);
    }

    private static String started(ad_StartingActivity from, int id) {
        from.findViewById(id).performClick();
        // Returns the requested screen's class name without launching it.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private ad_CloseActivity exitScreen() throws Exception {
        start.onBackPressed();
        return Screens.open(shadowOf(start).getNextStartedActivity());
    }

    /** Idles the main looper until Ion's answer has filled the grid, or 5 s have passed. */
    private RecyclerView grid(ad_CloseActivity close) throws InterruptedException {
        RecyclerView grid = close.findViewById(R.id.rvSC);
        // At most 100 rounds of 50 ms, about 5 s; each idle runs the main-thread work that the
        // fetch has posted, which can set the adapter.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = close.getWindow().getDecorView();
        // OR-ing EXACTLY with a size gives the same spec as MeasureSpec.makeMeasureSpec, and
        // laying out at 480×800 makes the RecyclerView create the holders that
        // findViewHolderForAdapterPosition needs.
        root.measure(View.MeasureSpec.EXACTLY | 480, View.MeasureSpec.EXACTLY | 800);
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private Dialog backDialog(ad_CloseActivity close) {
        close.onBackPressed();
        // Back on the exit screen is expected to show a dialog, taken here as the latest one
        // shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startScreenLeadsToFavouritesRecentCallsAndBackToTheExitScreen() throws Exception {
        assertEquals(ActivityFavContact.class.getName(), started(start, R.id.btn_fav));
        assertEquals(ActivityRecentCalls.class.getName(), started(start, R.id.btn_recent));
        exitScreen();
        assertTrue(start.isFinishing());
    }

    @Test
    public void gridShowsTheServersAppsInFourColumnsAndATapOpensTheAppsLink() throws Exception {
        ad_CloseActivity close = exitScreen();
        RecyclerView grid = grid(close);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three app lines in the data file become three cells, and its two-field lines fill
        // PRIVACY_POLICY and MORE_APPS.
        assertEquals(3, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Speed Dial", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("https://privacy.example/voicecalldialer", Apis.PRIVACY_POLICY);
        assertEquals("https://apps.example/more", Apis.MORE_APPS);

        item.performClick();
        Intent view = shadowOf(close).getNextStartedActivity();
        // The exit screen is expected to open the tapped link with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/speeddial", view.getDataString());
    }

    @Test
    public void unreachableServerLeavesTheGridEmpty() throws Exception {
        // The server is stopped before the exit screen opens, so the request fails and the adapter
        // stays null through the whole 5 s wait.
        server.stop(0);
        assertNull(grid(exitScreen()).getAdapter());
    }

    @Test
    public void facesFillUpToTheTappedOneAndHighFacesAskForTheStoreLink() throws Exception {
        ad_CloseActivity close = exitScreen();
        Dialog dialog = backDialog(close);
        dialog.findViewById(R.id.smile_4).performClick();
        int[] faces = {R.id.smile_1, R.id.smile_2, R.id.smile_3, R.id.smile_4, R.id.smile_5};
        for (int i = 0; i < faces.length; i++) {
            ImageView face = dialog.findViewById(faces[i]);
            // Tapping the fourth face fills faces 1 to 4, and index 4, the fifth face, stays
            // unfilled.
            assertEquals(i < 4 ? R.drawable.ad_rate_fill : R.drawable.ad_rate_nofill, shadowOf(face.getDrawable()).getCreatedFromResId());
        }
        assertEquals("market://details?id=app.club.voicecalldialer", shadowOf(close).getNextStartedActivity().getDataString());

        // From here on, startActivity throws when no installed activity handles the intent, as
        // with no store app, and the fifth face reports that in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.smile_5).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.smile_3).performClick();
        // The third face ends in the thank-you toast instead of the store message.
        assertEquals("Thank You For Given Review..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noReturnsToTheStartScreen() throws Exception {
        ad_CloseActivity close = exitScreen();
        backDialog(close).findViewById(R.id.btn_no).performClick();
        assertEquals(ad_StartingActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
        // No is expected to start a new start screen and finish this one.
        assertTrue(close.isFinishing());
    }

    @Test
    public void yesStartsTheThankYouScreenShowsTheAdAndEndsTheApp() throws Exception {
        ad_CloseActivity close = exitScreen();
        final boolean[] opened = {false};
        // The listener is replaced after the ad has loaded, and show still works because
        // InterstitialAd keeps its loaded flag.
        close.mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                opened[0] = true;
            }
        });
        backDialog(close).findViewById(R.id.btn_yes).performClick();
        assertTrue(opened[0]);
        ad_ThankyouActivity thanks = Screens.open(shadowOf(close).getNextStartedActivity());
        // Two seconds covers the thank-you screen's 2000 ms delay, after which finishAffinity
        // finishes it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(thanks.isFinishing());
    }
}
