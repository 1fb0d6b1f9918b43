/*
 * Holds the views of one batch row and turns taps on its background into priority clicks.
 * ItemViewHolder finds the background, title and detail views once, at construction. BatchAdapter
 * then fills them and tags the background with the row's ListItem.PriorityItem, which onClick
 * reads back to call the listener with that item's priority.
 */
package app.reservation.batch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BatchViewHolder extends RecyclerView.ViewHolder {

  public static final class ItemViewHolder extends BatchViewHolder implements View.OnClickListener {

    public final View itemView;
    public final PriorityClickListener listener;
    public final View background;
    public final TextView titleView;
    public final TextView detailView;

    @Override
    public void onClick(View view) {
      ListItem.PriorityItem priorityItem;
      // A null view or any tag that is not a PriorityItem ends the click without calling the
      // listener.
      Object tag = view != null ? view.getTag() : null;
      if (tag instanceof ListItem.PriorityItem) {
        priorityItem = (ListItem.PriorityItem) tag;
      } else {
        priorityItem = null;
      }
      if (priorityItem == null) {
        return;
      }
      this.listener.onPriorityClick(priorityItem.priority);
    }

    public ItemViewHolder(View view, PriorityClickListener priorityClickListener) {
      super(view, null);
      Intrinsics.checkNotNullParameter(priorityClickListener, "listener");
      this.itemView = view;
      this.listener = priorityClickListener;
      // Each lookup throws at once if the row layout lacks the id, instead of failing later during
      // bind.
      View backgroundView = view.findViewById(R.id.reservation_space_order_batch_item_bg);
      Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.r…pace_order_batch_item_bg)");
      this.background = backgroundView;
      View titleTextView = view.findViewById(R.id.reservation_space_order_batch_item_title);
      Intrinsics.checkNotNullExpressionValue(titleTextView, "view.findViewById(R.id.r…e_order_batch_item_title)");
      this.titleView = (TextView) titleTextView;
      View detailTextView = view.findViewById(R.id.reservation_space_order_batch_item_detail);
      Intrinsics.checkNotNullExpressionValue(detailTextView, "view.findViewById(R.id.r…_order_batch_item_detail)");
      this.detailView = (TextView) detailTextView;
    }
  }

  public BatchViewHolder(View view, DefaultConstructorMarker marker) {
    super(view);
  }
}
