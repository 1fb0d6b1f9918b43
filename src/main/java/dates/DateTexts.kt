package dates

import app.callbacks2.DateFormatter
import java.util.Date

/** The day as the screens show it ("yyyy/MM/dd"). */
fun Date.formatDate(): String = DateFormatter.formatDate(this)

/** The moment as the screens show it ("yyyy/MM/dd HH:mm"). */
fun Date.formatDateTime(): String = DateFormatter.format(this)
