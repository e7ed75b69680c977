package app.club.voicecalldialer;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter over favourite entries. _data is what the list shows, and allFavourites keeps every entry
 * captured at construction so filter can rebuild _data from it.
 */
public class FavDataAdapter extends BaseAdapter {
    Context context;
    public List<Favlist> _data;
    private ArrayList<Favlist> allFavourites;
    private FavContactList favListDao;
    private String numberToDial;
    private int selectedRecordPosition = -1;

    /**
     * The caller's list becomes _data itself, while allFavourites gets its own list of the entries
     * present now. Entries added to the caller's list later are not seen by filter.
     */
    public FavDataAdapter(List<Favlist> list, Context context) {
        this._data = list;
        this.context = context;
        allFavourites = new ArrayList<>();
        this.allFavourites.addAll(_data);
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        selectedRecordPosition = position;
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fav_list_item, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");
        }

        holder = new ViewHolder();
        holder.nameText = convertView.findViewById(R.id.name);
        holder.checkBox = convertView.findViewById(R.id.check);
        holder.numberText = convertView.findViewById(R.id.no);
        holder.picture = convertView.findViewById(R.id.pic);
        holder.callButton = convertView.findViewById(R.id.img_call);
        holder.deleteButton = convertView.findViewById(R.id.img_delete);

        Favlist d = _data.get(position);
        holder.nameText.setText(d.name);
        String phoneNumber = getPhoneNumber(d.name, context);
        // getPhoneNumber returns the literal "Unsaved" when no contact matches, so this string
        // decides which value is shown.
        if(phoneNumber.equals("Unsaved"))
        {
            holder.numberText.setText(d.name);
        } else {
            holder.numberText.setText(phoneNumber);
        }

        this.position = position;

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // position is the final parameter captured by this listener, so the button acts on
                // the index the row was bound with.
                removeFavourite(position);
            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs again on each tap, so the dialled number reflects the contacts
                // as they are when tapped.
                String phoneNumber = getPhoneNumber(_data.get(position).name, context);
                if(phoneNumber.equals("Unsaved"))
                {
                    numberToDial = _data.get(position).name;

                } else {
                    numberToDial = phoneNumber;
                }

                // ACTION_CALL dials at once without the dialer screen and needs the CALL_PHONE
                // permission. Without it, startActivity throws SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + numberToDial));
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Asks for confirmation first. Only the Delete button removes anything, and Cancel does
     * nothing.
     */
    private void removeFavourite(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do you Really want to delete the selected record ?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    favListDao = new FavContactList(context);

                    // The entry deleted from the store is the one taken from _data, the list the
                    // row was bound from, so a filtered list deletes the tapped favourite.
                    // refresh_adapter then reloads the stored list. Any exception is only printed,
                    // and the dialog still closes.
                    favListDao.delete(_data.remove(position));
                    ActivityFavContact.refresh_adapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.create().show();
    }


    // Keeps only the entries whose name contains the given text
    public void filter(String charText) {
        // Matching ignores case in the default locale. An empty string restores every entry from
        // allFavourites, and a null argument throws.
        charText = charText.toLowerCase(Locale.getDefault());
        _data.clear();
        if (charText.length() == 0) {
            _data.addAll(allFavourites);
        } else {
            for (Favlist wp : allFavourites) {
                if (wp.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    _data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the number of the first contact whose display name contains the given text, or
     * "Unsaved" if none matches. LIKE with % on both sides makes this a substring match, and % or
     * _ in the text act as wildcards. The cursor is closed before returning.
     */
    public String getPhoneNumber(String name, Context context) {
        String ret = null;
        String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
        String[] selectionArgs = new String[] { "%" + name + "%" };
        String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER };
        Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            ret = c.getString(0);
        }
        c.close();
        if(ret==null)
            ret = "Unsaved";
        return ret;
    }

    static class ViewHolder {

        CheckBox checkBox;
        TextView nameText;
        TextView numberText;
        ImageView picture;
        ImageView callButton;
        ImageView deleteButton;

    }

    ViewHolder holder;
    int position;
}
