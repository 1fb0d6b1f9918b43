/*
 * Gathers unsent stamp logs from the local consumption-ticket table and sends them to a web
 * server, blocking the calling thread until done. sendStampLogs loads rows through
 * getConsumptionTickets, turns each into a row of four strings and posts them with the stored user
 * id, project code and uuid. It marks the rows with the current time only on a success status of
 * 1. It returns an error result only for logout error codes and null otherwise.
 */
package jp.soltara.tixpluslib.ticket.repository

import android.util.Log
import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.DelayStampsError
import jp.soltara.tixpluslib.api.dataclass.DelayStampsSuccess
import jp.soltara.tixpluslib.api.service.DelayStampsApi
import jp.soltara.tixpluslib.database.model.ConsumptionTicketDao
import jp.soltara.tixpluslib.database.table.ConsumptionTicket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 遅延ログ送信クラス
 *
 */
class DelayStampsRepository : BaseRepository() {

    private val consumptionTicketDao: ConsumptionTicketDao = Application.database.consumptionTicketDao()
    private val delayStamps = DelayStampsApi()

    /**
     * 商品状態変更による未送信ログを取得
     *
     * @return List<ConsumptionTicket>? 消し込み済み商品状態ログ
     */
    fun getConsumptionTickets(): List<ConsumptionTicket>? {
        var result: List<ConsumptionTicket>? = null
        // runBlocking holds the caller until the IO-dispatched query finishes, so the list is set
        // before it is returned.
        runBlocking {
            withContext(Dispatchers.IO) {
                result = consumptionTicketDao.getSelectConsumptionTicketAll()
            }
        }
        return result
    }

    /**
     * 商品状態変更による未送信ログを送信
     *
     * @param host 接続先WEBサーバ
     * @param projectCode プロジェクトコード
     */
    fun sendStampLogs(host: String, projectCode: String): ApiResult? {
        var result : ApiResult? = null;
        val userId = getUserId()
        val storedProjectCode = getProjectCode()
        val uuid = getUuid()
        val consumptionTickets = getConsumptionTickets()
        // ticketIds is filled in the same loop as stampLogs, so the later update covers exactly
        // the rows that were sent.
        val ticketIds = arrayListOf<Int>()

        // When offline, or when there are no rows, nothing is sent and null is returned.
        if (isOnline(context) && consumptionTickets != null && consumptionTickets.isNotEmpty()) {
            val stampLogs = arrayListOf<List<String>>()
            val ticketCnt = consumptionTickets.size
            for (i in 0 until ticketCnt) {
                // ログ一覧
                ticketIds.add(consumptionTickets.get(i).ticket_id)
                val stampLogTmp = arrayListOf<String>()
                // Each row keeps a fixed order: ticket_id, stamped_id, status, date. For example,
                // ticket 5, stamp 2, status 1 gives ["5","2","1",date].
                stampLogTmp.add(0, consumptionTickets.get(i).ticket_id.toString())
                stampLogTmp.add(1, consumptionTickets.get(i).stamped_id.toString())
                stampLogTmp.add(2, consumptionTickets.get(i).status.toString())
                stampLogTmp.add(3, consumptionTickets.get(i).date.toString())
                stampLogs.add(stampLogTmp)
            }
            try {
                // 商品状態変更ログを送信
                runBlocking { // runBlockingで囲って同期処理にする
                    withContext(Dispatchers.Default) {
                        // Without a user id no request is made, and result stays null.
                        if (userId == null) return@withContext
                        val response = delayStamps.getDelayStampsResponse(
                            host, projectCode, userId, storedProjectCode, uuid, stampLogs)
                        if (response != null) {
                            when (val delayResponse = response!!) {
                                // 成功
                                is DelayStampsSuccess -> {
                                    // Only status 1 marks the rows, so any other status leaves
                                    // them to be sent again on the next call.
                                    if (delayResponse.status == 1) {
                                        // 送信したログを現在時刻で更新
                                        consumptionTicketDao.updateConsumptionTickets(
                                            ticketIds,
                                            System.currentTimeMillis() / 1000L)
                                    }
                                }
                                // 失敗
                                is DelayStampsError -> {
                                    // ログアウトエラーが存在
                                    val err_code = delayResponse.response.err_code
                                    // Errors that are not logout errors are dropped, and the
                                    // caller gets null.
                                    if (isLogout(err_code)) {
                                        result = getErrorCodeResult(delayResponse.response)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (throwable: Exception) {
                // Exceptions are only logged, so the caller gets null unless result was already
                // set.
                Log.e("DelayStampsRepository", "sendStampLogs failed", throwable)
            }
        }
        return result;
    }
}
