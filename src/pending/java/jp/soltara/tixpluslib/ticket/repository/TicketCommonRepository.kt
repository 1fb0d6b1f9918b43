/*
 * Wraps the ticket screen's DAO reads and writes in blocking calls. Each method runs its DAO work
 * on Dispatchers.IO inside runBlocking, so the caller's thread waits for the database, and the
 * value is passed back through a local variable. Lookups return null, or an empty string for the
 * vaccination date, when nothing usable is found. Ticket status updates are applied only after
 * confirming the user ticket row exists, and the Context here formats the vaccination date text.
 */
package jp.soltara.tixpluslib.ticket.repository

import android.content.Context
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.database.model.ConcertsDao
import jp.soltara.tixpluslib.database.model.TicketPageDao
import jp.soltara.tixpluslib.database.model.UserTicketsDao
import jp.soltara.tixpluslib.database.model.VaccineCertificateDao
import jp.soltara.tixpluslib.database.table.BlurStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * concertsDao is a var, so a DAO assigned after construction is used by the next getConcertColor
 * or getMapCoordinate call.
 */
class TicketCommonRepository(
    val context: Context,
    val userTicketsDao: UserTicketsDao,
    // チケット共通画面取得
    val ticketPage: TicketPageDao,
    // コンサートDAO取得
    var concertsDao: ConcertsDao,
    val vaccineCertificateDao: VaccineCertificateDao,
) {

    // 指定したcidのコンサート情報取得
    fun getCommonItemByCid(cid: Int): TicketPageDao.ConcertTour? {
        var result: TicketPageDao.ConcertTour? = null
        // runBlocking returns only after withContext completes, so result is already assigned when
        // it is read below; the calling thread stays blocked for the whole query.
        runBlocking {
            withContext(Dispatchers.IO) {
                result = ticketPage.getCommonItemByCid(cid)
            }
        }
        return result
    }

    // コンサートカラー取得
    fun getConcertColor(concertId: Int): String? {
        var result: String? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                result = concertsDao.getConcertColor(concertId = concertId)
            }
        }
        return result
    }

    /**
     * Uses the same blocking pattern, passing the id straight to getVaccineInformation.
     */
    fun getInfoForVaccine(id: Int): UserTicketsDao.Vaccine? {
        var result: UserTicketsDao.Vaccine? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                result = userTicketsDao.getVaccineInformation(id = id)
            }
        }
        return result
    }

    fun updateConsumptionStatusByConsumedList(
        consumedList: List<Int>,
        consumptionIdx: Int,
        displayName: String,
        imagePath: String,
        altText: String,
        barcodeType: String,
        barcodeText: String,
        consumedDate: Long,
    ) {
        runBlocking {
            withContext(Dispatchers.IO) {
                // All ids in consumedList are handed over in one DAO call with the same
                // consumption values.
                userTicketsDao.updateConsumptionStatusByConsumedList(
                    consumedList = consumedList,
                    consumptionIdx = consumptionIdx,
                    displayName = displayName,
                    imagePath = imagePath,
                    altText = altText,
                    barcodeType = barcodeType,
                    barcodeText = barcodeText,
                    consumedDate = consumedDate
                )
            }
        }
    }

    fun updateTicketDistributeStatus(
        ticketId: Int,
        status: UserTicketsDao.TicketCanCancelAllStatus,
        distributeDate: String?,
    ) {
        runBlocking {
            withContext(Dispatchers.IO) {
                // A null lookup means no user ticket row, and then none of the status, blur or
                // distribution fields are written.
                if (userTicketsDao.isUserTicketsRecord(ticketId = ticketId) != null) {
                    //ぼかしステータス更新処理
                    userTicketsDao.updateUserTicketBlurStatus(
                        id = ticketId, blurStatus = BlurStatus.DISTRIBUTION
                    )
                    // 送付ステータスとして区分の序数を保存
                    userTicketsDao.updateSentTicketStatus(
                        id = ticketId, sentTicketStatus = status.ordinal
                    )
                    //配布予定日時の update
                    val distributeDateVal = distributeDate ?: ""
                    // Splits on hyphen, space or colon, so a value shaped yyyy-MM-dd HH:mm:ss
                    // gives six parts: year, month, day, hour, minute, second.
                    val resultDistributeData = distributeDateVal.split("[- :]".toRegex())
                    // A null date becomes an empty string and splits into one part, so the
                    // distribution time is left unchanged. The sixth part, seconds, only counts
                    // toward the size check and is never stored.
                    if (resultDistributeData.size == 6) {
                        userTicketsDao.updateStatusOfDistribution(
                            id = ticketId,
                            distributionStartYear = resultDistributeData[0],
                            distributionStartMonth = resultDistributeData[1],
                            distributionStartDay = resultDistributeData[2],
                            distributionStartHour = resultDistributeData[3],
                            distributionStartMinute = resultDistributeData[4],
                        )
                    }
                }
            }
        }
    }

    //ワクチン済み証明接種日時
    fun getLastInoculationDate(vaccineCertificateId: Int?): String {
        var result = ""
        runBlocking {
            withContext(Dispatchers.IO) {
                // vaccineCertificateId may be null and is passed to the DAO as is.
                val exist = vaccineCertificateDao.isVaccineCertificateRecord(vaccineCertificateId)

                if (exist != null) {
                    val year = exist.vp_vaccinated_at_year
                    val month = exist.vp_vaccinated_at_month
                    val day = exist.vp_vaccinated_at_day
                    val hour = exist.vp_vaccinated_at_hour
                    val minute = exist.vp_vaccinated_at_minute

                    // If any of the five parts is null or empty, result stays empty.
                    if (!year.isNullOrEmpty() && !month.isNullOrEmpty() && !day.isNullOrEmpty() && !hour.isNullOrEmpty() && !minute.isNullOrEmpty()) {
                        result = context.getString(
                            R.string.date_time_format,
                            year,
                            month,
                            day,
                            hour,
                            minute
                        )
                    }
                }
            }
        }
        // An empty string here means no certificate record or an incomplete date.
        return result
    }

    //会場のマップの座標
    fun getMapCoordinate(concertId: Int): ConcertsDao.MapCoordinate? {
        var result: ConcertsDao.MapCoordinate? = null
        runBlocking {
            withContext(Dispatchers.IO) {
                // Returns whatever the DAO gives for this concert, null included.
                result = concertsDao.getMapCoordinate(concertId = concertId)
            }
        }
        return result
    }
}
