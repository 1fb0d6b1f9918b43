/*
 * Models the rows of the party invitation list, which PartyDetailAdapter2 maps to cell types by
 * subclass. SectionHeader, Item and TicketItem compare by their single field and print as
 * Name(field=value). FooterItem has no state, offers a shared INSTANCE and keeps Object identity
 * equality.
 */
package app.partydetail;

import com.solbevia.fespli.model.Ticket;

import java.util.Objects;

public abstract class PartyItem {

    public static final class FooterItem extends PartyItem {
        /**
         * Shared instance; since equals is not overridden, two separately created FooterItem
         * objects are not equal.
         */
        public static final FooterItem INSTANCE = new FooterItem();
    }

    public static final class SectionHeader extends PartyItem {
        public final String title;

        public SectionHeader(String title) {
            this.title = title;
        }

        @Override
        public final String toString() {
            // E.g. a title of Guests gives SectionHeader(title=Guests); a null title prints as
            // null.
            return new StringBuilder("SectionHeader(title=").append(title).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SectionHeader)) {
                return false;
            }
            SectionHeader other = (SectionHeader) o;
            // Objects.equals treats two null titles as equal.
            return Objects.equals(title, other.title);
        }

        @Override
        public final int hashCode() {
            return title.hashCode();
        }
    }

    public static final class Item extends PartyItem {
        public final InvitationMethod method;

        public Item(InvitationMethod method) {
            this.method = method;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Item(method=").append(method).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Item)) {
                return false;
            }
            Item other = (Item) o;
            // Enum constants are singletons, so == compares methods by value; Item(LINE) equals
            // any other Item(LINE).
            return method == other.method;
        }

        @Override
        public final int hashCode() {
            return method.hashCode();
        }
    }

    public static final class TicketItem extends PartyItem {
        public final Ticket ticket;

        public TicketItem(Ticket ticket) {
            this.ticket = ticket;
        }

        @Override
        public final String toString() {
            return new StringBuilder("TicketItem(ticket=").append(ticket).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TicketItem)) {
                return false;
            }
            TicketItem other = (TicketItem) o;
            // Delegates to Ticket's own equals through Objects.equals, which also accepts null
            // tickets.
            return Objects.equals(ticket, other.ticket);
        }

        @Override
        public final int hashCode() {
            // Hashes the same ticket that equals compares, so equal items give equal hash codes.
            return ticket.hashCode();
        }
    }
}
