package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `mst_stamps`. */
@Entity(tableName = "mst_stamps")
data class Stamps(
    @PrimaryKey @ColumnInfo(name = "mst_stamp_id") val mst_stamp_id: Int,
    @ColumnInfo(name = "stamp_passcode") val stamp_passcode: String?,
    @ColumnInfo(name = "stamp_cancel_passcode") val stamp_cancel_passcode: String?,
    @ColumnInfo(name = "stamp_image_url") val stamp_image_url: String?
)
