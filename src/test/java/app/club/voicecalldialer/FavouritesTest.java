/*
 * Robolectric tests of the favourites screen, reached by tapping Favourites on the start screen.
 * Setup registers DeviceProvider for the contacts authority with one contact, stores two
 * favourites and opens the screen, whose own FavContactList opens the same favourites.db and so
 * sees them. Helpers build rows from the list's adapter, read the adapter's filtered list or the
 * stored list, and drive the delete dialog.
 */
package app.club.voicecalldialer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.club.voicecalldialer.SplashExit.ad_StartingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.DeviceProvider;

/** The favourites screen, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    ActivityFavContact screen;
    FavContactList store;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Alice Smith");
        contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "555-0101");
        ad_StartingActivity start = Robolectric.buildActivity(ad_StartingActivity.class).setup().get();
        start.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
        store = new FavContactList(start);
        store.create("Alice");
        store.create("Bob");
        // The favourites are stored before the screen opens, so its first refresh_adapter already
        // lists Alice, then Bob.
        screen = Screens.tap(start, R.id.btn_fav);
    }

    private View row(int position) {
        ListView list = screen.findViewById(R.id.list_fav);
        // A null convertView makes the adapter inflate a fresh row, so no layout pass is needed.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> names(List<Favlist> favourites) {
        List<String> names = new ArrayList<>();
        for (Favlist favourite : favourites) {
            names.add(favourite.name);
        }
        return names;
    }

    private List<String> shown() {
        // _data is read as the list the adapter currently shows after filtering, unlike stored(),
        // which reads the database.
        return names(screen.adapter._data);
    }

    private List<String> stored() {
        return names(store.getAllFavourites());
    }

    private void delete(int position, int button) {
        row(position).findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs any work posted by the dialog's button before the test
        // checks the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowTheMatchingContactsNumberOrTheStoredText() {
        // Favourite Alice shows contact Alice Smith's number, while Bob matches no contact, so its
        // stored text appears in the number field.
        assertEquals("Alice", text(row(0), R.id.name));
        assertEquals("555-0101", text(row(0), R.id.no));
        assertEquals("Bob", text(row(1), R.id.no));
    }

    @Test
    public void typingFiltersAndAddStoresTheTypedName() {
        EditText name = screen.findViewById(R.id.edit_name);
        name.setText("bo");
        // Lowercase bo is expected to keep Bob and drop Alice.
        assertEquals(List.of("Bob"), shown());
        name.setText("Bobby");
        screen.findViewById(R.id.btn_add).performClick();
        // Adding rebuilds the adapter but keeps the typed filter, so only Bobby is shown.
        assertEquals(List.of("Bobby"), shown());
        assertEquals(List.of("Alice", "Bob", "Bobby"), stored());
        name.setText("");
        // Empty text is not stored, and with the field empty the shown and stored lists agree.
        screen.findViewById(R.id.btn_add).performClick();
        assertEquals(List.of("Alice", "Bob", "Bobby"), stored());
        assertEquals(stored(), shown());
    }

    @Test
    public void callButtonDialsTheContactsNumberOrTheStoredText() {
        row(0).findViewById(R.id.img_call).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0101", call.getDataString());
        row(1).findViewById(R.id.img_call).performClick();
        // Without a matching contact, the stored text itself becomes the tel: number.
        assertEquals("tel:Bob", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void deleteRemovesTheFavouriteOnlyWhenConfirmed() {
        // Cancelling leaves both rows, and confirming on row 0 removes Alice.
        delete(0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("Alice", "Bob"), stored());
        delete(0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Bob"), stored());
        assertEquals(List.of("Bob"), shown());
    }

    @Test
    public void deleteAfterFilteringRemovesTheTappedFavourite() {
        ((EditText) screen.findViewById(R.id.edit_name)).setText("bo");
        // With bo typed, row 0 is Bob, so deleting it must remove Bob and not Alice, who sits at
        // unfiltered position 0.
        delete(0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Alice"), stored());
    }
}
