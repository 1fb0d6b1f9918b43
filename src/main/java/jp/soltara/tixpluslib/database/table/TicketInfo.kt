package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `mst_ticket_info`. */
@Entity(tableName = "mst_ticket_info")
data class TicketInfo(
    @PrimaryKey @ColumnInfo(name = "order_no") val order_no: String,
    @ColumnInfo(name = "win_ticket_detail_sp_content") val win_ticket_detail_sp_content: String?
)
