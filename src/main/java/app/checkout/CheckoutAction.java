/*
 * A family of immutable value types under the abstract CheckoutAction, each describing one kind of
 * checkout entry by what it carries: a registration flag, a User, a CustomerAddress, a CartItem, a
 * payment method string, a PickupDate, a titled price, or a total. Each type that carries data
 * compares and hashes by its fields and prints as Name(field=value), so two instances holding
 * equal data are interchangeable wherever equals and hashCode decide sameness. Idle carries
 * nothing and is meant to be used through its one shared INSTANCE.
 */
package app.checkout;

import com.solbevia.fespli.model.CartItem;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.PickupDate;
import com.solbevia.fespli.model.User;

import kotlin.jvm.internal.Intrinsics;

public abstract class CheckoutAction {
    /**
     * Flag-only entry whose no-argument constructor always sets canRegistration to true, so every
     * AccountAction equals every other.
     */
    public static final class AccountAction extends CheckoutAction {
        public final boolean canRegistration;

        public AccountAction() {
            this.canRegistration = true;
        }

        @Override
        public String toString() {
            return "AccountAction(canRegistration=" + this.canRegistration + ')';
        }

        @Override
        public int hashCode() {
            // Maps the flag to 1 or 0, and the next step leaves that unchanged. Since the flag is
            // always true here, the hash is always 1.
            int hash = this.canRegistration ? 1 : 0;
            return hash != 0 ? 1 : hash;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof AccountAction)) {
                return false;
            }
            return this.canRegistration == ((AccountAction)other).canRegistration;
        }
    }

    public static final class Account extends CheckoutAction {
        public final User user;

        public Account(User user) {
            this.user = user;
        }

        @Override
        public String toString() {
            return "Account(user=" + this.user + ')';
        }

        @Override
        public int hashCode() {
            return this.user.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Account)) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first argument.
            return Intrinsics.areEqual(this.user, ((Account)other).user);
        }
    }

    public static final class Customer extends CheckoutAction {
        public final CustomerAddress address;

        public Customer(CustomerAddress address) {
            this.address = address;
        }

        @Override
        public String toString() {
            return "Customer(address=" + this.address + ')';
        }

        @Override
        public int hashCode() {
            // A null address hashes to 0, so every Customer without an address lands in the same
            // bucket and compares equal.
            return this.address == null ? 0 : this.address.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Customer)) {
                return false;
            }
            return Intrinsics.areEqual(this.address, ((Customer)other).address);
        }
    }

    /**
     * Holds no data and overrides neither equals nor hashCode, so sameness is identity.
     * Comparisons only succeed when callers use INSTANCE rather than constructing new objects.
     */
    public static final class Idle extends CheckoutAction {
        public static final Idle INSTANCE;

        static {
            INSTANCE = new Idle();
        }
    }

    public static final class Item extends CheckoutAction {
        public final CartItem cartItem;

        public Item(CartItem cartItem) {
            // Of the types here, only Item rejects a null payload at construction. The check
            // throws before the field is assigned.
            Intrinsics.checkNotNullParameter(cartItem, "cartItem");
            this.cartItem = cartItem;
        }

        @Override
        public String toString() {
            return "Item(cartItem=" + this.cartItem + ')';
        }

        @Override
        public int hashCode() {
            return this.cartItem.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Item)) {
                return false;
            }
            return Intrinsics.areEqual(this.cartItem, ((Item)other).cartItem);
        }
    }

    public static final class Payment extends CheckoutAction {
        public final String method;

        public Payment(String method) {
            this.method = method;
        }

        @Override
        public String toString() {
            return "Payment(method=" + this.method + ')';
        }

        @Override
        public int hashCode() {
            // A null method hashes to 0, matching areEqual's treatment of two nulls as equal.
            return this.method == null ? 0 : this.method.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Payment)) {
                return false;
            }
            return Intrinsics.areEqual(this.method, ((Payment)other).method);
        }
    }

    public static final class PickupDateCell extends CheckoutAction {
        public final PickupDate pickupDate;

        public PickupDateCell(PickupDate pickupDate) {
            this.pickupDate = pickupDate;
        }

        @Override
        public String toString() {
            return "PickupDateCell(pickupDate=" + this.pickupDate + ')';
        }

        @Override
        public int hashCode() {
            return this.pickupDate == null ? 0 : this.pickupDate.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof PickupDateCell)) {
                return false;
            }
            return Intrinsics.areEqual(this.pickupDate, ((PickupDateCell)other).pickupDate);
        }
    }

    public static final class Price extends CheckoutAction {
        public final String title;
        public final int value;

        public Price(String title, int value) {
            this.title = title;
            this.value = value;
        }

        @Override
        public String toString() {
            return "Price(title=" + this.title + ", value=" + this.value + ')';
        }

        @Override
        public int hashCode() {
            // Combines title and value with the usual 31 multiplier. For example, a null title
            // with value 500 gives 0*31+500 = 500, and a title hashing to 2 with value 5 gives 67.
            return (this.title == null ? 0 : this.title.hashCode()) * 0x1F + this.value;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Price)) {
                return false;
            }
            // Both fields must match: the same title with a different value is a different Price.
            return Intrinsics.areEqual(this.title, ((Price)other).title) && this.value == ((Price)other).value;
        }
    }

    public static final class TotalPrice extends CheckoutAction {
        public final int price;

        public TotalPrice(int price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "TotalPrice(price=" + this.price + ')';
        }

        @Override
        public int hashCode() {
            // The price itself is the hash, so TotalPrice(1200) hashes to 1200.
            return this.price;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof TotalPrice)) {
                return false;
            }
            return this.price == ((TotalPrice)other).price;
        }
    }
}
