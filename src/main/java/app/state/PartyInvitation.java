/*
 * Models an invitation to a party together with the ticket and party it refers to, and builds it
 * from an API resource. The nested mapper turns the included list into tickets and parties, parses
 * the invitation id, and follows the ticket and party relationship ids. It then picks the first
 * ticket and the first party whose numeric id matches. It returns null when the id does not parse
 * or when either relationship finds no match, so callers get either a fully linked invitation or
 * nothing.
 */
package app.state;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.PartyInvitationAttributes;
import com.solbevia.fespli.api.PartyInvitationRelationships;
import com.solbevia.fespli.api.TicketIncludedData;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Ticket;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import collections.ListUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class PartyInvitation {

    /**
     * Named Companion, so callers reach the mapper as PartyInvitation.Companion.fromResponse.
     */
    public static final PartyInvitationMapper Companion = new PartyInvitationMapper();
    public final String code;
    public final String confirmMessage;
    public final String invitationMessage;
    public final int partyInvitationId;
    public final Party party;
    public final Ticket ticket;
    /**
     * Unlike code, url and both messages, this string is not null-checked by the constructor.
     */
    public final String token;
    public final String url;

    @Override
    public final int hashCode() {
        // Folds the fields in constructor-parameter order, multiplying by 31 between steps; a null
        // token contributes 0.
        int i = Integer.hashCode(this.partyInvitationId) * 31;
        int codeHash = (i + this.code.hashCode()) * 31;
        String token = this.token;
        int tokenHash = (codeHash + (token == null ? 0 : token.hashCode())) * 31;
        int urlHash = (tokenHash + this.url.hashCode()) * 31;
        int invitationMessageHash = (urlHash + this.invitationMessage.hashCode()) * 31;
        int confirmMessageHash = (invitationMessageHash + this.confirmMessage.hashCode()) * 31;
        int ticketHash = (this.ticket.hashCode() + confirmMessageHash) * 31;
        return this.party.hashCode() + ticketHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PartyInvitation(id=");
        sb.append(this.partyInvitationId);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", invitationMessage=");
        sb.append(this.invitationMessage);
        sb.append(", confirmMessage=");
        sb.append(this.confirmMessage);
        sb.append(", ticket=");
        sb.append(this.ticket);
        sb.append(", party=");
        sb.append(this.party);
        sb.append(')');
        return sb.toString();
    }

    public PartyInvitation(int partyInvitationId, String code, String token, String url, String invitationMessage, String confirmMessage, Ticket ticket, Party party) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(invitationMessage, "invitationMessage");
        Intrinsics.checkNotNullParameter(confirmMessage, "confirmMessage");
        this.partyInvitationId = partyInvitationId;
        this.code = code;
        this.token = token;
        this.url = url;
        this.invitationMessage = invitationMessage;
        this.confirmMessage = confirmMessage;
        this.ticket = ticket;
        this.party = party;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PartyInvitation) {
                PartyInvitation other = (PartyInvitation) obj;
                // Compares the int id first, then each reference field with null-aware equality,
                // so two invitations with null tokens can still be equal.
                if (this.partyInvitationId != other.partyInvitationId || !Intrinsics.areEqual(this.code, other.code) || !Intrinsics.areEqual(this.token, other.token) || !Intrinsics.areEqual(this.url, other.url) || !Intrinsics.areEqual(this.invitationMessage, other.invitationMessage) || !Intrinsics.areEqual(this.confirmMessage, other.confirmMessage) || !Intrinsics.areEqual(this.ticket, other.ticket) || !Intrinsics.areEqual(this.party, other.party)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public static final class PartyInvitationMapper {
        public final PartyInvitation fromResponse(APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta> res) {
            Intrinsics.checkNotNullParameter(res, "res");
            Ticket.Companion companion = Ticket.Companion;
            // A missing included list is treated as empty, so the ticket and party lookups below
            // find nothing and the method returns null.
            List<TicketIncludedData> list = res.included;
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            List<Ticket> fromIncludedData = companion.fromIncludedData(list);
            Party.Companion companion2 = Party.Companion;
            List<TicketIncludedData> list2 = res.included;
            if (list2 == null) {
                list2 = EmptyList.INSTANCE;
            }
            // Parties are derived from the same included entries as the tickets, through
            // Party.Companion.fromTickets.
            List<Party> parties = companion2.fromTickets(list2);
            APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships> data = res.data;
            Intrinsics.checkNotNullParameter(data, "data");
            // An id that is not a decimal integer, such as "abc", gives null here, which skips
            // everything down to the final return null.
            Integer invitationId = StringsKt.toIntOrNull(data.id);
            if (invitationId != null) {
                int intValue = invitationId.intValue();
                PartyInvitationRelationships partyInvitationRelationships = data.relationships;
                APIResource<?, ?, ?> ticketResource;
                PartialResourceData ticketData;
                String ticketId;
                // If the relationships, the ticket link or its data is missing, ticketId stays
                // null, and then no ticket can match.
                if (partyInvitationRelationships != null && (ticketResource = partyInvitationRelationships.ticket) != null && (ticketData = (PartialResourceData) ticketResource.data) != null) {
                    ticketId = ticketData.id;
                } else {
                    ticketId = null;
                }
                APIResource<?, ?, ?> partyResource;
                PartialResourceData partyData;
                String partyId;
                if (partyInvitationRelationships != null && (partyResource = partyInvitationRelationships.party) != null && (partyData = (PartialResourceData) partyResource.data) != null) {
                    partyId = partyData.id;
                } else {
                    partyId = null;
                }
                ArrayList<Ticket> arrayList = new ArrayList<>();
                for (Ticket candidate : (ArrayList<Ticket>) fromIncludedData) {
                    int i = candidate.getId();
                    boolean matches = false;
                    Integer parsedTicketId;
                    // The relationship id is a string, so it is parsed for each candidate; for a
                    // ticketId of "42", only a ticket whose getId() is 42 is kept.
                    if (ticketId != null && (parsedTicketId = StringsKt.toIntOrNull(ticketId)) != null && i == parsedTicketId.intValue()) {
                        matches = true;
                    }
                    if (matches) {
                        arrayList.add(candidate);
                    }
                }
                // Only the first match is used; any further tickets with the same id are ignored.
                Ticket ticket = (Ticket) ListUtils.firstOrNull(arrayList);
                // Without its ticket, the invitation is not built at all.
                if (ticket == null) {
                    return null;
                }
                ArrayList<Party> arrayList2 = new ArrayList<>();
                for (Party candidate : (ArrayList<Party>) parties) {
                    int i2 = candidate.getId();
                    boolean matches = false;
                    Integer parsedPartyId;
                    if (partyId != null && (parsedPartyId = StringsKt.toIntOrNull(partyId)) != null && i2 == parsedPartyId.intValue()) {
                        matches = true;
                    }
                    if (matches) {
                        arrayList2.add(candidate);
                    }
                }
                // Same rule as for the ticket: the first party with the parsed relationship id is
                // used, and if there is none the whole result is null.
                Party party = (Party) ListUtils.firstOrNull(arrayList2);
                if (party == null) {
                    return null;
                }
                PartyInvitationAttributes partyInvitationAttributes = data.attributes;
                // Attribute strings are passed through unchanged; the constructor throws on a null
                // code, url or message instead of returning null.
                return new PartyInvitation(intValue, partyInvitationAttributes.code, partyInvitationAttributes.token, partyInvitationAttributes.url, partyInvitationAttributes.invitationMessage, partyInvitationAttributes.confirmMessage, ticket, party);
            }
            return null;
        }
    }
}
