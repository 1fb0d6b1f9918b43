/*
 * Room entity whose three id columns are foreign keys to the artist, stage and festival-date
 * tables, each with its own index. Under the default foreign key actions, a row must name parents
 * that exist, and a parent still referenced here cannot be deleted. The Date and List<Tag> columns
 * need type converters registered with the database.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.solbevia.fespli.model.Tag
import java.util.Date

/**
 * A row of `timetables`: one artist's slot on a stage on a festival date, and whether the user
 * liked it.
 */
@Entity(
    tableName = "timetables",
    foreignKeys = [
        ForeignKey(entity = ArtistEntity::class, parentColumns = ["id"], childColumns = ["artist_id"]),
        ForeignKey(entity = StageEntity::class, parentColumns = ["id"], childColumns = ["stage_id"]),
        ForeignKey(entity = FestivalDateEntity::class, parentColumns = ["id"], childColumns = ["festival_date_id"])
    ],
    indices = [Index("artist_id"), Index("stage_id"), Index("festival_date_id")]
)
/**
 * isLiked is the only var, so the like flag can be changed on a row already built; likedAt changes
 * only by building a new row, for example with copy.
 */
data class Timetable(
    @PrimaryKey @JvmField val id: Int,
    @ColumnInfo(name = "start_at") @JvmField val startAt: Date?,
    @ColumnInfo(name = "finish_at") @JvmField val finishAt: Date?,
    @ColumnInfo(name = "artist_id") @JvmField val artistId: Int,
    @ColumnInfo(name = "stage_id") @JvmField val stageId: Int,
    @ColumnInfo(name = "festival_date_id") @JvmField val festivalDateId: Int,
    @ColumnInfo(name = "liked_at") @JvmField val likedAt: Date?,
    @ColumnInfo(name = "is_liked") @JvmField var isLiked: Boolean,
    @JvmField val tags: List<Tag>?
)
