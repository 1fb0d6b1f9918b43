/*
 * Defines the row types of the pass detail list as a family of PassListItem subclasses. All rows
 * except TicketItem are stateless singletons reached through their instance field, so one object
 * stands for every row of that kind. TicketItem alone carries data, pairing a ticket with its
 * pass. PassViewHolder's click handlers find these objects in view tags and pass them to
 * PassActionListener.
 */
package app.pass.ui2;

import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.Ticket;

import kotlin.jvm.internal.Intrinsics;

public abstract class PassListItem {

    public static final class HeaderItem extends PassListItem {
        public static final HeaderItem instance = new HeaderItem();
    }

    public static final class PlaceholderItem extends PassListItem {
        public static final PlaceholderItem instance = new PlaceholderItem();
    }

    public static final class LoadingItem extends PassListItem {
        public static final LoadingItem instance = new LoadingItem();
    }

    public static final class ImageItem extends PassListItem {
        public static final ImageItem instance = new ImageItem();
    }

    public static final class SpotItem extends PassListItem {
        public static final SpotItem instance = new SpotItem();
    }

    public static final class MessageItem extends PassListItem {
        public static final MessageItem instance = new MessageItem();
    }

    public static final class ActionItem extends PassListItem {
        public static final ActionItem instance = new ActionItem();
    }

    public static final class SecondaryActionItem extends PassListItem {
        public static final SecondaryActionItem instance = new SecondaryActionItem();
    }

    public static final class SliderItem extends PassListItem {
        public static final SliderItem instance = new SliderItem();
    }

    public static final class EmptyItem extends PassListItem {
        public static final EmptyItem instance = new EmptyItem();
    }

    /**
     * A value type for one ticket row: equals and hashCode both use the ticket and the pass, so
     * two rows match only when both parts are equal.
     */
    public static final class TicketItem extends PassListItem {
        public final Ticket ticket;
        public final Pass pass;

        public TicketItem(Ticket ticket2, Pass pass2) {
            this.ticket = ticket2;
            this.pass = pass2;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("TicketItem(ticket=");
            builder.append(this.ticket);
            builder.append(", pass=");
            builder.append(this.pass);
            builder.append(')');
            return builder.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TicketItem)) {
                return false;
            }
            TicketItem ticketItem = (TicketItem) obj;
            if (!Intrinsics.areEqual(this.ticket, ticketItem.ticket)) {
                return false;
            }
            return Intrinsics.areEqual(this.pass, ticketItem.pass);
        }

        public int hashCode() {
            // Combines the hashes as ticket * 31 + pass, which agrees with equals. Both fields are
            // dereferenced here, so a null ticket or pass throws, while equals accepts nulls
            // through Intrinsics.areEqual.
            return this.pass.hashCode() + (this.ticket.hashCode() * 31);
        }
    }
}
