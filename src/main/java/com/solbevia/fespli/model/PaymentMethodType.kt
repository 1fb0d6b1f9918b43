/*
 * Names the payment methods and builds their localized labels, where konbini can show a fee.
 */
package com.solbevia.fespli.model

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.localizedString

@Serializable
enum class PaymentMethodType {
    @SerialName("card") CARD,
    @SerialName("konbini") KONBINI;

    fun localizedName(context: Context, integer: Int? = null): String? = getDisplayName(context, integer)

    fun getDisplayName(context: Context, integer: Int? = null): String? {
        return when(this) {
            CARD -> context.localizedString("payment_method_type_card")
            KONBINI -> {
                // Only a positive integer uses the fee label and is formatted into it, e.g. 300;
                // null, zero or a negative value falls back to the plain konbini label.
                integer?.let {
                    if (integer > 0) context.localizedString("payment_method_type_konbini_with_fee").orEmpty()
                        .format(integer) else null
                }  ?: context.localizedString("payment_method_type_konbini")
            }
        }
    }
}
