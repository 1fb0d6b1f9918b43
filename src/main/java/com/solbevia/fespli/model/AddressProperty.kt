/*
 * Names the parts of a postal address. Each constant serializes as the lowercase key in its
 * SerialName, such as postal_code.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AddressProperty {
    @SerialName("postal_code")
    POSTAL_CODE,
    @SerialName("country")
    COUNTRY,
    @SerialName("state")
    STATE,
    @SerialName("city")
    CITY,
    @SerialName("line1")
    LINE1,
    @SerialName("line2")
    LINE2
}
