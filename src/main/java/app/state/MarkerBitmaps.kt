package app.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import app.analytics.events.OptionalValue
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Spot
import util.ViewUtils

/**
 * Map marker images for spots, user spots and the selected location: a frame, a content layer
 * tinted with the marker's colour, and the icon in the upper square of the frame. Each kind keeps
 * its composed bitmaps by cache key and its icons by name, in its own static caches. Only spots
 * are tinted (with their colour); user spot and location markers keep their drawables' colours.
 */
private fun composeMarker(
    width: Int, height: Int, frame: Bitmap?, content: Bitmap?, tint: Int?, icon: Bitmap?
): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val bounds = Rect(0, 0, bitmap.width, bitmap.height)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    if (frame != null) {
        canvas.drawBitmap(frame, null, bounds, paint)
    }
    if (content != null) {
        val contentPaint = Paint(paint)
        if (tint != null) {
            contentPaint.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(content, null, bounds, contentPaint)
    }
    if (icon != null) {
        // The icon sits centred in the square at the top of the marker, inset by a sixth of it.
        val side = bitmap.width
        val inset = side / 6
        canvas.drawBitmap(icon, null, Rect(inset, inset, side - inset, side - inset), paint)
    }
    return bitmap
}

fun Spot.markerBitmap(
    context: Context, width: Int, height: Int, frame: Bitmap?, content: Bitmap?, cacheKey: String,
    icon: OptionalValue<Bitmap>
): Bitmap {
    icon.value?.let { Spot.iconCache[this.icon] = it }
    return Spot.thumbnailCache[cacheKey] ?: composeMarker(
        width, height, frame, content, ViewUtils.findColor(context, colorName), icon.value
    ).also { Spot.thumbnailCache[cacheKey] = it }
}

fun UserSpot.markerBitmap(
    context: Context, width: Int, height: Int, frame: Bitmap?, content: Bitmap?, cacheKey: String,
    icon: OptionalValue<Bitmap>
): Bitmap {
    icon.value?.let { UserSpot.iconCache["map_icon_bookmark"] = it }
    return UserSpot.thumbnailCache[cacheKey] ?: composeMarker(
        width, height, frame, content, null, icon.value
    ).also { UserSpot.thumbnailCache[cacheKey] = it }
}

fun Location.markerBitmap(
    context: Context, width: Int, height: Int, frame: Bitmap?, content: Bitmap?, cacheKey: String,
    icon: OptionalValue<Bitmap>
): Bitmap {
    icon.value?.let { Location.iconCache["map_icon_dot"] = it }
    return Location.markerCache[cacheKey] ?: composeMarker(
        width, height, frame, content, null, icon.value
    ).also { Location.markerCache[cacheKey] = it }
}

fun Spot.markerOptions(bitmap: Bitmap): MarkerOptions = MarkerOptions()
    .position(location.toLatLng()).title(name).snippet(name).icon(BitmapDescriptorFactory.fromBitmap(bitmap))

fun UserSpot.markerOptions(bitmap: Bitmap): MarkerOptions = MarkerOptions()
    .position(location.toLatLng()).title(name).snippet(name).icon(BitmapDescriptorFactory.fromBitmap(bitmap))

fun Location.markerOptions(bitmap: Bitmap): MarkerOptions = MarkerOptions()
    .position(toLatLng()).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
