/*
 * Shows a batch order list in a RecyclerView with three row kinds: priority section headers, batch
 * rows and a footer with an add button. getItemViewType maps each BatchOrderItem to 0, 1 or 2.
 * onCreateViewHolder inflates the matching layout, applies the colors from the app state store and
 * wraps the view in the matching holder. onBindViewHolder then fills that holder from the item at
 * the same position. Row taps and the add button reach the BatchOrderListener passed in, through
 * the holders.
 */
package app.reservations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ButtonBinding;
import app.databinding.ReservationBatchItemBinding;
import app.databinding.ReservationOrderBatchHeaderBinding;
import app.state.Priority;

import kotlin.NoWhenBranchMatchedException;

import store.StateStore;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;

public final class BatchOrderAdapter extends RecyclerView.Adapter<BatchOrderViewHolder> {
    public final List<BatchOrderItem> items;
    public final BatchOrderListener listener;

    public BatchOrderAdapter(List<? extends BatchOrderItem> items, BatchOrderListener listener) {
        // The caller's list is kept as is, not copied, so count and positions follow that list;
        // the unchecked cast only widens the element type for reading.
        this.items = (List<BatchOrderItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type numbers must stay 0 for a header, 1 for a batch row and 2 for a footer, because
        // onCreateViewHolder branches on the same numbers; any other subclass throws.
        BatchOrderItem item = items.get(position);
        int viewType;
        if (item instanceof BatchOrderItem.SectionHeaderItem) {
            viewType = 0;
        } else if (item instanceof BatchOrderItem.BatchItem) {
            viewType = 1;
        } else {
            if (!(item instanceof BatchOrderItem.FooterItem)) {
                throw new NoWhenBranchMatchedException();
            }
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BatchOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store is looked up from the parent view; when it or its state is null, each binding
        // below gets null colors.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");

        // picks the first view type whose index matches the requested one
        for (int type : EnumUtils.values(3)) {
            if (EnumUtils.ordinal(type) == viewType) {
                int index = EnumUtils.ordinal(type);
                Colors colors = null;
                BatchOrderViewHolder holder;
                // Index 0 builds a section header, 1 a batch row and 2 a footer; the header holder
                // gets no listener because headers take no clicks.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ButtonBinding binding = (ButtonBinding) BindingInflater
                                .inflate(parent, R.layout.reservation_order_batch_footer, false);
                        if (store != null) {
                            AppState state = (AppState) store.state;
                            if (state != null) {
                                colors = state.colors;
                            }
                        }
                        binding.setColors(colors);
                        // Pending bindings run now so the colors are on the view before the holder
                        // is returned.
                        binding.executePendingBindings();
                        View root = binding.getRoot();
                        holder = new BatchOrderViewHolder.FooterHolder(root, this.listener);
                    } else {
                        ReservationBatchItemBinding binding = (ReservationBatchItemBinding) BindingInflater
                                .inflate(parent, R.layout.reservation_order_batch_item, false);
                        if (store != null) {
                            AppState state = (AppState) store.state;
                            if (state != null) {
                                colors = state.colors;
                            }
                        }
                        binding.setColors(colors);
                        binding.executePendingBindings();
                        View root = binding.getRoot();
                        holder = new BatchOrderViewHolder.BatchItemHolder(root, this.listener);
                    }
                } else {
                    ReservationOrderBatchHeaderBinding binding = (ReservationOrderBatchHeaderBinding) BindingInflater
                            .inflate(parent, R.layout.reservation_order_batch_section_header, false);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    holder = new BatchOrderViewHolder.SectionHeaderHolder(root);
                }
                return holder;
            }
        }
        // Reached only when viewType matches no ordinal from EnumUtils.values(3), for example a
        // view type of 5.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final void onBindViewHolder(BatchOrderViewHolder holder, int position) {
        // Each branch needs both the holder and the item to be of the matching kind; a mismatch
        // leaves the holder as it was.
        BatchOrderItem item = this.items.get(position);
        if (holder instanceof BatchOrderViewHolder.SectionHeaderHolder) {
            if (item instanceof BatchOrderItem.SectionHeaderItem) {
                BatchOrderViewHolder.SectionHeaderHolder headerHolder = (BatchOrderViewHolder.SectionHeaderHolder) holder;
                BatchOrderItem.SectionHeaderItem headerItem = (BatchOrderItem.SectionHeaderItem) item;
                Priority priority = headerItem.priority;
                Context context = headerHolder.view.getContext();
                ViewUtils.setTextOrGone(headerHolder.title, priority.getLabel(context));
                Priority iconPriority = headerItem.priority;
                Context iconContext = headerHolder.view.getContext();
                // The icon comes from a theme attribute named by the priority value, so a value of
                // 2 looks up order_priority2.
                headerHolder.icon.setImageDrawable(
                        ViewUtils.getDrawableByAttrName(iconContext, "order_priority" + iconPriority.getValue()));
            }
        } else if (holder instanceof BatchOrderViewHolder.BatchItemHolder) {
            if (item instanceof BatchOrderItem.BatchItem) {
                BatchOrderViewHolder.BatchItemHolder itemHolder = (BatchOrderViewHolder.BatchItemHolder) holder;
                BatchOrderItem.BatchItem batchItem = (BatchOrderItem.BatchItem) item;
                // The item itself is the tag, so BatchItemHolder.onClick can read its priority and
                // index back from the tapped view; setting it on every bind keeps a recycled row
                // pointing at its current item.
                itemHolder.background.setOnClickListener(itemHolder);
                itemHolder.background.setTag(batchItem);
                ViewUtils.setTextOrGone(itemHolder.title, batchItem.title);
            }
        } else if (holder instanceof BatchOrderViewHolder.FooterHolder && item instanceof BatchOrderItem.FooterItem) {
            BatchOrderViewHolder.FooterHolder footerHolder = (BatchOrderViewHolder.FooterHolder) holder;
            // A footer has nothing to bind from its item; only the click listener is set.
            footerHolder.addButton.setOnClickListener(footerHolder);
        }
    }
}
