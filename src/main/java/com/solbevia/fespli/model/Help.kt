/*
 * Models a help entry that Android components can pass as a Parcelable and that
 * kotlinx.serialization can serialize. Entries are built from an API response whose data list
 * holds help items and whose included list holds categories. The category list handed to
 * fromResponse can come from HelpCategory.fromResponse on the same response. Each entry holds its
 * category object itself, not just its id.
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
data class Help(
    val id: Int = 0,
    val priority: Int,
    val name: String,
    var title: String?,
    val url: String?,
    val content: String?,
    val category: HelpCategory
) : Parcelable {
    constructor(
        data: APIResourceData<HelpAttributes, HelpRelationships>,
        category: HelpCategory
    ) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.name,
        data.attributes.title,
        data.attributes.url,
        data.attributes.content,
        category
    )

    /**
     * Builds an entry from a name alone, with id 0, priority 1 and an empty-named category of id
     * 0.
     */
    constructor(name: String) : this(0, 1, name, null, null, null, HelpCategory(0, 1, "", null))

    companion object {
        fun fromResponse(
            response: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>,
            filteredCategoris: List<HelpCategory>
        ): List<Help> {
            // Keep only helps whose category is among the given ones, highest priority first
            return response.data.mapNotNull { helpData ->
                filteredCategoris.firstOrNull {
                    // A null anywhere in this chain gives null, which never equals an Int id, so
                    // that help is dropped. With duplicate ids, the first listed category wins.
                    it.id == helpData.relationships?.category?.data?.id?.toInt()
                }?.let {
                    Help(helpData, it)
                }
            }.sortedByDescending { it.priority }
        }
    }
}
