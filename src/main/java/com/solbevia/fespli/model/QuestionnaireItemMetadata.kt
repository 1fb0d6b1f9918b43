/*
 * Carries optional format, numeric bounds, value type and mode settings; every field defaults to
 * null, so absent keys are allowed when decoding, and valueType is read from "value_type".
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName

@Parcelize
@kotlinx.serialization.Serializable
data class QuestionnaireItemMetadata(
    val format: String? = null,
    val max: Double? = null,
    val min: Double? = null,
    @SerialName("value_type") val valueType: String? = null,
    /** "fixed" locks the personal-info text field (PersonalInfoAdapter). */
    @JvmField val mode: String? = null,
    ): Parcelable {
}
