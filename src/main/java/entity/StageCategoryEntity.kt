package entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of `stage_categories`.
 */
@Entity(tableName = "stage_categories")
data class StageCategoryEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val priority: Int,
    @JvmField val name: String,
    @ColumnInfo(name = "color_name") @JvmField val colorName: String,
    @ColumnInfo(name = "parent_id") @JvmField val parentId: Int?,
    @JvmField val united: Boolean?,
    @Embedded @JvmField val image: CategoryImage?
)
