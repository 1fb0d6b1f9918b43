/*
 * Runs a bottom sheet whose whole state lives in GatePassViewModel. onCreateView reads the
 * arguments and has the view model build the header and ticket cells. onViewCreated then connects
 * the view model's LiveData to the adapter and count text, and listens for dialog answers. Letting
 * tickets in happens straight from the stamp button. Cancelling goes through a Dialog whose
 * positive answer comes back as a fragment result, and the typed text must equal the stamp-cancel
 * passcode. Both paths set isStamped, which onDismiss reports.
 */
package jp.soltara.tixpluslib.ticket.smartticket.gatepass

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver

/**
 * The gate pass of an order's chosen tickets (arguments "orderNo" and "branchNoList"): the
 * concert's header and one cell per ticket; the tickets selected are let in ("Enter"), or every
 * entry is cancelled with the stamp-cancel passcode. On closing it tells the smart ticket screen
 * ("gate_pass", "isStamped") whether any entry changed.
 */
class GatePassFragment : BaseBottomSheet() {

    private val gatePassViewModel: GatePassViewModel by viewModels()

    private lateinit var gatePassAdapter: GatePassAdapter

    /** Whether a ticket was let in or its entry cancelled here. */
    private var isStamped = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gate_pass, container, false)
        // With no "orderNo" argument, toString on the null gives the text "null", and both view
        // model calls below receive that text.
        val orderNo = arguments?.getString("orderNo").toString()
        // A missing list becomes an empty mutable list, so setMainCell always gets a list.
        val branchNoList: MutableList<Int?> = arguments?.getIntegerArrayList("branchNoList")?.toMutableList() ?: mutableListOf()

        // The adapter exists before onViewCreated, whose gatePassList observer submits into it.
        gatePassAdapter = GatePassAdapter(viewLifecycleOwner, gatePassViewModel)
        view.findViewById<RecyclerView>(R.id.gate_pass_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = gatePassAdapter
        }

        // The header drops null and empty fields and puts each remaining field on its own line.
        // For example, concert "A", artist null, date "" and time "18:00" show as "A\n18:00".
        val header = gatePassViewModel.setHeaderCell(orderNo)
        view.findViewById<TextView>(R.id.gate_pass_header).text =
            listOfNotNull(header.concert, header.artist, header.date, header.time, header.name)
                .filter { it.isNotEmpty() }
                .joinToString("\n")
        gatePassViewModel.setMainCell(orderNo, branchNoList)

        view.findViewById<View>(R.id.gate_pass_close_button).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.gate_pass_stamp_button).setOnClickListener {
            // A null count counts as 0. Pressing with nothing selected does nothing, and isStamped
            // stays false.
            if ((gatePassViewModel.mSelectedCount.value ?: 0) > 0) {
                gatePassViewModel.onStamp(false)
                isStamped = true
            }
        }
        view.findViewById<View>(R.id.gate_pass_cancel_button).setOnClickListener { onCancelButtonClick() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gatePassViewModel.gatePassList.observe(viewLifecycleOwner) { items ->
            gatePassAdapter.submitList(items)
        }
        val countView = view.findViewById<TextView>(R.id.gate_pass_count)
        gatePassViewModel.countText.observe(viewLifecycleOwner) { countView.text = it }

        // The key is this class's name plus "dialog_positive_button", the same name the Dialog is
        // built with in onCancelButtonClick. The dialog tag then tells which dialog answered.
        setFragmentResultListener(GatePassFragment::class.java.name + "dialog_positive_button") { _, result ->
            when (Dialog.getDialogTag(result)) {
                "cancelConsumed" -> {
                    // The passcode is read again at answer time, not taken from when the dialog
                    // opened.
                    val passcode = gatePassViewModel.getStampCancelPasscode(gatePassViewModel.mTickets)
                    // The match is exact and case-sensitive. On a mismatch only the passcode error
                    // dialog shows, and no entry is cancelled.
                    if (!result.getString("input_data").equals(passcode, ignoreCase = false)) {
                        util.showPassCodeErrorDialog()
                    } else {
                        gatePassViewModel.onCancelStamp()
                        isStamped = true
                    }
                }
                "vaccineLock" -> gatePassViewModel.changeDisplayForVaccineStatus()
            }
        }

        // Only type 1 opens the lock dialog; other values are ignored.
        gatePassViewModel.onVaccineButton.observe(viewLifecycleOwner, EventObserver { type ->
            if (type == 1) util.showVaccineLockDialog()
        })
        gatePassViewModel.onError.observe(viewLifecycleOwner, EventObserver { util.showErrorDialogByApi(it) })
    }

    /** Cancelling the entries asks for the stamp-cancel passcode (when the ticket has one). */
    private fun onCancelButtonClick() {
        // Here the passcode only decides whether the dialog asks for input; the check itself
        // happens in the result listener.
        val passcode = gatePassViewModel.getStampCancelPasscode(gatePassViewModel.mTickets)
        val title = resources.getString(R.string.dialog_title_unconsumption)
        val message = resources.getString(R.string.dialog_message_consumption)
        val ok = resources.getString(R.string.dialog_button_ok_tix)
        val cancel = resources.getString(R.string.dialog_button_cancel_tix)
        // Naming the dialog after this class routes its buttons to the listeners keyed the same
        // way.
        Dialog(GatePassFragment::class.java.name).run {
            setDialogText("cancelConsumed", title, message, ok, cancel, this@GatePassFragment.requireContext())
            setPassCodeNeedFlg(!TextUtils.isEmpty(passcode))
            show(this@GatePassFragment.parentFragmentManager, "cancelConsumed")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is set before super.onDismiss, so every way of closing reports it, including
        // the close button. It carries false when nothing was let in or cancelled.
        setFragmentResult("gate_pass", bundleOf("isStamped" to isStamped))
        super.onDismiss(dialog)
    }
}
