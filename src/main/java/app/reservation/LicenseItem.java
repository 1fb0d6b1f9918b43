/*
 * Holds the views of each payment-screen row kind, one nested holder per
 * TicketOrderPaymentFragment row. Each holder finds its views once in its constructor and keeps
 * them in final fields for the binder to fill. Quantity, Customer and PaymentMethod also keep a
 * LicenseAdapter and, as click listeners, turn taps into its calls. Quantity reads the tapped
 * button's tag to learn which item changes, while the other two ignore which view was tapped.
 */
package app.reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

/**
 * The reservation order payment rows' holders (ReservationOrderPaymentAdapter), one per
 * TicketOrderPaymentFragment subtype. The stepper, customer and payment method rows pass their
 * taps on to the LicenseAdapter.
 */
public abstract class LicenseItem extends RecyclerView.ViewHolder {

    public LicenseItem(View itemView) {
        super(itemView);
    }

    /**
     * A spacer row with no views of its own to look up.
     */
    public static final class Space extends LicenseItem {
        public Space(View itemView) {
            super(itemView);
        }
    }

    public static final class Orderable extends LicenseItem {
        public final ImageView icon;
        public final TextView reservationName;
        public final TextView orderableName;
        public final TextView orderableSignature;

        /**
         * findViewById returns null for an id the inflated row lacks, so each field is null for a
         * layout without that view.
         */
        public Orderable(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.reservation_order_payment_orderable_icon);
            reservationName = itemView.findViewById(R.id.reservation_order_payment_orderable_reservation);
            orderableName = itemView.findViewById(R.id.reservation_order_payment_orderable_name);
            orderableSignature = itemView.findViewById(R.id.reservation_order_payment_orderable_signature);
        }
    }

    /** The buttons carry the row's Quantity item as their tag (set when bound). */
    public static final class Quantity extends LicenseItem implements View.OnClickListener {
        public final TextView titleText;
        public final TextView quantityText;
        public final ImageView minusButton;
        public final ImageView plusButton;
        /**
         * The constructor does not register this holder on the buttons, so onClick runs only after
         * the binder sets it as their click listener.
         */
        public final LicenseAdapter listener;

        public Quantity(View itemView, LicenseAdapter listener) {
            super(itemView);
            this.listener = listener;
            titleText = itemView.findViewById(R.id.reservation_order_payment_quantity_title);
            quantityText = itemView.findViewById(R.id.reservation_order_payment_quantity_count);
            minusButton = itemView.findViewById(R.id.reservation_order_payment_quantity_minus);
            plusButton = itemView.findViewById(R.id.reservation_order_payment_quantity_plus);
        }

        @Override
        public void onClick(View v) {
            // A tag that is not a Quantity item, including a null tag before binding, makes the
            // tap do nothing.
            Object tag = v.getTag();
            if (!(tag instanceof TicketOrderPaymentFragment.Quantity)) {
                return;
            }
            TicketOrderPaymentFragment.Quantity item = (TicketOrderPaymentFragment.Quantity) tag;
            // The view is compared by identity with the two buttons, so a click from any other
            // view carrying a Quantity tag is ignored. plusEnabled and minusEnabled are not
            // checked here, so the listener receives the tap either way.
            if (v == plusButton) {
                listener.increaseQuantity(item);
            } else if (v == minusButton) {
                listener.decreaseQuantity(item);
            }
        }
    }

    /**
     * The Int price of a TicketOrderPaymentFragment.Price row is not formatted here; priceText
     * only holds the view.
     */
    public static final class Price extends LicenseItem {
        public final TextView titleText;
        public final TextView priceText;

        public Price(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.reservation_order_payment_price_title);
            priceText = itemView.findViewById(R.id.reservation_order_payment_price_value);
        }
    }

    /**
     * The four views are only looked up here, and onClick uses none of them.
     */
    public static final class Customer extends LicenseItem implements View.OnClickListener {
        public final TextView labelText;
        public final TextView valueText;
        public final ImageView arrow;
        public final View row;
        public final LicenseAdapter listener;

        public Customer(View itemView, LicenseAdapter listener) {
            super(itemView);
            this.listener = listener;
            labelText = itemView.findViewById(R.id.reservation_order_payment_customer_label);
            valueText = itemView.findViewById(R.id.reservation_order_payment_customer_value);
            arrow = itemView.findViewById(R.id.reservation_order_payment_customer_arrow);
            row = itemView.findViewById(R.id.reservation_order_payment_customer_bg);
        }

        @Override
        public void onClick(View v) {
            // The clicked view is ignored, so the row, the arrow or any other view given this
            // listener all lead to the same call.
            listener.showCustomerInfo();
        }
    }

    /**
     * Built like Customer, with its own view ids.
     */
    public static final class PaymentMethod extends LicenseItem implements View.OnClickListener {
        public final TextView labelText;
        public final TextView valueText;
        public final ImageView arrow;
        public final View row;
        public final LicenseAdapter listener;

        public PaymentMethod(View itemView, LicenseAdapter listener) {
            super(itemView);
            this.listener = listener;
            labelText = itemView.findViewById(R.id.reservation_order_payment_method_label);
            valueText = itemView.findViewById(R.id.reservation_order_payment_method_value);
            arrow = itemView.findViewById(R.id.reservation_order_payment_method_arrow);
            row = itemView.findViewById(R.id.reservation_order_payment_method_bg);
        }

        @Override
        public void onClick(View v) {
            // As in Customer, every click that reaches here opens the chooser, whichever view it
            // came from.
            listener.showPaymentMethodChooser();
        }
    }

    public static final class Info extends LicenseItem {
        public final TextView titleText;
        public final TextView bodyText;

        public Info(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.reservation_order_payment_info_title);
            bodyText = itemView.findViewById(R.id.reservation_order_payment_info_detail);
        }
    }
}
