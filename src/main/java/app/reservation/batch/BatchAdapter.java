/*
 * Feeds a RecyclerView with rows that each show a priority label and the orderable chosen for it.
 * Only ListItem.PriorityItem entries are supported. getItemViewType maps them to view type 0, and
 * onCreateViewHolder turns that type into an inflated row holder. onBindViewHolder fills the
 * holder's texts and stores the item as the background's tag. The tag is how a tap reaches the
 * shared PriorityClickListener, because the holder reads the item back from the clicked view.
 */
package app.reservation.batch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ItemWithImageBinding;
import app.state.Priority;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.ReservationOrderable;
import com.quarizo.fes.R;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import store.StateStore;

import util.ViewUtils;

public final class BatchAdapter extends
    RecyclerView.Adapter<BatchViewHolder> {

  /**
   * Keeps the given list reference, unchecked-cast to List<ListItem>; the adapter reads it by
   * position on every count, type and bind call.
   */
  public final List<ListItem> items;

  public final PriorityClickListener listener;

  public static final class ViewTypeMapping {

    /**
     * Sized by EnumUtils.values(1).length; only index 0 holds 1 and every other index stays 0, so
     * only the entry with ordinal 0 reaches the inflating branch of onCreateViewHolder.
     */
    public static final int[] mapping;

    static {
      int[] iArr = new int[EnumUtils.values(1).length];
      iArr[0] = 1;
      mapping = iArr;
    }
  }

  public BatchAdapter(List<? extends ListItem> list,
      PriorityClickListener priorityClickListener) {
    Intrinsics.checkNotNullParameter(priorityClickListener, "listener");
    this.items = (List<ListItem>) list;
    this.listener = priorityClickListener;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    ListItem listItem = this.items.get(position);
    if (listItem instanceof ListItem.PriorityItem) {
      return 0;
    }
    // Any other ListItem subtype is rejected here rather than given a fallback layout.
    throw new NoWhenBranchMatchedException();
  }

  @Override
  public void onBindViewHolder(BatchViewHolder batchViewHolder, int position) {
    Intrinsics.checkNotNullParameter(batchViewHolder, "holder");
    ListItem listItem = this.items.get(position);
    if (batchViewHolder instanceof BatchViewHolder.ItemViewHolder) {
      if (listItem instanceof ListItem.PriorityItem) {
        ListItem.PriorityItem priorityItem = (ListItem.PriorityItem) listItem;
        Intrinsics.checkNotNullParameter(priorityItem, "item");
        BatchViewHolder.ItemViewHolder itemViewHolder = (BatchViewHolder.ItemViewHolder) batchViewHolder;
        // The holder itself is the click listener; setting the tag on every bind keeps it pointing
        // at the current item when a row is recycled.
        itemViewHolder.background.setOnClickListener(itemViewHolder);
        itemViewHolder.background.setTag(priorityItem);
        TextView textView = itemViewHolder.titleView;
        Priority priority = priorityItem.priority;
        Context context = itemViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        ViewUtils.setText(textView, priority.getLabel(context));
        ReservationOrderable reservationOrderable = priorityItem.orderable;
        // A null orderable means no space is chosen for this priority yet, so the text looked up
        // by the key reservation_space_unselected is shown instead.
        if (reservationOrderable != null) {
          ViewUtils.setText(itemViewHolder.detailView, reservationOrderable.name);
        } else {
          TextView textView2 = itemViewHolder.detailView;
          Context context2 = itemViewHolder.itemView.getContext();
          Intrinsics.checkNotNullExpressionValue(context2, "view.context");
          ViewUtils.setText(textView2, ViewUtils.getString(context2, "reservation_space_unselected"));
        }
      }
    }
  }

  @Override
  public BatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // May yield null, in which case the row binding receives null colors and strings.
    StateStore store = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
    // Example: viewType 0 matches the entry whose ordinal is 0, and mapping[0] is 1, so a row is
    // inflated; a matching entry mapped to 0 throws NoWhenBranchMatchedException, and no match at
    // all throws NoSuchElementException.
    for (int type : EnumUtils.values(1)) {
      if (EnumUtils.ordinal(type) == viewType) {
        switch (ViewTypeMapping.mapping[EnumUtils.ordinal(type)]) {
          case 1:
            ItemWithImageBinding itemWithImageBinding = (ItemWithImageBinding) BindingInflater.inflate(viewGroup, R.layout.reservation_space_order_batch_item, false);
            LocalizableStrings localizableStrings = null;
            AppState appState;
            Colors colors;
            if (store != null && (appState = (AppState) store.state) != null) {
              colors = appState.colors;
            } else {
              colors = null;
            }
            itemWithImageBinding.setColors(colors);
            if (store != null) {
              AppState currentState = (AppState) store.state;
              if (currentState != null) {
                localizableStrings = currentState.strings;
              }
            }
            itemWithImageBinding.setStrings(localizableStrings);
            // Applies colors and strings to the views now, before the root is handed to the new
            // holder.
            itemWithImageBinding.executePendingBindings();
            View root = itemWithImageBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return new BatchViewHolder.ItemViewHolder(root, this.listener);
          default:
            throw new NoWhenBranchMatchedException();
        }
      }
    }
    throw new NoSuchElementException("Array contains no element matching the predicate.");
  }
}
