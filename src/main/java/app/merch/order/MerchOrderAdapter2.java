/*
 * Drives a RecyclerView of merch-order rows from a list of MerchOrderListItem values.
 * getItemViewType turns each item's subclass into a code from 0 to 4, onCreateViewHolder turns
 * that code back into a holder, and onBindViewHolder fills the holder from the item at the same
 * position. A holder wraps a divider, a section header, an inflated item layout, a fee view or a
 * total view. The item list and the click listener are set once in the constructor and shared by
 * all rows. Item-cell holders get the listener and report taps through it. The codes in
 * getItemViewType and onCreateViewHolder must stay in step, or a row gets the wrong holder or
 * holder creation throws.
 */
package app.merch.order;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.MerchOrderItem;
import com.solbevia.fespli.model.MerchOrderable;
import com.quarizo.fes.R;

import app.ui.InsetItemDecoration;
import util.ViewExtensions;
import format.PriceFormatter;
import app.image.ImageBindingAdapter;
import app.backgrounds.BindingInflater;
import kotlin.NoWhenBranchMatchedException;
import unnamed.EnumUtils;
import views.DividerView;
import views.FeeView;
import views.SectionHeaderView;
import views.TotalPriceView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class MerchOrderAdapter2 extends RecyclerView.Adapter<MerchOrderAdapter2.MerchOrderViewHolder> {
    /**
     * Held as passed, not copied; both getItemViewType and onBindViewHolder index this list
     * directly, so a caller that changes it must notify the adapter itself.
     */
    public final List<MerchOrderListItem> items;
    /**
     * The single listener handed to every ItemViewHolder that onCreateViewHolder builds.
     */
    public final MerchOrderItemListener listener;

    /**
     * checkNotNullParameter throws on a null listener, but items is not checked; the wildcard list
     * is cast unchecked so reads come back as MerchOrderListItem.
     */
    public MerchOrderAdapter2(List<? extends MerchOrderListItem> items, MerchOrderItemListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<MerchOrderListItem>) items;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Gives 0 for divider, 1 for section header, 2 for item cell, 3 for fee and 4 for total, the
     * exact codes onCreateViewHolder expects. Any other subclass throws
     * NoWhenBranchMatchedException, so a new row kind needs a branch here and one in
     * onCreateViewHolder.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        MerchOrderListItem item = this.items.get(position);
        if (item instanceof MerchOrderListItem.DividerItem) {
            return 0;
        }
        if (item instanceof MerchOrderListItem.SectionHeaderItem) {
            return 1;
        }
        if (item instanceof MerchOrderListItem.ItemCellItem) {
            return 2;
        }
        if (item instanceof MerchOrderListItem.FeeItem) {
            return 3;
        }
        if (item instanceof MerchOrderListItem.TotalPriceItem) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds a holder for a viewType code from getItemViewType.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MerchOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Searches the values from EnumUtils.values(5) for one whose EnumUtils.ordinal equals
        // viewType; the first match builds and returns the holder. A viewType with no match falls
        // through to the NoSuchElementException at the end.
        for (int type : EnumUtils.values(5)) {
            if (EnumUtils.ordinal(type) == viewType) {
                int rawValue = EnumUtils.ordinal(type);
                MerchOrderViewHolder holder;
                // rawValue equals viewType at this point. Example: a FeeItem gets code 3 from
                // getItemViewType, which selects the FeeViewHolder branch below.
                if (rawValue == 0) {
                    Context context = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                    // Divider, header, fee and total rows build their views in code from the
                    // parent's context; only item cells inflate a layout.
                    holder = new MerchOrderViewHolder.DividerViewHolder(new DividerView(context));
                } else if (rawValue == 1) {
                    Context context2 = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                    holder = new MerchOrderViewHolder.SectionHeaderViewHolder(new SectionHeaderView(context2));
                } else if (rawValue == 2) {
                    MerchOrderItemListener listener = this.listener;
                    // Item cells inflate merch_order_list_item through BindingInflater and share
                    // the adapter's one listener.
                    View view = BindingInflater.inflate(parent, R.layout.merch_order_list_item);
                    holder = new MerchOrderViewHolder.ItemViewHolder(view, listener);
                } else if (rawValue == 3) {
                    Context context3 = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
                    holder = new MerchOrderViewHolder.FeeViewHolder(new FeeView(context3));
                } else if (rawValue == 4) {
                    Context context4 = parent.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "parent.context");
                    holder = new MerchOrderViewHolder.TotalPriceViewHolder(new TotalPriceView(context4));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Binds only when holder and item kinds agree; a mismatched pair returns without touching the
     * view. Divider holders skip the if-chain and are handled after it.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MerchOrderViewHolder merchOrderViewHolder, int position) {
        MerchOrderViewHolder holder = merchOrderViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        MerchOrderListItem item = this.items.get(position);
        if (!(holder instanceof MerchOrderViewHolder.DividerViewHolder)) {
            if (holder instanceof MerchOrderViewHolder.SectionHeaderViewHolder) {
                if (item instanceof MerchOrderListItem.SectionHeaderItem) {
                    SectionHeaderView sectionView = ((MerchOrderViewHolder.SectionHeaderViewHolder) holder).sectionView;
                    MerchOrderListItem.SectionHeaderItem sectionHeaderItem = (MerchOrderListItem.SectionHeaderItem) item;
                    // The header view is refreshed first, then its created-at text is set from a
                    // localized format and the order's creation date.
                    sectionView.refresh();
                    TextView createdAtText = sectionView.createdAtText;
                    String format = ViewExtensions.getLocalizedString(sectionView.getContext(), "user_account_order_created_at");
                    // A missing localized string becomes an empty format, so String.format yields
                    // empty text instead of failing on null.
                    if (format == null) {
                        format = "";
                    }
                    Date createdAt = sectionHeaderItem.merchOrder.getCreatedAt();
                    Locale locale = Locale.getDefault();
                    // getBestDateTimePattern arranges the skeleton's fields (year, weekday, month,
                    // day, 24-hour time) into the default locale's own order, so the same date
                    // prints differently per locale.
                    String pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm");
                    String formattedDate = new SimpleDateFormat(pattern, locale).format(createdAt);
                    // The formatted date is the format's single argument; with a format of "%s"
                    // the text is just the date.
                    ViewExtensions.bindText(createdAtText, String.format(format, formattedDate));
                    return;
                }
                return;
            } else if (holder instanceof MerchOrderViewHolder.ItemViewHolder) {
                if (item instanceof MerchOrderListItem.ItemCellItem) {
                    ((MerchOrderViewHolder.ItemViewHolder) holder).bind((MerchOrderListItem.ItemCellItem) item);
                    return;
                }
                return;
            } else if (holder instanceof MerchOrderViewHolder.FeeViewHolder) {
                if (item instanceof MerchOrderListItem.FeeItem) {
                    // Fee rows carry no data, so the row is bound empty.
                    ((MerchOrderViewHolder.FeeViewHolder) holder).feeView.bind(null, null);
                    return;
                }
                return;
            } else if (holder instanceof MerchOrderViewHolder.TotalPriceViewHolder) {
                if (item instanceof MerchOrderListItem.TotalPriceItem) {
                    TotalPriceView totalView = ((MerchOrderViewHolder.TotalPriceViewHolder) holder).totalView;
                    MerchOrderListItem.TotalPriceItem totalPriceItem = (MerchOrderListItem.TotalPriceItem) item;
                    totalView.refresh();
                    // A total row shows the whole order's price, formatted by PriceFormatter.
                    totalView.priceText.setText(PriceFormatter.formatPrice(totalPriceItem.merchOrder.getPrice()));
                    return;
                }
                return;
            } else {
                return;
            }
        }
        // Reached only for a DividerViewHolder, since every holder branch above returns.
        if (item instanceof MerchOrderListItem.DividerItem) {
            ((MerchOrderViewHolder.DividerViewHolder) holder).divider.refresh();
        }
    }

    /**
     * Base of the five holder kinds; onBindViewHolder picks its work from the concrete subclass.
     */
    public static abstract class MerchOrderViewHolder extends RecyclerView.ViewHolder {
        private MerchOrderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Subclasses call this form with a null marker, and it delegates to the private
         * constructor.
         */
        public /* synthetic */ MerchOrderViewHolder(View view, DefaultConstructorMarker marker) {
            this(view);
        }

        /**
         * The holder is itself the click listener of the row container and finds the tapped item
         * in the container's tag.
         */
        public static final class ItemViewHolder extends MerchOrderViewHolder implements View.OnClickListener {
            public final View container;
            public final ImageView image;
            public final MerchOrderItemListener listener;
            public final TextView price;
            public final TextView quantity;
            public final TextView subtitle;
            public final TextView title;

            /**
             * Each child view is looked up once by id; a missing id makes
             * checkNotNullExpressionValue throw here rather than at bind time.
             */
            public ItemViewHolder(View view, MerchOrderItemListener listener) {
                super(view, null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                View findViewById = view.findViewById(R.id.merch_order_list_item_container);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.m\u2026rder_list_item_container)");
                this.container = findViewById;
                View findViewById2 = view.findViewById(R.id.merch_order_list_item_image);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.m\u2026ch_order_list_item_image)");
                this.image = (ImageView) findViewById2;
                View findViewById3 = view.findViewById(R.id.merch_order_list_item_title);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.m\u2026ch_order_list_item_title)");
                this.title = (TextView) findViewById3;
                View findViewById4 = view.findViewById(R.id.merch_order_list_item_subtitle);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.m\u2026order_list_item_subtitle)");
                this.subtitle = (TextView) findViewById4;
                View findViewById5 = view.findViewById(R.id.merch_order_list_item_quantity);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.m\u2026order_list_item_quantity)");
                this.quantity = (TextView) findViewById5;
                View findViewById6 = view.findViewById(R.id.merch_order_list_item_price);
                Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.m\u2026ch_order_list_item_price)");
                this.price = (TextView) findViewById6;
            }

            public final void bind(MerchOrderListItem.ItemCellItem item) {
                Intrinsics.checkNotNullParameter(item, "item");
                // The tag is replaced on every bind, so after recycling a tap reports the item
                // most recently bound, not an earlier one.
                this.container.setTag(item);
                this.container.setOnClickListener(this);
                // A null orderable passes null for image, title and subtitle instead of skipping
                // these calls.
                ImageBindingAdapter.loadImage(this.image, item.merchOrderItem.getOrderable() == null ? null : item.merchOrderItem.getOrderable().getThumbnail());
                ViewExtensions.bindText(this.title, item.merchOrderItem.getOrderable() == null ? null : item.merchOrderItem.getOrderable().getTitle());
                TextView textView = this.subtitle;
                MerchOrderable merchOrderable = item.merchOrderItem.getOrderable();
                ViewExtensions.bindText(textView, merchOrderable == null ? null : merchOrderable.getSubtitle());
                TextView textView2 = this.quantity;
                MerchOrderItem merchOrderItem = item.merchOrderItem;
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // The quantity text is formatted by the item itself and needs the view's context.
                textView2.setText(merchOrderItem.formatQuantity(context));
                this.price.setText(PriceFormatter.formatPrice(item.merchOrderItem.getPrice()));
            }

            /**
             * Hands the tapped row's item and its order to the shared listener.
             */
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // A null view, or a tag that is not an ItemCellItem, makes the click do nothing.
                // The order passed on may be null, since ItemCellItem does not check it.
                Object tag = v == null ? null : v.getTag();
                MerchOrderListItem.ItemCellItem itemCellItem = tag instanceof MerchOrderListItem.ItemCellItem ? (MerchOrderListItem.ItemCellItem) tag : null;
                if (itemCellItem == null) {
                    return;
                }
                this.listener.onItemClick(itemCellItem.merchOrderItem, itemCellItem.merchOrder);
            }
        }

        public static final class SectionHeaderViewHolder extends MerchOrderViewHolder {
            public final SectionHeaderView sectionView;

            public SectionHeaderViewHolder(SectionHeaderView sectionView) {
                super(sectionView, null);
                this.sectionView = sectionView;
            }
        }

        /**
         * Divider, fee and total holders carry the InsetItemDecoration.NoInset marker; section
         * header and item holders do not.
         */
        public static final class DividerViewHolder extends MerchOrderViewHolder implements InsetItemDecoration.NoInset {
            public final DividerView divider;

            public DividerViewHolder(DividerView dividerView) {
                super(dividerView, null);
                this.divider = dividerView;
            }
        }

        public static final class FeeViewHolder extends MerchOrderViewHolder implements InsetItemDecoration.NoInset {
            public final FeeView feeView;

            public FeeViewHolder(FeeView feeView) {
                super(feeView, null);
                this.feeView = feeView;
            }
        }

        public static final class TotalPriceViewHolder extends MerchOrderViewHolder implements InsetItemDecoration.NoInset {
            public final TotalPriceView totalView;

            public TotalPriceViewHolder(TotalPriceView totalView) {
                super(totalView, null);
                this.totalView = totalView;
            }
        }
    }
}
