/*
 * SQLite store of favourites in favourites.db, one row each, with the saved text in phone_number.
 * create inserts a row, getAllFavourites reads every row back in _id order, and delete removes a
 * row by its id.
 */
package app.club.voicecalldialer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites' store, one row a favourite, in the order they were added.
 */
public class FavContactList extends SQLiteOpenHelper {

    public FavContactList(Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids grow with each insert and are never reused, so ordering by _id keeps
        // the order in which favourites were added.
        db.execSQL("CREATE TABLE favourites (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone_number TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void create(String name) {
        ContentValues values = new ContentValues();
        // The column is NOT NULL, so a null name makes the insert fail, which
        // SQLiteDatabase.insert reports as -1 rather than throwing.
        values.put("phone_number", name);
        getWritableDatabase().insert("favourites", null, values);
    }

    public List<Favlist> getAllFavourites() {
        List<Favlist> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("favourites", new String[]{"_id", "phone_number"}, null, null, null, null, "_id");
        while (c.moveToNext()) {
            list.add(new Favlist(c.getLong(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    public void delete(Favlist favlist) {
        // Matching by id rather than by text removes only the tapped row, even when two favourites
        // hold the same text.
        getWritableDatabase().delete("favourites", "_id = ?", new String[]{String.valueOf(favlist.id)});
    }
}
