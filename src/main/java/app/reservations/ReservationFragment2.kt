/*
 * Edits a batch of reservation orders for one customer, with slots grouped into primary, secondary
 * and tertiary priorities. `onAttach` reads the customer and batch from the arguments.
 * `rebuildItems` flattens `batch.orderables` into the rows that `BatchOrderAdapter` shows. Tapping
 * a row stores `selectedSlot` and opens `ReservationBottomSheet`, which lists `getCategories` and
 * reports the choice to `onOrderSelected`. There, `getOrderableStatus` decides whether to place,
 * clear, confirm an override or show a won pass. The send button wraps the batch in a
 * `ReservationOrderForm` for the order sender.
 */
package app.reservations

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DialogHost
import app.dialog.DisplayInfoProvider
import app.databinding.ReservationOrderBinding
import app.pass.ui2.PassDetailFragment
import app.reservation.OrderCompleteDialog
import app.reservation.ReservationsCallback
import app.reservation.ReservationsListener
import app.state.ColorStatus
import app.state.OrderAction
import app.state.TicketOrder2 as OrderRecipient
import app.state.Priority
import app.state.ReservationOrderBatch
import app.state.ReservationOrderForm
import app.state.TicketHolder
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import format.BatchQuantityFormatter
import util.getStateStore
import util.localizedString
import util.openUri
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus
import com.solbevia.fespli.model.ReservationOrderable
import com.quarizo.fes.R
import util.ViewUtils

class ReservationFragment2 : Fragment(),
    DisplayInfoProvider,
    DialogHost,
    BatchOrderListener,
    ReservationStepListener,
    ReservationsListener,
    ReservationsCallback,
    View.OnClickListener,
    HtmlTextHost {
    companion object {
    }

    lateinit var viewManager: LinearLayoutManager
    override var alertDialog: AlertDialog? = null
    /**
     * Priority and index of the last tapped row; it is set in `onBatchItemClick` and read when the
     * sheet reports a choice.
     */
    private var selectedSlot: Pair<Priority, Int>? = null
    private var customer: TicketHolder? = null
    private var batch: ReservationOrderBatch? = null
    var helper: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? { return helper }
    override fun getTitle(): String? =
        batch?.festivalDate?.getDisplayTitle()
    override fun getTitleResId(): Int? =
        R.id.menu_help
    /**
     * Shared by reference with `viewAdapter`, so `rebuildItems` refills it in place and then
     * notifies the adapter.
     */
    val items = ArrayList<BatchOrderItem>()
    lateinit var viewAdapter: BatchOrderAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var sendButton: MaterialButton

    override fun onOrderSelected(fragment: ReservationBottomSheet, orderable: ReservationOrderable) {
        // When the fragment is detached the call returns without dismissing the sheet.
        val context = context ?: return

        val selection = selectedSlot
        // No slot was tapped, so there is nowhere to place the choice and the sheet is simply
        // closed.
        if (selection == null) {
            fragment.dismiss()
            return
        }

        val color = getOrderableStatus(orderable)
        // Takes focus so the back key reaches `BackKeyListener` while the order is being edited.
        getContext()?.let {
            getView()?.setFocusableInTouchMode(true)
            getView()?.requestFocus()
            getView()?.setOnKeyListener(BackKeyListener(this, it))
        }

        when (color) {
            // Muted orderables are ignored, and the sheet stays open.
            ColorStatus.Muted.INSTANCE -> {
            }

            ColorStatus.Primary.INSTANCE -> {
                batch?.placeOrderable(orderable, selection.first, selection.second)
                rebuildItems()
                fragment.dismiss()
            }

            // Warning means the orderable already fills the tapped slot, so tapping it again
            // empties that slot; `null` keeps the list length, so the other indices stay valid.
            ColorStatus.Warning.INSTANCE -> {
                // clear the selected slot
                batch?.orderables?.get(selection.first)?.set(selection.second, null)
                rebuildItems()
                fragment.dismiss()
            }

            is ColorStatus.Selected -> {
                // If it already sits at the same priority, nothing changes; for example, already
                // in `PRIMARY` at index 2 while `PRIMARY` index 0 is tapped just closes the sheet.
                // Any other priority needs the user's confirmation first.
                if (color.priority == selection.first) {
                    fragment.dismiss()
                    return
                }

                createConfirmAlert(
                    context,
                    null,
                    localizedString("reservation_detail_orderable_override_select_message")
                ).subscribe { confirmed ->
                    if (confirmed) {
                        batch?.placeOrderable(orderable, selection.first, selection.second)
                        rebuildItems()
                        fragment.dismiss()
                    }
                }
            }

            // Success means the customer already won it; if no matching pass bundle exists the
            // sheet stays open, otherwise it is replaced by the pass detail.
            ColorStatus.Success.INSTANCE -> {
                val state = getStateStore()?.state
                val bundle = orderable.findPassBundle(state?.passes ?: emptyList()) ?: return
                fragment.dismiss()
                val passFragment = PassDetailFragment()
                passFragment.withBundle(bundle)
                passFragment.show(childFragmentManager, "pass")
            }
        }
    }

    /**
     * Statuses are checked in precedence order: won elsewhere gives Success, being in the tapped
     * slot gives Warning, appearing in any slot gives Selected with the first matching priority,
     * and anything else gives Primary.
     */
    fun getOrderableStatus(orderable: ReservationOrderable): ColorStatus {
        val reservationId = batch?.detail?.reservation?.id
        // orders this customer has won for other reservations
        val wonOrders = getStateStore()?.state?.reservationOrders
            ?.filter {
                // Only orders for this customer's ticket that belong to other reservations count.
                it.ticketId == (customer as? TicketHolder.TicketCustomer)?.ticket?.id && it.orderable?.reservation?.id != reservationId
            }
            ?.filter { it.status == ReservationOrderStatus.WIN }
        val status = orderable.statusFor(wonOrders ?: emptyList())
        if (status == ColorStatus.Success.INSTANCE) {
            return ColorStatus.Success.INSTANCE
        }
        // Without a batch only the won check applies.
        val batch = batch ?: return ColorStatus.Primary.INSTANCE
        val selected = selectedSlot?.let { batch.orderables[it.first]?.get(it.second) }
        if (selected != null && selected.id == orderable.id) {
            return ColorStatus.Warning.INSTANCE
        }
        for (priority in batch.orderables.keys) {
            val orderables = batch.orderables[priority] ?: arrayListOf()
            for (item in orderables) {
                if (item != null && orderable.id == item.id) {
                    return ColorStatus.Selected(priority)
                }
            }
        }
        return ColorStatus.Primary.INSTANCE
    }

    /**
     * Does nothing until both a batch and a customer have been read from the arguments.
     */
    override fun onClick(view: View?) {
        val batch = batch ?: return
        val customer = customer ?: return
        // An unassigned holder sends an empty recipient; a ticket customer sends an individual
        // order for that ticket.
        val recipient = when (customer) {
            is TicketHolder.Unassigned -> OrderRecipient.EmptyOrder.instance
            is TicketHolder.TicketCustomer -> OrderRecipient.IndividualOrder(customer.ticket)
        }
        val form = ReservationOrderForm(batch.detail.reservation, OrderAction.BatchOrder(batch), recipient)
        val context = context ?: return
        // If no sender is available for this context, nothing is sent.
        ViewUtils.getReservationOrderSender(context)?.send(requireContext(), childFragmentManager, form)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A mode of 0 or no batch is treated as 1, so a mode of 3 selects the button label key
        // `reservation_dates_` + `format(3)` + `_button`.
        var count = batch?.mode ?: 0
        if (count == 0) {
            count = 1
        }
        val binding: ReservationOrderBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_order_batch, container, false)
        binding.setColors(getStateStore()?.state?.colors)
        val v = binding.root
        sendButton = v.findViewById(R.id.reservation_order_batch_send_button)
        sendButton.text = localizedString("reservation_dates_${BatchQuantityFormatter.format(count)}_button")
        recyclerView = v.findViewById(R.id.reservation_order_batch_recycler_view)
        viewManager = LinearLayoutManager(v.context)
        viewAdapter = BatchOrderAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // Runs here because the recycler view now exists and `onAttach` has already loaded the
        // batch.
        rebuildItems()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created only once the view exists, so `getHtmlRenderer` returns null before that.
        helper = HtmlRenderer(view.context, this)
        sendButton.setOnClickListener(this)
    }

    fun rebuildItems() {
        val batch = batch ?: return
        items.clear()
        // Each priority always gets a header, even when it has no slots.
        for (priority in listOf(Priority.PRIMARY, Priority.SECONDARY, Priority.TERTIARY)) {
            items.add(BatchOrderItem.SectionHeaderItem(priority))
            // For example, two primary slots with the second empty give a header, the first name
            // and the localized unselected label.
            val orderables = batch.orderables[priority] ?: continue
            for (indexed in orderables.withIndex()) {
                // An empty slot holds `null` and is shown with the unselected label, so the row
                // stays tappable.
                val orderable = batch.orderables[priority]?.get(indexed.index)
                val name = orderable?.name ?: localizedString("reservation_batch_unselected")
                items.add(BatchOrderItem.BatchItem(name, priority, indexed.index))
            }
        }
        // The footer is omitted only when `canAdd` is explicitly false; a null `canAdd` still
        // shows it.
        if (this.batch?.canAdd != false) {
            items.add(BatchOrderItem.FooterItem(batch.mode))
        }
        // The whole list is rebuilt, so a full refresh is used rather than item-level updates.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onOrdersLoaded(reservation: Reservation, orders: List<ReservationOrder>) {
        val title = reservation.distributionMethod.completeMessage(requireContext())
        // A missing complete message becomes an empty dialog message.
        val message = reservation.completeMessage ?: ""
        val button = localizedString("reservation_order_complete_button")
        val completeDialog = OrderCompleteDialog()
        completeDialog.withArguments(title, message, button)
        completeDialog.show(childFragmentManager, "order_complete")
    }

    /**
     * Returns the date-filtered orderables grouped by category, with categories in order of first
     * appearance; for example, categories A, B, A produce both A items followed by the B item.
     * Each item carries its current status for the sheet.
     */
    override fun getCategories(): List<ReservationDetailItem>
        {
            val batch = batch ?: return emptyList()
            val detail = batch.detail
            val method = detail.reservation.distributionMethod
            val date = batch.festivalDate
            var available: List<ReservationOrderable> = detail.orderables
            if (date != null) {
                available = available.filter { it.isOrderableOn(date) }
            }
            val categoryNames = available.map { it.category }.toSet().toList()
            var candidates: List<ReservationOrderable> = batch.detail.orderables
            if (date != null) {
                candidates = candidates.filter { it.isOrderableOn(date) }
            }
            val result = ArrayList<ReservationDetailItem>()
            for (categoryName in categoryNames) {
                result.addAll(
                    candidates.filter { it.category == categoryName }
                        .map { ReservationDetailItem.OrderableItem(it, getOrderableStatus(it), method) }
                )
            }
            return result
        }

    override fun onAddClick() {
        // Appends an empty tertiary slot only if a tertiary list already exists.
        batch?.orderables?.get(Priority.TERTIARY)?.add(null)
        rebuildItems()
    }

    override fun onBatchItemClick(priority: Priority, index: Int) {
        selectedSlot = Pair(priority, index)
        ReservationBottomSheet().show(childFragmentManager, "reservation_orderable_picker")
    }

    override fun onOrdersUpdated() {
        // Posted to the main looper because `rebuildItems` touches the adapter and views.
        Handler(Looper.getMainLooper()).post { rebuildItems() }
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read on attach so both values are set before `onCreateView` builds the list.
        customer = arguments?.getParcelable("customer")
        batch = arguments?.getParcelable("reservation_order_batch")
    }
}
