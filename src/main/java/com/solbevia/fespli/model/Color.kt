/*
 * Holds a color as optional default, light and dark hex strings, built directly or from an API
 * color resource, and turns the default into an Android color int.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
class Color @JvmOverloads constructor(var hex: String? = null, var hexLight: String? = null, var hexDark: String? = null) {

    /**
     * Maps the attributes' default, light and dark values to hex, hexLight and hexDark.
     */
    constructor(data: APIResourceData<ColorAttributes, Nothing>) :
            this(
                data.attributes.default,
                data.attributes.light,
                data.attributes.dark)

    override fun toString(): String {
        return "Color(hex=$hex, hexLight=$hexLight, hexDark=$hexDark)"
    }

    /**
     * Parses only hex and ignores hexLight and hexDark. parseColor throws IllegalArgumentException
     * on a string it cannot parse.
     */
    fun toColorInt(): Int {
        return android.graphics.Color.parseColor(hex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Color) return false
        if (hex != other.hex) return false
        if (hexLight != other.hexLight) return false
        if (hexDark != other.hexDark) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hex?.hashCode() ?: 0
        result = 31 * result + (hexLight?.hashCode() ?: 0)
        result = 31 * result + (hexDark?.hashCode() ?: 0)
        return result
    }
}
