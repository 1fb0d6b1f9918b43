/*
 * Keeps one detail row per order number in mst_ticket_info. Inserting an existing key replaces the
 * row, and an unknown order reads as null.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.TicketInfo

@Dao
interface TicketInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTicketInfo(ticketInfo: TicketInfo)

    @Query("SELECT * FROM mst_ticket_info WHERE order_no = :orderNo")
    fun getSelectTicketInfo(orderNo: String): TicketInfo?
}
