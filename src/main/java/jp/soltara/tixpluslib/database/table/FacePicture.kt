package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `face_picture`. local_updated_at is when the picture was stored (compared with the server's fp_last_update_time). */
@Entity(tableName = "face_picture")
data class FacePicture(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "user_id") val user_id: Int,
    @ColumnInfo(name = "fpid") val fpid: Int?,
    @ColumnInfo(name = "image_url_base") val image_url_base: String?,
    @ColumnInfo(name = "local_updated_at") val local_updated_at: Long
)
