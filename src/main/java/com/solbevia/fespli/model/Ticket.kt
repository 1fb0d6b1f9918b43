/*
 * Turns an API response with data, included and relationships sections into Ticket objects, then
 * answers questions about them. First the included list is resolved into TicketType and Party
 * lookups. Then each TicketData is linked to its type and parties by id, and anything that cannot
 * be resolved is dropped. The resulting tickets are Parcelable and serializable. Their query
 * methods compare areas, dates, parties and reservation orders by id, not by object equality.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketAttributes
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializer.DateSerializer
import util.localizedString
import java.util.Date

@Parcelize
@Serializable
data class Ticket(
    @SerialName("id")
    val id: Int,
    val type: TicketType,
    @SerialName("name")
    var name: String?,
    @SerialName("reference_number")
    val referenceNumber: String?,
    @SerialName("phone_number")
    val phoneNumber: String?,
    @SerialName("email")
    val email: String?,
    @SerialName("secondaryEmail")
    val secondaryEmail: String?,
    @SerialName("agency")
    val agency: String?,
    @SerialName("group")
    val group: String?,
    @SerialName("parties")
    var parties: ArrayList<Party>,
    @SerialName("registered")
    val registered: Boolean?,
    @SerialName("companionsAllRegistered")
    val companionsAllRegistered: Boolean?,
    @SerialName("isTransfering")
    val isTransfering: Boolean?,
    @SerialName("canTransfer")
    val canTransfer: Boolean?,
    @SerialName("orderItemId")
    val orderItemId: Int? = null,
    @SerialName("status")
    val status: TicketStatus? = null,
    @SerialName("status_updated_at")
    @Serializable(with = DateSerializer::class)
    val statusUpdatedAt: Date? = null
) : Parcelable {
    /**
     * True when at least one festival date of the ticket's type is orderable; a type with no dates
     * always gives false.
     */
    fun isOrderableOnAnyDate(reservationOrderable: ReservationOrderable): Boolean = type.festivalDates.any {
        reservationOrderable.isOrderableOn(it)
    }

    /**
     * Areas, dates and parties are matched by id alone, so a copy with changed fields still
     * matches.
     */
    fun hasArea(area: Area) = type.areas.any { it.id == area.id }

    fun hasDate(date: FestivalDate) = type.festivalDates.any { it.id == date.id }

    fun hasParty(party: Party) = parties.any { it.id == party.id }

    // Matches by party when the order names one, otherwise by ticket id.
    fun matchesOrder(order: ReservationOrder) = order.partyId?.let { partyId ->
        parties.any { it.id == partyId }
    } ?: (order.ticketId == id)

    /**
     * An order counts only if it matches this ticket (by party or ticket id) and reaches the given
     * reservation through its orderable; an order with a null orderable or reservation never
     * counts.
     */
    fun matchesReservation(orders: List<ReservationOrder>, reservation: Reservation) =
        orders.any { order ->
            matchesOrder(order) && (order.orderable?.reservation?.id == reservation.id)
        }

    /**
     * Uses the same statuses as isUsable, but also gives false while a transfer is in progress; a
     * null isTransfering is treated as not transferring.
     */
    fun isTransferable() = (status == TicketStatus.INIT || status == TicketStatus.USING) && isTransfering != true

    /** A ticket not used up yet (INIT, or USING for a multi-use type) can still be used. */
    fun isUsable() = status == TicketStatus.INIT || status == TicketStatus.USING

    /**
     * Data-class copy is shallow, so the new ticket shares this one's parties list.
     */
    fun copyWithStatus(status: TicketStatus?) = copy(status = status)

    /**
     * A null registered value falls through to the not-registered label.
     */
    fun getRegisteredLabel(context: Context) = when (registered) {
        true -> "ticket_status_registered"
        else -> "ticket_status_not_registered"
    }.let { key ->
        context.localizedString(key)
    }

    companion object {
        /**
         * Most fields come straight from attrs, while id, type, parties and orderItemId are passed
         * in separately because they come from the relationships.
         */
        fun create(
            id: Int,
            attrs: TicketAttributes,
            orderItemId: Int?,
            type: TicketType,
            parties: ArrayList<Party>
        ) = Ticket(
            id = id,
            type = type,
            name = attrs.name,
            referenceNumber = attrs.referenceNumber,
            phoneNumber = attrs.phoneNumber,
            email = attrs.email,
            secondaryEmail = attrs.secondaryEmail,
            agency = attrs.agency,
            group = attrs.group,
            parties = parties,
            registered = attrs.registered,
            companionsAllRegistered = attrs.companionsAllRegistered,
            isTransfering = attrs.isTransfering,
            canTransfer = attrs.canTransfer,
            orderItemId = orderItemId,
            status = attrs.status,
            statusUpdatedAt = attrs.statusUpdatedAt
        )

        /**
         * Returns null when the ticket id is not numeric or no type matches, so the callers'
         * mapNotNull silently drops such tickets.
         */
        fun fromTicketData(ticketData: TicketData, types: List<TicketType>, parties: List<Party>): Ticket? {
            val id = ticketData.id?.toIntOrNull() ?: return null
            val ticketTypeId = ticketData.relationships?.ticketType?.data?.id?.toIntOrNull()
            // The null check inside the lambda makes a missing or non-numeric type id match no
            // type.
            val ticketType = types.firstOrNull { ticketTypeId != null && ticketTypeId == it.typeId } ?: return null
            val partyData = ticketData.relationships?.parties?.data
            // Party ids are compared as strings. For example, refs "7" and "9" against parties 7
            // and 8 keep only party 7. A missing parties relationship gives an empty list.
            val ticketParties = parties.filter { party ->
                partyData?.any { partyRef ->
                    partyRef.id == party.id.toString()
                } == true
            }
            // A missing or non-numeric order item id becomes null rather than failing the ticket.
            val orderItemId = ticketData.relationships?.orderItem?.data?.id?.toIntOrNull()

            return create(
                id,
                ticketData.attributes,
                orderItemId,
                ticketType,
                ArrayList(ticketParties)
            )
        }

        /**
         * Tickets, types and parties are all taken from the same included list.
         */
        fun fromIncludedData(included: List<TicketIncludedData>): List<Ticket> {
            val ticketTypes = TicketType.fromIncluded(included)
            val parties = Party.fromTickets(included)
            val tickets = included.mapNotNull {
                if (it is TicketData) {
                    fromTicketData(it, ticketTypes, parties)
                } else {
                    null
                }
            }
            return tickets
        }

        /**
         * Tickets come from data and lookups from included; a null included leaves no types, so
         * every ticket is dropped.
         */
        fun fromResource(res: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): List<Ticket> {
            val included = res.included ?: emptyList()
            val ticketTypes = TicketType.fromIncluded(included)
            val parties = Party.fromTickets(included)
            val tickets = res.data.mapNotNull {
                fromTicketData(it, ticketTypes, parties)
            }
            return tickets
        }
    }
}
