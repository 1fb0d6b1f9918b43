/*
 * Builds a list of InformationCategory from the included section of the same response type that
 * Information.fromResponse reads, with higher priority first. Information.fromResponse matches its
 * entries against these ids, so its items can only reference categories produced here.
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
data class InformationCategory(
    val id: Int = 0,
    val priority: Int,
    val name: String,
    var title: String,
) : Parcelable {
    companion object {
        fun fromResponse(
            response: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>
        ): List<InformationCategory> {
            // A null included section returns an empty list. Any Information.fromResponse call
            // given that list then drops every entry.
            return response.included?.map { categoryData ->
                categoryData.attributes.let {
                    // Arguments after the named id are positional, so they must stay in the
                    // constructor's order: priority, name, title.
                    InformationCategory(id = categoryData.id.toInt(), it.priority, it.name, it.title)
                }
            }?.sortedWith(InformationCategoryPriorityComparator()) ?: return listOf()
        }
    }

    // Highest priority first
    private class InformationCategoryPriorityComparator: Comparator<InformationCategory> {
        override fun compare(o1: InformationCategory, o2: InformationCategory): Int {
            // The reversed argument order gives descending priority. For example, priorities 2, 7,
            // 2 sort to 7, 2, 2, and the two 2s keep their original order.
            return compareValuesBy(o2, o1, InformationCategory::priority)
        }
    }
}
