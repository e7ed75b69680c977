/*
 * RecyclerView adapter for the more-apps grid. Each cell shows an app's name and an icon that Ion
 * loads from its address, and a tap passes the app's link to the context. The context must
 * implement SCItemClickListener; the cast happens only at tap time, so a context that does not
 * implement it throws ClassCastException there.
 */
package app.club.voicecalldialer.SplashExit.moreapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.club.voicecalldialer.R;

import com.koushikdutta.ion.Ion;

import java.util.List;

/**
 * Grid of more-apps. A tap hands the app's link to the context, which is the SCItemClickListener.
 */
public class CloseListAdapter extends RecyclerView.Adapter<CloseListAdapter.Holder> {
    Context context;
    /**
     * Kept as given, not copied; getItemCount and binding read it directly.
     */
    List<MoreHolder> apps;

    public CloseListAdapter(Context context, List<MoreHolder> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ad_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MoreHolder app = apps.get(position);
        holder.name.setText(app.name);
        Ion.with(holder.icon).load(app.icon);
        // Holders are reused for other positions, so the listener is set again on every bind to
        // capture this position's app.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SCItemClickListener) context).onSCItemClick(app.link);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        Holder(View item) {
            super(item);
            name = item.findViewById(R.id.tv_name);
            icon = item.findViewById(R.id.iv_icon);
        }
    }
}
