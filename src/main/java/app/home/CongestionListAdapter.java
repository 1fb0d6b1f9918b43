/*
 * Binds a list of Congestion entries into fixed-height tiles that show each entry's title and
 * icon. getItemCount caps the shown count at limit when one is given. onBindViewHolder sizes every
 * tile from that same count, so the cap sets both how many tiles appear and how wide they are. The
 * list is stored by reference and read by position on each bind, so it is not snapshotted when the
 * adapter is built.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.Congestion;
import com.quarizo.fes.R;
import util.ViewUtils;

import java.util.ArrayList;

public final class CongestionListAdapter extends RecyclerView.Adapter<CongestionListAdapter.CongestionViewHolder> {
    /**
     * Entries read by position; getItemCount never reports more than this list's size, so every
     * bound position has an entry.
     */
    public final ArrayList<Congestion> alvato;
    /**
     * Optional cap on how many entries are shown; null shows the whole list.
     */
    public final Integer limit;
    public final HomeListener listener;

    public CongestionListAdapter(ArrayList<Congestion> alvato, Integer limit, HomeListener listener) {
        super();
        Intrinsics.checkNotNullParameter(alvato, "alvato");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.alvato = alvato;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public CongestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_congestion_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CongestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CongestionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context = holder.itemView.getContext();
        holder.label.setText((CharSequence)alvato.get(position).getTitle());
        ImageView icon = holder.icon;
        Congestion congestion = alvato.get(position);
        Intrinsics.checkNotNullExpressionValue(context, "c");
        icon.setImageDrawable(congestion.loadIcon(context));

        // Up to four items share the screen width; more items scroll at a fixed width
        int width;
        // Example: 6 entries with limit 3 give getItemCount 3, so this branch splits the screen
        // width three ways rather than using 80 dp tiles.
        if (getItemCount() <= 4) {
            // Integer division drops the remainder: 1000 px over 3 entries gives 333 px each.
            // Math.max keeps the divisor at least 1. The split uses the shown count, not the
            // full list size.
            width = ViewUtils.getScreenWidth(context) / Math.max(1, getItemCount());
        } else {
            // 80 dp is converted to pixels and truncated to int, so every tile has the same width
            // whatever the screen size.
            width = (int) ViewUtils.dpToPx(context, 80.0f);
        }


        // New LayoutParams replace the inflated size on every bind, so a recycled tile always
        // takes the width for the current count; the height is fixed at 96 dp.
        holder.container.setLayoutParams(new ViewGroup.LayoutParams(width, (int) ViewUtils.dpToPx(context, 96.0f)));
    }

    @Override
    public int getItemCount() {
        Integer limit = this.limit;
        Integer minSize;
        if (limit == null) {
            minSize = null;
        } else {
            minSize = Math.min(this.alvato.size(), limit.intValue());
        }

        return minSize == null ? this.alvato.size() : minSize.intValue();
    }

    /**
     * Looks up the container, icon and label once from home_congestion_item; each checkNotNull
     * throws if the layout lacks that id, and each cast must match the view's type.
     */
    public static final class CongestionViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final ImageView icon;
        public final TextView label;

        public CongestionViewHolder(View view) {
            super(view);
            View container = view.findViewById(R.id.home_congestion_item_container);
            Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.h…ongestion_item_container)");
            this.container = (LinearLayout) container;
            View icon = view.findViewById(R.id.home_congestion_item_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.home_congestion_item_icon)");
            this.icon = (ImageView) icon;
            View label = view.findViewById(R.id.home_congestion_item_label);
            Intrinsics.checkNotNullExpressionValue(label, "view.findViewById(R.id.home_congestion_item_label)");
            this.label = (TextView) label;
        }
    }
}
