/*
 * Builds and updates the ticket rows shown on the QR check screen. generateList must run first: it
 * loads the order's ticket, user tickets and common event data from the repository, then creates
 * one QRCheckViewItem per branch number, resolving face photo and vaccine status for each. The
 * stamp and vaccine methods then change the per-row LiveData in place, indexing mUserTickets and
 * the published list by the same position. Vaccine button clicks go out wrapped in Event through
 * onVaccineButton and onVaccineGreenButton.
 */
package jp.soltara.tixpluslib.ticket.tickets.qrcheck

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.Event

class QRCheckViewModel : BaseViewModel() {
    var mCid: Int = 0
    lateinit var mTickets: Tickets
    lateinit var mUserTickets: List<UserTickets>
    /**
     * Counts rows built in the current generateList run and becomes each row's id, so an id equals
     * its position in mUserTickets.
     */
    private var index = 0
    private var qrTicketsRaw: ArrayList<QRCheckViewItem> = ArrayList()
    private val _qrTickets = MutableLiveData(listOf<QRCheckViewItem>())
    /**
     * A fresh ArrayList is published after each row is added, so each growth differs from the last
     * value and passes distinctUntilChanged.
     */
    val qrTickets: LiveData<List<QRCheckViewItem>> = Transformations.distinctUntilChanged(_qrTickets)

    // 「確認」ボタンの表示用フラグ
    val onVaccineButton = MutableLiveData<Event<Int>>()
    // 接種証明カード画像表示用のフラグ
    val onVaccineGreenButton = MutableLiveData<Event<List<String?>>>()

    /* スタンプ状態変更メソッド */
    fun changeConsumptionStatus(position: Int, consumptionFlg: Boolean,
            continuousFlg: Boolean) {
        // mTickets and mUserTickets are lateinit, so calling this before generateList throws; the
        // repository gets a one-element list with this row's user ticket id.
        getTicketCommonRepository().changeConsumptionStatus(
            listOf(mUserTickets[position].user_ticket_id),
            mTickets.mst_stamp_id, consumptionFlg, continuousFlg)
        // Only the row's own LiveData changes; the list itself is not republished.
        setStampVisibility(position, consumptionFlg)
    }

    /* ワクチン非接種表示変更メソッド */
    fun changeDisplayForVaccineStatus(position: Int) {
        getTicketCommonRepository().changeVaccineCheckStatus(
            mUserTickets[position].user_ticket_id, 0)
        // Status 0 is the value onVaccineButtonClick ignores, so the button stops reacting.
        _qrTickets.value?.get(position)?.vaccineStatus?.value = 0
    }

    /* チケット情報生成 */
    fun generateList(orderNo: String, branchNoList: List<Int>) {
        // 定数変換
        val mErrorStat = context.resources.getString(R.string.string_default_tix)
        // These strings are compared with ApiOtherStatus.status below to choose the face-photo
        // result.
        val mFellowStat = context.resources.getString(R.string.string_fellow_tix)
        val mSeatErr = context.resources.getString(R.string.fellow_on_face_pic_message)

        // Reset so a second call neither appends to earlier rows nor continues their ids.
        qrTicketsRaw = ArrayList()
        index = 0
        // アーティストデータ取り出し
        mCid = getTicketCommonRepository().getCidByOrderNo(orderNo)
        // 注文番号からS0チケット取り出し
        mTickets = getTicketCommonRepository().getSelectTicketsAll(mCid)
        setMTicketData(mTickets)

        // 注文番号からS1チケット取り出し
        mUserTickets =
            getTicketCommonRepository().getSelectUserTicketsByBranchNo(orderNo, branchNoList)
        // イベント、アーティスト情報生成
        val mPairItem = getTicketCommonRepository().getCommonItemByCid(mCid)

        // ワクチン表示
        val mVaccineTarget = checkRequiredVaccineConcert(mCid)

        // 顔写真表示
        // チェック結果
        var mFacePicOk: ApiResult?

        for (position in branchNoList.indices) {
            // 顔写真URL
            var faceImgUrl: String? = null
            // Stays empty when no face photo is shown or the result matches no branch below.
            var faceMessage = ""

            // タイトル生成
            val mTitle = setName(mUserTickets[position])

            // 顔写真
            val showFacePicture = isShowFacePicture(mUserTickets[position])
            // The loop reads mUserTickets by the branchNoList position, so the repository must
            // return one user ticket per branch number in the same order.
            if (showFacePicture) {
                mFacePicOk = setFacePicture(mUserTickets[position])
                val preferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                val faceMessageTemp = preferences.getString("emtg_key_face_pic_message", null)
                when (mFacePicOk) {
                    is ApiSuccess -> {
                        val resultData = (mFacePicOk as ApiSuccess).values as List<String>?
                        faceImgUrl = resultData?.get(0)
                    }
                    is ApiOtherStatus -> {
                        val error = mFacePicOk as ApiOtherStatus
                        if (error.status == mFellowStat){
                            // A fellow ticket gets the same default-ticket sentinel as the image
                            // but carries the seat message.
                            faceImgUrl = mErrorStat
                            faceMessage = mSeatErr
                        } else if(error.status == mErrorStat) {
                            faceImgUrl = error.status
                            // The message is the third comma-separated field: "a,b,c" gives "c",
                            // and fewer than three fields give "".
                            faceMessage = faceMessageTemp?.split(",")?.let {
                                if (it.size > 2){
                                    it[2]
                                } else {
                                    null
                                }
                            } ?: ""
                        }
                    }
                    is ApiLogoutError -> {
                        // The error's tag becomes the image value and observers of onLogout are
                        // told.
                        faceImgUrl = (mFacePicOk as ApiLogoutError).tag
                        onLogout.value = Event(mFacePicOk)
                    }
                    is ApiCommonError -> {
                        faceImgUrl = mErrorStat
                    }
                    else -> {
                    }
                }
            }

            // ワクチンステータス取得
            var vaccineStat = -1
            // -1 marks a concert that needs no vaccine check; onVaccineButtonClick has no branch
            // for it.
            if (mVaccineTarget){
                vaccineStat = getVaccineStatus(mUserTickets[position].user_ticket_id)
            }
            // galaxyかどうかのデバイス識別
            val mFlg = setItemDeviceSizeFlg().deviceSizeFlg
            // 特定興行判断
            _specialEventFlg.value = (mTickets.tokutei_kogyo_flg == 1)
            // 有効スタンプ期限の判断
            _consumeButtonFlg.value = withinStampTerm(mTickets)

            // アイテム生成
            val newListItem = QRCheckViewItem(
                id = index,
                artist = mPairItem.artistName,
                tour = mPairItem.tourTitle,
                name = mTitle,
                seatType = mUserTickets[position].seat_name,
                seats = setSeatsInformation(mUserTickets[position]).seat,
                facePicFlg = showFacePicture,
                facePicImg = faceImgUrl ?: "",
                facePicMessage = faceMessage,
                vaccineFlg = mVaccineTarget,
                vaccineStatus = MutableLiveData(vaccineStat),
                deviceSizeFlg = mFlg
            )

            qrTicketsRaw.add(newListItem)
            // Copied so observers never hold the list that is still being appended to.
            _qrTickets.value = ArrayList(qrTicketsRaw)
            index++
        }

    }

    /* スタンプの表示非表示 */
    fun setStampVisibility(index: Int, flg: Boolean) {
        // The safe calls only guard a null list; an out-of-range index still throws from get.
        _qrTickets.value?.get(index)?.consumedFlg?.value = flg
    }
    /* ワクチンの表示非表示 */
    fun onVaccineButtonClick(item: QRCheckViewItem){
        // Any value other than 1 or 2, including 0, -1 and null, does nothing.
        when(item.vaccineStatus.value){
            0 ->{}
            1 ->{
                // The !! cannot fail because this branch matched 1.
                onVaccineButton.value = Event(item.vaccineStatus.value!!)
            }
            2 ->{
                val targetUserId = getUserId()
                // 接種日
                val mInoculationDate = setLastInoculationDate(targetUserId)
                // 画像取得
                val vaccineImgList = getTicketCommonRepository().getVaccineCertificateImg(targetUserId)
                // The first element holds the certificate image data from the repository and the
                // second the last inoculation date.
                onVaccineGreenButton.value = Event(arrayListOf(vaccineImgList, mInoculationDate))
            }
        }
    }
}
