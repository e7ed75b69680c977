/*
 * Favourites screen that lists stored favourites through a FavDataAdapter and narrows them to the
 * text field's contents. onCreate wires the views and a FavContactList, each keystroke re-filters
 * the current adapter, and Add stores non-empty text and then rebuilds the adapter.
 * refresh_adapter is static and reaches the screen only through the static activity field, so it
 * needs onCreate to have run first.
 */
package app.club.voicecalldialer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Favourites screen. The text field filters the list as it is typed, and Add stores its text as a
 * new favourite.
 */
public class ActivityFavContact extends AppCompatActivity {
    /**
     * Set in onCreate to the newest instance; refresh_adapter reads all of its state through it.
     */
    static ActivityFavContact activity;
    ListView listView;
    EditText nameText;
    FavDataAdapter adapter;
    FavContactList dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_contact);
        activity = this;
        dao = new FavContactList(this);
        listView = findViewById(R.id.list_fav);
        nameText = findViewById(R.id.edit_name);
        refresh_adapter();
        nameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameText.getText().toString();
                // Only empty text is skipped; whitespace alone still counts as a name and is
                // stored.
                if (name.length() > 0) {
                    dao.create(name);
                    refresh_adapter();
                }
            }
        });
    }

    /**
     * Reloads the list from the store, keeping the filter that the text field holds.
     */
    public static void refresh_adapter() {
        activity.adapter = new FavDataAdapter(activity.dao.getAllFavourites(), activity);
        // A fresh adapter starts unfiltered, so the field's filter is applied again; with Bobby
        // typed and added, only Bobby stays shown.
        activity.adapter.filter(activity.nameText.getText().toString());
        activity.listView.setAdapter(activity.adapter);
    }
}
