/*
 * Defines the immutable row models of the ticket detail screen: ticket header, description text,
 * party tickets, action buttons, title/detail rows, an alert footer, parties, festival dates,
 * party editing, section titles and single reservation orders. Each subtype keeps its data in
 * public final fields and implements value equality over all of them, so a rebuilt row with
 * unchanged content equals the earlier one. Equality is per subtype, since each equals checks its
 * own final class. String fields tolerate null in both equals and hashCode, while the
 * object-holding subtypes tolerate null only in equals because their hashCode calls the field's
 * hashCode directly.
 */
package ticketdetail;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.Ticket;

import java.util.Objects;

import format.BatchQuantityFormatter;
import app.state.PartyDetail;
import unnamed.EnumUtils;

public abstract class TicketDetailItem {
    public static final class TicketHeaderItem extends TicketDetailItem {
        public final Ticket ticket;

        public TicketHeaderItem(Ticket ticket) {
            this.ticket = ticket;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Header(ticket=").append(ticket).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TicketHeaderItem)) {
                return false;
            }
            TicketHeaderItem other = (TicketHeaderItem) o;
            return Objects.equals(ticket, other.ticket);
        }

        @Override
        public final int hashCode() {
            // Requires a non-null ticket: equals accepts null through Objects.equals, but hashing
            // a header built with null throws NullPointerException.
            return ticket.hashCode();
        }
    }

    public static final class DescriptionItem extends TicketDetailItem {
        public final String content;

        public DescriptionItem(String content) {
            this.content = content;
        }

        @Override
        public final String toString() {
            // Renders as "Description(content=…)"; the content is appended as stored, with no
            // truncation.
            return new StringBuilder("Description(content=").append(content).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DescriptionItem)) {
                return false;
            }
            DescriptionItem other = (DescriptionItem) o;
            return Objects.equals(content, other.content);
        }

        @Override
        public final int hashCode() {
            // A null description hashes to 0, consistent with equals treating two null contents as
            // equal.
            return content == null ? 0 : content.hashCode();
        }
    }

    /**
     * Holds the same kind of field as TicketHeaderItem, yet a party-ticket row never equals a
     * header row for the same ticket because each equals tests its own class.
     */
    public static final class PartyTicketItem extends TicketDetailItem {
        public final Ticket ticket;

        public PartyTicketItem(Ticket ticket) {
            this.ticket = ticket;
        }

        @Override
        public final String toString() {
            return new StringBuilder("PartyTicket(ticket=").append(ticket).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PartyTicketItem)) {
                return false;
            }
            PartyTicketItem other = (PartyTicketItem) o;
            return Objects.equals(ticket, other.ticket);
        }

        @Override
        public final int hashCode() {
            // As with the header, hashing needs a non-null ticket even though equals does not.
            return ticket.hashCode();
        }
    }

    public static final class ActionButtonsItem extends TicketDetailItem {
        public final boolean canRegistration;
        public final boolean canTransfer;

        public ActionButtonsItem(boolean canRegistration, boolean canTransfer) {
            this.canRegistration = canRegistration;
            this.canTransfer = canTransfer;
        }

        @Override
        public final String toString() {
            return new StringBuilder("ActionButtons(canRegistration=").append(canRegistration)
                    .append(", canTransfer=").append(canTransfer).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ActionButtonsItem)) {
                return false;
            }
            ActionButtonsItem other = (ActionButtonsItem) o;
            // Both flags must match; registration is compared first and a mismatch there returns
            // false without looking at transfer.
            if (canRegistration != other.canRegistration) {
                return false;
            }
            return canTransfer == other.canTransfer;
        }

        @Override
        public final int hashCode() {
            // Packs the two flags into distinct values: (false,false) gives 0, (false,true) gives
            // 1, (true,false) gives 31 and (true,true) gives 32, so the four combinations never
            // collide.
            int result = (canRegistration ? 1 : 0) * 31;
            return result + (canTransfer ? 1 : 0);
        }
    }

    public static final class DetailItem extends TicketDetailItem {
        public final String title;
        public final String detail;
        /**
         * type is a plain int compared by value in equals, while toString passes it through
         * BatchQuantityFormatter.format and hashCode through EnumUtils.ordinal instead of using
         * the raw number.
         */
        public final int type;
        public final boolean isSelectable;

        public DetailItem(String title, String detail, int type, boolean isSelectable) {
            this.title = title;
            this.detail = detail;
            this.type = type;
            this.isSelectable = isSelectable;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Item(title=").append(title).append(", detail=").append(detail)
                    .append(", type=").append(BatchQuantityFormatter.format(type)).append(", isSelectable=")
                    .append(isSelectable).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DetailItem)) {
                return false;
            }
            DetailItem other = (DetailItem) o;
            // Fields are compared in declaration order and the first mismatch returns false; null
            // title or detail values match only another null.
            if (!Objects.equals(title, other.title)) {
                return false;
            }
            if (!Objects.equals(detail, other.detail)) {
                return false;
            }
            if (type != other.type) {
                return false;
            }
            return isSelectable == other.isSelectable;
        }

        @Override
        public final int hashCode() {
            // A 31-multiplier chain over title, detail, the mapped type and the flag, with null
            // strings contributing 0; for example with both strings null, EnumUtils.ordinal(type)
            // equal to t and isSelectable true, the steps give 0, then 0, then 31*t, and the
            // result is 31*t + 1.
            int result = (title == null ? 0 : title.hashCode()) * 31;
            result = (result + (detail != null ? detail.hashCode() : 0)) * 31;
            result = (EnumUtils.ordinal(type) + result) * 31;
            return result + (isSelectable ? 1 : 0);
        }
    }

    public static final class FooterItem extends TicketDetailItem {
        public final String alertMessage;

        public FooterItem(String alertMessage) {
            this.alertMessage = alertMessage;
        }

        @Override
        public final String toString() {
            // Renders as "Footer(alertMessage=…)"; a footer with no alert prints "null" inside the
            // parentheses.
            return new StringBuilder("Footer(alertMessage=").append(alertMessage).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FooterItem)) {
                return false;
            }
            FooterItem other = (FooterItem) o;
            return Objects.equals(alertMessage, other.alertMessage);
        }

        @Override
        public final int hashCode() {
            // A missing alert message hashes to 0, matching equals for two footers without alerts.
            return alertMessage == null ? 0 : alertMessage.hashCode();
        }
    }

    public static final class PartyItem extends TicketDetailItem {
        public final Party party;

        public PartyItem(Party party) {
            this.party = party;
        }

        @Override
        public final String toString() {
            return new StringBuilder("PartyItem(party=").append(party).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PartyItem)) {
                return false;
            }
            PartyItem other = (PartyItem) o;
            return Objects.equals(party, other.party);
        }

        @Override
        public final int hashCode() {
            // Requires a non-null party for hashing, while equals accepts null through
            // Objects.equals.
            return party.hashCode();
        }
    }

    public static final class ReservationOrdersItem extends TicketDetailItem {
        public final FestivalDate festivalDate;

        public ReservationOrdersItem(FestivalDate festivalDate) {
            this.festivalDate = festivalDate;
        }

        @Override
        public final String toString() {
            // Renders the festival date through its own toString inside
            // "ReservationOrdersItem(festivalDate=…)".
            return new StringBuilder("ReservationOrdersItem(festivalDate=").append(festivalDate).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReservationOrdersItem)) {
                return false;
            }
            ReservationOrdersItem other = (ReservationOrdersItem) o;
            return Objects.equals(festivalDate, other.festivalDate);
        }

        @Override
        public final int hashCode() {
            // Hashing requires a non-null festivalDate; equals alone tolerates null.
            return festivalDate.hashCode();
        }
    }

    public static final class PartyEditItem extends TicketDetailItem {
        public final PartyDetail partyDetail;

        public PartyEditItem(PartyDetail partyDetail) {
            this.partyDetail = partyDetail;
        }

        @Override
        public final String toString() {
            return new StringBuilder("PartyEdit(partyDetail=").append(partyDetail).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PartyEditItem)) {
                return false;
            }
            PartyEditItem other = (PartyEditItem) o;
            // Equality rests entirely on PartyDetail's own equals, so two edit rows match whenever
            // their party details do.
            return Objects.equals(partyDetail, other.partyDetail);
        }

        @Override
        public final int hashCode() {
            // Hashing requires a non-null partyDetail, unlike equals.
            return partyDetail.hashCode();
        }
    }

    /**
     * A separate type from ReservationOrderListItem.SectionHeaderListItem; the two never compare
     * equal even with the same title, because neither equals accepts the other's class.
     */
    public static final class SectionHeaderItem extends TicketDetailItem {
        public final String title;

        public SectionHeaderItem(String title) {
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
            if (!(o instanceof SectionHeaderItem)) {
                return false;
            }
            SectionHeaderItem other = (SectionHeaderItem) o;
            return Objects.equals(title, other.title);
        }

        @Override
        public final int hashCode() {
            // A null title hashes to 0, matching equals for two untitled section headers.
            return title == null ? 0 : title.hashCode();
        }
    }

    public static final class ReservationOrderItem extends TicketDetailItem {
        public final ReservationOrder order;
        public final boolean needsPriority;

        public ReservationOrderItem(ReservationOrder order) {
            this.order = order;
            // The only constructor fixes needsPriority to true, so every instance carries true and
            // equality in practice depends on order alone.
            needsPriority = true;
        }

        @Override
        public final String toString() {
            return new StringBuilder("ReservationOrderItem(order=").append(order).append(", needsPriority=")
                    .append(needsPriority).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReservationOrderItem)) {
                return false;
            }
            ReservationOrderItem other = (ReservationOrderItem) o;
            if (!Objects.equals(order, other.order)) {
                return false;
            }
            return needsPriority == other.needsPriority;
        }

        @Override
        public final int hashCode() {
            // With needsPriority always true the result is order.hashCode() * 31 + 1; an order
            // hashing to 2 gives 63. A null order throws here, though equals accepts it.
            int result = order.hashCode() * 31;
            return result + (needsPriority ? 1 : 0);
        }
    }
}
