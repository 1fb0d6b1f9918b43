/*
 * Availability states deserialized from lowercase wire names. Each state maps to a label string
 * and a text color, both looked up by resource name. OPEN maps to neither.
 */
package com.solbevia.fespli.model

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.colorByName
import util.stringByName

@Serializable
enum class Availability {
    @SerialName("open")
    OPEN,
    @SerialName("available")
    AVAILABLE,
    @SerialName("limited")
    LIMITED,
    @SerialName("unavailable")
    UNAVAILABLE;

    /**
     * OPEN returns null, so callers can skip the label. Every other state returns whatever
     * stringByName yields for its fixed key.
     */
    fun localizedLabel(context: Context): String? {
        return when (this) {
            OPEN -> null
            AVAILABLE -> stringByName(context, "reservation_orderable_availability_available")
            LIMITED -> stringByName(context, "reservation_orderable_availability_limited")
            UNAVAILABLE -> stringByName(context, "reservation_orderable_availability_unavailable")
        }
    }

    fun textColorRes(context: Context): Int? {
        return when (this) {
            OPEN -> null
            // For non-OPEN states, a null lookup falls back to 0. So null from this method only
            // ever means OPEN.
            AVAILABLE -> colorByName(context, "colorInfo") ?: 0
            LIMITED -> colorByName(context, "colorWarning") ?: 0
            UNAVAILABLE -> colorByName(context, "textColorTertiary") ?: 0
        }
    }
}
