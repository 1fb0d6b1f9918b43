/*
 * Builds a display-ready merch item (texts, priority, link, images, orderables, tags and category)
 * from an API detail reply. The companion factory takes everything except orderables and category
 * from the reply's attributes. It wraps each image and tag payload in the model types, takes
 * orderables from the reply's included list and reads the category from its relationships.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MerchDetailAttributes
import com.solbevia.fespli.api.MerchDetailRelationships
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, properties without defaults (id, priority, images, orderables) must
 * be present when decoding, while the rest may be absent and fall back to null.
 */
@Serializable
data class MerchItemDetail(
    var id: Int,
    var primaryTitle: String? = null,
    var secondaryText: String? = null,
    var tertiaryText: String? = null,
    var quaternaryText: String? = null,
    var supportingText: String? = null,
    var actionLabel: String? = null,
    var priority: Int,
    var url: String? = null,
    var thumbnail: Image? = null,
    var footerImage: Image? = null,
    var images: List<Image>,
    var orderables: List<MerchOrderable>,
    var tags: List<Tag>? = null,
    val categoryId: Int? = null,
) {
    companion object {
        /**
         * The detail from a merch reply. The id must be numeric; a missing or non-numeric category
         * id gives null. Missing included orderables give an empty list; missing tags stay null.
         */
        fun fromResource(resource: APIResource<APIResourceData<MerchDetailAttributes, MerchDetailRelationships>, List<MerchOrderableData>, Nothing>): MerchItemDetail {
            val data = resource.data
            val attributes = data.attributes
            // Arguments are positional, so they must follow the constructor order; swapping two of
            // the nullable text fields would still compile but put text in the wrong slot.
            return MerchItemDetail(
                data.id.toInt(),
                attributes.primaryTitle,
                attributes.secondaryText,
                attributes.tertiaryText,
                attributes.quaternaryText,
                attributes.supportingText,
                attributes.actionLabel,
                attributes.priority,
                attributes.url,
                attributes.thumbnail?.let { Image(it) },
                attributes.footerImage?.let { Image(it) },
                attributes.images.map { Image(it) },
                resource.included?.map { MerchOrderable(it) } ?: emptyList(),
                attributes.tags?.map { Tag(it) },
                data.relationships?.category?.data?.id?.toIntOrNull()
            )
        }
    }
}
