package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `vaccine_certificate`. */
@Entity(tableName = "vaccine_certificate")
data class VaccineCertificate(
    @PrimaryKey @ColumnInfo(name = "user_id") val user_id: Int,
    @ColumnInfo(name = "vp_status") val vp_status: Int?,
    @ColumnInfo(name = "image_url_base") val image_url_base: String?,
    @ColumnInfo(name = "expired_at") val expired_at: Long,
    @ColumnInfo(name = "vp_vaccinated_at_year") val vp_vaccinated_at_year: String?,
    @ColumnInfo(name = "vp_vaccinated_at_month") val vp_vaccinated_at_month: String?,
    @ColumnInfo(name = "vp_vaccinated_at_day") val vp_vaccinated_at_day: String?,
    @ColumnInfo(name = "vp_vaccinated_at_hour") val vp_vaccinated_at_hour: String?,
    @ColumnInfo(name = "vp_vaccinated_at_minute") val vp_vaccinated_at_minute: String?,
    @ColumnInfo(name = "local_updated_at") val local_updated_at: Long
)
