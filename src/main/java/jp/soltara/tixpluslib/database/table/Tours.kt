package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `mst_tours`. */
@Entity(tableName = "mst_tours")
data class Tours(
    @PrimaryKey @ColumnInfo(name = "mst_tour_id") val mst_tour_id: Int,
    @ColumnInfo(name = "mst_artist_id") val artist_id: String,
    @ColumnInfo(name = "name") val tour_title: String?,
    @ColumnInfo(name = "name_visible") val tour_title_visible: String?,
    @ColumnInfo(name = "image_url") val tour_img: String,
    @ColumnInfo(name = "thumbnail_url") val list_thumbnail_url: String,
    @ColumnInfo(name = "thumbnail_margin_color") val list_thumbnail_margin_color: String?
)
