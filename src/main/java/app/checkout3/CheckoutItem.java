package app.checkout3;

import com.solbevia.fespli.model.CoinOrderable;

/**
 * Row model for the coin order payment list. CoinOrderPaymentAdapter gives each of these five
 * subtypes its own view type: Empty 0 (space), Orderable 1, Price 2, Customer 3, Payment 4.
 */
public abstract class CheckoutItem {

    /** A blank spacer row between groups. */
    public static final class Empty extends CheckoutItem {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    /** The coin pack being bought: its title and subtitle. */
    public static final class Orderable extends CheckoutItem {
        public final CoinOrderable orderable;

        public Orderable(CoinOrderable orderable) {
            this.orderable = orderable;
        }
    }

    /** A labelled amount (price, fee, total). */
    public static final class Price extends CheckoutItem {
        public final String title;
        public final int value;

        public Price(String title, int value) {
            this.title = title;
            this.value = value;
        }
    }

    /** The buyer's name; null shows the "unselected" placeholder. Editable rows open the customer form. */
    public static final class Customer extends CheckoutItem {
        public final String userAddress;
        public final boolean editable;

        public Customer(String userAddress, boolean editable) {
            this.userAddress = userAddress;
            this.editable = editable;
        }
    }

    /** The payment method label; null shows the "unselected" placeholder. Editable rows open the method choice. */
    public static final class Payment extends CheckoutItem {
        public final String method;
        public final boolean editable;

        public Payment(String method, boolean editable) {
            this.method = method;
            this.editable = editable;
        }
    }
}
