package entity

import app.effects.SelectableItem
import app.state.UserSpot
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of `user_spots`: a spot the user placed on the map, keyed by its name.
 */
@Entity(tableName = "user_spots")
data class UserSpotEntity(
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
) : SelectableItem {
    /** The row for a spot the user placed; a missing description is stored as "". */
    constructor(spot: UserSpot, isLiked: Boolean) : this(
        spot.name, spot.id, spot.userId, spot.title, spot.description ?: "",
        spot.location.lat, spot.location.lng, isLiked, spot.createdAt, spot.updatedAt
    )

    /** A liked (kept) spot stays selected; a removed one is dropped once uploaded. */
    override fun isSelected(): Boolean = isLiked
}
