@file:JvmName("DateFormats")

package app.callbacks2

import java.util.Date

/** The time of day, "HH:mm". */
fun Date.toTimeString(): String = DateFormatter.formatTime(this)
