package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `user_ticket_seats`. */
@Entity(tableName = "user_ticket_seats")
data class UserTicketSeats(
    @PrimaryKey @ColumnInfo(name = "user_ticket_id") val user_ticket_id: Int,
    @ColumnInfo(name = "gate") val gate: String?,
    @ColumnInfo(name = "floor") val floor: String?,
    @ColumnInfo(name = "block") val block: String?,
    @ColumnInfo(name = "row") val row: String?,
    @ColumnInfo(name = "seat1") val seat1: String?,
    @ColumnInfo(name = "seat2") val seat2: String?,
    @ColumnInfo(name = "seat3") val seat3: String?,
    @ColumnInfo(name = "seat4") val seat4: String?
)
