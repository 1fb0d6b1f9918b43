/*
 * Gives each ReservationOrderListItem kind one of four view-type codes, inflates a layout per code
 * and binds a row only when holder and item kinds agree. Only the no-item-message holder gets the
 * HtmlTextHost, which its simpleHtmlable uses to show the message with links.
 */
package ticketdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.HtmlTextHost
import com.quarizo.fes.R

/**
 * The reservation orders of one ticket and festival date: a header per reservation, a section
 * header per priority, one row per order (its orderable's title and its status in the status
 * colour), or the "no orders" message, which may hold links.
 */
class ReservationOrdersAdapter(
    private val items: List<ReservationOrderListItem>,
    private val htmlTextHost: HtmlTextHost
) : RecyclerView.Adapter<ReservationOrdersViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not one of the three named kinds counts as an order row, code 3.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ReservationOrderListItem.HeaderItem -> HEADER
        is ReservationOrderListItem.SectionHeaderListItem -> SECTION_HEADER
        is ReservationOrderListItem.NoItemMessageItem -> NO_ITEM_MESSAGE
        else -> ORDER
    }

    /**
     * The else branch takes ORDER and any other code, so every view type gets a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationOrdersViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> ReservationOrdersViewHolder.ReservationOrdersHeaderHolder(
                inflater.inflate(R.layout.ticket_reservation_orders_header, parent, false))
            SECTION_HEADER -> ReservationOrdersViewHolder.ReservationOrdersSectionHeaderHolder(
                inflater.inflate(R.layout.ticket_reservation_orders_section_header, parent, false))
            NO_ITEM_MESSAGE -> ReservationOrdersViewHolder.ReservationOrdersNoMessageHolder(
                inflater.inflate(R.layout.ticket_reservation_orders_no_item_message, parent, false), htmlTextHost)
            else -> ReservationOrdersViewHolder.ReservationOrderRowHolder(
                inflater.inflate(R.layout.ticket_reservation_orders_item, parent, false))
        }
    }

    /**
     * A holder and item that do not pair up match no branch, and the row keeps whatever its views
     * already held.
     */
    override fun onBindViewHolder(holder: ReservationOrdersViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is ReservationOrdersViewHolder.ReservationOrdersHeaderHolder && item is ReservationOrderListItem.HeaderItem ->
                holder.titleView.text = item.title
            holder is ReservationOrdersViewHolder.ReservationOrdersSectionHeaderHolder && item is ReservationOrderListItem.SectionHeaderListItem ->
                holder.titleView.text = item.title
            holder is ReservationOrdersViewHolder.ReservationOrdersNoMessageHolder && item is ReservationOrderListItem.NoItemMessageItem ->
                holder.simpleHtmlable.showLinkText(holder.textView, item.message)
            holder is ReservationOrdersViewHolder.ReservationOrderRowHolder && item is ReservationOrderListItem.ReservationOrderRow -> {
                val context = holder.view.context
                // A null orderable sets a null title, which the TextView shows as empty text.
                holder.titleView.text = item.order.orderable?.title
                holder.detailView.text = item.order.status.getLocalizedName(context)
                // The status name and its colour are both resolved from the row's context on each
                // bind.
                holder.detailView.setTextColor(item.order.status.getStatusColor(context))
            }
        }
    }

    /**
     * The four codes only need to differ from one another within this adapter.
     */
    private companion object {
        const val HEADER = 0
        const val SECTION_HEADER = 1
        const val NO_ITEM_MESSAGE = 2
        const val ORDER = 3
    }
}
