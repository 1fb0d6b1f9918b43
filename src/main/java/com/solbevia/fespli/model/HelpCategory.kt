/*
 * Models a help category, parcelable and serializable, built from the included resources of the
 * response that carries the help items. fromResponse turns every included resource into a
 * category, highest priority first. A missing included list gives an empty list rather than null.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class HelpCategory(
    val id: Int = 0,
    val priority: Int,
    val name: String,
    var title: String?
) : Parcelable {
    constructor(data: APIResourceData<HelpCategoryAttributes, Nothing>) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.name,
        data.attributes.title
    )

    companion object {
        fun fromResponse(
            response: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>
        ): List<HelpCategory> {
            // sortedByDescending is stable, so categories with equal priority keep their response
            // order.
            return response.included?.map {
                HelpCategory(it)
            }?.sortedByDescending { it.priority } ?: listOf()
        }
    }
}
