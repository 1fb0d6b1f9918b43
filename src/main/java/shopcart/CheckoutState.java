/*
 * Immutable value types for the rows of a checkout list, each a final subclass of one abstract
 * base: customer address, payment method, an account prompt, a signed-in user, a cart item, a
 * titled price, the total and a loading marker. Each subclass except LoadingState overrides
 * equals, hashCode and toString over its own fields, so two rows with equal data compare equal.
 * LoadingState keeps identity equality and exposes one shared INSTANCE.
 */
package shopcart;

import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.ShopCartItem;
import com.solbevia.fespli.model.User;
import unnamed.StringBuilders;

public abstract class CheckoutState {

    public static final class CustomerState extends CheckoutState {
        /**
         * May be null; equals goes through Intrinsics.areEqual and hashCode maps null to 0, so two
         * states with null addresses are equal.
         */
        public final String userAddress;

        public CustomerState(String userAddress) {
            this.userAddress = userAddress;
        }

        @Override
        public String toString() {
            return "Customer(userAddress=" + this.userAddress + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof also rejects null and every other CheckoutState subclass, so a
            // PaymentState never equals a CustomerState even when both hold the same string.
            if (!(other instanceof CustomerState)) {
                return false;
            }
            CustomerState customer = (CustomerState) other;
            if (!Intrinsics.areEqual(this.userAddress, customer.userAddress)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.userAddress;
            return str == null ? 0 : str.hashCode();
        }
    }

    public static final class PaymentState extends CheckoutState {
        /**
         * Nullable like userAddress, with the same null handling in equals and hashCode.
         */
        public final String method;

        public PaymentState(String method) {
            this.method = method;
        }

        @Override
        public String toString() {
            return "Payment(method=" + this.method + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaymentState)) {
                return false;
            }
            PaymentState payment = (PaymentState) other;
            if (!Intrinsics.areEqual(this.method, payment.method)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.method;
            return str == null ? 0 : str.hashCode();
        }
    }

    public static final class AccountActionState extends CheckoutState {
        /**
         * Always true, so every AccountActionState equals every other one and hashes to 1;
         * toString prints canRegistration=true.
         */
        public final boolean canRegistration = true;

        @Override
        public String toString() {
            return "AccountAction(canRegistration=" + this.canRegistration + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountActionState)) {
                return false;
            }
            AccountActionState accountAction = (AccountActionState) other;
            return this.canRegistration == accountAction.canRegistration;
        }

        @Override
        public int hashCode() {
            return this.canRegistration ? 1 : 0;
        }
    }

    public static final class AccountState extends CheckoutState {
        /**
         * equals accepts a null user through Intrinsics.areEqual, but hashCode calls
         * user.hashCode() without a check and so requires a non-null user.
         */
        public final User user;

        public AccountState(User user) {
            this.user = user;
        }

        @Override
        public String toString() {
            return "Account(user=" + this.user + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountState)) {
                return false;
            }
            AccountState account = (AccountState) other;
            if (!Intrinsics.areEqual(this.user, account.user)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.user.hashCode();
        }
    }

    public static final class ItemState extends CheckoutState {
        /**
         * As with user in AccountState, hashCode calls cartItem.hashCode() directly, so cartItem
         * must be non-null when the state is hashed.
         */
        public final ShopCartItem cartItem;

        public ItemState(ShopCartItem shopCartItem) {
            this.cartItem = shopCartItem;
        }

        @Override
        public String toString() {
            return "Item(cartItem=" + this.cartItem + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemState)) {
                return false;
            }
            ItemState item = (ItemState) other;
            if (!Intrinsics.areEqual(this.cartItem, item.cartItem)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.cartItem.hashCode();
        }
    }

    public static final class PriceState extends CheckoutState {
        public final String title;
        public final int value;

        public PriceState(String str, int i) {
            this.title = str;
            this.value = i;
        }

        @Override
        public String toString() {
            // StringBuilders.newBuilder seeds the builder with the prefix; with title Subtotal and
            // value 1500 the result is Price(title=Subtotal, value=1500).
            StringBuilder p = StringBuilders.newBuilder("Price(title=");
            p.append(this.title);
            p.append(", value=");
            p.append(this.value);
            p.append(')');
            return p.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PriceState)) {
                return false;
            }
            PriceState price = (PriceState) other;
            if (!Intrinsics.areEqual(this.title, price.title)) {
                return false;
            }
            if (this.value != price.value) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.title;
            // Combines both fields as title hash times 31 plus value, since Integer.hashCode
            // returns the int itself; a null title with value 5 hashes to 0 * 31 + 5 = 5.
            return Integer.hashCode(this.value) + ((str == null ? 0 : str.hashCode()) * 31);
        }
    }

    public static final class TotalPriceState extends CheckoutState {
        /**
         * Compared and hashed by this value alone; Integer.hashCode(price) is price itself, so a
         * total of 250 hashes to 250.
         */
        public final int price;

        public TotalPriceState(int i) {
            this.price = i;
        }

        @Override
        public String toString() {
            StringBuilder p = StringBuilders.newBuilder("TotalPrice(price=");
            p.append(this.price);
            p.append(')');
            return p.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TotalPriceState)) {
                return false;
            }
            TotalPriceState totalPrice = (TotalPriceState) other;
            if (this.price != totalPrice.price) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.price);
        }
    }

    public static final class LoadingState extends CheckoutState {
        /**
         * With no fields and no equals override, equality is by reference, so comparisons hold
         * only when callers use this INSTANCE rather than new objects.
         */
        public static final LoadingState INSTANCE = new LoadingState();
    }
}
