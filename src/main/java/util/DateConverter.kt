package util

import java.util.Date

/**
 * Room column converter for dates: epoch milliseconds, null for null.
 */
class DateConverter {
    fun toTimestamp(date: Date?): Long? = date?.time

    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
