/*
 * Banner subtype of the polymorphic HomeItemIncludedData, decoded under the serial name "banner",
 * with a computed type that returns that same string.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("banner")
data class BannerData(
        override val id: String,
        val attributes: BannerAttributes
) : HomeItemIncludedData() {
    override val type: String
        get() = "banner"
}
