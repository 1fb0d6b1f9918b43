/*
 * Holds one ticket transfer: its numeric id, a code, a token, a url, two messages, the Ticket
 * involved and a needsUserRegistration flag. The companion's fromApiResource builds an instance
 * from an API response by pairing the transfer with the matching ticket from the included data,
 * and it returns null when no pairing is possible. Instances are written to a Parcel by
 * writeToParcel and rebuilt by CREATOR, which reads the fields in the same order. equals, hashCode
 * and toString cover all eight fields.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.api.TicketTransferAttributes;
import com.solbevia.fespli.api.TicketTransferRelationships;
import com.solbevia.fespli.model.Ticket;

import java.util.ArrayList;
import java.util.List;

import unnamed.EnumLabels;
import unnamed.StringBuilders;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TicketTransfer implements Parcelable {

    public final int id;
    public final String code;
    public final String token;
    public final String url;
    public final String requestMessage;
    public final String confirmMessage;
    public final Ticket ticket;
    public final boolean needsUserRegistration;

    /**
     * code, requestMessage, confirmMessage and ticket must be non-null, otherwise the checks below
     * throw NullPointerException and no instance is returned. token and url may be null, and
     * equals and hashCode allow for that.
     */
    public TicketTransfer(int id, String code, String token, String url, String requestMessage, String confirmMessage, Ticket ticket, boolean needsUserRegistration) {
        this.id = id;
        this.code = code;
        this.token = token;
        this.url = url;
        this.requestMessage = requestMessage;
        this.confirmMessage = confirmMessage;
        this.ticket = ticket;
        this.needsUserRegistration = needsUserRegistration;

        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(requestMessage, "requestMessage");
        Intrinsics.checkNotNullParameter(confirmMessage, "confirmMessage");
        Intrinsics.checkNotNullParameter(ticket, "ticket");

    }

    /**
     * Holds the factory that builds transfers from API responses; one shared instance is exposed
     * as Companion.
     */
    public static final class TicketTransferCompanion {

        public TicketTransferCompanion() {
            super();
        }

        /**
         * Returns null when the resource id is not an integer or when no included ticket matches
         * the ticket relationship. For example, data id "42", a relationship ticket id "7" and
         * included tickets with ids 5 and 7 give a transfer with id 42 holding ticket 7, while
         * data id "x" gives null.
         */
        public TicketTransfer fromApiResource(APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta> aPIResource) {
            Intrinsics.checkNotNullParameter(aPIResource, "res");
            // Missing included data is treated as an empty list, which leaves no ticket to match
            // and so leads to a null result.
            List<Ticket> list = Ticket.Companion.fromIncludedData(aPIResource.included != null ? ((List<TicketIncludedData>) aPIResource.included) : EmptyList.INSTANCE);

            APIResourceData<TicketTransferAttributes, TicketTransferRelationships> resourceData = aPIResource.data;
            // Throws NullPointerException if the response carries no data.
            Intrinsics.checkNotNullParameter(resourceData, "data");
            Integer integer = StringsKt.toIntOrNull(resourceData.id);
            TicketTransfer ticketTransfer = null;
            if (integer != null) {
                int i = integer;

                TicketTransferRelationships relationships = (TicketTransferRelationships) resourceData.relationships;
                String s = null;
                PartialResourceData partialResourceData = null;
                // A null anywhere on the path relationships, ticket, data leaves s null, and then
                // no ticket can match.
                if (relationships != null) {
                    APIResource ticketResource = relationships.ticket;
                    if (ticketResource != null) {
                        partialResourceData = (PartialResourceData) ticketResource.data;
                    }
                }
                if (partialResourceData != null) {
                    s = partialResourceData.id;
                }

                ArrayList<Ticket> array = new ArrayList<Ticket>();

                // Keep the tickets whose id matches the transfer's ticket relationship
                for (Ticket item : (List<Ticket>) list) {

                    boolean matches = false;
                    if (s != null) {
                        // The relationship id is parsed again for every ticket, and an id that is
                        // not numeric never matches.
                        Integer ticketId = StringsKt.toIntOrNull(s);
                        if (ticketId != null && item.getId() == ticketId.intValue()) {
                            matches = true;
                        }
                    }
                    if (matches) {

                        array.add(item);

                    }

                }
                // If several included tickets share the id, the first one in list order is used.
                Ticket ticket = (Ticket) CollectionsKt.firstOrNull(array);

                // The attributes are read only after the id has parsed, and they supply every
                // constructor argument except id and ticket.
                TicketTransferAttributes ticketTransferAttributes = (TicketTransferAttributes) resourceData.attributes;

                if (ticket != null) {
                    ticketTransfer = new TicketTransfer(i, ticketTransferAttributes.code, ticketTransferAttributes.token,
                            ticketTransferAttributes.url, ticketTransferAttributes.requestMessage, ticketTransferAttributes.confirmMessage, ticket, ticketTransferAttributes.needsUserRegistration);

                } else {
                    return (null);
                }
            }
            return (ticketTransfer);
        }


    }

    /**
     * Rebuilds a transfer by reading the id, five strings, the ticket and an int flag, which is
     * the order writeToParcel uses; any nonzero flag reads as true.
     */
    public static final class TicketTransferCreator implements Parcelable.Creator {

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null code or message string read from the parcel makes the constructor throw
            // NullPointerException.
            return new TicketTransfer(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Ticket) Ticket.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);

        }

        public Object[] newArray(int i) {
            return new TicketTransfer[i];
        }

    }

    /**
     * Shared factory instance used to call fromApiResource.
     */
    public static final TicketTransferCompanion Companion = new TicketTransferCompanion();

    /**
     * The Android framework looks up this static field by name to rebuild TicketTransfer instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<TicketTransfer> CREATOR = new TicketTransferCreator();

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketTransfer)) {
            return false;
        }

        TicketTransfer other = (TicketTransfer) obj;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(token, other.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestMessage, other.requestMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(confirmMessage, other.confirmMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(ticket, other.ticket)) {
            return false;
        }
        return needsUserRegistration == other.needsUserRegistration;

    }

    /**
     * Applies the 31-multiplier scheme to all eight fields in declaration order. token and url add
     * 0 when null, and the boolean adds 1 or 0 last.
     */
    public int hashCode() {
        int i = Integer.hashCode(id) * 31;
        i = EnumLabels.hashStringWithInt(code, i, 31);
        String s = token;
        int k = s == null ? 0 : s.hashCode();

        int i2 = (i + k) * 31;
        String s2 = url;
        int i1 = (i2 + (s2 != null ? s2.hashCode() : 0)) * 31;
        i1 = EnumLabels.hashStringWithInt(requestMessage, i1, 31);
        i = EnumLabels.hashStringWithInt(confirmMessage, i1, 31);
        i = (ticket.hashCode() + i) * 31;
        int boolByte = needsUserRegistration ? 1 : 0;
        return i + boolByte;
    }

    public String toString() {
        return StringBuilders.finish(StringBuilders.newBuilder("TicketTransfer(id=")
                .append(id).append(", code=").append(code).append(", token=")
                .append(token).append(", url=").append(url).append(", requestMessage=").append(requestMessage)
                .append(", confirmMessage=").append(confirmMessage).append(", ticket=").append(ticket)
                .append(", needsUserRegistration="), needsUserRegistration, ')');
    }

    /**
     * The boolean goes out as an int of 1 or 0, and the field order must stay in step with
     * TicketTransferCreator.createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(id);
        parcel.writeString(code);
        parcel.writeString(token);
        parcel.writeString(url);
        parcel.writeString(requestMessage);
        parcel.writeString(confirmMessage);
        ticket.writeToParcel(parcel, i);
        parcel.writeInt(needsUserRegistration ? 1 : 0);
    }
}
