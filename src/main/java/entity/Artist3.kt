package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of `user_spots`: a spot the user placed on the map, keyed by its name.
 */
@Entity(tableName = "user_spots")
data class Artist3(
    @PrimaryKey @JvmField val name: String,
    @JvmField val id: Int,
    @ColumnInfo(name = "user_id") @JvmField val userId: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @ColumnInfo(name = "is_liked") @JvmField val isLiked: Boolean,
    @ColumnInfo(name = "created_at") @JvmField val createdAt: Date,
    @ColumnInfo(name = "updated_at") @JvmField val updatedAt: Date
)
