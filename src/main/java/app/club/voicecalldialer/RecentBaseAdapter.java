/*
 * Binds a list of RecentCallData records to rows of the recent_list_view layout. getView inflates
 * a row only when no recycled view is passed in, and keeps a MyViewHolder in the view's tag so
 * recycled rows reuse their looked-up child views. Each row shows the record's number, an icon
 * picked from its type string, its date as day, short month and year, and its duration followed by
 * " Sec". The list given to the constructor is used directly rather than copied, so changes to it
 * show after notifyDataSetChanged.
 */
package app.club.voicecalldialer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecentBaseAdapter extends BaseAdapter{
    List<RecentCallData> callList =new ArrayList<RecentCallData>();
    LayoutInflater inflater;
    Context context;

    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    private class MyViewHolder {
        TextView numberView,typeView,  dateView, durationView;
        ImageView typeIcon;
        public MyViewHolder(View item) {
            numberView = item.findViewById(R.id.number);
            typeView = item.findViewById(R.id.type);
            dateView = item.findViewById(R.id.date);
            durationView = item.findViewById(R.id.duration);
            typeIcon = item.findViewById(R.id.img_type);
        }
    }

    public RecentBaseAdapter(Context c, int id,
                             List<RecentCallData> objects) {
        callList = objects;
        context = c;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return callList.size();
    }
    @Override
    public RecentCallData getItem(int position) {
        return callList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        if (convertView == null) {
            // Passing the parent with false gives the row its layout parameters from the list
            // without attaching it; the list attaches the returned row itself.
            convertView = inflater.inflate(R.layout.recent_list_view, parent, false);
            // well set up the ViewHolder
            mViewHolder = new MyViewHolder(convertView);
            // store the holder with the view.
            convertView.setTag(mViewHolder);
        } else {
            // we've just avoided calling findViewById() on resource everytime just use the viewHolder
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        // object item based on the position
        RecentCallData objectItem = getItem(position);

        mViewHolder.numberView.setText(objectItem.getNumber());

        // The type must equal MISSED, INCOMING or OUTGOING exactly; any other value, including
        // null, matches none of the checks and sets no icon.
        String callType= objectItem.getType();
        if ("MISSED".equals(callType)) {
            mViewHolder.typeIcon.setImageResource(R.drawable.missed);
        }
        if ("INCOMING".equals(callType)) {
            mViewHolder.typeIcon.setImageResource(R.drawable.incoming);
        }
        if ("OUTGOING".equals(callType)) {
            mViewHolder.typeIcon.setImageResource(R.drawable.outgoing);
        }

        // The pattern gives a two-digit day, a short month name in the default locale and a
        // four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String dateString = sdf.format(objectItem.getDate());
        mViewHolder.dateView.setText(dateString);

        // Duration is text shown as stored, so "42" is displayed as "42 Sec".
        mViewHolder.durationView.setText(objectItem.getDuration() + " Sec");
        return convertView;
    }
}
