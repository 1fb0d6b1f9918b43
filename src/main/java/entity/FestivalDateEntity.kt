package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of `festival_dates`; the times are stored as epoch milliseconds.
 */
@Entity(tableName = "festival_dates")
data class FestivalDateEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @ColumnInfo(name = "start_at") @JvmField val startAt: Date?,
    @ColumnInfo(name = "finish_at") @JvmField val finishAt: Date?
)
