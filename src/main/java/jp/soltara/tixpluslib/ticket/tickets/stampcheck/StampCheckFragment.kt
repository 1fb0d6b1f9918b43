/*
 * Builds the pager from the ticket list the view model generates, then routes input back to that
 * view model from three sources: the stamp listener, the footer's passcode dialog, and dialog
 * results chosen by tag. The selected page is kept in currentPosition, so passcode consumption and
 * the vaccine-lock result act on whichever page is selected when the dialog answers. View model
 * events open the logout, vaccine and error dialogs.
 */
package jp.soltara.tixpluslib.ticket.tickets.stampcheck

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeStampCheckFooterBinding
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.stamp.StampCheckStampView

/**
 * The stamp check of an order's chosen tickets (arguments "orderNo" and "branchNoList"): one page
 * per ticket; the staff's stamp pressed on a page, or the passcode entered from the footer,
 * consumes that ticket.
 */
class StampCheckFragment : BaseFragment() {

    private val stampCheckViewModel: StampCheckViewModel by viewModels()

    private lateinit var stampCheckAdapter: StampCheckAdapter

    /** The page on show. */
    private var currentPosition = 0

    /** A stamp pressed on the page at position consumes its ticket (by the device, not a passcode). */
    val mStampedListener = StampCheckStampView.StampedListener { _, position ->
        stampCheckViewModel.changeConsumptionStatus(position, true, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_stamp_check, container, false)
        // A missing argument gives the text "null" here, since toString on a null String? returns
        // that word; a missing list gives no pages.
        val orderNo = arguments?.getString("orderNo").toString()
        val branchNoList: List<Int> = arguments?.getIntegerArrayList("branchNoList") ?: emptyList()

        stampCheckAdapter = StampCheckAdapter(viewLifecycleOwner, stampCheckViewModel, this)
        val viewPager = view.findViewById<ViewPager2>(R.id.stamp_check_view_pager)
        viewPager.adapter = stampCheckAdapter
        // currentPosition is set only here; without this callback it stays 0, and passcode
        // consumption would act on the first ticket whatever page is visible.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
        // The tab configurer sets nothing, so the tabs are bare, one per page. attach comes after
        // the adapter is set because the mediator refuses a ViewPager2 without one.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.stamp_check_tab_layout), viewPager) { _, _ -> }.attach()

        IncludeStampCheckFooterBinding.bind(view.findViewById(R.id.stamp_check_footer)).apply {
            viewModel = stampCheckViewModel
            lifecycleOwner = viewLifecycleOwner
            passCodeEnter.setOnClickListener { onPassCodeButtonClick() }
        }
        view.findViewById<View>(R.id.stamp_check_close_button).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Generating the list last puts every listener above in place first; the adapter gets
        // items only once onViewCreated observes stampTickets.
        stampCheckViewModel.generateList(orderNo, branchNoList)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stampCheckViewModel.stampTickets.observe(viewLifecycleOwner) { items ->
            stampCheckAdapter.submitList(items)
        }

        // The key is this class's name plus a suffix, the same name onPassCodeButtonClick gives
        // Dialog. Results whose tag matches no branch are ignored.
        setFragmentResultListener(StampCheckFragment::class.java.name + "dialog_positive_button") { _, result ->
            val passThroughBundle = Dialog.getPassThroughBundle(result)
            when (Dialog.getDialogTag(result)) {
                // The error code and transfer URL come from the pass-through bundle and are null
                // when that bundle is absent.
                stampCheckViewModel.logout -> {
                    stampCheckViewModel.execLogout(passThroughBundle?.getInt("err_code"))
                    util.openLoginWebView(passThroughBundle?.getString("transfer_url"))
                }
                "consumed" -> {
                    // The passcode is read again when the dialog answers and compared
                    // case-sensitively: input "ab12" against "AB12" shows the error dialog and
                    // leaves the ticket unconsumed.
                    val passcode = stampCheckViewModel.getConsumedPasscode(stampCheckViewModel.mTickets)
                    if (!result.getString("input_data").equals(passcode, ignoreCase = false)) {
                        util.showPassCodeErrorDialog()
                    } else {
                        // The last flag marks consumption by passcode, where the stamp listener
                        // passes false.
                        stampCheckViewModel.changeConsumptionStatus(currentPosition, true, true)
                    }
                }
                "vaccineLock" -> stampCheckViewModel.changeDisplayForVaccineStatus(currentPosition)
            }
        }

        // Paired with removeLogoutObserver in onDestroyView, so each view lifetime adds one
        // observer and removes one.
        util.addLogoutObserver()

        // Only type 1 opens the vaccine lock dialog; other types are ignored.
        stampCheckViewModel.onVaccineButton.observe(viewLifecycleOwner, EventObserver { type ->
            if (type == 1) util.showVaccineLockDialog()
        })
        stampCheckViewModel.onVaccineGreenButton.observe(viewLifecycleOwner, EventObserver {
            util.setCertificateView(view, it[0], it[1])
        })
        stampCheckViewModel.onError.observe(viewLifecycleOwner, EventObserver { util.showErrorDialogByApi(it) })
    }

    /** The footer's passcode button asks for the ticket's passcode (when it has one) before consuming the ticket on show. */
    private fun onPassCodeButtonClick() {
        val passcode = stampCheckViewModel.getConsumedPasscode(stampCheckViewModel.mTickets)
        val title = resources.getString(R.string.dialog_title_consumption)
        val message = resources.getString(R.string.dialog_message_consumption)
        val ok = resources.getString(R.string.dialog_button_ok_tix)
        val cancel = resources.getString(R.string.dialog_button_cancel_tix)
        Dialog(StampCheckFragment::class.java.name).run {
            setDialogText("consumed", title, message, ok, cancel, this@StampCheckFragment.requireContext())
            // TextUtils.isEmpty treats null and "" alike, so a ticket without a passcode gets a
            // dialog that asks for none.
            setPassCodeNeedFlg(!TextUtils.isEmpty(passcode))
            show(this@StampCheckFragment.parentFragmentManager, "consumed")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        util.removeLogoutObserver()
    }
}
