package entity

import app.effects.SelectableItem
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of `my_spots`: a spot the user liked or unliked, and when.
 */
@Entity(tableName = "my_spots")
data class MySpot(
    @PrimaryKey @JvmField val id: Int,
    @ColumnInfo(name = "is_liked") @JvmField val isLiked: Boolean,
    @ColumnInfo(name = "created_at") @JvmField val createdAt: Date,
    @ColumnInfo(name = "updated_at") @JvmField val updatedAt: Date
) : SelectableItem {
    /** A liked row stays selected; an unliked one is dropped once uploaded. */
    override fun isSelected(): Boolean = isLiked
}
