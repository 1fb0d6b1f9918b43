/*
 * Callbacks from the payment and detail rows. The customer and payment-method taps default to
 * doing nothing, so an implementer must supply only the four quantity buttons.
 */
package ticketorder

import ticketorder.ArtistDetailBindingBase.OrderableItem
import ticketorder.ArtistDetailBindingBase.QuantityItem

/** Taps on the rows of OrderPaymentAdapter. */
interface PaymentListener {
    fun showCustomerInfo() = Unit
    fun choosePaymentMethod() = Unit
    fun decreaseQuantity(item: QuantityItem)
    fun increaseQuantity(item: QuantityItem)
    fun decreaseOrderableQuantity(item: OrderableItem)
    fun increaseOrderableQuantity(item: OrderableItem)
}
