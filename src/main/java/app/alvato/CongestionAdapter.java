/*
 * Shows a RecyclerView list with two row kinds: one row of congestion statuses, and congestion
 * rows that can be tapped. Each position's CongestionListItem supplies an int view type.
 * onCreateViewHolder turns that int back into a CongestionListItem.ViewType and builds either a
 * StatusesView holder or an inflated alvato_item holder, and onBindViewHolder fills the holder
 * from the item. Taps on an item row's background reach this adapter's onClick, which reads the
 * item back from the view tag and passes its Congestion to the CongestionClickListener.
 */
package app.alvato;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.InsetItemDecoration;

import com.solbevia.fespli.model.CongestionStatus;
import com.quarizo.fes.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import util.ViewUtils;

import widgets.StatusesView;

public final class CongestionAdapter extends RecyclerView.Adapter<CongestionAdapter.CongestionViewHolder> implements View.OnClickListener {

    /**
     * Holds the caller's list itself, cast rather than copied, so positions here follow that list;
     * changes to it need the usual RecyclerView notify calls before they show.
     */
    @NonNull public final List<CongestionListItem> items;
    @NonNull public final CongestionClickListener listener;

    @SuppressWarnings("unchecked")
    public CongestionAdapter(@NonNull List<? extends CongestionListItem> items, @NonNull CongestionClickListener listener) {
        this.items = (List<CongestionListItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The enum's int, 0 for statuses and 1 for items, is what RecyclerView hands back as
        // viewType in onCreateViewHolder.
        return items.get(position).getViewType().getTypeValue();
    }

    @NonNull
    @Override
    public final CongestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CongestionViewHolder holder;
        // An int that matches no ViewType makes valueOfInt throw NoSuchElementException before the
        // switch is reached.
        switch (CongestionListItem.ViewType.valueOfInt(viewType)) {
            case ViewTypeStatus: {
                StatusesView statusesView = new StatusesView(parent.getContext());
                holder = new CongestionViewHolder.StatusesViewHolder(statusesView);
                break;
            }
            case ViewTypeItem: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alvato_item, parent, false);
                holder = new CongestionViewHolder.ItemViewHolder(itemView);
                ((CongestionViewHolder.ItemViewHolder) holder).background.setOnClickListener(this);
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull CongestionViewHolder holder, int position) {
        CongestionListItem item = items.get(position);

        // Holder and item must be of matching kinds; if they disagree, the position is left
        // unbound and no error is raised.
        if (holder instanceof CongestionViewHolder.StatusesViewHolder && item instanceof CongestionListItem.StatusesItem) {
            StatusesView statusesView = ((CongestionViewHolder.StatusesViewHolder) holder).statusesView;
            List<CongestionStatus> statuses = ((CongestionListItem.StatusesItem) item).statuses;
            // Without a context no rows are rebuilt, so the rows of any earlier bind remain in
            // place.
            if (statusesView.getContext() != null) {
                // drop the rows of the previous bind before adding new ones
                for (View view : statusesView.itemViews) {
                    statusesView.container.removeView(view);
                }
                statusesView.itemViews.clear();
                for (CongestionStatus status : statuses) {
                    View view = LayoutInflater.from(statusesView.getContext())
                            .inflate(R.layout.alvato_statuses_item, statusesView, false);
                    ImageView icon = view.findViewById(R.id.alvato_statuses_item_icon);
                    TextView label = view.findViewById(R.id.alvato_statuses_item_label);
                    icon.setImageDrawable(status.loadIcon(statusesView.getContext()));
                    label.setText(status.resolveLabel(null, statusesView.getContext()));
                    // Zero width with weight 1 shares the width equally among rows in a horizontal
                    // LinearLayout; for example, four statuses get a quarter each.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                    // itemTopMargin is in dp; the pixel result is truncated to int, so 4.6 px
                    // becomes 4.
                    params.topMargin = (int) ViewUtils.dpToPx(statusesView, statusesView.itemTopMargin);
                    view.setLayoutParams(params);
                    statusesView.container.addView(view);
                    // Recording each row in itemViews is what lets the next bind remove exactly
                    // these rows.
                    statusesView.itemViews.add(view);
                }
            }
        } else if (holder instanceof CongestionViewHolder.ItemViewHolder && item instanceof CongestionListItem.CongestionItem) {
            CongestionViewHolder.ItemViewHolder itemHolder = (CongestionViewHolder.ItemViewHolder) holder;
            // The whole list item goes on the background's tag for onClick to read, and the
            // position goes on the row view's tag.
            itemHolder.background.setTag(item);
            holder.itemView.setTag(position);

            itemHolder.image.setImageDrawable(((CongestionListItem.CongestionItem)item).congestion.loadIcon(holder.itemView.getContext()));
            itemHolder.title.setText(((CongestionListItem.CongestionItem)item).congestion.getTitle());
            ViewUtils.setOptionalText(itemHolder.subtitle, ((CongestionListItem.CongestionItem)item).congestion.getSubtitle());
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view, or a view with no tag, is ignored.
        Object item = view == null ? null : view.getTag();
        if (item == null) {
            return;
        }

        // Only CongestionItem tags reach the listener; any other tag is dropped.
        if (item instanceof CongestionListItem.CongestionItem) {
            listener.onCongestionClick(((CongestionListItem.CongestionItem)item).congestion);
        }
    }

    /**
     * Common base that lets the adapter hold either row kind; onCreateViewHolder picks one of the
     * two subclasses by view type.
     */
    public static abstract class CongestionViewHolder extends RecyclerView.ViewHolder {
        public CongestionViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static final class ItemViewHolder extends CongestionViewHolder {
            @NonNull public final View background;
            @NonNull public final ImageView image;
            @NonNull public final TextView title;
            @NonNull public final TextView subtitle;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);

                // These ids must exist in R.layout.alvato_item, which onCreateViewHolder inflates
                // for this holder.
                background = itemView.findViewById(R.id.alvato_item_background);
                image = itemView.findViewById(R.id.alvato_item_image);
                title = itemView.findViewById(R.id.alvato_item_title);
                subtitle = itemView.findViewById(R.id.alvato_item_subtitle);
            }
        }

        /**
         * Wraps a StatusesView that is built in code rather than inflated, and carries the
         * InsetItemDecoration.NoInset marker type.
         */
        public static final class StatusesViewHolder extends CongestionViewHolder implements InsetItemDecoration.NoInset {
            @NonNull public final StatusesView statusesView;

            public StatusesViewHolder(@NonNull StatusesView itemView) {
                super(itemView);

                statusesView = itemView;
            }
        }
    }
}
