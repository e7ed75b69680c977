/*
 * Robolectric test of the recent calls screen opened from the start screen, fed by DeviceProvider
 * registered for the call log authority.
 */
package app.club.voicecalldialer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.club.voicecalldialer.SplashExit.ad_StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import standin.DeviceProvider;

/** The recent calls screen, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class RecentCallsTest {

    @Test
    public void callLogShowsNewestFirstWithTypeIconDateAndDuration() throws Exception {
        // The provider must be registered before calls are inserted and before the screen queries
        // them.
        Robolectric.setupContentProvider(DeviceProvider.class, CallLog.AUTHORITY);
        ad_StartingActivity start = Robolectric.buildActivity(ad_StartingActivity.class).setup().get();
        int[] types = {CallLog.Calls.MISSED_TYPE, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.OUTGOING_TYPE};
        // The call on day d gets number 555-010d, the d-th type (missed, incoming, outgoing) and a
        // duration of d × 10, so later days are newer.
        for (int day = 1; day <= 3; day++) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.NUMBER, "555-010" + day);
            call.put(CallLog.Calls.TYPE, types[day - 1]);
            call.put(CallLog.Calls.DATE, new GregorianCalendar(2026, 2, day, 12, 0).getTimeInMillis());
            call.put(CallLog.Calls.DURATION, day * 10);
            start.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        }

        ListView list = ((ActivityRecentCalls) Screens.tap(start, R.id.btn_recent)).findViewById(R.id.list_recent);
        // Expected icons run newest first: day 3 was outgoing and day 1 missed.
        int[] icons = {R.drawable.outgoing, R.drawable.incoming, R.drawable.missed};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Row i holds day 3 − i; for example, row 0 must show 555-0103, the outgoing icon, the
            // day as 03 and 30 Sec.
            assertEquals("555-010" + (3 - i), ((TextView) row.findViewById(R.id.number)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.img_type)).getDrawable()).getCreatedFromResId());
            // The day is printed with two digits, so day 3 reads as 03.
            assertEquals("0" + (3 - i) + " Mar 2026", ((TextView) row.findViewById(R.id.date)).getText().toString());
            assertEquals((3 - i) * 10 + " Sec", ((TextView) row.findViewById(R.id.duration)).getText().toString());
        }
    }
}
