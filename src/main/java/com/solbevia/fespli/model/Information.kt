/*
 * Turns an API resource response into a list of parcelable, serializable Information items, each
 * linked to one category from a supplied list. fromResponse reads every data entry, looks up its
 * category by the relationship id and drops entries whose category is not in the list. It then
 * orders the result with the private comparator so that higher priority comes first.
 */
package com.solbevia.fespli.model

import android.os.Parcelable

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Information(
    val id: Int = 0,
    val priority: Int,
    val name: String,
    var title: String,
    val url: String?,
    val thumbnail: Image?,
    val category: InformationCategory
) : Parcelable {
    companion object {
        fun fromResponse(
            response: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>,
            categories: List<InformationCategory>
        ): List<Information> {
            return response.data.mapNotNull { data ->
                val category = categories.firstOrNull { data.relationships?.category?.data?.id?.toInt() == it.id } ?: return@mapNotNull null
                data.attributes.let {
                    // The thumbnail is wrapped in Image only when present, so a missing thumbnail
                    // stays null.
                    Information(
                        id = data.id.toInt(),
                        priority = it.priority,
                        name = it.name,
                        title = it.title,
                        url = it.url,
                        thumbnail = it.thumbnail?.let(::Image),
                        category = category
                    )
                }
            }.sortedWith(InformationPriorityComparator())
        }
    }

    // Highest priority first
    private class InformationPriorityComparator: Comparator<Information> {
        override fun compare(o1: Information, o2: Information): Int {
            // Passing o2 before o1 reverses the natural order. With priorities 1 and 5, the item
            // with 5 sorts first. sortedWith is stable, so ties keep their response order.
            return compareValuesBy(o2, o1, Information::priority)
        }
    }

}
