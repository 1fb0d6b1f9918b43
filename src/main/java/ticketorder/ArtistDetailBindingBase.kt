package ticketorder

import com.solbevia.fespli.model.TicketOrderItem
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory

/**
 * Rows of the ticket order payment and detail lists, drawn by OrderPaymentAdapter (view types 0
 * spacer to 8 info). The adapter reads the fields directly.
 */
sealed class ArtistDetailBindingBase {
    object SpacerItem : ArtistDetailBindingBase()

    class CategoryItem(@JvmField val category: TicketOrderableCategory) : ArtistDetailBindingBase()

    /** One orderable with its own quantity, when the category offers several. */
    class OrderableItem(
        @JvmField val orderable: TicketOrderable,
        @JvmField val quantity: Int,
        @JvmField val plusEnabled: Boolean,
        @JvmField val minusEnabled: Boolean,
    ) : ArtistDetailBindingBase()

    /** The single quantity row, when the category offers one orderable. */
    class QuantityItem(
        @JvmField val title: String?,
        quantity: Int,
        @JvmField val plusEnabled: Boolean,
        @JvmField val minusEnabled: Boolean,
    ) : ArtistDetailBindingBase() {
        @JvmField val count: Int = quantity
    }

    class PriceItem(label: String?, amount: Int) : ArtistDetailBindingBase() {
        @JvmField val title: String? = label
        @JvmField val value: Int = amount
    }

    /** A ticket of a placed order, numbered from 1. */
    class OrderItem(
        @JvmField val index: Int,
        item: TicketOrderItem,
        @JvmField val category: TicketOrderableCategory,
    ) : ArtistDetailBindingBase() {
        @JvmField val orderable: TicketOrderable = item.orderable
    }

    class CustomerItem(customerName: String?, isEditable: Boolean) : ArtistDetailBindingBase() {
        @JvmField val value: String? = customerName
        @JvmField val selectable: Boolean = isEditable
    }

    class MethodItem(label: String?, isEditable: Boolean) : ArtistDetailBindingBase() {
        @JvmField val value: String? = label
        @JvmField val selectable: Boolean = isEditable
    }

    class InfoItem(@JvmField val title: String?, @JvmField val detail: String?) : ArtistDetailBindingBase()
}
