/*
 * Builds and updates the stamp-check cards for one order. generateList must run first: it loads
 * the concert and user tickets through the repository, fills the lateinit mTickets and
 * mUserTickets, and publishes one StampCheckViewItem per branch number. Later calls take a list
 * position and use it for both mUserTickets and the published list, so both must keep the order
 * generateList built. Each change is written to the repository, then set on the LiveData inside
 * the item, which bound rows observe, without publishing a new list.
 */
package jp.soltara.tixpluslib.ticket.tickets.stampcheck

import android.content.Context
import android.graphics.Color

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.Event

class StampCheckViewModel : BaseViewModel() {
    //ticketsテーブルの内容
    lateinit var mTickets: Tickets
    //userticketsの内容
    lateinit var mUserTickets: List<UserTickets>

    private var index = 0 //表示してるrecyclerviewの総数
    var mCid = 0
    private var stampTicketsRaw: MutableList<StampCheckViewItem> = mutableListOf()
    private val _stampTickets = MutableLiveData<List<StampCheckViewItem>>(listOf())
    /**
     * distinctUntilChanged drops a list equal to the previous one. The item class defines no
     * equals, so two lists match only when they hold the same item instances in the same order.
     */
    val stampTickets: LiveData<List<StampCheckViewItem>> = _stampTickets.distinctUntilChanged()


    val onVaccineButton = MutableLiveData<Event<Int>>()
    val onVaccineGreenButton = MutableLiveData<Event<List<String?>>>()

    /**
     * generateList
     *
     * 表示データを作成
     *
     * @param orderNo String
     * @param branchNoList List<Int>
     */
    fun generateList(orderNo: String, branchNoList: List<Int>) {
        stampTicketsRaw = mutableListOf()
        index = 0
        mCid = ticketCommonRepository.getCidByOrderNo(orderNo)
        mTickets = ticketCommonRepository.getSelectTicketsAll(mCid)
        setMTicketData(mTickets) //共通View部のデータセット<base
        mUserTickets = ticketCommonRepository.getSelectUserTicketsByBranchNo(orderNo, branchNoList)
        deviceSizeFlg.value = setDeviceSizeFlg()
        val flg = checkRequiredVaccineConcert(mCid)
        val concertColor = ticketCommonRepository.getConcertColor(mCid)

        // Each branch number yields one card, and position indexes mUserTickets directly. The
        // repository must therefore return at least as many user tickets as branchNoList has, in
        // matching order.
        for (position in branchNoList.indices) {
            //表示要素の作成
            val displayPos = position + 1
            val tname = setName(mUserTickets[position])
            val stampImg = setStampImgUrl(mTickets.mst_stamp_id)

            //顔写真表示処理
            //表示フラグ
            val facePicFlg = isShowFacePicture(mUserTickets[position])
            var facepicMessage = ""

            var url: String? = null
            //顔写真を表示する場合
            if (facePicFlg) {
                val result = setFacePicture(mUserTickets[position])
                // The stored value is a comma-separated list; only its third entry is used, and
                // only when the list has more than two entries.
                val pref = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                val facePicMessageList = pref.getString("emtg_key_face_pic_message", null)
                    ?.split(",")
                // The result type decides the picture URL. Success takes the first value. A logout
                // error takes its tag and raises the logout event. A common error uses the default
                // string resource. An other-status result that matches neither string below leaves
                // url null, which becomes an empty facePicImg.
                if (result is ApiSuccess) {
                    url = result.values?.get(0)
                } else if (result is ApiLogoutError) {
                    url = result.tag
                    onLogout.setValue(Event(result))
                } else if (result is ApiCommonError) { //Exception
                    url = context.resources.getString(R.string.string_default_tix)
                } else if (result is ApiOtherStatus) {
                    if (result.status == context.resources.getString(R.string.string_fellow_tix)) {
                        url = context.resources.getString(R.string.string_default_tix)
                        facepicMessage = context.resources.getString(R.string.fellow_on_face_pic_message)
                    } else if (result.status == context.resources.getString(R.string.string_default_tix)) {
                        url = result.status
                        if (facePicMessageList != null && facePicMessageList.size > 2) {
                            facepicMessage = facePicMessageList[2]
                        }
                    }
                }
            }
            // ワクチン接種チェック対象コンサートかの確認と接種情報の取得
            val vaccineFlg = flg
            // -1 marks a concert without vaccine checking; onVaccineButtonClick has no branch for
            // it, so the button does nothing.
            var vaccineStatus = -1
            if (vaccineFlg)
                vaccineStatus = getVaccineStatus(mUserTickets[position].user_ticket_id)
            // チケット非表示部分のデバイスサイズによるView変化フラグ
            val ticketsCount = "$displayPos / ${branchNoList.size}"
            val deviceSizeFlg = setItemDeviceSizeFlg().deviceSizeFlg

            // These depend only on mTickets, so every pass sets the same values.
            _specialEventFlg.value = mTickets.tokutei_kogyo_flg == 1
            _consumeButtonFlg.value = withinStampTerm(mTickets)
            val stampCheck = StampCheckViewItem(
                id = position,
                name = tname,
                seats = setSeatsInformation(mUserTickets[position], true).seat,
                consumedFlg = MutableLiveData(false),
                stampImg = MutableLiveData(stampImg),
                facePicFlg = facePicFlg,
                facePicImg = url ?: "",
                facePicMessage = facepicMessage,
                vaccineFlg = vaccineFlg,
                vaccineStatus = MutableLiveData(vaccineStatus),
                concertColor = concertColor,
                ticketsCount = ticketsCount,
                deviceSizeFlg = deviceSizeFlg
            )
            stampTicketsRaw.add(stampCheck)
            // A fresh copy is published after each card. Setting the same mutated list again would
            // compare equal to the last value inside distinctUntilChanged and emit nothing, so
            // observers would miss the new card.
            _stampTickets.value = mutableListOf<StampCheckViewItem>().apply { addAll(stampTicketsRaw) }

            index++ //カウント+1
        }
    }


    /**
     * changeConsumptionStatus
     *
     *  消し込み処理
     *  消し込まれたスタンプ画像表示
     *
     * @param position Int
     * @param consumedStatus Boolean
     */
    fun changeConsumptionStatus(position: Int, consumedStatus: Boolean, operate: Boolean) {
        // The database change is written first. The item's LiveData is then updated so the row
        // shows the new state without rebuilding the list.
        ticketCommonRepository.changeConsumptionStatus(
                listOf(mUserTickets[position].user_ticket_id),
                mTickets.mst_stamp_id,
                consumedStatus, operate
        )

        setStampVisibility(position, consumedStatus)
        setStampImage(position, consumedStatus)

    }

    fun setStampImage(position: Int, consumedStatus: Boolean) {
        val stampImgUrl = setStampImgUrl(mTickets.mst_stamp_id)
        // A consumed ticket shows the stamp URL and an unconsumed one an empty string. The ?.
        // calls only skip a null list; a position beyond its size still throws.
        if (consumedStatus) _stampTickets.value?.get(position)?.stampImg?.value = stampImgUrl
        else _stampTickets.value?.get(position)?.stampImg?.value = ""
    }


    /**
     * setStampVisibility
     *
     * スタンプ画像設定
     *
     * @param position Int
     * @param consumedStatus Boolean
     */
    fun setStampVisibility(position: Int, consumedStatus: Boolean) {
        _stampTickets.value?.get(position)?.consumedFlg?.value = consumedStatus
    }

    /**
     * changeDisplayForVaccineStatus
     *
     * ワクチン接種状況変化によるView変化
     *
     * @param position Int
     */
    fun changeDisplayForVaccineStatus(position: Int) {
        // Status 0 is written to both the repository and the item, after which
        // onVaccineButtonClick ignores clicks on that card.
        ticketCommonRepository.changeVaccineCheckStatus(mUserTickets[position].user_ticket_id, 0)
        _stampTickets.value?.get(position)?.vaccineStatus?.value = 0
    }

    fun onVaccineButtonClick(item: StampCheckViewItem) {
        // 1 sends the status as a one-shot event. 2 sends the current user's certificate image and
        // last inoculation date, in that order. 0, and any value without a branch such as -1, does
        // nothing.
        when (item.vaccineStatus.value) {
            0 -> return// なにもしない
            1 -> {
                onVaccineButton.value = Event(item.vaccineStatus.value!!)
            }
            2 -> {
                // ワクチン接種証明書の表示（画像とワクチン接種日を表示）
                // 表示に必要な情報の取得
                val userId = getUserId()
                val lastInoculationDate = setLastInoculationDate(userId)
                val vaccineCertificateImg = ticketCommonRepository.getVaccineCertificateImg(userId)
                val result = listOf(vaccineCertificateImg, lastInoculationDate)
                onVaccineGreenButton.value = Event(result)
            }
        }
    }

    /** HEX -> RGB */
    fun setConcertColor(strColor: String?): Int {
        // Null or empty falls back to the transparent white resource. Otherwise "#" is added in
        // front, so "FF0000" parses to red; Color.parseColor throws IllegalArgumentException on an
        // unreadable code.
        return if (strColor.isNullOrEmpty())
            getColorByResources(R.color.transparent_white_tix)
        else
            Color.parseColor("#$strColor")
    }

}
