/*
 * Builds and maintains the vaccine unlock list for one order's selected branch numbers.
 * generateList loads the tickets and user tickets from the repository and turns each one into a
 * VaccineUnlockViewItem. Later toggles write the check status back through the repository and
 * change that item's own LiveData fields in place, so the published list object stays the same.
 * generateList must run first, because the toggle methods read mUserTickets.
 */
package jp.soltara.tixpluslib.ticket.vaccine

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.Event

class VaccineUnlockViewModel : BaseViewModel() {

    lateinit var mTickets: Tickets

    /**
     * Must hold at least as many entries as the branch list, because rows are matched to it by
     * position.
     */
    lateinit var mUserTickets: List<UserTickets>

    private var index: Int = 0

    var mCid = 0

    private var vaccineUnlockRaw: MutableList<VaccineUnlockViewItem> = mutableListOf()

    private val _vaccineUnlocks = MutableLiveData<List<VaccineUnlockViewItem>>(emptyList())
    /**
     * Emits again only when a different list is set, so changes to an item's own fields do not
     * pass through here.
     */
    val vaccineUnlocks: LiveData<List<VaccineUnlockViewItem>> = Transformations.distinctUntilChanged(_vaccineUnlocks)

    /**
     * Stores 1 or 0 as the vaccine check status, then shows or hides the stamp; index is a
     * position in the generated list.
     */
    fun changeDisplayByVaccineUnlock(index: Int, changeDisplay: Boolean) {
        ticketCommonRepository.changeVaccineCheckStatus(mUserTickets[index].user_ticket_id, if (changeDisplay) {1} else {0})
        setStampVisibility(index, changeDisplay)
        setStampImage(index, changeDisplay)
    }

    fun generateList(
        orderNo: String,
        branchNoList: List<Int>
    ) {
        vaccineUnlockRaw = mutableListOf()
        index = 0
        mCid = ticketCommonRepository.getCidByOrderNo(orderNo)
        mTickets = ticketCommonRepository.getSelectTicketsAll(mCid)
        mUserTickets = ticketCommonRepository.getSelectUserTicketsByBranchNo(orderNo, branchNoList)
        deviceSizeFlg.value = setDeviceSizeFlg()
        val checkResult = checkRequiredVaccineConcert(mCid)
        for (i in branchNoList.indices) {
            // 枝番毎の各項目にセット
            val unlockName: Spanned = setName(mUserTickets[i])
            // A vp_status of 2 clears the stamp whatever vaccine_check says; otherwise a stamp URL
            // is set only when vaccine_check is 1.
            val unlockStampImg = if (mUserTickets[i].vp_status == 2) {
                ""
            } else {
                if (mUserTickets[i].vaccine_check == 1) setVaccineStampImgUrl(mUserTickets[i]) else ""
            }
            // When checkRequiredVaccineConcert returned false, -1 is stored and no status lookup
            // is made.
            val unlockVaccineStatus = if (checkResult) {
                    getVaccineStatus(mUserTickets[i].user_ticket_id)
                } else {
                    -1
                }
            val deviceSizeFlg = setItemDeviceSizeFlg().deviceSizeFlg
            vaccineUnlockRaw.add(
                VaccineUnlockViewItem(
                    unlockName, MutableLiveData(false), MutableLiveData(unlockStampImg), checkResult, MutableLiveData(unlockVaccineStatus), deviceSizeFlg
                )
            )
            // A fresh copy is published after each row, so the list grows one item at a time and
            // each copy differs from the one before.
            _vaccineUnlocks.value = ArrayList(vaccineUnlockRaw)
            index++
        }
    }

    val onUnlockButton = MutableLiveData<Event<String>>()
    fun onUnlockButtonClick() {
        onUnlockButton.value = Event("unlockButton")
    }

    fun setStampImage(index: Int, changeDisplay: Boolean) {
        val stampImg = setVaccineStampImgUrl(mUserTickets[index])
        if (changeDisplay) {
            // get throws on an index past the end of the list; the safe calls only guard against a
            // null list value.
            _vaccineUnlocks.value?.get(index)?.stampImg?.value = stampImg
        } else {
            _vaccineUnlocks.value?.get(index)?.stampImg?.value = ""
        }
    }

    fun setStampVisibility(index: Int, changeDisplay: Boolean) {
        _vaccineUnlocks.value?.get(index)?.unlockedFlg?.value = changeDisplay
    }
}
