/*
 * Decoded merch category with no default values, so each key must be present; group, title and
 * subtitle accept null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MerchCategoryAttributes(
    var priority: Int,
    var group: String?,
    var name: String,
    var title: String?,
    var subtitle: String?,
    var tags: List<TagAttribute>,
)
