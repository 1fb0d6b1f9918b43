/*
 * Holds what one ticket row on the QR check screen shows; stamp, QR image and vaccine status are
 * MutableLiveData so a bound view can update a single row in place.
 */
package jp.soltara.tixpluslib.ticket.tickets.qrcheck

import android.text.Spanned

import androidx.lifecycle.MutableLiveData

/**
 * Kotlin evaluates default arguments on each call, so every row gets its own stamp, QR and vaccine
 * LiveData instead of sharing one.
 */
class QRCheckViewItem(
    // mUserTicketsのindexを指定
    val id: Int,
    // アーティスト名
    val artist: String?,
    // ツアー名
    val tour: String?,
    // 日時、会場情報
    val name: Spanned?,
    // 座席タイプ名
    val seatType: String?,
    // 座席情報
    val seats: String?,
    // スタンプ
    val consumedFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    // QRコードの表示
    val qrCodeImg: MutableLiveData<String> = MutableLiveData(""),
    // 顔写真表示の制御
    val facePicFlg: Boolean,
    // 顔写真のurl
    val facePicImg: String?,
    // 顔写真表示プログレスバーのメッセージ
    val facePicMessage: String?,
    // ワクチンフラグ表示の制御
    val vaccineFlg: Boolean,
    // ワクチンボタンの表示制御
    val vaccineStatus: MutableLiveData<Int> = MutableLiveData(0),
    // deviceの指定
    val deviceSizeFlg: Int
)
