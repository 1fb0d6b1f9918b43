/*
 * Lists the congestion states with their serialized names and maps each to a theme color, an icon
 * and a label, all looked up by name through the given Context.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.findDrawable
import util.findString
import util.getThemeColor
import java.util.Locale

@Serializable
enum class CongestionStatus {
  @SerialName("available")
  AVAILABLE,
  @SerialName("busy")
  BUSY,
  @SerialName("restricted")
  RESTRICTED,
  @SerialName("unavailable")
  UNAVAILABLE,
  @SerialName("before_opening")
  BEFORE_OPENING,
  @SerialName("after_closing")
  AFTER_CLOSING;

  /**
   * Each state maps to a theme attribute name; transparent is used when the lookup returns null.
   */
  fun resolveColor(context: Context): Int = when (this) {
    AVAILABLE -> "colorInfo"
    BUSY -> "colorWarning"
    RESTRICTED -> "colorAlert"
    UNAVAILABLE -> "textColorTertiary"
    BEFORE_OPENING,
    AFTER_CLOSING -> "textColorSecondary"
  }.let(context::getThemeColor) ?: Color.TRANSPARENT

  fun loadIcon(context: Context): Drawable? {
    // BEFORE_OPENING gives "congestion_icon_before_opening"; Locale.ROOT keeps the lowercasing the
    // same on every device locale.
    val iconName = "congestion_icon_${name.lowercase(Locale.ROOT)}"
    return context.findDrawable(iconName)
  }

  /**
   * With group "x", BUSY resolves "congestion_x_busy"; with no group it resolves
   * "congestion_busy". The result is null when the lookup finds nothing.
   */
  fun resolveLabel(group: String?, context: Context) = if (group.isNullOrEmpty()) {
    "congestion_${name.lowercase(Locale.ROOT)}"
  } else {
    "congestion_${group}_${name.lowercase(Locale.ROOT)}"
  }.let(context::findString)
}
