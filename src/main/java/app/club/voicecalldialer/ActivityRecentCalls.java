/*
 * Recent calls screen that reads the call log through the content resolver, newest first. It
 * copies each row into a RecentCallData and hands the list to a RecentBaseAdapter for display.
 */
package app.club.voicecalldialer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Recent calls screen: the device's call log, newest first.
 */
public class ActivityRecentCalls extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_calls);
        List<RecentCallData> list = new ArrayList<>();
        String[] projection = {CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION};
        // Sorting by DATE DESC puts the latest call at position 0, and the column indexes below
        // follow the projection's order.
        Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, CallLog.Calls.DATE + " DESC");
        while (c.moveToNext()) {
            RecentCallData call = new RecentCallData();
            call.setNumber(c.getString(0));
            // Type codes other than these three set no type on the call.
            switch (c.getInt(1)) {
                case CallLog.Calls.MISSED_TYPE:
                    call.setType("MISSED");
                    break;
                case CallLog.Calls.INCOMING_TYPE:
                    call.setType("INCOMING");
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    call.setType("OUTGOING");
                    break;
            }
            call.setDate(new Date(c.getLong(2)));
            // Duration is read as text, so a stored 30 reaches the adapter as the string 30.
            call.setDuration(c.getString(3));
            list.add(call);
        }
        // All rows are already copied into the list, so the cursor can be closed before the
        // adapter is built.
        c.close();
        ListView listView = findViewById(R.id.list_recent);
        listView.setAdapter(new RecentBaseAdapter(this, R.layout.recent_list_view, list));
    }
}
