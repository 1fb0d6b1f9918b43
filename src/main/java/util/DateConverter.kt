package util

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room column converter for dates: epoch milliseconds, null for null.
 */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
