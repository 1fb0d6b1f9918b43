/*
 * MerchItem models one merch entry and can be built from either of two API data shapes. Both
 * secondary constructors map the same attributes in the same way: they convert the string id to
 * Int, wrap thumbnail and tags in model types when present, and take categoryId from the category
 * relationship. parseItems reads items from the response's main data list.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.HomeMerchData
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class MerchItem(
    val id: Int,
    val primaryTitle: String? = null,
    val secondaryText: String? = null,
    val url: String? = null,
    val thumbnail: Image? = null,
    val tags: List<Tag>? = null,
    val categoryId: Int? = null,
) {
    /**
     * thumbnail, tags and categoryId stay null when their source is null. categoryId is also null
     * when the relationship id is not an integer, such as "abc".
     */
    constructor(data: HomeMerchData) : this(
        id = data.id.toInt(),
        primaryTitle = data.attributes.primaryTitle,
        secondaryText = data.attributes.secondaryText,
        url = data.attributes.url,
        thumbnail = data.attributes.thumbnail?.run { Image(this) },
        tags = data.attributes.tags?.map { Tag(it) },
        categoryId = data.relationships.category.data?.id?.toIntOrNull()
    )

    constructor(data: MerchData) : this(
        id = data.id.toInt(),
        primaryTitle = data.attributes.primaryTitle,
        secondaryText = data.attributes.secondaryText,
        url = data.attributes.url,
        thumbnail = data.attributes.thumbnail?.run { Image(this) },
        tags = data.attributes.tags?.map { Tag(it) },
        categoryId = data.relationships.category.data?.id?.toIntOrNull()
    )

    companion object {
        fun parseItems(
            response: APIResource<List<MerchData>, Nothing, MerchMeta>
        ): List<MerchItem> = response.data.map {
            MerchItem(it)
        }
    }
}
