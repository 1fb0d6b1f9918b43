/*
 * Serializable holder pairing the rally list with the banner list.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class RallyState(
    val rallies: List<Rally>,
    val banners: List<Banner>
) {
}
