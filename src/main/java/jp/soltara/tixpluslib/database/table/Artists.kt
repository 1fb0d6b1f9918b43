package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `mst_artists`. */
@Entity(tableName = "mst_artists")
data class Artists(
    @PrimaryKey @ColumnInfo(name = "mst_artist_id") val artist_id: String,
    @ColumnInfo(name = "name_visible") val name_visible: String,
    @ColumnInfo(name = "thumbnail_url") val thumbnail_url: String?
)
