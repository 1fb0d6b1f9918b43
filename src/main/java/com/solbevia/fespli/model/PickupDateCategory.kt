/*
 * Turns a reservation's included resources into PickupDateCategory models, keeping only
 * PickupDateCategoryData entries in their original order. PickupDate.createPickupDates calls it to
 * build the categories that dates are matched against by id.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.PickupDateCategoryData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PickupDateCategory(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null
) : Parcelable {

    companion object {
        /**
         * Entries of any other type map to null and are skipped, but a category whose id is not
         * numeric throws from toInt instead of being skipped.
         */
        fun createCategories(data: List<ReservationIncludedData>): List<PickupDateCategory> = data
            .mapNotNull { includedData ->
                if (includedData !is PickupDateCategoryData) return@mapNotNull null
                includedData.attributes.let {
                    PickupDateCategory(
                        includedData.id.toInt(),
                        it.priority,
                        it.name,
                        it.title,
                        it.subtitle
                    )
                }
            }
    }
}
