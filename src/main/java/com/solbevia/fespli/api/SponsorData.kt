/*
 * Pairs a sponsor's id with its attributes as an included home item, whose serial name and type
 * both read "sponsor".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("sponsor")
data class SponsorData(
    override val id: String,
    val attributes: SponsorAttributes,
): HomeItemIncludedData() {
    override val type: String
        get() = "sponsor"
}
