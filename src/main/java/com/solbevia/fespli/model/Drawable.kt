/*
 * Holds up to three optional image variants (default, light and dark), serialized under those
 * keys. It can also be built from an API resource's drawable attributes.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Drawable(
        @SerialName("default") val defaultImage: Image? = null,
        @SerialName("light") val lightImage: Image? = null,
        @SerialName("dark") val darkImage: Image? = null
) {
        /**
         * Each attribute that is present is wrapped in Image. A missing attribute leaves its slot
         * null, so any subset of the three may be filled.
         */
        constructor(data: APIResourceData<DrawableAttributes, Nothing>)
                : this(
                data.attributes.default?.let { Image(it) },
                data.attributes.light?.let { Image(it) },
                data.attributes.dark?.let { Image(it) },
        )
}
