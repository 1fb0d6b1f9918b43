/*
 * Holds one row of the vaccine unlock list: a fixed name and flags, plus observable unlock state,
 * stamp image URL and vaccine status that are changed in place.
 */
package jp.soltara.tixpluslib.ticket.vaccine

import android.text.Spanned
import androidx.lifecycle.MutableLiveData

class VaccineUnlockViewItem constructor(
    val name: Spanned?,
    val unlockedFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val stampImg: MutableLiveData<String> = MutableLiveData(""),
    val vaccineFlg: Boolean,
    val vaccineStatus: MutableLiveData<Int> = MutableLiveData(0),
    val deviceSizeFlg : Int
)
