package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * specialItem may be absent and then defaults to null, but items is required.
 */
@Serializable
data class NewsItemsData(
        val specialItem: SpecialNews? = null,
        val items: ArrayList<News>
)
