/*
 * Defines the row models for a list of reservation dates: plain header text, a header built from a
 * ticket, and a date row pairing a ticket holder with a festival date and a hasOrder flag. Each
 * variant compares and hashes by its fields, so two rows built from equal data count as the same
 * row.
 */
package app.reservations;

import app.state.TicketHolder;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Ticket;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReservationDateItem {
    /**
     * Private so that the three nested classes are the only variants, letting callers branch on
     * them exhaustively.
     */
    private ReservationDateItem() {
    }

    /**
     * Both customer and date must be non-null, because hashCode dereferences them directly.
     */
    public static final class Item extends ReservationDateItem {
        public Item(@NotNull TicketHolder customer, @NotNull FestivalDate date, boolean hasOrder) {
            this.customer = customer;
            this.date = date;
            this.hasOrder = hasOrder;
        }
        public final TicketHolder customer;
        public final FestivalDate date;
        public final boolean hasOrder;

        @NotNull
        @Override
        public String toString() {
            return "Item(customer=" + customer + ", date=" + date + ", hasOrder=" + hasOrder + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Item)) {
                return false;
            } else {
                Item other = (Item) o;
                if (!Intrinsics.areEqual(customer, other.customer)) {
                    return false;
                } else if (!Intrinsics.areEqual(date, other.date)) {
                    return false;
                } else {
                    return hasOrder == other.hasOrder;
                }
            }
        }

        @Override
        public int hashCode() {
            // Example: customer hash 1, date hash 2 and hasOrder true give (1*31+2)*31+1 = 1024;
            // the same row with hasOrder false gives 1023.
            return (customer.hashCode() * 31 + date.hashCode()) * 31 + (hasOrder ? 1 : 0);
        }
    }

    /**
     * Header row with free text; a null description is allowed and equals any other header whose
     * description is null.
     */
    public static final class Header extends ReservationDateItem {
        public Header(String description) {
            this.description = description;
        }
        public final String description;

        @NotNull
        @Override
        public String toString() {
            return "Header(description=" + description + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Header)) {
                return false;
            } else {
                Header other = (Header) o;
                return Intrinsics.areEqual(description, other.description);
            }
        }

        @Override
        public int hashCode() {
            // Null maps to 0, matching the null-safe equals above.
            return description != null ? description.hashCode() : 0;
        }
    }

    /**
     * Header row built from a single ticket; the ticket must be non-null because hashCode calls it
     * directly.
     */
    public static final class TicketSectionHeader extends ReservationDateItem {
        public TicketSectionHeader(@NotNull Ticket ticket) {
            this.ticket = ticket;
        }
        public final Ticket ticket;

        @NotNull
        @Override
        public String toString() {
            return "TicketSectionHeader(ticket=" + ticket + ')';
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof TicketSectionHeader)) {
                return false;
            } else {
                TicketSectionHeader other = (TicketSectionHeader) o;
                return Intrinsics.areEqual(ticket, other.ticket);
            }
        }

        @Override
        public int hashCode() {
            return ticket.hashCode();
        }
    }
}
