/*
 * Models a ticket-type category that can be serialized and parcelled, and converts API category
 * data into it.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TicketTypeCategory(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String?,
) : Parcelable {
    companion object {
        /**
         * Yields null when data.id does not parse as an integer, for example "7" gives id 7 while
         * "x7" gives null. Priority, title and subtitle are copied from the attributes unchanged.
         */
        fun createFromData(
            data: TicketOrderableTicketTypeCategoryData
        ): TicketTypeCategory? = data.id.toIntOrNull()?.let { categoryId ->
            TicketTypeCategory(
                id = categoryId,
                priority = data.attributes.priority,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle
            )
        }
    }
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val TicketTypeCategory.Companion.CREATOR: Parcelable.Creator<TicketTypeCategory> get() = parcelCreator()
