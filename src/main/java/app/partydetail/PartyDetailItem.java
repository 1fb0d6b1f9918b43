/*
 * Models the five kinds of row a party detail list can show. The private constructor restricts
 * subclasses to the nested types. Every variant except the Placeholder singleton compares by
 * value, and its hashCode combines its fields with multiplier 31, so lists of these items can be
 * compared and diffed by content. The adapter chooses its view type from which subclass an item
 * is.
 */
package app.partydetail;

import com.solbevia.fespli.model.Ticket;

import kotlin.jvm.internal.Intrinsics;

public abstract class PartyDetailItem {
    /**
     * Private, so no subclass can exist outside this file.
     */
    private PartyDetailItem() {
    }


    public static final class Placeholder extends PartyDetailItem {
        /**
         * Singleton used as the description header row; it has no fields, so identity equality is
         * enough.
         */
        public static final Placeholder INSTANCE = new Placeholder();

        private Placeholder() {
        }
    }

    public static final class SectionHeader extends PartyDetailItem {
        public final String title;

        public SectionHeader(String title) {
            super();
            this.title = title;
        }

        final public String toString() {
            return "SectionHeader(title=" + title + ')';
        }

        final public int hashCode() {
            // The constructor does not check title, so a null title throws here, while equals
            // compares null titles without failing.
            return title.hashCode();
        }

        @Override
        final public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SectionHeader)) return false;
            SectionHeader item = (SectionHeader) other;
            if (!Intrinsics.areEqual(title, item.title)) {
                return false;
            }
            return true;
        }
    }

    /**
     * A detail row that may carry a ticket, shown in a given text color, optionally with a
     * disclosure indicator and an alert icon.
     */
    public static final class Item extends PartyDetailItem {
        public final Ticket ticket;
        public final String title;
        public final String detail;
        public final int detailColor;
        public final boolean clickable;
        public final boolean visibleAlertIcon;

        public Item(Ticket ticket,
                    String title,
                    String detail,
                    int detailColor,
                    boolean clickable,
                    boolean visibleAlertIcon) {
            this.ticket = ticket;
            this.title = title;
            this.detail = detail;
            this.detailColor = detailColor;
            this.clickable = clickable;
            this.visibleAlertIcon = visibleAlertIcon;
        }

        final public int hashCode() {
            // title and detail are hashed as 0 when null, but ticket is not, so ticket must be
            // non-null before hashing.
            int ticketTitleHash = ((ticket.hashCode() * 31) + (title == null ? 0 : title.hashCode())) * 31;
            String detailText = detail;
            int detailHash = 0;
            if (detailText != null) {
                detailHash = detailText.hashCode();
            }
            // Each step multiplies the running value by 31 before adding the next field, so equal
            // fields in a different order give different hashes.
            int colorHash = (((ticketTitleHash + detailHash) * 31) + detailColor) * 31;
            int clickableHash = (colorHash + (clickable ? 1 : 0)) * 31;
            return clickableHash + (visibleAlertIcon ? 1 : 0);
        }

        final public String toString() {
            return "Item(ticket=" + ticket + ", title=" + title + ", detail=" + detail + ", detailColor=" + detailColor + ", clickable=" + clickable + ", visibleAlertIcon=" + visibleAlertIcon + ')';
        }

        @Override
        final public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Item)) return false;
            Item item = (Item) other;
            if (!Intrinsics.areEqual(ticket, item.ticket)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, item.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(detail, item.detail)) {
                return false;
            }
            if (detailColor != item.detailColor) {
                return false;
            }
            if (clickable != item.clickable) {
                return false;
            }
            return visibleAlertIcon == item.visibleAlertIcon;
        }
    }

    public static final class TicketItem extends PartyDetailItem {
        public final Ticket ticket;
        public final boolean clickable;

        public TicketItem(Ticket ticket, boolean clickable) {
            // The null check here is what keeps hashCode below from failing on ticket.
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
            this.clickable = clickable;
        }

        final public String toString() {
            return "TicketItem(ticket=" + ticket + ", clickable=" + this.clickable + ')';
        }

        final public int hashCode() {
            return ((ticket.hashCode() * 31) + (clickable ? 1 : 0));
        }

        @Override
        final public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TicketItem)) return false;
            TicketItem item = (TicketItem) other;
            if (!Intrinsics.areEqual(this.ticket, item.ticket)) {
                return false;
            }
            return this.clickable == item.clickable;
        }
    }

    public static final class Footer extends PartyDetailItem {
        public final boolean canInvite;
        public final boolean canLeave;

        public Footer(boolean canInvite, boolean canLeave) {
            super();
            this.canInvite = canInvite;
            this.canLeave = canLeave;
        }

        final public String toString() {
            return "Footer(canInvite=" + this.canInvite + ", canLeave=" + this.canLeave + ')';
        }

        final public int hashCode() {
            // Gives four distinct values: false/false gives 0, false/true gives 1, true/false
            // gives 31 and true/true gives 32.
            return ((this.canInvite ? 1 : 0) * 31) + (this.canLeave ? 1 : 0);
        }

        @Override
        final public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Footer)) return false;
            Footer item = (Footer) other;
            if (this.canInvite != item.canInvite) {
                return false;
            }
            return this.canLeave == item.canLeave;
        }
    }
}
