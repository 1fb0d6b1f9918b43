package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * Properties without defaults (id, priority, images, orderables) are required, so decoding fails
 * when the payload omits any of them.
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
)
