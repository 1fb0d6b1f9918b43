/*
 * Runs the ticket pages of one order around TicketPageViewModel. onCreateView wires a ViewPager2
 * with TicketPageAdapter, tab indicators and the footer binding, then has the view model build the
 * list for orderNo. A page change stores currentPosition and redraws the footer. Every dialog
 * answer that acts on a ticket uses currentPosition, so it applies to the page on show when the
 * answer arrives. One-shot view model events open dialogs or other screens. Their positive answers
 * return as fragment results keyed by this class's name. The logout observer and footer binding
 * live from view creation to onDestroyView.
 */
package jp.soltara.tixpluslib.ticket.tickets

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeSmartticketFooterBinding
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.TextViewWrap
import jp.soltara.tixpluslib.ticket.TicketPageBaseFragment
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel
import jp.soltara.tixpluslib.ticket.stamp.StampCheckStampView

/**
 * The ticket pages of one order (argument "orderNo"; "type" "3" shows them full screen): one page
 * per user ticket, swiped sideways, with the footer of the page on show. A stamp pressed on a page
 * consumes that ticket.
 */
class TicketPageFragment : TicketPageBaseFragment() {

    private val ticketPageViewModel: TicketPageViewModel by viewModels()

    private lateinit var ticketPageAdapter: TicketPageAdapter

    /**
     * This is nullable because onDestroyView releases it; showFooter writes through it safely
     * after that.
     */
    private var footerBinding: IncludeSmartticketFooterBinding? = null

    /** The page on show. */
    private var currentPosition = 0

    /** A stamp pressed on the page at position consumes its ticket (by the device, not a passcode). */
    val mStampedListener = StampCheckStampView.StampedListener { _, position ->
        ticketPageViewModel.changeConsumptionStatus(position, true, false)
    }

    /**
     * The base fragment reaches the same view model instance through this method.
     */
    override fun getViewModel(): TicketPageBaseViewModel = ticketPageViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's onCreateView runs, but its returned view is not used; this layout is
        // the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_ticket_page, container, false)
        // A missing "type" becomes an empty string before it reaches the adapter.
        val type = arguments?.getString("type").orEmpty()

        ticketPageAdapter = TicketPageAdapter(type, viewLifecycleOwner, ticketPageViewModel, this)
        val viewPager = view.findViewById<ViewPager2>(R.id.ticket_page_view_pager)
        viewPager.adapter = ticketPageAdapter
        // The tab configuration lambda is empty, so tabs get no text and only mark one position
        // per page.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.ticket_page_tab_layout), viewPager) { _, _ -> }.attach()

        // The included footer is bound to the view model with the view's lifecycle owner, so its
        // LiveData expressions update while the view lives.
        footerBinding = IncludeSmartticketFooterBinding.bind(view.findViewById(R.id.ticket_page_footer)).apply {
            viewModel = ticketPageViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // Keeping currentPosition in step here is what lets the dialog answers and footer below
        // act on the page actually on show.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                showFooter()
            }
        })

        // generateList runs first because the checks below read the mUserTickets it leaves.
        ticketPageViewModel.generateList(orderNo)
        // Ticket views are only updated when the order has at least one user ticket.
        if (ticketPageViewModel.mUserTickets.isNotEmpty()) {
            ticketPageViewModel.updateTicketViews(true)
        }
        // The footer is also set here, so the view does not wait for a page change before showing
        // it.
        showFooter()
        return view
    }

    private fun showFooter() {
        // A position at or past the end of mUserTickets leaves the footer unchanged. For example,
        // with no tickets, position 0 is not below size 0, so nothing is set.
        if (currentPosition < ticketPageViewModel.mUserTickets.size) {
            footerBinding?.footer = ticketPageViewModel.getFooterItem(currentPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextViewWrap>(R.id.header_title).apply {
            setText(R.string.ticket_page_title)
            setTextColor(util.setNavigationTextColor("ticketList"))
        }
        // Going back sends an empty "ticket_list" result before leaving the back stack.
        util.setBackButton(view, true).setOnClickListener {
            setFragmentResult("ticket_list", bundleOf())
            parentFragmentManager.popBackStack()
        }

        ticketPageViewModel.tickets.observe(viewLifecycleOwner) { items ->
            ticketPageAdapter.submitList(items)
        }

        // This key matches the Dialog built with this class's name in onConsumeButtonClick.
        setFragmentResultListener(TicketPageFragment::class.java.name + "dialog_positive_button") { _, result ->
            val dialogTag = Dialog.getDialogTag(result)
            // If the answer carries no pass-through bundle, err_code and transfer_url below are
            // both null.
            val passThroughBundle = Dialog.getPassThroughBundle(result)
            when (dialogTag) {
                // The logout tag is a view model value, checked as a when branch like the literal
                // tags.
                ticketPageViewModel.logout -> {
                    ticketPageViewModel.execLogout(passThroughBundle?.getInt("err_code"))
                    util.openLoginWebView(passThroughBundle?.getString("transfer_url"))
                }
                "returnButtonClick" -> ticketPageViewModel.onExecuteReturn(currentPosition)
                "returnDistributionSuccess" -> {
                    // A successful return sends "distribution_return_end" and then leaves the
                    // page.
                    setFragmentResult("distribution_return_end", bundleOf())
                    parentFragmentManager.popBackStack()
                }
                "vaccineLock" -> ticketPageViewModel.changeDisplayForVaccineStatus(currentPosition)
                "consumed" -> {
                    // The passcode is read again when the answer arrives. The typed text must
                    // match it exactly, case included. On success the page's ticket is consumed
                    // with a true third argument, where the stamp listener passes false.
                    val passcode = ticketPageViewModel.getConsumedPasscode(ticketPageViewModel.mTickets)
                    if (!result.getString("input_data").equals(passcode, ignoreCase = false)) {
                        util.showPassCodeErrorDialog()
                    } else {
                        ticketPageViewModel.changeConsumptionStatus(currentPosition, true, true)
                    }
                }
                "vaccineRegister" -> openWebSoltara(R.string.vaccinate_register_url)
            }
        }
        // Negative answers need no action; the listener is only registered.
        setFragmentResultListener(TicketPageFragment::class.java.name + "dialog_negative_button") { _, _ -> }

        // This is paired with removeLogoutObserver in onDestroyView.
        util.addLogoutObserver()

        // Cancel, return and returned-distribution events all open the same distribution dialog
        // with their own content.
        ticketPageViewModel.onCancelButton.observe(viewLifecycleOwner, EventObserver(::showDistributionDialog))
        ticketPageViewModel.onReturnButton.observe(viewLifecycleOwner, EventObserver(::showDistributionDialog))
        ticketPageViewModel.onDistributionReturned.observe(viewLifecycleOwner, EventObserver(::showDistributionDialog))
        ticketPageViewModel.onPrivilegeButton.observe(viewLifecycleOwner, EventObserver {
            onPrivilegeButtonClick(ticketPageViewModel.mTickets)
        })
        ticketPageViewModel.onConsumeButton.observe(viewLifecycleOwner, EventObserver { onConsumeButtonClick() })
        ticketPageViewModel.onConcertDetailsButton.observe(viewLifecycleOwner, EventObserver {
            onConcertDetailsButtonClick(ticketPageViewModel.mTicketInfo.win_ticket_detail_sp_content)
        })
        // Only type 1 opens the vaccine lock dialog.
        ticketPageViewModel.onVaccineButton.observe(viewLifecycleOwner, EventObserver { type ->
            if (type == 1) util.showVaccineLockDialog()
        })
        ticketPageViewModel.onVaccineGreenButton.observe(viewLifecycleOwner, EventObserver {
            // The first two values of the event are passed to the certificate view in order.
            util.setCertificateView(view, it[0], it[1])
        })
        ticketPageViewModel.onError.observe(viewLifecycleOwner, EventObserver { util.showErrorDialogByApi(it) })
        // The map app receives the first two values of the event in order.
        ticketPageViewModel.onMapIcon.observe(viewLifecycleOwner, EventObserver { openMapApp(it[0], it[1]) })
        ticketPageViewModel.onFacePicMessage.observe(viewLifecycleOwner, EventObserver { showFacePicNoticeDialog() })
        ticketPageViewModel.onVaccinateNotRegister.observe(viewLifecycleOwner, EventObserver { setVaccinateDialog() })
    }

    /** The consume button asks for the ticket's passcode (when it has one) before the ticket is consumed. */
    private fun onConsumeButtonClick() {
        val passcode = ticketPageViewModel.getConsumedPasscode(ticketPageViewModel.mTickets)
        val title = resources.getString(R.string.dialog_title_consumption)
        val message = resources.getString(R.string.dialog_message_consumption)
        val ok = resources.getString(R.string.dialog_button_ok_tix)
        val cancel = resources.getString(R.string.dialog_button_cancel_tix)
        Dialog(TicketPageFragment::class.java.name).run {
            setDialogText("consumed", title, message, ok, cancel, this@TicketPageFragment.requireContext())
            setPassCodeNeedFlg(!TextUtils.isEmpty(passcode))
            show(this@TicketPageFragment.parentFragmentManager, "consumed")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so it does not outlive the view it was bound to.
        footerBinding = null
        // Removing the logout observer here balances the one added in onViewCreated.
        util.removeLogoutObserver()
    }
}
