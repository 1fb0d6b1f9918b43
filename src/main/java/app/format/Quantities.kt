@file:JvmName("Quantities")

package app.format

import android.content.Context
import format.PriceFormatter

/** The count grouped by thousands: 1200 gives "1,200". */
fun Int.formatQuantity(context: Context?): String = PriceFormatter.formatQuantity(this, context)

/** The plural category of a batch count ("one" or "other"), see BatchQuantityFormatter. */
fun formatBatchQuantity(count: Int): String = format.BatchQuantityFormatter.format(count)
