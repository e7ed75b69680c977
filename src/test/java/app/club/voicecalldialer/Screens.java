package app.club.voicecalldialer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Moves between the app's screens as the system does: each screen is started from the intent that
 * the screen before it asked for.
 */
public class Screens {

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and opens the screen that the tap asked for. */
    public static <T extends Activity> T tap(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        return open(shadowOf(from).getNextStartedActivity());
    }
}
