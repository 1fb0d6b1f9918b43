/*
 * Lists the reservation order states together with the lowercase names they take in serialized
 * data. isActive and isTerminal are separate groupings that overlap, since APPLIED belongs to
 * both. getLocalizedName builds a string resource key from the status name. getStatusColor chooses
 * a theme colour, falling back to a bundled colour resource.
 */
package com.solbevia.fespli.model

import android.content.Context

import androidx.annotation.ColorInt

import com.quarizo.fes.R

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import util.ViewUtils

import java.util.Locale

@Serializable
enum class ReservationOrderStatus {

    @SerialName("init")
    INIT,

    @SerialName("waiting")
    WAITING,

    @SerialName("completed")
    COMPLETED,

    @SerialName("canceled")
    CANCELED,

    @SerialName("win")
    WIN,

    @SerialName("lose")
    LOSE,

    @SerialName("applied")
    APPLIED,

    @SerialName("purchased")
    PURCHASED,

    @SerialName("failed")
    FAILED,

    @SerialName("aborted")
    ABORTED,

    @SerialName("waiting_for_confirmation")
    WAITING_FOR_CONFIRMATION,

    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,

    @SerialName("payment_processing")
    PAYMENT_PROCESSING;

    /**
     * Every status outside these five, including INIT and the payment states, counts as inactive.
     */
    fun isActive(): Boolean {
        return when (this) {
            WAITING, COMPLETED, WIN, APPLIED, PURCHASED -> true
            else -> false
        }
    }

    /**
     * COMPLETED and PURCHASED are not terminal here, while WAITING_FOR_PAYMENT and
     * PAYMENT_PROCESSING are.
     */
    fun isTerminal(): Boolean {
        return when (this) {
            LOSE, APPLIED, WAITING_FOR_PAYMENT, PAYMENT_PROCESSING -> true
            else -> false
        }
    }

    // Looks up the string resource named after the lowercased status.
    fun getLocalizedName(context: Context): String {
        // For example, WAITING_FOR_PAYMENT gives reservation_order_status_waiting_for_payment.
        // Locale.ROOT keeps the key the same under any device locale.
        val key = "reservation_order_status_${name.lowercase(Locale.ROOT)}"
        return ViewUtils.getStringByName(context, key)
    }

    @ColorInt
    fun getStatusColor(context: Context): Int {
        // The when expression lists every constant, so a new status fails to compile until it is
        // added to a branch.
        return when (this) {
            // Uses the theme attribute first and falls back to the bundled colour resource only
            // when the attribute lookup returns null.
            INIT, WAITING, CANCELED, LOSE, APPLIED, FAILED, ABORTED, WAITING_FOR_CONFIRMATION, WAITING_FOR_PAYMENT, PAYMENT_PROCESSING ->
                ViewUtils.resolveColorAttribute(context, "textColorTertiary")
                    ?: ViewUtils.getColorCompat(context, R.color.textColorTertiary)

            COMPLETED, WIN, PURCHASED ->
                ViewUtils.resolveColorAttribute(context, "colorSuccess")
                    ?: ViewUtils.getColorCompat(context, R.color.colorSuccess)
        }
    }
}
