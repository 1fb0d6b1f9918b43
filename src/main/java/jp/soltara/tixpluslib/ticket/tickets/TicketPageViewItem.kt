/*
 * Carries what one ticket page displays: text, dates, seat details, images, colours and visibility
 * switches, plus a blur item and an optional full-screen item. Most fields are fixed once the item
 * is built. Consumption, stamp image, stamp touch and vaccine status are MutableLiveData, so
 * layouts bound with a lifecycle owner can reflect later changes to them.
 */
package jp.soltara.tixpluslib.ticket.tickets

import android.text.Spanned

import androidx.lifecycle.MutableLiveData

import jp.soltara.tixpluslib.ticket.BlurViewItem

/**
 * The LiveData defaults are evaluated on each constructor call, so every item gets its own
 * holders, starting at false, an empty string or 0, instead of sharing one instance.
 */
class TicketPageViewItem (
        val id: Int,
        val tourTitle: String?,
        val isTourTitleVisible: Boolean,
        val artist: String?,
        val isArtistVisible: Boolean,
        val ticketImg: String?,
        val ticketImgMarginColor: Int?,
        val year: String?,
        val day: String?,
        val dayOfWeek: String?,
        val year2: String?,
        val day2: String?,
        val dayOfWeek2: String?,
        val openTimeLabel: String?,
        val openTime: String?,
        val startTimeLabel: String?,
        val startTime: String?,
        val venue: Spanned?,
        val name: Spanned?,
        val seatName: Spanned?,
        val seat: String?,
        val gate: String?,
        val guidance: String?,
        val consumedFlg: MutableLiveData<Boolean> = MutableLiveData(false),
        val stampImg: MutableLiveData<String> = MutableLiveData(""),
        val touchStampFlg: MutableLiveData<Boolean> = MutableLiveData(false),
        val facePicFlg: Boolean,
        val facePic: String,
        val facePicMessage: String,
        val vaccineFlg: Boolean,
        val vaccineStatus: MutableLiveData<Int> = MutableLiveData(0),
        val ticketNotice: String?,
        val blurItem: BlurViewItem,
        val fullScreenItem: FullScreenViewItem?,
        val labelColorConcert: String,
        val textColorConcert: String,
        val textColorTicket: String,
        val isSeatVisible: Boolean,
        val isConcertTimeVisible: Boolean,
        val deviceSizeFlg: Int
)
