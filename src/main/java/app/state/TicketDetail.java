/*
 * Pairs one ticket with a list of further tickets, built from a ticket detail API response. The
 * mapper parses ticket types and parties from the included entries, finds the type named by the
 * ticket's ticketType relationship, and keeps the parties listed in its parties relationship. It
 * also parses the optional order item id, then asks Ticket.Companion.create for the main ticket.
 * If the id is not numeric or no type matches, it returns null; otherwise the companions are every
 * ticket that Ticket.Companion.fromIncludedData builds from the included entries.
 */
package app.state;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.TicketAttributes;
import com.solbevia.fespli.api.TicketDetailData;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class TicketDetail {

    public static final TicketDetailMapper Companion = new TicketDetailMapper();
    public final Ticket ticket;
    /**
     * Holds the tickets decoded from the included entries; compared as a list, so order matters
     * for equality.
     */
    public final ArrayList<Ticket> companions;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TicketDetail(ticket=");
        sb.append(this.ticket);
        sb.append(", companions=");
        sb.append(this.companions);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        int hashCode = this.ticket.hashCode() * 31;
        return this.companions.hashCode() + hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TicketDetail) {
                TicketDetail ticketDetail = (TicketDetail) obj;
                if (!Intrinsics.areEqual(this.ticket, ticketDetail.ticket) || !Intrinsics.areEqual(this.companions, ticketDetail.companions)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public TicketDetail(Ticket ticket, ArrayList<Ticket> companions) {
        this.ticket = ticket;
        this.companions = companions;
    }

    public static final class TicketDetailMapper {
        public final TicketDetail fromResponse(APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta> response) {
            List<TicketIncludedData> list;
            List<TicketIncludedData> list2;
            Intrinsics.checkNotNullParameter(response, "response");
            TicketType.Companion companion = TicketType.Companion;
            List<TicketIncludedData> list3 = response.included;
            // A null included list becomes empty, which leaves no ticket types to match and makes
            // the method return null.
            if (list3 == null) {
                list = EmptyList.INSTANCE;
            } else {
                list = list3;
            }
            List<TicketType> fromIncluded = companion.fromIncluded(list);
            Party.Companion companion2 = Party.Companion;
            List<TicketIncludedData> list4 = response.included;
            if (list4 == null) {
                list2 = EmptyList.INSTANCE;
            } else {
                list2 = list4;
            }
            List<Party> parties = companion2.fromTickets(list2);
            Ticket.Companion companion3 = Ticket.Companion;
            TicketDetailData ticketDetailData = response.data;
            Objects.requireNonNull(companion3);
            Intrinsics.checkNotNullParameter(ticketDetailData, "data");
            // If the ticket id fails to parse, ticket stays null and control goes to the null
            // return below.
            Integer ticketId = StringsKt.toIntOrNull(ticketDetailData.id);
            Ticket ticket = null;
            if (ticketId != null) {
                int intValue = ticketId.intValue();
                ArrayList<TicketType> arrayList = (ArrayList<TicketType>) fromIncluded;
                Iterator<TicketType> it = arrayList.iterator();
                TicketType matchedType = null;
                while (it.hasNext()) {
                    TicketType ticketType = it.next();
                    boolean matches = false;
                    // The relationship id is read and parsed again on every pass of the loop; if
                    // its data or its id is null, no type can match.
                    PartialResourceData partialResourceData = ticketDetailData.relationships.ticketType.data;
                    if (partialResourceData != null) {
                        String typeId = partialResourceData.id;
                        if (typeId != null) {
                            Integer parsedTypeId = StringsKt.toIntOrNull(typeId);
                            int i = ticketType.getTypeId();
                            // For a relationship id of "5", the first included type whose
                            // getTypeId() is 5 wins and the loop stops.
                            matches = parsedTypeId != null && parsedTypeId.intValue() == i;
                        }
                    }
                    if (matches) {
                        matchedType = ticketType;
                        break;
                    }
                }
                if (matchedType != null) {
                    ArrayList<Party> matchedParties = new ArrayList<>();
                    for (Party party : (ArrayList<Party>) parties) {
                        Iterable<?> iterable = ticketDetailData.relationships.parties.data;
                        boolean contained = false;
                        // Skips the scan when the reference list is an empty collection; otherwise
                        // a party is kept if any reference id equals its id as a string.
                        if (!(iterable instanceof Collection) || !((Collection<?>) iterable).isEmpty()) {
                            for (Object reference : iterable) {
                                // The comparison is textual, so a reference id of "07" does not
                                // match party id 7, while "7" does.
                                if (Intrinsics.areEqual(((PartialResourceData) reference).id, String.valueOf(party.getId()))) {
                                    contained = true;
                                    break;
                                }
                            }
                        }
                        if (contained) {
                            matchedParties.add(party);
                        }
                    }
                    TicketAttributes ticketAttributes = ticketDetailData.attributes;
                    APIResource<?, ?, ?> linked = ticketDetailData.relationships.getOrderItem();
                    PartialResourceData linkedData;
                    String linkedId;
                    Integer linkedValue = null;
                    // The order item link is optional: a missing relationship, data or id, or a
                    // non-numeric id, leaves the value null.
                    if (!(linked == null || (linkedData = (PartialResourceData) linked.data) == null || (linkedId = linkedData.id) == null)) {
                        linkedValue = StringsKt.toIntOrNull(linkedId);
                    }
                    // The matched parties are copied into a fresh list before being handed to the
                    // ticket.
                    ticket = companion3.create(intValue, ticketAttributes, linkedValue, matchedType, new ArrayList<>(matchedParties));
                }
            }
            // Covers both failure paths above: an unparsable id and a ticket type that was never
            // found.
            if (ticket == null) {
                return null;
            }
            Ticket.Companion companion4 = Ticket.Companion;
            List<TicketIncludedData> list5 = response.included;
            if (list5 == null) {
                list5 = EmptyList.INSTANCE;
            }
            // Companions are decoded separately from the main ticket, from the same included
            // entries, and wrapped in a new ArrayList.
            return new TicketDetail(ticket, new ArrayList<>(companion4.fromIncludedData(list5)));
        }
    }
}
