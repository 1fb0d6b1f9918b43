package entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solbevia.fespli.model.StageCategory

/**
 * A row of `stages`; the category is kept as JSON text, the logo in four columns.
 */
@Entity(tableName = "stages")
data class StageEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val priority: Int,
    @ColumnInfo(name = "lineup_priority") @JvmField val lineupPriority: Int,
    @JvmField val name: String,
    @ColumnInfo(name = "color_name") @JvmField val colorName: String,
    @JvmField val group: String?,
    @JvmField val url: String?,
    @JvmField val category: StageCategory?,
    @Embedded @JvmField val logoImage: CategoryImage?
)
