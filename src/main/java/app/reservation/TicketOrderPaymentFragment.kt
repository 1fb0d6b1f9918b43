package app.reservation

import com.solbevia.fespli.model.ReservationOrderable

/**
 * The rows of the reservation order payment and detail screens, as ReservationOrderPaymentAdapter
 * shows them: a spacer, the orderable, the quantity stepper, price lines, the customer address,
 * the payment method and plain info lines. (The screens also name these rows
 * ReservationOrderPaymentItem.* and *Row; they are this one type.)
 */
sealed class TicketOrderPaymentFragment {
    object Space : TicketOrderPaymentFragment()

    data class Orderable(@JvmField val orderable: ReservationOrderable) : TicketOrderPaymentFragment()

    data class Quantity(
        @JvmField val title: String,
        @JvmField val quantity: Int,
        @JvmField val plusEnabled: Boolean,
        @JvmField val minusEnabled: Boolean
    ) : TicketOrderPaymentFragment()

    data class Price(@JvmField val title: String?, @JvmField val price: Int) : TicketOrderPaymentFragment()

    data class Customer(@JvmField val value: String?, @JvmField val showMoreArrow: Boolean) : TicketOrderPaymentFragment()

    data class PaymentMethod(@JvmField val value: String?, @JvmField val showMoreArrow: Boolean) : TicketOrderPaymentFragment()

    data class Info(@JvmField val title: String?, @JvmField val text: String?) : TicketOrderPaymentFragment()
}
