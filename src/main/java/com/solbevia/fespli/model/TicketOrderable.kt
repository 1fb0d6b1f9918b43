/*
 * Models an orderable ticket item that can be serialized and parcelled, and builds one from API
 * data. Building resolves the item's category and ticket type against lists the caller supplies. A
 * result comes back only when the id parses as an integer and both lookups find a match; otherwise
 * the factory yields null.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.TicketOrderableData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TicketOrderable(
    val id: Int,
    val priority: Int,
    val title: String?,
    val subtitle: String?,
    val price: Int,
    val maxQuantity: Int? = null,
    val url: String?,
    val category: TicketOrderableCategory,
    val ticketType: TicketType,
) : Parcelable {
    companion object {
        // The same, called on the data inside with(TicketOrderable) { ... } (TicketOrderItem)
        @JvmName("createFromReceiver")
        fun TicketOrderableData.createFromData(categories: List<TicketOrderableCategory>, ticketTypes: List<TicketType>) =
            createFromData(this, categories, ticketTypes)

        /**
         * Returns null when data.id is not numeric: "12" gives id 12, but "abc" gives null. The
         * first category whose id equals the parsed relationship id wins, so if the list holds
         * duplicate ids, the earlier entry is used.
         */
        fun createFromData(
            data: TicketOrderableData,
            categories: List<TicketOrderableCategory>,
            ticketTypes: List<TicketType>
        ): TicketOrderable? = data.id.toIntOrNull()?.let { ticketOrderableId ->
            val category =
                categories.firstOrNull { it.id == data.relationships.category.data.id.toIntOrNull() }
                    ?: return@let null
            // A missing ticketType relationship or a non-numeric relationship id makes the
            // compared value null, and when no typeId matches, the whole result is null.
            val ticketType = ticketTypes.firstOrNull {
                it.typeId == data.relationships.ticketType?.data?.id?.toIntOrNull()
            }
                ?: return@let null
            TicketOrderable(
                id = ticketOrderableId,
                priority = data.attributes.priority,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle,
                price = data.attributes.price,
                maxQuantity = data.attributes.maxQuantity,
                url = data.attributes.url,
                ticketType = ticketType,
                category = category
            )
        }
    }
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val TicketOrderable.Companion.CREATOR: Parcelable.Creator<TicketOrderable> get() = parcelCreator()
