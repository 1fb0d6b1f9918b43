/*
 * Represents who a visitor is as a Parcelable sum type with three cases: no visitor, a companion
 * identified by a number, or a ticket holder wrapping a Ticket. Each case writes only its own
 * fields to the Parcel and no marker of which case it is, so the reader must use the CREATOR of
 * the same subclass that wrote it. The no-visitor case is one shared instance, and its creator
 * returns that instance, so the base-class accessors can recognise it by equality. getCompanionKey
 * and getNumber branch on the case: only companions yield a key, and only tickets yield a number.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.Ticket;
import kotlin.NoWhenBranchMatchedException;
import unnamed.StringBuilders;

/**
 * 来場者
 */
public abstract class Customer implements Parcelable {

    /**
     * どの来場者でもない
     */
    public static final class NoneCustomer extends Customer {

        /**
         * Shared singleton; createFromParcel hands this back instead of building a new object, so
         * the equality checks in getCompanionKey and getNumber still match after a Parcel round
         * trip.
         */
        public static final NoneCustomer instance = new NoneCustomer();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes one int, 1, which createFromParcel reads and discards; writer and reader must
            // agree on this single int, or later values in the same Parcel are read out of
            // position.
            out.writeInt(1);
        }

        public static final Parcelable.Creator<NoneCustomer> CREATOR = new NoneCustomerCreator();

        public static final class NoneCustomerCreator implements Parcelable.Creator<NoneCustomer> {
            @Override
            public NoneCustomer createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the int written by writeToParcel; its value is ignored and the shared
                // instance is returned.
                parcel.readInt();
                return instance;
            }

            @Override
            public NoneCustomer[] newArray(int size) {
                return new NoneCustomer[size];
            }
        }
    }

    /**
     * 同伴
     */
    public static final class CompanionCustomer extends Customer {

        /**
         * Companion number; it is the whole state, so equality, hashCode and the parcel form
         * depend only on it.
         */
        public final int number;

        public CompanionCustomer(int number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return StringBuilders.finishInt(StringBuilders.start("CompanionCustomer(number="), this.number, ')');
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CompanionCustomer)) {
                return false;
            }
            if (this.number != ((CompanionCustomer) o).number) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the number itself as the hash, which is consistent with equals comparing only
            // the number.
            return (int)this.number;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(this.number);
        }

        public static final Parcelable.Creator<CompanionCustomer> CREATOR = new CompanionCustomerCreator();

        public static final class CompanionCustomerCreator implements Parcelable.Creator<CompanionCustomer> {
            @Override
            public CompanionCustomer createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CompanionCustomer(parcel.readInt());
            }

            @Override
            public CompanionCustomer[] newArray(int size) {
                return new CompanionCustomer[size];
            }
        }
    }

    /**
     * チケット
     */
    public static final class TicketCustomer extends Customer {

        /**
         * Wrapped ticket, required non-null by the constructor; equality and hashCode delegate to
         * it.
         */
        public final Ticket ticket;

        public TicketCustomer(Ticket ticket) {
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }

        @Override
        public String toString() {
            return StringBuilders.start("TicketCustomer(ticket=").append(this.ticket).append(')').toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TicketCustomer)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ticket, ((TicketCustomer) o).ticket)) {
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
            // Delegates to Ticket's own parcel form with no prefix, so the Parcel holds exactly
            // what Ticket.CREATOR reads back in createFromParcel.
            this.ticket.writeToParcel(out, flags);
        }

        public static final Parcelable.Creator<TicketCustomer> CREATOR = new TicketCustomerCreator();

        public static final class TicketCustomerCreator implements Parcelable.Creator<TicketCustomer> {
            @Override
            public TicketCustomer createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new TicketCustomer(Ticket.CREATOR.createFromParcel(parcel));
            }

            @Override
            public TicketCustomer[] newArray(int size) {
                return new TicketCustomer[size];
            }
        }
    }

    /**
     * Builds a companion's key by appending its number to "companion"; for example, number 3
     * yields "companion3". The no-visitor and ticket cases return null.
     */
    public String getCompanionKey() {
        if (Intrinsics.areEqual(this, NoneCustomer.instance)) {
            return null;
        }
        if (this instanceof CompanionCustomer) {
            return Intrinsics.stringPlus("companion", ((CompanionCustomer) this).number);
        }
        if (this instanceof TicketCustomer) {
            return null;
        }
        // Reached by a Customer subclass other than these three, or by a NoneCustomer that is not
        // the shared instance, because NoneCustomer keeps Object's identity equals.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the ticket id for a ticket holder and null for the other two cases, so a non-null
     * result also tells the caller the visitor holds a ticket.
     */
    public Integer getNumber() {
        if (Intrinsics.areEqual(this, NoneCustomer.instance)) {
            return null;
        }
        if (this instanceof CompanionCustomer) {
            return null;
        }
        if (this instanceof TicketCustomer) {
            return ((TicketCustomer) this).ticket.getId();
        }
        throw new NoWhenBranchMatchedException();
    }
}
