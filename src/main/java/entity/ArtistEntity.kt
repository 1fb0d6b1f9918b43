package entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solbevia.fespli.model.Tag

/**
 * A row of `artists`; the tags are kept as one text column.
 */
@Entity(tableName = "artists")
data class ArtistEntity(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val name: String,
    @ColumnInfo(name = "phonetic_name") @JvmField val phoneticName: String?,
    @JvmField val summary: String?,
    @Embedded @JvmField val thumbnail: ArtistImage?,
    @JvmField val tags: List<Tag>
)
