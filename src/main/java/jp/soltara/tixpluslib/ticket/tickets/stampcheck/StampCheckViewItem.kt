package jp.soltara.tixpluslib.ticket.tickets.stampcheck

import android.text.Spanned

import androidx.lifecycle.MutableLiveData

/**
 * スタンプチェック画面の表示項目クラス
 * @property id Int
 * @property name Spanned?
 * @property seats String?
 * @property consumedFlg MutableLiveData<Boolean>
 * @property stampImg MutableLiveData<String>
 * @property facePicFlg Boolean
 * @property facePicImg String?
 * @property facePicMessage String?
 * @property vaccineFlg Boolean
 * @property vaccineStatus MutableLiveData<Int>
 * @property concertColor String?
 * @property ticketsCount String?
 * @property deviceSizeFlg Int
 */
class StampCheckViewItem (
        val id: Int,
        val name: Spanned?,
        val seats: String?,
        val consumedFlg: MutableLiveData<Boolean> = MutableLiveData(false),
        val stampImg: MutableLiveData<String> = MutableLiveData(""),
        val facePicFlg: Boolean,
        val facePicImg: String?,
        val facePicMessage: String?,
        val vaccineFlg: Boolean,
        val vaccineStatus: MutableLiveData<Int> = MutableLiveData(0),
        val concertColor: String?,
        val ticketsCount: String?,
        val deviceSizeFlg: Int
        )
