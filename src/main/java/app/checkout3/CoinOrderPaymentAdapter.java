/*
 * Shows the coin order checkout screen as a RecyclerView list built from a list of CheckoutItem
 * rows. getItemViewType turns each item's subclass into a number from 0 to 4. onCreateViewHolder
 * inflates the layout and holder for that number, and onBindViewHolder fills the holder from the
 * item at the same position. Customer and payment-method rows share one Handler2 listener: a tap
 * on an editable customer row calls its execute method, and a tap on an editable method row calls
 * its cancel method.
 */
package app.checkout3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;

import app.ui.InsetItemDecoration;
import util.ViewExtensions;
import format.PriceFormatter;
import app.backgrounds.BindingInflater;
import app.analytics.events.ImageViewKt;
import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type numbers returned by getItemViewType and the ordinals matched in onCreateViewHolder must
 * stay in step: Empty is 0 (space), Orderable 1, Price 2, Customer 3 and Payment 4.
 */
public final class CoinOrderPaymentAdapter extends RecyclerView.Adapter<CoinOrderPaymentAdapter.PaymentViewHolder> {
    /**
     * Shared with every customer and method holder created here; the adapter itself never calls
     * it.
     */
    public final Handler2 listener;
    /**
     * Stored as passed in, not copied, and only read, so the row count and positions follow
     * whatever the list holds at each call.
     */
    public final List<CheckoutItem> items;

    /**
     * Common base so one adapter type can hold all five row holders; the second constructor
     * argument is ignored, and every subclass passes null.
     */
    public static abstract class PaymentViewHolder extends RecyclerView.ViewHolder {
        public PaymentViewHolder(View view, DefaultConstructorMarker orNull) {
            super(view);
        }
    }

    /**
     * Row for the chosen payment method; it looks up its four child views once at creation, so
     * binding only sets their content.
     */
    public static final class MethodViewHolder extends PaymentViewHolder implements View.OnClickListener {
        public final TextView detail;
        public final View background;
        public final Handler2 listener;
        public final TextView title;
        public final ImageView indicator;

        public MethodViewHolder(View view, Handler2 listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            // Each lookup result is checked for null, so a layout missing one of these ids fails
            // when the holder is created rather than when it is bound.
            View titleView = view.findViewById(R.id.coin_order_payment_method_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.c…der_payment_method_title)");
            this.title = (TextView) titleView;
            View detailView = view.findViewById(R.id.coin_order_payment_method_detail);
            Intrinsics.checkNotNullExpressionValue(detailView, "view.findViewById(R.id.c…er_payment_method_detail)");
            this.detail = (TextView) detailView;
            View indicatorView = view.findViewById(R.id.coin_order_payment_method_indicator);
            Intrinsics.checkNotNullExpressionValue(indicatorView, "view.findViewById(R.id.c…payment_method_indicator)");
            this.indicator = (ImageView) indicatorView;
            View backgroundView = view.findViewById(R.id.coin_order_payment_method_bg);
            Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.c…_order_payment_method_bg)");
            this.background = backgroundView;
        }

        /**
         * Reachable only while the bound item is editable, because onBindViewHolder attaches this
         * holder as the background's click listener only then.
         */
        @Override
        public final void onClick(View view) {
            this.listener.cancel();
        }
    }

    /**
     * Same structure as the method row, but built over the customer layout ids.
     */
    public static final class CustomerViewHolder extends PaymentViewHolder implements View.OnClickListener {
        public final TextView detail;
        public final View background;
        public final Handler2 listener;
        public final TextView title;
        public final ImageView indicator;

        public CustomerViewHolder(View view, Handler2 listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            View titleView = view.findViewById(R.id.coin_order_payment_customer_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.c…r_payment_customer_title)");
            this.title = (TextView) titleView;
            View detailView = view.findViewById(R.id.coin_order_payment_customer_detail);
            Intrinsics.checkNotNullExpressionValue(detailView, "view.findViewById(R.id.c…_payment_customer_detail)");
            this.detail = (TextView) detailView;
            View indicatorView = view.findViewById(R.id.coin_order_payment_customer_indicator);
            Intrinsics.checkNotNullExpressionValue(indicatorView, "view.findViewById(R.id.c…yment_customer_indicator)");
            this.indicator = (ImageView) indicatorView;
            View backgroundView = view.findViewById(R.id.coin_order_payment_customer_bg);
            Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.c…rder_payment_customer_bg)");
            this.background = backgroundView;
        }

        /**
         * Attached only for editable customer items; the tap is forwarded to the listener's
         * execute method.
         */
        @Override
        public final void onClick(View view) {
            this.listener.execute();
        }
    }

    public static final class PriceViewHolder extends PaymentViewHolder {
        public final TextView title;
        public final TextView value;

        public PriceViewHolder(View view) {
            super(view, null);
            View titleView = view.findViewById(R.id.coin_order_payment_price_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.c…rder_payment_price_title)");
            this.title = (TextView) titleView;
            View valueView = view.findViewById(R.id.coin_order_payment_price_value);
            Intrinsics.checkNotNullExpressionValue(valueView, "view.findViewById(R.id.c…rder_payment_price_value)");
            this.value = (TextView) valueView;
        }
    }

    /**
     * Product header row; like the space row, it carries the InsetItemDecoration.NoInset type.
     */
    public static final class OrderableViewHolder extends PaymentViewHolder implements InsetItemDecoration.NoInset {
        public final ImageView icon;
        public final TextView subtitle;
        public final TextView title;

        public OrderableViewHolder(View view) {
            super(view, null);
            View iconView = view.findViewById(R.id.coin_order_payment_orderable_icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.c…r_payment_orderable_icon)");
            this.icon = (ImageView) iconView;
            View titleView = view.findViewById(R.id.coin_order_payment_orderable_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.c…_payment_orderable_title)");
            this.title = (TextView) titleView;
            View subtitleView = view.findViewById(R.id.coin_order_payment_orderable_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.c…yment_orderable_subtitle)");
            this.subtitle = (TextView) subtitleView;
        }
    }

    /**
     * Holds no views of its own; its look is applied at bind time by ViewUtils.styleSpace.
     */
    public static final class SpaceViewHolder extends PaymentViewHolder implements InsetItemDecoration.NoInset {
        public SpaceViewHolder(View view) {
            super(view, null);
        }
    }

    /**
     * Both arguments are checked for null first. The unchecked cast is only ever read through,
     * because the adapter never adds to the list.
     */
    public CoinOrderPaymentAdapter(List<? extends CheckoutItem> items, Handler2 listener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<CheckoutItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives zero rows, so no holder is created or bound.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Example: a list of Empty, Orderable, Price, Customer and Payment gives types 0, 1, 2, 3
        // and 4 at positions 0 to 4. Any other CheckoutItem subclass throws
        // NoWhenBranchMatchedException.
        CheckoutItem checkoutItem = this.items.get(i);
        if (checkoutItem instanceof CheckoutItem.Empty) {
            return 0;
        }
        if (checkoutItem instanceof CheckoutItem.Orderable) {
            return 1;
        }
        if (checkoutItem instanceof CheckoutItem.Price) {
            return 2;
        }
        if (checkoutItem instanceof CheckoutItem.Customer) {
            return 3;
        }
        if (checkoutItem instanceof CheckoutItem.Payment) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(PaymentViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CheckoutItem checkoutItem = this.items.get(i);
        // Dispatch goes on the holder's class and then checks the item's class again; when the two
        // disagree, the holder keeps whatever it showed before.
        if (holder instanceof SpaceViewHolder) {
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            ViewUtils.styleSpace(view);
        } else if (holder instanceof OrderableViewHolder) {
            if (checkoutItem instanceof CheckoutItem.Orderable) {
                OrderableViewHolder orderableViewHolder = (OrderableViewHolder) holder;
                CheckoutItem.Orderable orderable = (CheckoutItem.Orderable) checkoutItem;
                Intrinsics.checkNotNullParameter(orderable, "item");
                ImageView imageView = orderableViewHolder.icon;
                Context context = orderableViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // The icon is always the image resource named coin_icon, found by name through the
                // row's context, whatever the orderable is.
                ImageViewKt.setImage(imageView, ViewExtensions.imageResource(context, "coin_icon"), null, null, null, false, null, 62);
                ViewExtensions.setTextOrHide(orderableViewHolder.title, orderable.orderable.getTitle());
                ViewExtensions.setTextOrHide(orderableViewHolder.subtitle, orderable.orderable.getSubtitle());
            }
        } else if (holder instanceof PriceViewHolder) {
            if (checkoutItem instanceof CheckoutItem.Price) {
                PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
                CheckoutItem.Price price = (CheckoutItem.Price) checkoutItem;
                Intrinsics.checkNotNullParameter(price, "item");
                priceViewHolder.title.setText(price.title);
                // The amount is shown through PriceFormatter.format, while the title is set
                // exactly as given.
                priceViewHolder.value.setText(PriceFormatter.format(price.value));
            }
        } else if (holder instanceof CustomerViewHolder) {
            if (checkoutItem instanceof CheckoutItem.Customer) {
                CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;
                CheckoutItem.Customer customer = (CheckoutItem.Customer) checkoutItem;
                Intrinsics.checkNotNullParameter(customer, "item");
                Context context = customerViewHolder.itemView.getContext();
                TextView textView = customerViewHolder.title;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // The label text is looked up by the key ticket_order_customer, and the label
                // style is reapplied on every bind.
                textView.setText(ViewExtensions.localizedString(context, "ticket_order_customer"));
                ViewUtils.styleLabel(customerViewHolder.title);
                String detail = customer.userAddress;
                // A null address shows the localized unselected text in placeholder style; any
                // non-null string, even an empty one, is shown as the value.
                if (detail == null) {
                    customerViewHolder.detail.setText(ViewExtensions.localizedString(context, "unselected"));
                    ViewUtils.stylePlaceholder(customerViewHolder.detail);
                } else {
                    customerViewHolder.detail.setText(detail);
                    ViewUtils.styleValue(customerViewHolder.detail);
                }
                // Both branches set the indicator and the listener, because a recycled holder may
                // still carry an earlier item's state. Without the else branch, a read-only row
                // could stay tappable.
                if (customer.editable) {
                    ViewExtensions.show(customerViewHolder.indicator);
                    customerViewHolder.background.setOnClickListener(customerViewHolder);
                } else {
                    ViewExtensions.hide(customerViewHolder.indicator);
                    customerViewHolder.background.setOnClickListener(null);
                }
            }
        } else if ((holder instanceof MethodViewHolder) && (checkoutItem instanceof CheckoutItem.Payment)) {
            MethodViewHolder methodViewHolder = (MethodViewHolder) holder;
            CheckoutItem.Payment payment = (CheckoutItem.Payment) checkoutItem;
            Intrinsics.checkNotNullParameter(payment, "item");
            Context context = methodViewHolder.itemView.getContext();
            TextView textView = methodViewHolder.title;
            Intrinsics.checkNotNullExpressionValue(context, "c");
            // The title uses the coin_order_payment key, and the detail is the payment item's
            // method string.
            textView.setText(ViewExtensions.localizedString(context, "coin_order_payment"));
            ViewUtils.styleLabel(methodViewHolder.title);
            String detail = payment.method;
            // With no method chosen, the label style and then the placeholder style are applied to
            // the detail, in that order.
            if (detail == null) {
                methodViewHolder.detail.setText(ViewExtensions.localizedString(context, "unselected"));
                ViewUtils.styleLabel(methodViewHolder.detail);
                ViewUtils.stylePlaceholder(methodViewHolder.detail);
            } else {
                methodViewHolder.detail.setText(detail);
                ViewUtils.styleValue(methodViewHolder.detail);
            }
            // Same reset as the customer row: when editable, show the indicator and listen for
            // taps; otherwise hide the indicator and clear the listener.
            if (payment.editable) {
                ViewExtensions.show(methodViewHolder.indicator);
                methodViewHolder.background.setOnClickListener(methodViewHolder);
                return;
            }
            ViewExtensions.hide(methodViewHolder.indicator);
            methodViewHolder.background.setOnClickListener(null);
        }
    }

    /**
     * Creates the holder for a type number from getItemViewType. Example: i = 3 matches the value
     * whose ordinal is 3, which inflates the customer layout and hands it the shared listener.
     */
    @Override
    public final PaymentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Looks up the view type whose ordinal matches the requested type
        for (int viewType : unnamed.EnumUtils.values(5)) {
            if (unnamed.EnumUtils.ordinal(viewType) == i) {
                int ordinal = unnamed.EnumUtils.ordinal(viewType);
                if (ordinal == 0) {
                    return new SpaceViewHolder(BindingInflater.inflate(viewGroup, R.layout.coin_order_payment_space));
                }
                if (ordinal == 1) {
                    return new OrderableViewHolder(BindingInflater.inflate(viewGroup, R.layout.coin_order_payment_orderable));
                }
                if (ordinal == 2) {
                    return new PriceViewHolder(BindingInflater.inflate(viewGroup, R.layout.coin_order_payment_price));
                }
                if (ordinal == 3) {
                    return new CustomerViewHolder(BindingInflater.inflate(viewGroup, R.layout.coin_order_payment_customer), this.listener);
                }
                if (ordinal == 4) {
                    return new MethodViewHolder(BindingInflater.inflate(viewGroup, R.layout.coin_order_payment_method), this.listener);
                }
                // A matched ordinal outside 0 to 4 throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
        }
        // Reached only when no value's ordinal equals i, for example a type number of 7.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
