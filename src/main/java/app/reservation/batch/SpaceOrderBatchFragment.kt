/*
 * Shows a list of priority slots for a space reservation batch order and sends the chosen
 * orderables as one order request. Reservation, ticket and party detail are read from the
 * arguments in onAttach, and the views are bound in onCreateView. onViewCreated then builds the
 * list through refreshList, which also sets the button state from viewModel. A priority click
 * opens a choice list through the parent DialogShower. The button opens a SlideUpDialogFragment,
 * and onItemReselected calls createReservationOrderBatch, keeping the request in disposable until
 * it ends or the view is destroyed.
 */
package app.reservation.batch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import com.quarizo.fes.R
import app.action.AppState
import app.analytics.events.DialogHost
import app.choice.ChoiceListFragment
import app.choice.ListItem as ChoiceRow
import app.choice.IndexPath
import app.databinding.ReservationBatchBinding
import app.dialog.DialogShower
import util.getLocalizedString
import util.getStore
import util.applySchedulers as toObservable
import app.state.PartyDetail
import app.state.Priority
import app.state.ReservationOrderBatch
import app.state.TicketHolder
import app.ui.InsetItemDecoration
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener
import util.dividerDrawable
import util.findImage
import util.getColorRes
import util.getStringByName
import util.getThemeColorFromAttr
import android.content.res.ColorStateList
import io.reactivex.rxjava3.disposables.Disposable

/**
 * スペース予約注文バッチ画面用のFragment
 */
class SpaceOrderBatchFragment : Fragment(), PriorityClickListener, ItemInfo, View.OnClickListener, DialogHost, TabSelectionListener {

    companion object {
        //チケット情報の引数キー
        private const val ARG_TICKET = "ticket"

        //予約情報の引数キー
        private const val ARG_RESERVATION = "reservation"

        //パーティ詳細の引数キー
        private const val ARG_PARTY_DETAIL = "party_detail"
    }

    /**
     * Holds the single pending order request; a new request disposes the old one, and
     * onDestroyView clears it.
     */
    private var disposable: Disposable? = null

    //チケット情報
    private var ticket: Ticket? = null

    //パーティ詳細
    private var partyDetail: PartyDetail? = null

    /**
     * Read from the arguments in onAttach; getName and getImage return null while it or its area
     * is null.
     */
    private var reservation: Reservation? = null

    lateinit var recyclerView: RecyclerView

    private lateinit var button: MaterialButton

    /**
     * Replaced as a whole by refreshList, with one PriorityItem per priority.
     */
    var items = arrayListOf<ListItem>()

    /**
     * Dismissed when the order request succeeds or fails.
     */
    override var alertDialog: AlertDialog? = null

    /**
     * Not assigned in this class; while it is null, priorities is empty and onPriorityClick and
     * onItemReselected return without doing anything.
     */
    @JvmField var viewModel: ReservationOrderBatch? = null

    override fun getName(): String? {
        return reservation?.area?.name
    }

    /**
     * Builds a resource name from the area icon and looks it up with findImage, e.g. icon 3 gives
     * "area_icon_3"; the result is null when the reservation, area or icon is null.
     */
    override fun getImage(): Image? {
        return reservation?.area?.icon?.let { inflectFactory ->
            val imageName = "area_icon_$inflectFactory"
            findImage(requireContext(), imageName)
        }
    }

    /**
     * Selecting only closes the dialog and sends nothing.
     */
    override fun onItemSelected(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    /**
     * Returns early without viewModel or ticket, and does nothing at all when the store or its
     * reservationOrderAPI is missing, so no progress message appears in that case.
     */
    override fun onItemReselected(dialog: SlideUpDialogFragment) {
        val context = requireContext()
        //予約注文APIを呼び出して予約注文バッチを行う
        val viewModel = viewModel ?: return
        val reservationId = viewModel.detail.reservation.id
        val ticket = ticket ?: return
        //パーティ内のチケット種別IDの最大値を使い、なければ自分のチケットの種別IDを使う
        val ticketTypeId = partyDetail?.tickets?.map { it.type.typeId }?.maxOrNull()
                ?: ticket.type.typeId
        getStore()?.state?.api?.reservationOrderAPI?.let { api ->
            val message = getStringByName(context, "progress_title")
            showMessage(context, message, "")
            // Cancels any earlier request so that only one result can dismiss the dialog.
            disposable?.dispose()
            disposable = toObservable(api.createReservationOrderBatch(reservationId,
                    viewModel.toParams(ticketTypeId, null, null, TicketHolder.TicketCustomer(ticket), partyDetail?.party)))
                    .map { it }
                    .subscribe({
                        this.alertDialog?.dismiss()
                    }, { error ->
                        this.alertDialog?.dismiss()
                        // On failure the dialog is closed first, then the error's localized
                        // message is shown.
                        Toast.makeText(context, error.localizedMessage, Toast.LENGTH_SHORT).show()
                    })
        }
    }

    /**
     * Enables the button only when every priority has at least one non-null orderable; with no
     * priorities, all() is true, so the button is enabled.
     */
    fun updateButtonState() {
        val context = requireContext()
        //すべてのオーダブルが選択されていた場合のみ、次へボタンを有効にする
        val allOrderables = priorities.all {
            viewModel?.orderables?.get(it)?.filterNotNull()?.isNotEmpty() == true
        }

        button.isEnabled = allOrderables
        val textColor: Int
        val backgroundTint: Int
        if (allOrderables) {
            // Each color comes from the theme attribute first and falls back to the color resource
            // when the attribute gives null.
            textColor = getThemeColorFromAttr(context, "textColorPrimary")?:
                    getColorRes(context, R.color.textColorPrimary)
            backgroundTint = getThemeColorFromAttr(
                context,
                "colorPrimary"
            ) ?: getColorRes(context, R.color.colorPrimary)
        } else {
            textColor = getThemeColorFromAttr(context, "textColorTertiary") ?:
                    getColorRes(context, R.color.textColorTertiary)
            backgroundTint = getThemeColorFromAttr(
                context,
                "windowBackgroundTint"
            ) ?: getColorRes(context, R.color.windowBackgroundTint)
        }
        button.setTextColor(textColor)
        button.backgroundTintList = ColorStateList.valueOf(backgroundTint)
    }


    /**
     * Call after the orderables change: it updates the button, then rebuilds items with the first
     * orderable of each priority (null when there is none) and sets a new BatchAdapter.
     */
    fun refreshList() {
        updateButtonState()
        items = ArrayList<ListItem>(priorities.map { priority ->
            ListItem.PriorityItem(priority, viewModel?.orderables?.get(priority)?.firstOrNull())
        })
        recyclerView.adapter = BatchAdapter(items, this)
    }

    /**
     * Priorities run from 1 to priorityCount, the reservation's orders per customer, or the
     * batch's mode when it has none. A count of zero or less gives an empty list, and values with
     * no Priority or equal to NONE are dropped.
     */
    val priorities:List<Priority>
        get() {
            val viewModel = viewModel ?: return emptyList()
            val n = viewModel.detail.reservation.ordersCountPerCustomer ?: viewModel.mode

            // With n = 3 this maps 1, 2 and 3 through fromValue, so the list can be shorter than n
            // when an index is skipped.
            return (1..n).mapNotNull { index ->
                Priority.Companion.fromValue(index)?.takeIf { it != Priority.NONE }
            }
        }

    /**
     * Builds the choice rows as a header with an empty title, then one row per orderable in
     * detail, each at section 0 and its own index, e.g. the third orderable gets IndexPath(0, 2).
     */
    override fun onPriorityClick(priority: Priority) {
        val viewModel = viewModel ?: return
        val choiceItems = arrayListOf<ChoiceRow>(ChoiceRow.HeaderItem(""))
        viewModel.detail.orderables.withIndex()
            .map { result ->
                ChoiceRow.ChoiceItem(IndexPath(0, result.index), result.value.title)
            }.let { orderables ->
                choiceItems.addAll(orderables)
                choiceItems
            }

        (parentFragment as? DialogShower)?.let { dialog ->
            ChoiceListFragment().let { choiceList ->
                val context = requireContext()
                // The clicked priority and its label go to the choice list; nothing is shown when
                // the parent is not a DialogShower.
                choiceList.withArguments(priority, priority.getLabel(context), choiceItems)
                dialog.showDialog(choiceList, "choices")
            }
        }
    }

    /**
     * Shows the reservation's confirmMessage with apply and cancel labels as a slide-up dialog in
     * childFragmentManager.
     */
    override fun onClick(v: View) {
        //いきなり抽選には行かないようにする
        val description = SlideUpDialogFragment()
        val title = getLocalizedString(this, "reservation_order_space_lottery_title")
        val item = viewModel?.detail?.reservation?.confirmMessage
        val ok = getLocalizedString(this, "apply_button")
        val cancel = getLocalizedString(this, "cancel_button")
        description.withArguments(title, item, ok, cancel)
        description.show(childFragmentManager, "DESCRIPTION")
    }

    /**
     * Binds the theme colors and assigns recyclerView and button, which the lateinit fields need
     * before onViewCreated or refreshList use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ReservationBatchBinding>(inflater, R.layout.fragment_reservation_space_order_batch, container, false)
        val state = getStore()?.state
        binding.colors = state?.colors
        return binding.root.apply {
            recyclerView = findViewById(R.id.reservation_space_order_batch_recycler_view)
            button = findViewById(R.id.reservation_space_order_batch_button)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        button.setOnClickListener(this)

        //RecyclerViewを構成
        val layoutManager = LinearLayoutManager(view.context)
        recyclerView.setHasFixedSize(true)
        //区切り線を表示させる
        val decoration = InsetItemDecoration(recyclerView.context)
        recyclerView.context.dividerDrawable()?.let { decoration.setDrawable(it) }
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager = layoutManager

        // Runs after the layout manager and decoration are set, so the first list and button state
        // appear with the view.
        refreshList()
    }

    /**
     * Reads the parcelable arguments before the view is created, so getName, getImage and
     * onItemReselected can use them; a missing key leaves the field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        reservation = arguments?.getParcelable(ARG_RESERVATION)
        ticket = arguments?.getParcelable(ARG_TICKET)
        partyDetail = arguments?.getParcelable(ARG_PARTY_DETAIL)
    }

    /**
     * Stops an unfinished order request so that its callbacks do not dismiss dialogs or show
     * toasts after the view is gone.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }
}
