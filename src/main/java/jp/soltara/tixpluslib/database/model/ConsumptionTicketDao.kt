package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.ConsumptionTicket

/**
 * Stamp operations made while the server could not be told. A row is soft-deleted (deleted_at,
 * seconds) once it has been sent or its stamp was cancelled before it was sent.
 */
@Dao
interface ConsumptionTicketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConsumptionTickets(consumptionTicket: ConsumptionTicket)

    /** Keeps a stamp of each ticket (status 1: consumed) until it can be sent. */
    fun insert(stampId: Int, isCheckTime: String?, tkid: List<Int>) {
        tkid.forEach { insertConsumptionTickets(ConsumptionTicket(it, stampId, 1, isCheckTime, null)) }
    }

    @Query("UPDATE consumption_ticket SET deleted_at = :deletedAt WHERE ticket_id IN (:tkids)")
    fun deleteByTkid(tkids: List<Int>, deletedAt: Long?)

    @Query("SELECT * FROM consumption_ticket WHERE deleted_at IS NULL ORDER BY date")
    fun getSelectConsumptionTicketAll(): List<ConsumptionTicket>?

    @Query("UPDATE consumption_ticket SET deleted_at = :deletedAt WHERE ticket_id IN (:ticketIds)")
    fun updateConsumptionTickets(ticketIds: List<Int>, deletedAt: Long)

    @Query("SELECT c.stamped_id FROM consumption_ticket c INNER JOIN user_tickets u ON u.user_ticket_id = c.ticket_id WHERE u.order_no = :orderNo AND c.deleted_at IS NULL")
    fun getStampIdList(orderNo: String): List<String>?

    @Query("SELECT stamped_id FROM consumption_ticket WHERE ticket_id = :tkid AND deleted_at IS NULL")
    fun getStampId(tkid: Int): String?
}
