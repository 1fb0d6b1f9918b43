/*
 * Map is a serializable camera setup for one map. toCameraPosition turns its centre, screen-scaled
 * zoom and bearing into a Maps CameraPosition with zero tilt.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import kotlinx.serialization.Serializable
import util.ViewUtils
import kotlin.math.log2
import kotlin.math.pow

@Serializable
data class Map(
    val id: Int,
    val zoom: Float,
    val minZoom: Float,
    val maxZoom: Float,
    val bearing: Double,
    val location: Location,
    val walkingSpeed: Float,
    val needsGps: Boolean = true
) {

    fun toCameraPosition(context: Context): CameraPosition {
        return CameraPosition(
            location.toLatLng(),
            toZoomLevel(zoom, context).toFloat(),
            0f,
            bearing.toFloat()
        )
    }

    companion object {
        // Adjusts the zoom level by the ratio of the screen width to a 375dp base width.
        fun toZoomLevel(zoom: Float, context: Context): Double {
            val screenWidth = 375f
            val widthRate = ViewUtils.getScreenWidth(context) / ViewUtils.dpToPx(context, screenWidth)
            // log2(2^zoom × rate) equals zoom + log2(rate), so a screen twice the base width turns
            // zoom 15 into 16.
            return log2(2.0.pow(zoom.toDouble()) * widthRate)
        }
    }
}
