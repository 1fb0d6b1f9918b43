package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `stamp_coordinate`. */
@Entity(tableName = "stamp_coordinate")
data class StampCoordinate(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "mst_stamp_id") val mst_stamp_id: Int,
    @ColumnInfo(name = "coordinate_x") val coordinate_x: Int?,
    @ColumnInfo(name = "coordinate_y") val coordinate_y: Int?
)
