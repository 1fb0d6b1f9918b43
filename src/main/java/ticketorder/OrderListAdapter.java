/*
 * Displays a list of ListItem rows in a RecyclerView, turning each row's subclass into one of five
 * view types and binding its data into a matching holder. getItemViewType maps the row to a number
 * from 0 to 4, and onCreateViewHolder builds the holder whose type ordinal equals that number.
 * onBindViewHolder fills a holder only when the holder type and the row type agree. Clicking an
 * order cell reads the CellItem back from the container's tag and passes its order to the
 * OrderListener given at construction. The row list is kept by reference, so later changes to it
 * need the usual RecyclerView change notifications.
 */
package ticketorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorBindingAdapters;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.callbacks2.DateFormatter;
import app.ui.InsetItemDecoration;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.TicketOrderableCategory;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import format.PriceFormatter;
import kotlin.NoWhenBranchMatchedException;
import views.DividerView;
import views.FeeView;
import views.SectionHeaderView;
import views.TotalPriceView;
import theme.ColorExtensions;
import unnamed.EnumUtils;
import unnamed.Helpers;
import util.ViewUtils;

public final class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * The backing rows, indexed by adapter position in getItemCount, getItemViewType and
     * onBindViewHolder.
     */
    public final List<ListItem> items;
    /**
     * Handed to each CellViewHolder at creation so that its click handler can report the tapped
     * order.
     */
    public final OrderListener listener;

    /**
     * A base holder that keeps the row view; onBindViewHolder takes the binding context from
     * getView(), which the subclasses override to return that same view.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public View getView() {
            return view;
        }

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * The holder for view type 4; like the other holders built on a single custom view, it
         * implements InsetItemDecoration.NoInset, which CellViewHolder does not.
         */
        public static final class TotalPriceViewHolder extends OrderListAdapter.ViewHolder implements InsetItemDecoration.NoInset {
            public final TotalPriceView totalPrice;

            @Override
            public final View getView() {
                return totalPrice;
            }

            public TotalPriceViewHolder(TotalPriceView view) {
                super(view);
                this.totalPrice = view;
            }
        }

        /**
         * The holder for view type 3, shared by FeeItem and OrderableItem rows.
         */
        public static final class FeeViewHolder extends OrderListAdapter.ViewHolder implements InsetItemDecoration.NoInset {
            public final FeeView fee;

            @Override
            public final View getView() {
                return fee;
            }

            public FeeViewHolder(FeeView view) {
                super(view);
                this.fee = view;
            }
        }

        /**
         * The holder for view type 2, inflated from ticket_order_list_cell; it caches the cell's
         * child views once and acts as the container's click listener.
         */
        public static final class CellViewHolder extends OrderListAdapter.ViewHolder implements View.OnClickListener {
            public final View container;
            public final ImageView icon;
            public final OrderListener listener;
            public final TextView subtitle;
            public final TextView title;
            public final LinearLayout badges;

            @Override
            public final void onClick(View v) {
                Object instance;
                // A null view, or a tag that is not a CellItem, ends the click without calling the
                // listener.
                if (v == null) {
                    instance = null;
                } else {
                    instance = v.getTag();
                }
                ListItem.CellItem item = (instance instanceof ListItem.CellItem ? (ListItem.CellItem) instance : null);
                if (item == null) {
                    return;
                }
                listener.onOrderClicked(item.order);
            }

            public CellViewHolder(View view, OrderListener orderListener) {
                super(view);
                Intrinsics.checkNotNullParameter(orderListener, "listener");
                this.listener = orderListener;
                // Each lookup is checked for null right away, so a layout missing any of these ids
                // fails here, not later during binding.
                View containerView = view.findViewById(R.id.ticket_order_list_cell_container);
                Intrinsics.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.t…rder_list_cell_container)");
                this.container = containerView;
                View iconView = view.findViewById(R.id.ticket_order_list_cell_icon);
                Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.t…ket_order_list_cell_icon)");
                this.icon = (ImageView) iconView;
                View titleView = view.findViewById(R.id.ticket_order_list_cell_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…et_order_list_cell_title)");
                this.title = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.ticket_order_list_cell_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.t…order_list_cell_subtitle)");
                this.subtitle = (TextView) subtitleView;
                View badgesView = view.findViewById(R.id.ticket_order_list_cell_badges);
                Intrinsics.checkNotNullExpressionValue(badgesView, "view.findViewById(R.id.t…t_order_list_cell_badges)");
                this.badges = (LinearLayout) badgesView;
            }
        }

        /**
         * The holder for view type 0; binding only calls refresh on its DividerView.
         */
        public static final class DividerViewHolder extends OrderListAdapter.ViewHolder implements InsetItemDecoration.NoInset {
            public final DividerView divider;

            @Override
            public final View getView() {
                return divider;
            }

            public DividerViewHolder(DividerView view) {
                super(view);
                this.divider = view;
            }
        }

        /**
         * The holder for view type 1, built directly on a new SectionHeaderView.
         */
        public static final class SectionHeaderViewHolder extends OrderListAdapter.ViewHolder implements InsetItemDecoration.NoInset {
            public final SectionHeaderView sectionHeader;

            @Override
            public final View getView() {
                return sectionHeader;
            }

            public SectionHeaderViewHolder(SectionHeaderView view) {
                super(view);
                this.sectionHeader = view;
            }
        }
    }

    /**
     * Creates the holder for view type i. The ordinal branches must stay in step with the numbers
     * from getItemViewType, because a view type with no matching ordinal reaches the
     * NoSuchElementException, and an ordinal outside 0 to 4 throws NoWhenBranchMatchedException.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Look up the item type whose ordinal equals the requested view type.
        for (int type : EnumUtils.typesOf(5)) {
            if (EnumUtils.ordinal(type) == i) {
                int ordinal = EnumUtils.ordinal(type);
                ViewHolder holder;
                // Ordinal 0 is the divider, 1 the section header, 2 the inflated cell, 3 the fee
                // row and 4 the total price; all but the cell build their view in code from the
                // parent's context.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                Context context = parent.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                                TotalPriceView totalPriceView = new TotalPriceView(context);
                                holder = new ViewHolder.TotalPriceViewHolder(totalPriceView);
                            } else {
                                Context context = parent.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                                FeeView feeView = new FeeView(context);
                                holder = new ViewHolder.FeeViewHolder(feeView);
                            }
                        } else {
                            // Only the cell holder needs the listener, so that it can report
                            // clicks.
                            View view = BindingInflater.inflate(parent, R.layout.ticket_order_list_cell);
                            holder = new ViewHolder.CellViewHolder(view, listener);
                        }
                    } else {
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                        SectionHeaderView sectionHeaderView = new SectionHeaderView(context);
                        holder = new ViewHolder.SectionHeaderViewHolder(sectionHeaderView);
                    }
                } else {
                    Context context = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    DividerView dividerView = new DividerView(context);
                    holder = new ViewHolder.DividerViewHolder(dividerView);
                }
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Binds the row at this position into the holder. Each branch needs both the holder and the
     * row to have the expected types, and any other pairing leaves the holder showing whatever it
     * showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder2 = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        // The context of the holder's view, used below to look up the count format for
        // OrderableItem rows.
        Context context = holder2.getView().getContext();
        ListItem item = items.get(position);
        if (holder2 instanceof ViewHolder.DividerViewHolder) {
            if (item instanceof ListItem.DividerItem) {
                ((ViewHolder.DividerViewHolder) holder2).divider.refresh();
            }
        } else if (holder2 instanceof ViewHolder.SectionHeaderViewHolder) {
            if (item instanceof ListItem.SectionHeaderItem) {
                ViewHolder.SectionHeaderViewHolder sectionHeaderViewHolder = (ViewHolder.SectionHeaderViewHolder) holder2;
                ListItem.SectionHeaderItem sectionHeaderItem = (ListItem.SectionHeaderItem) item;
                SectionHeaderView sectionHeaderView = sectionHeaderViewHolder.sectionHeader;
                Objects.requireNonNull(sectionHeaderView);
                Intrinsics.checkNotNullParameter(sectionHeaderItem, "item");
                sectionHeaderView.bind();
                TextView textView = sectionHeaderView.titleView;
                Context headerContext = sectionHeaderView.getContext();
                Intrinsics.checkNotNullExpressionValue(headerContext, "context");
                // If the named string is missing, the format becomes empty, so String.format
                // returns an empty title instead of failing.
                String createdAtFormat = ViewUtils.getStringByName(headerContext, "user_account_order_created_at");
                // The single argument is the order's createdAt as rendered by
                // DateFormatter.formatDate, put into the looked-up format.
                String text = String.format(createdAtFormat == null ? "" : createdAtFormat, Arrays.copyOf(new Object[]{DateFormatter.formatDate(sectionHeaderItem.order.createdAt)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                ViewUtils.setText(textView, text);
            }
        } else if (holder2 instanceof ViewHolder.FeeViewHolder) {
            // A FeeItem carries no values, so the fee view is bound with a null title and a null
            // value, and the return skips the OrderableItem check.
            if (item instanceof ListItem.FeeItem) {
                ViewHolder.FeeViewHolder feeViewHolder = (ViewHolder.FeeViewHolder) holder2;
                ListItem.FeeItem feeItem = (ListItem.FeeItem) item;
                FeeView feeView = feeViewHolder.fee;
                Objects.requireNonNull(feeView);
                Intrinsics.checkNotNullParameter(feeItem, "item");
                feeView.bind(null, null);
                return;
            }
            // An OrderableItem shares view type 3 with FeeItem and appears in the same FeeView, as
            // its title with its count and its formatted price.
            if (item instanceof ListItem.OrderableItem) {
                ListItem.OrderableItem orderableItem = (ListItem.OrderableItem) item;
                String orderableTitle = orderableItem.orderable.getTitle();
                Intrinsics.checkNotNullExpressionValue(context, "c");
                String storedCountFormat = ViewUtils.getStringByName(context, "ticket_count_format");
                // Falls back to a plain %d when the resource is missing; for example, the title
                // Day pass with count 3 shows "Day pass ✕ 3".
                String countFormat = storedCountFormat == null ? "%d" : storedCountFormat;
                String countText = Helpers.format(new Object[]{orderableItem.count}, 1, countFormat, "format(format, *args)");
                ((ViewHolder.FeeViewHolder) holder2).fee.bind(orderableTitle + " ✕ " + countText, PriceFormatter.format(orderableItem.price));
            }
        } else if (holder2 instanceof ViewHolder.TotalPriceViewHolder) {
            if (item instanceof ListItem.TotalPriceItem) {
                ViewHolder.TotalPriceViewHolder totalPriceViewHolder = (ViewHolder.TotalPriceViewHolder) holder2;
                ListItem.TotalPriceItem totalPriceItem = (ListItem.TotalPriceItem) item;
                TotalPriceView totalPriceView = totalPriceViewHolder.totalPrice;
                Objects.requireNonNull(totalPriceView);
                Intrinsics.checkNotNullParameter(totalPriceItem, "item");
                // The total shown is the whole order's getPrice(), not a sum computed from the
                // OrderableItem rows.
                totalPriceView.bind();
                totalPriceView.priceView.setText(PriceFormatter.format(totalPriceItem.order.getPrice()));
            }
        } else if ((holder2 instanceof ViewHolder.CellViewHolder) && (item instanceof ListItem.CellItem)) {
            ViewHolder.CellViewHolder cellViewHolder = (ViewHolder.CellViewHolder) holder2;
            ListItem.CellItem cellItem = (ListItem.CellItem) item;
            Intrinsics.checkNotNullParameter(cellItem, "item");
            Context cellContext = cellViewHolder.view.getContext();
            // Storing the row on the container lets the shared onClick find which order was
            // tapped, since holders are reused across positions.
            cellViewHolder.container.setTag(cellItem);
            cellViewHolder.container.setOnClickListener(cellViewHolder);
            TicketOrderableCategory ticketOrderableCategory = cellItem.order.category;
            String iconName = ticketOrderableCategory.getIcon();
            ImageView imageView = cellViewHolder.icon;
            Colors.Companion companion = Colors.Companion;
            Intrinsics.checkNotNullExpressionValue(cellContext, "c");
            // The placeholder is set on every bind, so a recycled holder starts from the
            // placeholder, not from the previous order's icon.
            ColorBindingAdapters.setDrawable(imageView, ColorExtensions.getPlaceholder(companion, cellContext));
            if (iconName != null) {
                ViewUtils.showView(cellViewHolder.icon);
                // The icon is the drawable resource named map_icon_ followed by the category's
                // icon name; for example, the icon name stage looks up map_icon_stage.
                ImageViewKt.setImage(cellViewHolder.icon, ViewUtils.getDrawableResource(cellContext, Intrinsics.stringPlus("map_icon_", iconName)), null, null, null, false, null, 62);
            } else {
                ViewUtils.hideView(cellViewHolder.icon);
            }
            ViewUtils.setText(cellViewHolder.title, ticketOrderableCategory.getTitle());
            ViewUtils.setText(cellViewHolder.subtitle, ticketOrderableCategory.getSubtitle());
            LinearLayout linearLayout = cellViewHolder.badges;
            // The badges are cleared first; without this, a recycled holder would pile up one
            // status tag per bind.
            linearLayout.removeAllViews();
            // At most one badge is added, the order's status tag for this context, and none when
            // statusTag returns null.
            Tag statusTag = cellItem.order.statusTag(cellContext);
            if (statusTag != null) {
                TagView tagView = new TagView(cellContext, null);
                tagView.bindTag(statusTag, cellContext);
                tagView.applyCompactStyle();
                // WRAP_CONTENT for both width and height. The 1dp bottom margin is converted
                // to pixels for this context.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = (int) ViewUtils.dpToPx(cellContext, 1.0f);
                tagView.setLayoutParams(layoutParams);
                linearLayout.addView(tagView);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Maps a row to its view type number, and OrderableItem and FeeItem share 3. A ListItem
     * subclass not listed here throws NoWhenBranchMatchedException, so a new row type needs a
     * branch here, in onCreateViewHolder and in onBindViewHolder.
     */
    @Override
    public final int getItemViewType(int i) {
        ListItem listItem = this.items.get(i);
        if (listItem instanceof ListItem.DividerItem) {
            return 0;
        }
        if (listItem instanceof ListItem.SectionHeaderItem) {
            return 1;
        }
        if (listItem instanceof ListItem.CellItem) {
            return 2;
        }
        if ((listItem instanceof ListItem.OrderableItem) || (listItem instanceof ListItem.FeeItem)) {
            return 3;
        }
        if (listItem instanceof ListItem.TotalPriceItem) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The list is cast without a check and kept by reference; a null listener is rejected at once.
     */
    public OrderListAdapter(List<? extends ListItem> list, OrderListener orderListener) {
        Intrinsics.checkNotNullParameter(orderListener, "listener");
        this.items = (List<ListItem>) list;
        this.listener = orderListener;
    }
}
