/*
 * Turns API notice resources into flat serializable Notice values. fromResponse walks the
 * response's data list and passes each resource to the secondary constructor, which copies its id
 * and attributes.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.NoticeMeta
import kotlinx.serialization.Serializable

@Serializable
data class Notice(
        val id: Int,
        val priority: Int,
        val title: String,
        val subtitle: String? = null,
        val message: String? = null,
        val url: String? = null
) {
    /**
     * The id is converted with toInt. Subtitle, message and url keep whatever nullability the
     * attributes have.
     */
    constructor(data: APIResourceData<NoticeAttributes, Nothing>): this(
            data.id.toInt(),
            data.attributes.priority,
            data.attributes.title,
            data.attributes.subtitle,
            data.attributes.message,
            data.attributes.url
    )

    companion object {
        // Returns one Notice per element of response.data, in the same order. An empty data list
        // gives an empty list, and the meta part is not read.
        fun fromResponse(response: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>): List<Notice> {
            return response.data.map {
                Notice(it)
            }
        }
    }
}
