/*
 * Parcelable bundle of a party, its tickets and the viewer's invite and leave permissions. It is
 * built either from an API response through Companion.fromResponse or from a parcel through
 * PartyDetailCreator, whose read order must mirror writeToParcel: party, ticket count, each
 * ticket, then canInvite and canLeave as ints. Equality and hashing cover all four fields.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.PartyDetailData;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Ticket;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PartyDetail implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<PartyDetail> CREATOR = new PartyDetailCreator();
    public boolean canInvite;
    public boolean canLeave;
    public Party party;
    public List<Ticket> tickets;

    public int describeContents() {
        return 0;
    }

    public static final class Companion {
        /**
         * Returns null when no party can be built from the response; otherwise tickets come from
         * the included data and both flags from the primary data's attributes.
         */
        public final PartyDetail fromResponse(APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta> aPIResource) {
            Intrinsics.checkNotNullParameter(aPIResource, "response");
            Party party = Party.Companion.fromResource(aPIResource);
            if (party == null) {
                return null;
            }
            Ticket.Companion companion = Ticket.Companion;
            List list = aPIResource.included;
            // A missing included list is treated as empty, so the party then has no tickets.
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            return new PartyDetail(party, companion.fromIncludedData(list), ((PartyDetailData) aPIResource.data).attributes.canInvite, ((PartyDetailData) aPIResource.data).attributes.canLeave);
        }
    }

    public static final class PartyDetailCreator implements Parcelable.Creator<PartyDetail> {
        public PartyDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Party createFromParcel = Party.CREATOR.createFromParcel(parcel);
            int readInt = parcel.readInt();
            // The int read just before is the ticket count; exactly that many tickets are read
            // next, e.g. 2 reads two Ticket records.
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                arrayList.add(Ticket.CREATOR.createFromParcel(parcel));
                i++;
            }
            // The two ints are evaluated left to right, so the first becomes canInvite and the
            // second canLeave; any nonzero value reads as true.
            return new PartyDetail(createFromParcel, arrayList, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        public PartyDetail[] newArray(int i) {
            return new PartyDetail[i];
        }
    }

    public PartyDetail(Party party2, List<Ticket> list, boolean z, boolean z2) {
        // Only party is checked for null; the tickets list is kept by reference, and writeToParcel
        // and hashCode call methods on it.
        Intrinsics.checkNotNullParameter(party2, "party");
        this.party = party2;
        this.tickets = list;
        this.canInvite = z;
        this.canLeave = z2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartyDetail)) {
            return false;
        }
        PartyDetail partyDetail = (PartyDetail) obj;
        if (!Intrinsics.areEqual(this.party, partyDetail.party)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tickets, partyDetail.tickets)) {
            return false;
        }
        if (this.canInvite != partyDetail.canInvite) {
            return false;
        }
        return this.canLeave == partyDetail.canLeave;
    }

    /**
     * Computes ((party * 31 + tickets) * 31 + canInvite) * 31 + canLeave with each flag as 1 or 0;
     * e.g. canInvite true and canLeave false add 31 and then 0 after the list terms.
     */
    public int hashCode() {
        int hashCode = this.party.hashCode() * 31;
        List<Ticket> list = this.tickets;
        boolean z = this.canInvite;
        int i = (((list.hashCode() + hashCode) * 31) + (z ? 1 : 0)) * 31;
        boolean z3 = this.canLeave;
        return i + (z3 ? 1 : 0);
    }

    public String toString() {
        StringBuilder append = new StringBuilder("PartyDetail(party=").append(this.party).append(", tickets=");
        append.append(this.tickets).append(", canInvite=").append(this.canInvite).append(", canLeave=");
        append.append(this.canLeave);
        return append.append(')').toString();
    }

    /**
     * Writes in exactly the order the creator reads; changing one side alone would misalign every
     * later value.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.party.writeToParcel(parcel, i);
        parcel.writeInt(this.tickets.size());
        Iterator iterator = this.tickets.iterator();
        while (iterator.hasNext()) {
            ((Ticket) iterator.next()).writeToParcel(parcel, i);
        }
        parcel.writeInt(this.canInvite ? 1 : 0);
        parcel.writeInt(this.canLeave ? 1 : 0);
    }
}
