package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `consumption_ticket`. A stamp operation kept on the device until /api/stamp_ticket_delay has it; deleted_at (seconds) marks it sent. */
@Entity(tableName = "consumption_ticket")
data class ConsumptionTicket(
    @PrimaryKey @ColumnInfo(name = "ticket_id") val ticket_id: Int,
    @ColumnInfo(name = "stamped_id") val stamped_id: Int?,
    @ColumnInfo(name = "status") val status: Int,
    @ColumnInfo(name = "date") val date: String?,
    @ColumnInfo(name = "deleted_at") val deleted_at: Long?
)
