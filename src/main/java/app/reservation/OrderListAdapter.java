/*
 * Shows a flat list of order rows in a RecyclerView. getItemViewType maps each OrderListItem
 * subtype to an int from 0 to 4. onCreateViewHolder builds the matching holder for that int, and
 * onBindViewHolder fills the holder from the item at the same position. A cell row stores its item
 * as the container's view tag; a tap reads it back and passes the order to the OrderListener given
 * at construction. The items list is kept by reference, not copied, so the owner must tell the
 * adapter when it changes.
 */
package app.reservation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.DateFormatter;
import app.backgrounds.BindingInflater;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.ui.InsetItemDecoration;

import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import format.PriceFormatter;
import unnamed.EnumUtils;
import util.ViewUtils;
import views.DividerView;
import views.FeeView;
import views.SectionHeaderView;
import views.TotalPriceView;

public final class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference through an unchecked cast. Positions from getItemViewType and
     * onBindViewHolder index straight into it.
     */
    public final List<OrderListItem> items;

    /**
     * Shared with every CellHolder this adapter creates; it receives the order of a tapped cell.
     */
    public final OrderListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        ViewUtils.ensureInitialized(context);

        // Look up the view type matching the requested value, then build its holder
        for (int type : EnumUtils.viewTypes(5)) {
            // The loop throws NoSuchElementException below when no listed type maps to viewType.
            // Any new value returned by getItemViewType must also be reachable through this
            // lookup.
            if (EnumUtils.viewTypeOf(type) == viewType) {
                int it = EnumUtils.viewTypeOf(type);
                // These ints must agree with getItemViewType: 0 spacer, 1 section header, 2 cell,
                // 3 fee, 4 total price. For example, a CellItem yields 2 there and an inflated
                // cell layout here.
                if (it == 4) {
                    Context viewContext = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(viewContext, "parent.context");
                    return new OrderViewHolder.TotalPriceHolder(new TotalPriceView(viewContext));
                } else if (it == 3) {
                    Context viewContext = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(viewContext, "parent.context");
                    return new OrderViewHolder.FeeHolder(new FeeView(viewContext));
                } else if (it == 2) {
                    // Only cell rows inflate a layout and take the listener. The other rows are
                    // custom views built in code from the parent's context.
                    return new OrderViewHolder.CellHolder(BindingInflater.inflate(parent, R.layout.ticket_order_list_cell), listener);
                } else if (it == 1) {
                    Context viewContext = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(viewContext, "parent.context");
                    return new OrderViewHolder.SectionHeaderHolder(new SectionHeaderView(viewContext));
                } else if (it == 0) {
                    Context viewContext = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(viewContext, "parent.context");
                    return new OrderViewHolder.SpacerHolder(new DividerView(viewContext));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public OrderListAdapter(List<? extends OrderListItem> items, OrderListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Unlike listener, items is not null-checked, so a null list fails later in getItemCount.
        this.items = (List<OrderListItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // An item of any other OrderListItem subclass throws NoWhenBranchMatchedException instead
        // of getting a view type.
        OrderListItem o = items.get(position);
        if (o instanceof OrderListItem.SpacerItem) {
            return 0;
        } else if (o instanceof OrderListItem.SectionHeaderItem) {
            return 1;
        } else if (o instanceof OrderListItem.CellItem) {
            return 2;
        } else if (o instanceof OrderListItem.FeeItem) {
            return 3;
        } else if (o instanceof OrderListItem.TotalPriceItem) {
            return 4;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast fails with ClassCastException for a holder this adapter did not create.
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        OrderListItem o = items.get(position);
        // Each branch binds only when the item type matches the holder type. On a mismatch the
        // holder is left as it was.
        if (holder instanceof OrderViewHolder.SpacerHolder) {
            if (o instanceof OrderListItem.SpacerItem) {
                OrderViewHolder.SpacerHolder spacerHolder = (OrderViewHolder.SpacerHolder) holder;
                spacerHolder.content.bind();
                return;
            }
        } else if (holder instanceof OrderViewHolder.SectionHeaderHolder) {
            if (o instanceof OrderListItem.SectionHeaderItem) {
                OrderViewHolder.SectionHeaderHolder headerHolder = (OrderViewHolder.SectionHeaderHolder) holder;
                SectionHeaderView headerView = headerHolder.content;
                OrderListItem.SectionHeaderItem item = (OrderListItem.SectionHeaderItem) o;
                Objects.requireNonNull(headerView);
                Intrinsics.checkNotNullParameter(item, "item");
                // bind runs first; the title is then replaced with the formatted creation date.
                headerView.bind();
                TextView titleView = headerView.titleView;
                Context context = headerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");

                // A missing localized string becomes an empty format, which yields an empty title
                // instead of the date.
                String localizedString = ViewUtils.getLocalizedString(context, "user_account_order_created_at");
                if (localizedString == null) {
                    localizedString = "";
                }
                Object[] args = new Object[1];
                Date date = item.order.getCreatedAt();
                // A null creation date is passed on as a null format argument rather than skipping
                // the title.
                args[0] = date != null ? DateFormatter.format(date) : null;
                String dateStr = String.format(localizedString, Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(dateStr, "format(format, *args)");
                ViewUtils.setText(titleView, dateStr);

                return;
            }
        } else if (holder instanceof OrderViewHolder.CellHolder) {
            if (o instanceof OrderListItem.CellItem) {
                OrderViewHolder.CellHolder cellHolder = (OrderViewHolder.CellHolder) holder;
                OrderListItem.CellItem cell = (OrderListItem.CellItem) o;
                Intrinsics.checkNotNullParameter(cell, "item");
                Context c = cellHolder.view.getContext();

                // The item goes into the container's tag so onClick can recover it. The tag is
                // rewritten on every bind, so a recycled holder reports the item it shows now.
                cellHolder.container.setTag(cell);
                cellHolder.container.setOnClickListener(cellHolder);

                ReservationOrderable order = cell.order.getOrderable();
                // Text, price and badges are set only when the order has an orderable.
                if (order != null) {
                    TextView textView = cellHolder.reservationView;
                    Reservation reservationView = order.reservation;
                    ViewUtils.setText(textView, reservationView == null ? null : reservationView.title);
                    ViewUtils.setText(cellHolder.titleView, order.title);
                    ViewUtils.setText(cellHolder.subtitleView, order.subtitle);
                    TextView quantityView = cellHolder.quantityView;
                    ReservationOrder reservationOrder = cell.order;

                    Context context = cellHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    Objects.requireNonNull(reservationOrder);
                    // The text is the localized label, a colon and the raw quantity. For label L
                    // and quantity 2 it reads "L: 2"; a null label is printed as null.
                    quantityView.setText(ViewUtils.getLocalizedString(context, "reservation_order_quantity") + ": " + reservationOrder.getQuantity());

                    TextView priceView = cellHolder.priceView;
                    Integer price = reservationOrder.getPrice();
                    // A null price clears the text; a non-null price is formatted from its int
                    // value.
                    priceView.setText(price == null ? null : PriceFormatter.format(price.intValue()));
                    price = reservationOrder.getPrice();
                    // The price is visible only when it is non-null and nonzero, because null
                    // counts as 0. For example, 1500 shows, while 0 or null hides the view.
                    priceView.setVisibility(((price == null ? 0 : price.intValue()) != 0 ? 1 : 0) != 0 ? View.VISIBLE : View.GONE);
                    // The layout is cleared before adding, so a recycled cell never keeps the
                    // badge of an earlier order.
                    cellHolder.badgesLayout.removeAllViews();

                    Intrinsics.checkNotNullExpressionValue(c, "c");

                    Objects.requireNonNull(reservationOrder);
                    Tag tag;
                    // The status ordinal picks the badge: 11 gives expired or waiting_for_payment
                    // depending on isExpired, 6 applied, 5 lose, 3 canceled and 12
                    // payment_processing. Any other status shows no badge. These numbers follow
                    // the enum's declaration order, so reordering its constants changes which
                    // badge appears.
                    switch (reservationOrder.getStatus().ordinal()) {
                        case 11: {
                            Tag waitingTag;
                            if (reservationOrder.isExpired()) {
                                String label = ViewUtils.getLocalizedString(c, "expired");
                                // Each tag falls back to its key as the label when no localized
                                // string exists.
                                waitingTag = new Tag(0, 0, null, label != null ? label : "expired", "expired", null, null);
                            } else {
                                String label = ViewUtils.getLocalizedString(c, "waiting_for_payment");
                                waitingTag = new Tag(0, 0, null, label != null ? label : "waiting_for_payment", "waiting_for_payment", null, null);
                            }
                            tag = waitingTag;
                            break;
                        }
                        case 6: {
                            String label = ViewUtils.getLocalizedString(c, "applied");
                            tag = new Tag(0, 0, null, label != null ? label : "applied", "applied", null, null);
                            break;
                        }
                        case 5: {
                            String label = ViewUtils.getLocalizedString(c, "lose");
                            tag = new Tag(0, 0, null, label != null ? label : "lose", "lose", null, null);
                            break;
                        }
                        case 3: {
                            String label = ViewUtils.getLocalizedString(c, "canceled");
                            tag = new Tag(0, 0, null, label != null ? label : "canceled", "canceled", null, null);
                            break;
                        }
                        case 12: {
                            String label = ViewUtils.getLocalizedString(c, "payment_processing");
                            tag = new Tag(0, 0, null, label != null ? label : "payment_processing", "payment_processing", null, null);
                            break;
                        }
                        default:
                            tag = null;
                            break;
                    }
                    if (tag != null) {
                        // A new TagView is built on every bind. Because the layout was cleared
                        // above, it holds at most one badge afterwards.
                        TagView badge = new TagView(c);
                        badge.bindTag(tag, c);
                        badge.applyCompactStyle();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // One dp of bottom margin, converted to pixels for the current display.
                        params.bottomMargin = (int) ViewUtils.dpToPx(c, 1.0f);
                        badge.setLayoutParams(params);
                        cellHolder.badgesLayout.addView(badge);
                    }
                }
                return;
            }
        } else if (holder instanceof OrderViewHolder.FeeHolder) {
            if (o instanceof OrderListItem.FeeItem) {
                OrderViewHolder.FeeHolder feeHolder = (OrderViewHolder.FeeHolder) holder;
                FeeView feeView = feeHolder.content;
                OrderListItem.FeeItem item = (OrderListItem.FeeItem) o;
                Objects.requireNonNull(feeView);
                Intrinsics.checkNotNullParameter(item, "item");
                // Fee rows bind with a null title and a null value, matching FeeItem, which
                // carries no data.
                feeView.bind(null, null);
                return;
            }
        } else if (holder instanceof OrderViewHolder.TotalPriceHolder) {
            if (o instanceof OrderListItem.TotalPriceItem) {
                OrderViewHolder.TotalPriceHolder totalPriceHolder = (OrderViewHolder.TotalPriceHolder) holder;
                TotalPriceView totalPriceView = totalPriceHolder.content;
                OrderListItem.TotalPriceItem item = (OrderListItem.TotalPriceItem) o;
                Objects.requireNonNull(totalPriceView);
                Intrinsics.checkNotNullParameter(item, "item");
                totalPriceView.bind();
                // A null price leaves the total empty; otherwise the int price is formatted.
                totalPriceView.priceView.setText(item.order.getPrice() != null ? PriceFormatter.format(item.order.getPrice().intValue()) : null);
                return;
            }
        }
    }

    /**
     * Common base that lets onBindViewHolder dispatch on the holder subtype.
     */
    public abstract static class OrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The root view passed to ViewHolder; CellHolder reads its context when binding.
         */
        public final View view;

        public OrderViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public static final class CellHolder extends OrderViewHolder implements View.OnClickListener {
            public final View container;

            public final TextView reservationView;

            public final TextView titleView;

            public final TextView subtitleView;

            public final TextView quantityView;

            public final TextView priceView;

            public final LinearLayout badgesLayout;

            public final OrderListener listener;

            /**
             * Every findViewById result is null-checked, so the cell layout must contain all seven
             * ids or construction throws.
             */
            public CellHolder(View view, OrderListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                View viewById = view.findViewById(R.id.merch_order_list_item_container);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.m\u2026rder_list_item_container)");
                this.container = viewById;
                viewById = view.findViewById(R.id.reservation_order_list_cell_reservation);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.r\u2026er_list_cell_reservation)");
                this.reservationView = (TextView) viewById;
                viewById = view.findViewById(R.id.reservation_order_list_cell_title);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.r\u2026on_order_list_cell_title)");
                this.titleView = (TextView) viewById;
                viewById = view.findViewById(R.id.reservation_order_list_cell_subtitle);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.r\u2026order_list_cell_subtitle)");
                this.subtitleView = (TextView) viewById;
                viewById = view.findViewById(R.id.reservation_order_list_cell_quantity);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.r\u2026order_list_cell_quantity)");
                this.quantityView = (TextView) viewById;
                viewById = view.findViewById(R.id.reservation_order_list_cell_price);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.r\u2026on_order_list_cell_price)");
                this.priceView = (TextView) viewById;
                viewById = view.findViewById(R.id.reservation_order_list_cell_badges);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.r\u2026n_order_list_cell_badges)");
                this.badgesLayout = (LinearLayout) viewById;
            }

            @Override
            public final void onClick(View v) {
                Object tag;
                if (v == null) {
                    tag = null;
                } else {
                    tag = v.getTag();
                }
                OrderListItem.CellItem item = tag instanceof OrderListItem.CellItem ? (OrderListItem.CellItem) tag : null;
                if (item == null) {
                    return;
                } else {
                    listener.onOrderSelected(item.order);
                    return;
                }
            }
        }

        /**
         * Implements the NoInset marker, as FeeHolder and SpacerHolder do; SectionHeaderHolder and
         * CellHolder do not.
         */
        public static final class TotalPriceHolder extends OrderViewHolder implements InsetItemDecoration.NoInset {
            public final TotalPriceView content;

            public TotalPriceHolder(TotalPriceView view) {
                super(view);
                this.content = view;
            }
        }

        public static final class FeeHolder extends OrderViewHolder implements InsetItemDecoration.NoInset {
            public final FeeView content;

            public FeeHolder(FeeView view) {
                super(view);
                this.content = view;
            }
        }

        public static final class SectionHeaderHolder extends OrderViewHolder {
            public final SectionHeaderView content;

            public SectionHeaderHolder(SectionHeaderView view) {
                super(view);
                this.content = view;
            }
        }

        public static final class SpacerHolder extends OrderViewHolder implements InsetItemDecoration.NoInset {
            public final DividerView content;

            public SpacerHolder(DividerView view) {
                super(view);
                this.content = view;
            }
        }
    }
}
