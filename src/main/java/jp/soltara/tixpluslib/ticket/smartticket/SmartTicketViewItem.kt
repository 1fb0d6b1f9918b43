package jp.soltara.tixpluslib.ticket.smartticket

import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import jp.soltara.tixpluslib.ticket.BlurViewItem

/**
 * RecyclerViewで使うスマチケ画面の各Itemのクラス
 *
 */
sealed class SmartTicketViewItem {

    /**
     * スマチケのカレンダー日付部分
     *
     * @property year yyyy年
     * @property day dd日
     * @property dayOfWeek 曜日 (例:月)
     * @property dayOfWeekColor 文字色
     */
    class SmartTicketDate(year: String, day: String, dayOfWeek: String, dayOfWeekColor: Int) {
        /**
         * These are mutable vars, and the class is not a data class, so two dates with equal
         * fields are still unequal.
         */
        var year = year
        var day = day
        var dayOfWeek = dayOfWeek
        var dayOfWeekColor = dayOfWeekColor
    }

    /**
     * スマチケのヘッダ部分
     *
     * @property orderUser Spannable(部分文字の色変更を可能とする）
     * @property artist artist
     * @property tour tour
     * @property concert concert
     * @property tourImage tourImage
     * @property date1 Date(Year, Day, DayofWeek, DayofWeekcolor)
     * @property date2 以下同様
     * @property open open
     * @property start start
     * @property venue venue
     */
    class HeaderCell(
        orderUser: Spanned?,
        artist: String?,
        tour: String?,
        concert: String?,
        tourImage: String?,
        date1: SmartTicketDate,
        date2: SmartTicketDate,
        open: String?,
        start: String?,
        venue: String?
    ) : SmartTicketViewItem() {
        /**
         * HeaderCell copies each constructor argument into a read-only property. Any of them
         * except the two dates may be null.
         */
        val orderUser = orderUser
        val artist = artist
        val tour = tour
        val concert = concert
        val tourImage = tourImage
        val date1 = date1
        val date2 = date2
        val open = open
        val start = start
        val venue = venue
    }

    /**
     * スマチケの個別部分
     *
     * @property seatType 席列
     * @property seatInfo 公演日
     * @property gate smartticketQrgateIcon(ID)
     * @property ticketNotice "チケット情報"
     * @property userName orderUsersnsei orderUsermei
     * @property price price
     * @property ticketCount smartticketTickets
     * @property passedFlg 各種状態
     * @property vaccineFlg isPendingVaccinationの結果：接種待ち状態フラグ
     * @property vaccineStatus VaccineCenter、接種状態の結果
     * @property blurItem 各種状態が（ブラーなど処理対象の場合後利用する）
     */
    class MainCell(
        id: Int,
        seatType: String?,
        seatInfo: String?,
        gate: String?,
        ticketNotice: String?,
        userName: Spanned?,
        price: String?,
        ticketCount: String?,
        passedFlg: MutableLiveData<Boolean> = MutableLiveData(false),
        vaccineFlg: Boolean,
        vaccineStatus: MutableLiveData<Int> = MutableLiveData(0),
        val blurItem: BlurViewItem
    ) : SmartTicketViewItem() {
        /**
         * Only blurItem is declared directly in the constructor. The rest are copied into
         * read-only properties below.
         */
        val id = id
        val seatType = seatType
        val seatInfo = seatInfo
        val gate = gate
        val ticketNotice = ticketNotice
        val userName = userName
        val price = price
        /**
         * Exposed as ticketsCount, not under the constructor's name ticketCount.
         */
        val ticketsCount = ticketCount
        /**
         * Default LiveData arguments are created anew on each construction, so cells never share a
         * passedFlg or vaccineStatus instance. Their values can change after the cell is bound.
         */
        val passedFlg = passedFlg // 入場OK/NGフラグ
        val vaccineFlg = vaccineFlg // 接種待ちステータス
        val vaccineStatus = vaccineStatus // 接種済みステータス
    }

    /**
     * スマチケの会場・方向図部分
     *
     * @property outLine outline
     * @property detail typ_out_mapcontent（詳細の内容）
     * @property tkid tkid
     * @property usedDate ticketUseDateテキスト
     * @property infoBtnFlg ボタン，テキストの状態：infoflg
     * @property expandingBtnFlg ボタン，テキストの状態：extendingFlg
     * @property buttonStatus ボタンのステータス(メッセージ反映)
     */
    class SubCell(
        outLine: String?,
        detail: String?,
        tkid: String,
        usedDate: MutableLiveData<String>,
        infoBtnFlg: Boolean,
        expandingBtnFlg: Boolean,
        buttonStatus: MutableLiveData<String>
    ) : SmartTicketViewItem() {
        val outLine = outLine
        val detail = detail
        /**
         * tkid is the only non-null String of this cell.
         */
        val tkid = tkid
        /**
         * usedDate and buttonStatus are LiveData, so their text can change while the row is shown.
         * The two flags are fixed at construction.
         */
        val usedDate = usedDate
        val infoBtnFlg = infoBtnFlg
        val expandingBtnFlg = expandingBtnFlg
        val buttonStatus = buttonStatus
    }
}
