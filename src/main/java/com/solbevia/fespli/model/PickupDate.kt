/*
 * Builds parcelable, serializable pickup-date models from a reservation's list of included
 * resources. createPickupDates turns the "slot" entries into PassRecords and collects the
 * categories from the same list. It then passes each PickupDateData through createPickupDate,
 * which links it to its category and slot by numeric id. displayTitle puts the category title in
 * front of the date's own title when there is one.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.PickupDateData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PickupDate(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val section: String,
    val slot: PassRecord? = null,
    val category: PickupDateCategory? = null,
    val availability: Availability? = null
) : Parcelable {
    /**
     * For example, a category title "Early" and a title "Entry" give "Early Entry"; with no
     * category, or a category without a title, only the title is returned.
     */
    val displayTitle: String
        get() {
            val categoryTitle = category?.title
            return if (categoryTitle != null) {
                "$categoryTitle $title"
            } else {
                title
            }
        }

    companion object {
        /**
         * Slots and categories come from the same list, so a date can only link to resources
         * included alongside it; slot entries that PassRecord.fromReservation maps to null are
         * dropped.
         */
        fun createPickupDates(data: List<ReservationIncludedData>): List<PickupDate> = data
            .filter { it.typeName == "slot" }
            .mapNotNull { PassRecord.fromReservation(it) }
            .let { passRecords ->
                val categories = PickupDateCategory.createCategories(data)
                data
                    .filterIsInstance<PickupDateData>()
                    .map { createPickupDate(it, categories, passRecords) }
            }

        fun createPickupDate(
            data: PickupDateData,
            categories: List<PickupDateCategory>,
            records: List<PassRecord>
        ): PickupDate {
            // Related resources are matched by their numeric id
            val categoryId = data.relationships
                ?.category?.data?.id?.toIntOrNull()

            // A missing or non-numeric relationship id leaves categoryId null, which matches no
            // Int id, so category stays null.
            val category = categories.firstOrNull { it.id == categoryId }

            val slotId = data.relationships
                ?.slot?.data?.id?.toIntOrNull()
            val passData = records.firstOrNull { it.id == slotId }

            // data.id.toInt() throws on a non-numeric id, unlike the relationship ids, which fall
            // back to null; a missing section becomes an empty string.
            return PickupDate(
                data.id.toInt(),
                data.attributes.priority,
                data.attributes.title,
                data.attributes.subtitle,
                data.attributes.section.orEmpty(),
                passData,
                category,
                data.attributes.availability
            )
        }
    }
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val PickupDate.Companion.CREATOR: Parcelable.Creator<PickupDate> get() = parcelCreator()
