/*
 * Models the rows of the ticket list as immutable values. Five kinds each wrap one model object (a
 * ticket order, ticket bundle, reservation order, reservation order bundle or pass bundle), and
 * the action and section-header kinds carry plain strings. Every kind defines equals and hashCode
 * over all of its fields and a toString of the form Name(field=value), so two items built from
 * equal contents compare equal. Intrinsics.areEqual counts two nulls as equal and a non-null value
 * against null as different.
 */
package ticketorder;

import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.TicketOrder;

import app.state.ReservationOrderBundle;
import app.state.TicketBundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * No state of its own. Callers tell the kinds apart with instanceof, as the view holders' onClick
 * methods do.
 */
public abstract class OrderableItem {
    public static final class TicketOrderItem extends OrderableItem {
        public final TicketOrder order;

        public TicketOrderItem(TicketOrder ticketOrder) {
            // Only this kind and TicketBundleItem reject a null argument when built; the other
            // kinds store whatever they are given.
            Intrinsics.checkNotNullParameter(ticketOrder, "order");
            this.order = ticketOrder;
        }

        public String toString() {
            return "TicketOrderItem(order=" + this.order + ')';
        }

        /**
         * Two items are equal only if they are the same kind and their orders are equal. A
         * TicketOrderItem never equals an item of another kind, because the instanceof check fails
         * first.
         */
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TicketOrderItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.order, ((TicketOrderItem) obj).order);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The constructor check keeps order non-null, so this call always has an object to
            // hash.
            return this.order.hashCode();
        }
    }

    public static final class TicketBundleItem extends OrderableItem {
        public final TicketBundle bundle;

        public TicketBundleItem(TicketBundle ticketBundle) {
            Intrinsics.checkNotNullParameter(ticketBundle, "bundle");
            this.bundle = ticketBundle;
        }

        public String toString() {
            return "TicketBundleItem(bundle=" + this.bundle + ')';
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TicketBundleItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.bundle, ((TicketBundleItem) obj).bundle);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.bundle.hashCode();
        }
    }

    public static final class ReservationOrderItem extends OrderableItem {
        public final ReservationOrder order;

        public ReservationOrderItem(ReservationOrder reservationOrder) {
            this.order = reservationOrder;
        }

        public String toString() {
            return "ReservationOrderItem(order=" + this.order + ')';
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReservationOrderItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.order, ((ReservationOrderItem) obj).order);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // order must be non-null for hashing, since this calls order.hashCode() with no null
            // check. equals handles null through areEqual.
            return this.order.hashCode();
        }
    }

    public static final class ReservationOrderBundleItem extends OrderableItem {
        public final ReservationOrderBundle bundle;

        public ReservationOrderBundleItem(ReservationOrderBundle reservationOrderBundle) {
            this.bundle = reservationOrderBundle;
        }

        public String toString() {
            return "ReservationOrderBundleItem(bundle=" + this.bundle + ')';
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReservationOrderBundleItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.bundle, ((ReservationOrderBundleItem) obj).bundle);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // As in ReservationOrderItem, bundle must be non-null for hashCode, while equals
            // handles null.
            return this.bundle.hashCode();
        }
    }

    public static final class PassBundleItem extends OrderableItem {
        public final PassBundle bundle;

        public PassBundleItem(PassBundle passBundle) {
            this.bundle = passBundle;
        }

        public String toString() {
            return "PassBundleItem(bundle=" + this.bundle + ')';
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PassBundleItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.bundle, ((PassBundleItem) obj).bundle);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // bundle must be non-null for hashCode, while equals handles null.
            return this.bundle.hashCode();
        }
    }

    public static final class ActionItem extends OrderableItem {
        public final String buttonTitle;
        public final String message;
        public final String title;

        /**
         * Any of the three strings may be null when built, but hashCode needs message to be
         * non-null.
         */
        public ActionItem(String title, String message, String buttonTitle) {
            this.title = title;
            this.message = message;
            this.buttonTitle = buttonTitle;
        }

        public String toString() {
            return "ActionItem(title=" + this.title + ", message=" + this.message + ", buttonTitle=" + this.buttonTitle + ')';
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionItem)) {
                return false;
            }
            ActionItem actionItem = (ActionItem) obj;
            // All three strings must match, and each comparison handles null, so two items with
            // null buttonTitle and equal title and message are equal.
            return Intrinsics.areEqual(this.title, actionItem.title) && Intrinsics.areEqual(this.message, actionItem.message) && Intrinsics.areEqual(this.buttonTitle, actionItem.buttonTitle);
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Message is hashed without a null check and so must be non-null. A null title or
            // buttonTitle adds 0. With buttonTitle null, the result is
            // (title.hashCode()*31 + message.hashCode())*31.
            int hashCode = (((this.title == null ? 0 : this.title.hashCode()) * 31) + this.message.hashCode()) * 31;
            String str = this.buttonTitle;
            return hashCode + (str == null ? 0 : str.hashCode());
        }
    }

    public static final class SectionHeaderItem extends OrderableItem {
        public final String subtitle;
        public final String title;

        public SectionHeaderItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public String toString() {
            // The printed prefix is SectionHeader, without the Item suffix of the class name.
            return "SectionHeader(title=" + this.title + ", subtitle=" + this.subtitle + ')';
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SectionHeaderItem)) {
                return false;
            }
            SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) obj;
            // Both title and subtitle must match, and either may be null on both sides.
            return Intrinsics.areEqual(this.title, sectionHeaderItem.title) && Intrinsics.areEqual(this.subtitle, sectionHeaderItem.subtitle);
        }

        @Override // java.lang.Object
        public int hashCode() {
            String str = this.title;
            int i = 0;
            // Two-field hash with each null counted as 0. For example, title "A" (hash 65) and
            // subtitle null give 65*31 + 0 = 2015.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.subtitle;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }
    }
}
