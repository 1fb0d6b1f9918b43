package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * specialItem may be absent and then defaults to null, but items is required.
 */
@Serializable
data class NewsItemsData(
        @JvmField val specialItem: SpecialNews? = null,
        @JvmField val items: ArrayList<News>
) {
    // Kotlin screens read the two under these names
    val news: ArrayList<News> get() = items
    val special: SpecialNews? get() = specialItem
}
