/*
 * Models the rows of a reservation-order list as four immutable value types under one abstract
 * base: a top header, a message shown in place of orders, a section title, and one row per order.
 * Each subtype holds a single final field and builds equals, hashCode and toString from that field
 * alone, so two rows of the same subtype with equal content compare equal. Rows of different
 * subtypes never compare equal, even with identical text, because each equals checks its own final
 * class with instanceof.
 */
package ticketdetail;

import com.solbevia.fespli.model.ReservationOrder;

import java.util.Objects;

public abstract class ReservationOrderListItem {
    public static final class HeaderItem extends ReservationOrderListItem {
        public final String title;

        public HeaderItem(String title) {
            this.title = title;
        }

        @Override
        public final String toString() {
            // Renders as "Header(title=…)"; a null title prints as "Header(title=null)" because
            // StringBuilder.append writes the text "null".
            return new StringBuilder("Header(title=").append(title).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof test also rejects null, so equals(null) returns false without a
            // separate null check.
            if (!(o instanceof HeaderItem)) {
                return false;
            }
            HeaderItem other = (HeaderItem) o;
            return Objects.equals(title, other.title);
        }

        @Override
        public final int hashCode() {
            // A null title hashes to 0, which agrees with equals treating two null titles as equal
            // through Objects.equals.
            return title == null ? 0 : title.hashCode();
        }
    }

    public static final class NoItemMessageItem extends ReservationOrderListItem {
        public final String message;

        public NoItemMessageItem(String message) {
            this.message = message;
        }

        @Override
        public final String toString() {
            // Renders as "NoItemMessage(message=…)", using the message text directly.
            return new StringBuilder("NoItemMessage(message=").append(message).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NoItemMessageItem)) {
                return false;
            }
            NoItemMessageItem other = (NoItemMessageItem) o;
            return Objects.equals(message, other.message);
        }

        @Override
        public final int hashCode() {
            // Hashing follows the same null-to-0 rule as HeaderItem, so a message row with no text
            // still hashes consistently with equals.
            return message == null ? 0 : message.hashCode();
        }
    }

    public static final class SectionHeaderListItem extends ReservationOrderListItem {
        public final String title;

        public SectionHeaderListItem(String title) {
            this.title = title;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SectionHeader(title=").append(title).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Although it holds a title like HeaderItem, a section header never equals a header
            // with the same title, since this check fails for the other class.
            if (!(o instanceof SectionHeaderListItem)) {
                return false;
            }
            SectionHeaderListItem other = (SectionHeaderListItem) o;
            return Objects.equals(title, other.title);
        }

        @Override
        public final int hashCode() {
            return title == null ? 0 : title.hashCode();
        }
    }

    public static final class ReservationOrderRow extends ReservationOrderListItem {
        public final ReservationOrder order;

        public ReservationOrderRow(ReservationOrder order) {
            this.order = order;
        }

        @Override
        public final String toString() {
            // Prints with the prefix "Item(" and fills the parentheses from the order's own
            // toString.
            return new StringBuilder("Item(order=").append(order).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReservationOrderRow)) {
                return false;
            }
            ReservationOrderRow other = (ReservationOrderRow) o;
            return Objects.equals(order, other.order);
        }

        @Override
        public final int hashCode() {
            // Unlike the string-holding siblings, this dereferences order without a null check, so
            // a row built with a null order can still be compared by equals but throws
            // NullPointerException when hashed.
            return order.hashCode();
        }
    }
}
