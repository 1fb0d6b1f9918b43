/*
 * Models a ticket order as one of five parcelable variants: an empty order, an undetermined list
 * of tickets, a bulk list of tickets, a ticket bound to a Party, or a single individual ticket.
 * Each variant has its own CREATOR and writes only its own fields, with no type tag, so a parcel
 * must be read with the CREATOR of the variant that wrote it. List variants write a count followed
 * by each ticket, and the singleton variant writes one placeholder int. The other variants compare
 * by value through Intrinsics.areEqual.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Ticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sealed to exactly the five listed variants, so code that branches on the subtype can cover all
 * of them.
 */
public abstract sealed class TicketOrder2 implements Parcelable permits TicketOrder2.EmptyOrder, TicketOrder2.UndeterminedOrder, TicketOrder2.BulkOrder, TicketOrder2.PartyOrder, TicketOrder2.IndividualOrder {

    public static final class EmptyOrder extends TicketOrder2 {
        /**
         * Shared instance. createFromParcel returns it, so identity comparison with instance still
         * works after unparceling.
         */
        public static final EmptyOrder instance = new EmptyOrder();

        public static final Parcelable.Creator<EmptyOrder> CREATOR = new Creator<EmptyOrder>() {

            public final EmptyOrder[] newArray(int size) {
                return new EmptyOrder[size];
            }

            public final EmptyOrder createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads and discards the placeholder int written by writeToParcel. Without this
                // read, anything parcelled after the order would be read starting one int too
                // soon.
                parcel.readInt();
                return EmptyOrder.instance;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes a single int so there is something to read back, and createFromParcel ignores
            // its value.
            out.writeInt(1);
        }
    }

    public static final class UndeterminedOrder extends TicketOrder2 {

        public static final Parcelable.Creator<UndeterminedOrder> CREATOR = new Creator<UndeterminedOrder>() {
            public final UndeterminedOrder[] newArray(int size) {
                return new UndeterminedOrder[size];
            }

            public final UndeterminedOrder createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The count comes first, as writeToParcel wrote it. A parcel holding 2 followed by
                // two ticket records gives a two-ticket list, and 0 gives an empty list.
                int i = parcel.readInt();
                ArrayList<Ticket> ticket = new ArrayList<>(i);
                int j = 0;
                while (j != i) {
                    // Each ticket is read with Ticket.CREATOR in the order written, and each read
                    // uses up exactly the fields that Ticket.writeToParcel produced.
                    ticket.add(Ticket.CREATOR.createFromParcel(parcel));
                    j++;
                }

                return new UndeterminedOrder(ticket);
            }
        };
        public final List<Ticket> tickets;

        /**
         * tickets must be non-null, because writeToParcel and hashCode call methods on it.
         */
        public UndeterminedOrder(List<Ticket> tickets) {
            super();

            this.tickets = tickets;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("NotDetermine(tickets=");
            List<Ticket> ticket = this.tickets;

            String string = append.append(ticket).append(')').toString();
            return string;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Size first, then each ticket
            out.writeInt(this.tickets.size());
            // Tickets are written in list order, which createFromParcel relies on to rebuild the
            // same sequence.
            Iterator iterator = this.tickets.iterator();
            while (iterator.hasNext()) {
                Ticket ticket = (Ticket) iterator.next();
                ticket.writeToParcel(out, flags);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            boolean isSameType = obj instanceof UndeterminedOrder;
            if (!isSameType) {
                return false;
            }
            UndeterminedOrder other = (UndeterminedOrder) obj;
            // Lists compare element by element in order, so the same tickets in a different order
            // are not equal.
            if (!Intrinsics.areEqual(this.tickets, other.tickets)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.tickets.hashCode();
        }
    }

    public static final class BulkOrder extends TicketOrder2 {

        public static final Parcelable.Creator<BulkOrder> CREATOR = new Creator<BulkOrder>() {

            public final BulkOrder[] newArray(int size) {
                return new BulkOrder[size];
            }

            public final BulkOrder createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Uses the same count-then-tickets layout as UndeterminedOrder. A negative count
                // makes the ArrayList constructor throw IllegalArgumentException.
                int i = parcel.readInt();
                ArrayList<Ticket> tickets = new ArrayList<Ticket>(i);
                int j = 0;
                while (j != i) {
                    // Reads the tickets in the order BulkOrder.writeToParcel wrote them.
                    tickets.add(Ticket.CREATOR.createFromParcel(parcel));
                    j++;
                }

                return new BulkOrder(tickets);
            }
        };
        public final List<Ticket> tickets;

        /**
         * Same precondition as UndeterminedOrder: tickets must be non-null for writeToParcel and
         * hashCode.
         */
        public BulkOrder(List<Ticket> tickets) {
            super();

            this.tickets = tickets;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("Bulk(tickets=");
            List<Ticket> ticket = this.tickets;

            String string = append.append(ticket).append(')').toString();
            return string;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Size first, then each ticket
            out.writeInt(this.tickets.size());
            Iterator iterator = this.tickets.iterator();
            while (iterator.hasNext()) {
                Ticket ticket = (Ticket) iterator.next();
                ticket.writeToParcel(out, flags);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A BulkOrder never equals an UndeterminedOrder, even with the same tickets, because
            // the type check comes first.
            boolean isSameType = obj instanceof BulkOrder;
            if (!isSameType) {
                return false;
            }
            BulkOrder other = (BulkOrder) obj;
            if (!Intrinsics.areEqual(this.tickets, other.tickets)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.tickets.hashCode();
        }
    }

    public static final class PartyOrder extends TicketOrder2 {

        public static final Parcelable.Creator<PartyOrder> CREATOR = new Creator<PartyOrder>() {

            public final PartyOrder[] newArray(int size) {
                return new PartyOrder[size];
            }

            public final PartyOrder createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the ticket before the party, mirroring writeToParcel. Java evaluates
                // arguments left to right, so swapping the arguments or the writes would misread
                // both objects.
                return new PartyOrder(Ticket.CREATOR.createFromParcel(parcel), Party.CREATOR.createFromParcel(parcel));
            }
        };
        public final Party party;
        public final Ticket ticket;

        /**
         * Both arguments are rejected if null, so hashCode and writeToParcel can use them
         * directly.
         */
        public PartyOrder(Ticket ticket, Party party) {
            super();
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            Intrinsics.checkNotNullParameter(party, "party");
            this.ticket = ticket;
            this.party = party;
        }

        public String toString() {
            return new StringBuilder().append("PartyOrder(ticket=").append(this.ticket).append(", party=").append(this.party).append(')').toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            boolean isSameType = obj instanceof PartyOrder;
            if (!isSameType) {
                return false;
            }
            // Equality needs both the ticket and the party to match.
            PartyOrder other = (PartyOrder) obj;
            if (!Intrinsics.areEqual(this.ticket, other.ticket)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.party, other.party)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two hashes as 31 * ticket hash + party hash. For hashes 4 and 9 this
            // gives 124 + 9 = 133.
            int result = this.ticket.hashCode();
            return result * 31 + this.party.hashCode();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The ticket must be written before the party, which is the order createFromParcel
            // reads them in.
            this.ticket.writeToParcel(out, flags);
            this.party.writeToParcel(out, flags);
        }
    }

    public static final class IndividualOrder extends TicketOrder2 {

        public static final Parcelable.Creator<IndividualOrder> CREATOR = new Creator<IndividualOrder>() {

            public final IndividualOrder[] newArray(int size) {
                return new IndividualOrder[size];
            }

            public final IndividualOrder createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The layout is only the ticket's own fields, as writeToParcel wrote them.
                return new IndividualOrder(Ticket.CREATOR.createFromParcel(parcel));
            }
        };

        public final Ticket ticket;

        public IndividualOrder(Ticket ticket) {
            super();
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("Individual(ticket=");
            Ticket ticket = this.ticket;

            return append.append(ticket).append(')').toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            boolean isSameType = obj instanceof IndividualOrder;
            if (!isSameType) {
                return false;
            }
            IndividualOrder other = (IndividualOrder) obj;
            // Two individual orders are equal when their tickets are equal, and hashCode uses the
            // same ticket.
            if (!Intrinsics.areEqual(this.ticket, other.ticket)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.ticket.hashCode();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Hands everything to Ticket, with no count or marker, which matches createFromParcel.
            this.ticket.writeToParcel(out, flags);
        }

    }

}
