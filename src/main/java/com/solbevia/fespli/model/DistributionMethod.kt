/*
 * Lists the ways a reservation can be distributed and turns each one into button and completion
 * text. The type is serializable by snake_case names and parcelable for passing between Android
 * components. Each text method first asks ViewUtils.getLocalizedString for a key. If that returns
 * null, it falls back to a bundled string resource. An empty companion lets a CREATOR extension be
 * attached from outside the enum.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import com.quarizo.fes.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.ViewUtils

@Serializable
@Parcelize
enum class DistributionMethod : Parcelable {
    @SerialName("lottery")
    LOTTERY,
    @SerialName("space_lottery")
    SPACE_LOTTERY,
    @SerialName("lottery_by_date")
    LOTTERY_BY_DATE,
    @SerialName("first_come")
    FIRST_COME,
    @SerialName("payment")
    PAYMENT,
    UNKNOWN;

    /**
     * This is left empty on purpose. The top-level CREATOR extension property needs a companion to
     * hang on.
     */
    companion object

    fun buttonLabel(context: Context): String = when (this) {
        LOTTERY, LOTTERY_BY_DATE -> ViewUtils.getLocalizedString(context,
                "reservation_order_lottery_button") ?: context.getString(
                R.string.reservation_order_lottery_button)

        // The localized key is specific to space lottery. The resource fallback, though, is the
        // same one the plain lottery button uses.
        SPACE_LOTTERY -> ViewUtils.getLocalizedString(context,
                "reservation_order_space_lottery_button") ?: context.getString(
                R.string.reservation_order_lottery_button)

        FIRST_COME -> ViewUtils.getLocalizedString(context,
                "reservation_order_first_come_button") ?: context.getString(
                R.string.reservation_order_first_come_button)

        PAYMENT -> ViewUtils.getLocalizedString(context,
                "reservation_order_payment_button")
                ?: context.getString(R.string.reservation_order_payment_button)

        // No localized lookup is tried here. UNKNOWN goes straight to the first-come button
        // resource.
        UNKNOWN -> context.getString(R.string.reservation_order_first_come_button)
    }

    fun completeMessage(context: Context): String = when (this) {
        LOTTERY, LOTTERY_BY_DATE -> ViewUtils.getLocalizedString(context,
                "reservation_order_lottery_complete") ?: context.getString(
                R.string.reservation_order_lottery_complete)

        SPACE_LOTTERY -> ViewUtils.getLocalizedString(context,
                "reservation_order_space_lottery_complete") ?: context.getString(
                R.string.reservation_order_space_lottery_complete)

        // UNKNOWN shares the whole first-come completion path, including its localized lookup.
        FIRST_COME, UNKNOWN -> ViewUtils.getLocalizedString(context,
                "reservation_order_first_come_complete") ?: context.getString(
                R.string.reservation_order_first_come_complete)

        PAYMENT -> ViewUtils.getLocalizedString(context,
                "reservation_order_payment_complete") ?: context.getString(
                R.string.reservation_order_payment_complete)
    }
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val DistributionMethod.Companion.CREATOR: Parcelable.Creator<DistributionMethod> get() = parcelCreator()
