/*
 * Describes who a ticket slot belongs to: either the shared Unassigned singleton or a customer
 * holding a specific Ticket. getCount and getOptionalCount branch on the variant to report a head
 * count and the ticket's id. The class is sealed to these two variants. Each variant has its own
 * CREATOR, so the reader of a parcel must know which variant was written.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.model.Ticket;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class TicketHolder implements Parcelable permits TicketHolder.Unassigned, TicketHolder.TicketCustomer {

    /**
     * An unassigned slot counts as one. A customer counts as many people as the ticket's type
     * gives through getType().getNumberOfPeople().
     */
    public final int getCount() {
        if (Intrinsics.areEqual(this, Unassigned.instance)) {
            return 1;
        }
        if (this instanceof TicketCustomer) {
            return ((TicketCustomer) this).ticket.getType().getNumberOfPeople();
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the held ticket's id, or null for an unassigned slot.
     */
    public final Integer getOptionalCount() {
        if (Intrinsics.areEqual(this, Unassigned.instance)) {
            return null;
        }
        if (this instanceof TicketCustomer) {
            return ((TicketCustomer) this).ticket.getId();
        }
        throw new NoWhenBranchMatchedException();
    }


    public static final class Unassigned extends TicketHolder {
        public static final Unassigned instance = new Unassigned();
        /**
         * A second name for the same object, so either field works in identity or equality checks.
         */
        public static final Unassigned INSTANCE = instance;

        public static final Parcelable.Creator<Unassigned> CREATOR = new Creator<Unassigned>() {

            public final Unassigned[] newArray(int size) {
                return new Unassigned[size];
            }

            public final Unassigned createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the placeholder int that writeToParcel writes, which keeps the parcel
                // aligned, and returns the singleton.
                parcel.readInt();
                return Unassigned.instance;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }

    public static final class TicketCustomer extends TicketHolder {
        public static final Parcelable.Creator<TicketCustomer> CREATOR = new Creator<TicketCustomer>() {

            public final TicketCustomer[] newArray(int size) {
                return new TicketCustomer[size];
            }

            public final TicketCustomer createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // No marker comes before the ticket: the parcel holds only what Ticket writes,
                // which matches writeToParcel below.
                return new TicketCustomer(Ticket.CREATOR.createFromParcel(parcel));
            }
        };
        public final Ticket ticket;

        public TicketCustomer(Ticket ticket) {
            super();
            // A null ticket is rejected at construction, so getCount and hashCode can dereference
            // it.
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }


        public String toString() {
            StringBuilder append = new StringBuilder().append("TicketCustomer(ticket=");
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
            boolean z = obj instanceof TicketCustomer;
            if (!z) {
                return false;
            }
            TicketCustomer other = (TicketCustomer) obj;
            // Equality and hashCode both depend on the ticket alone.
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
            this.ticket.writeToParcel(out, flags);
        }
    }
}
