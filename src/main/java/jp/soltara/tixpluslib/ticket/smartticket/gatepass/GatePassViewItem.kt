/*
 * Defines the two kinds of row in the gate pass list. A HeaderCell holds fixed event text, while a
 * MainCell keeps its pass, selection, message and vaccine status in LiveData, so bound views
 * follow later changes without resubmitting the list.
 */
package jp.soltara.tixpluslib.ticket.smartticket.gatepass

import android.text.Spanned

import androidx.lifecycle.MutableLiveData

sealed class GatePassViewItem {
    class HeaderCell( val name:Spanned?, val date:String?, val time:Spanned?, val artist:String?, val concert:String?) :
        GatePassViewItem()

    /**
     * The LiveData fields default to false, false, an empty message and 0.
     */
    class MainCell(
        var id: Int,
        var tkid:Int,
        val passedFlg: MutableLiveData<Boolean> = MutableLiveData(false),
        val selectedFlg:MutableLiveData<Boolean>  = MutableLiveData(false),
        val seatType:String?,
        val seatInfo:String?,
        val name:Spanned?,
        val message:MutableLiveData<String> = MutableLiveData(""),
        val vaccineFlg: Boolean,
        val vaccineStatus: MutableLiveData<Int> = MutableLiveData(0)
    ) : GatePassViewItem()
}
