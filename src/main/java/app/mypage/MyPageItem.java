/*
 * Defines the row models of the my-page list as final subclasses of one abstract base, which the
 * adapter tells apart by class to choose a layout and holder. Header and description rows carry a
 * TicketSection plus optional text, ticket-based rows wrap a Ticket alone or together with a Party
 * or a FestivalDate, and the divider carries nothing. Every subclass except the divider defines
 * value equality, hashing and a readable toString over all of its fields, so two items built from
 * equal data compare equal.
 */
package app.mypage;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Ticket;

import unnamed.StringBuilders;

public abstract class MyPageItem {

    /**
     * A section's body text with an optional action button; the adapter renders content as HTML
     * and hides the button when actionButtonTitle is null or empty.
     */
    public static final class DescriptionItem extends MyPageItem {
        public final String actionButtonTitle;
        public final String content;
        /**
         * Reported to the listener when the action button is tapped; hashCode reads it without a
         * null check, so it must be non-null when hashing.
         */
        public final TicketSection section;

        public DescriptionItem(TicketSection section, String content, String actionButtonTitle) {
            super();
            this.section = section;
            this.content = content;
            this.actionButtonTitle = actionButtonTitle;
        }

        public final String toString() {
            return StringBuilders.finish(StringBuilders.builder("Description(section=").append(this.section).append(", content=").append(this.content)
                    .append(", actionButtonTitle="), this.actionButtonTitle, ')');
        }

        public final int hashCode() {
            int sectionHash = this.section.hashCode();
            String content = this.content;
            int titleHash = 0;
            int contentHash = content == null ? 0 : content.hashCode();
            String actionButtonTitle = this.actionButtonTitle;
            if (actionButtonTitle != null) {
                titleHash = actionButtonTitle.hashCode();
            }
            // Combines fields with multiplier 31 and hashes nulls as 0: for section hash s, null
            // content and title hash t, the result is (0 + 31s) * 31 + t = 961s + t.
            return ((contentHash + (sectionHash * 31)) * 31) + titleHash;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DescriptionItem)) {
                return false;
            }
            DescriptionItem descriptionItem = (DescriptionItem) other;
            // Sections are compared by identity, which suffices for enum constants; the strings
            // are compared null-safely, so two null contents count as equal.
            return this.section == descriptionItem.section && Intrinsics.areEqual(this.content, descriptionItem.content) && Intrinsics.areEqual(this.actionButtonTitle, descriptionItem.actionButtonTitle);
        }
    }

    public static final class DividerItem extends MyPageItem {
        /**
         * One shared instance; the class does not override equals, so two separately built
         * dividers are not equal, though the adapter only checks the class.
         */
        public static final DividerItem instance = new DividerItem();

        public DividerItem() {
            super();
        }
    }

    /**
     * A section title with an optional action button label; the section is what the header's
     * button reports.
     */
    public static final class HeaderItem extends MyPageItem {
        public final String actionButtonTitle;
        public final TicketSection section;
        public final String title;

        public HeaderItem(TicketSection section, String title, String actionButtonTitle) {
            super();
            this.section = section;
            this.title = title;
            this.actionButtonTitle = actionButtonTitle;
        }

        public final String toString() {
            return StringBuilders.finish(StringBuilders.builder("Header(section=").append(this.section).append(", title=").append(this.title)
                    .append(", actionButtonTitle="), this.actionButtonTitle, ')');
        }

        public final int hashCode() {
            int sectionHash = this.section.hashCode();
            String title = this.title;
            int buttonTitleHash = 0;
            int titleHash = title == null ? 0 : title.hashCode();
            String actionButtonTitle = this.actionButtonTitle;
            if (actionButtonTitle != null) {
                buttonTitleHash = actionButtonTitle.hashCode();
            }
            // Same scheme as DescriptionItem.hashCode, with title in place of content.
            return ((titleHash + (sectionHash * 31)) * 31) + buttonTitleHash;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HeaderItem)) {
                return false;
            }
            HeaderItem headerItem = (HeaderItem) other;
            return this.section == headerItem.section && Intrinsics.areEqual(this.title, headerItem.title) && Intrinsics.areEqual(this.actionButtonTitle, headerItem.actionButtonTitle);
        }
    }

    public static final class PartyItem extends MyPageItem {
        public final Party party;
        public final Ticket ticket;

        /**
         * Both arguments are rejected when null, so hashCode and equals can use them without null
         * checks.
         */
        public PartyItem(Ticket ticket, Party party) {
            super();
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            Intrinsics.checkNotNullParameter(party, "party");
            this.ticket = ticket;
            this.party = party;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.builder("PartyItem(ticket=");
            sb.append(this.ticket);
            sb.append(", party=");
            sb.append(this.party);
            sb.append(')');
            return sb.toString();
        }

        public final int hashCode() {
            // For ticket hash 2 and party hash 5 this gives 5 + 2 * 31 = 67.
            return this.party.hashCode() + (this.ticket.hashCode() * 31);
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PartyItem)) {
                return false;
            }
            PartyItem partyItem = (PartyItem) other;
            return Intrinsics.areEqual(this.ticket, partyItem.ticket) && Intrinsics.areEqual(this.party, partyItem.party);
        }
    }

    /**
     * Drives a date row titled from the festival date; tapping it reports the ticket together with
     * that date.
     */
    public static final class ReservationOrdersItem extends MyPageItem {
        public final FestivalDate festivalDate;
        public final Ticket ticket;

        public ReservationOrdersItem(Ticket ticket, FestivalDate festivalDate) {
            super();
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            Intrinsics.checkNotNullParameter(festivalDate, "festivalDate");
            this.ticket = ticket;
            this.festivalDate = festivalDate;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.builder("ReservationOrdersItem(ticket=");
            sb.append(this.ticket);
            sb.append(", festivalDate=");
            sb.append(this.festivalDate);
            sb.append(')');
            return sb.toString();
        }

        public final int hashCode() {
            // Same scheme as PartyItem: the festivalDate hash plus 31 times the ticket hash.
            return this.festivalDate.hashCode() + (this.ticket.hashCode() * 31);
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ReservationOrdersItem)) {
                return false;
            }
            ReservationOrdersItem reservationOrdersItem = (ReservationOrdersItem) other;
            return Intrinsics.areEqual(this.ticket, reservationOrdersItem.ticket) && Intrinsics.areEqual(this.festivalDate, reservationOrdersItem.festivalDate);
        }
    }

    /**
     * Drives a ticket row; it equals another TicketItem exactly when their tickets are equal, and
     * shares the ticket's hash code.
     */
    public static final class TicketItem extends MyPageItem {
        public final Ticket ticket;

        public TicketItem(Ticket ticket) {
            super();
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.builder("TicketItem(ticket=");
            sb.append(this.ticket);
            sb.append(')');
            return sb.toString();
        }

        public final int hashCode() {
            return this.ticket.hashCode();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TicketItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.ticket, ((TicketItem) other).ticket);
        }
    }
}
