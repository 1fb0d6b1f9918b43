/*
 * Models the rows of a ticket list: one header, one cell for each ticket with its accessory, and
 * one footer.
 */
package app.ticket;

import ticket.view.TicketAccessory;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Ticket;

public abstract class TicketItem {
    public static final class HeaderItem extends TicketItem {
        /**
         * Header and footer are singletons without equals overrides, so they compare by identity.
         */
        public static final TicketItem.HeaderItem INSTANCE = new TicketItem.HeaderItem();
    }

    public static final class CellItem extends TicketItem {
        public final Ticket ticket;
        public final TicketAccessory accessory;

        @Override
        public String toString() {
            return "Cell(ticket=" + this.ticket + ", accessory=" + this.accessory + ')';
        }

        public CellItem(Ticket ticket, TicketAccessory accessory) {
            super();
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            // Both values are required; a null fails here rather than later in equals or hashCode.
            Intrinsics.checkNotNullParameter(accessory, "accessory");
            this.ticket = ticket;
            this.accessory = accessory;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof TicketItem.CellItem)) {
                    return false;
                } else {
                    return !Intrinsics.areEqual(this.ticket, ((TicketItem.CellItem) other).ticket)
                            ? false
                            : this.accessory == ((TicketItem.CellItem) other).accessory;
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Combines both hashes with 31; this stays consistent with equals, since matching
            // cells share the accessory instance.
            return this.ticket.hashCode() * 31 + this.accessory.hashCode();
        }
    }

    public static final class FooterItem extends TicketItem {
        public static final TicketItem.FooterItem INSTANCE = new TicketItem.FooterItem();
    }
}
