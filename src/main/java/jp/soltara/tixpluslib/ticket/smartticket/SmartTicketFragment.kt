/*
 * Shows one order's smart ticket page: a data-bound layout whose RecyclerView is filled from the
 * view model's smartTicketList, plus a gate-pass button, navigation bar and footer. Most actions
 * go one way round: the view model emits an event, this fragment opens a Dialog tagged with an
 * action name, and the Dialog's positive result comes back under this class name plus
 * "dialog_positive_button", where the tag picks the follow-up. The gate-pass button keeps its
 * enabled state in its view tag, which fixGatepassButton writes and onClickGatePassButton reads.
 * backgroundFlg is set in onPause and cleared by fragment results, so a real return from the
 * background makes onResume check the login and possibly pop back to the list.
 */
package jp.soltara.tixpluslib.ticket.smartticket

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.databinding.FragmentSmartticketBinding
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.TextViewWrap
import jp.soltara.tixpluslib.ticket.TicketPageBaseFragment
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassFragment
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockFragment
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet
import androidx.core.os.bundleOf
import androidx.appcompat.content.res.AppCompatResources

class SmartTicketFragment : TicketPageBaseFragment() {

    private val fragmentViewId = R.id.smart_ticket_main_layout

    /**
     * Built in onCreateView and fed in onViewCreated, so the smartTicketList observer must not be
     * attached before the view is created.
     */
    private lateinit var smartTicketAdapter: SmartTicketAdapter

    /**
     * Scoped to this fragment, so the adapter, the data binding and every handler below share one
     * instance and its mTickets state.
     */
    private val smartTicketViewModel: SmartTicketViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentSmartticketBinding.inflate(inflater, container, false).apply {

            smartTicketAdapter = SmartTicketAdapter(this@SmartTicketFragment.viewLifecycleOwner, smartTicketViewModel)
            viewModel = smartTicketViewModel
            lifecycleOwner = this@SmartTicketFragment.viewLifecycleOwner
            smartTicketRecyclerView.layoutManager = LinearLayoutManager(this@SmartTicketFragment.context)
            smartTicketRecyclerView.adapter = smartTicketAdapter
            // Loads the items for this order before onViewCreated attaches the observer that
            // passes smartTicketList to the adapter.
            smartTicketViewModel.setSmartTicketListItem(this@SmartTicketFragment.orderNo)

            includeSmartTicketNavigationBar.setNavigationBar(smartTicketViewModel.setItemDeviceSizeFlg())
            includeSmartticketFooter.setFooter(smartTicketViewModel.setFooterVisibility())
            // Called with true here, while the gate_pass and vaccine_unlock listeners call it with
            // no argument after a stamp.
            smartTicketViewModel.updateTicketViews(true)
        }

        // RecyclerView の外形を RecyclerView のサイズに合わせる
        binding.smartTicketRecyclerView.outlineProvider = ClipOutlineProvider()
        // With the ClipOutlineProvider set above, this clips the list's children to the
        // RecyclerView's outline.
        binding.smartTicketRecyclerView.clipToOutline = true
        // A swipe back does the same as the back button in onViewCreated: it posts an empty
        // "ticket_list" result and then pops the back stack.
        binding.smartTicketMainLayout.onSwipeBack = {
            setFragmentResult(
                "ticket_list",
                bundleOf()
            )
            parentFragmentManager.popBackStack()
        }
        // Assigned here so that the lateinit field is set before onViewCreated calls
        // fixGatepassButton.
        mGatePassButton = binding.root.findViewById(R.id.gate_pass_enter)
        mGatePassButton.setOnClickListener { v ->
            onClickGatePassButton(v)
        }

        // 背景色
        val backgroundColor: Int? = util.setProjectBackgroundColor("smartTicket")
        val mainLayout = binding.smartTicketMainLayout
        // A null project color falls back to the ticket_background drawable, and the same value,
        // null or not, goes to setNavigationColor below.
        if (backgroundColor != null) {
            mainLayout.setBackgroundColor(backgroundColor)
        } else {
            mainLayout.background = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ticket_background
            )
        }

        // navigation bar
        binding.includeSmartTicketNavigationBar.apply {
            navigationMainLayout.setBackgroundColor(
                util.setNavigationColor(backgroundColor, "smartTicket")
            )
            // Cleared here and filled with the page title in onViewCreated.
            headerTitle.text = ""
        }
        updateLayout(binding.root)

        // ベルマーク
        binding.root.findViewById<FrameLayout>(R.id.vaccine_view_frame).visibility = View.GONE

        // A new view starts at 0, so the first onResume after creation runs no login check and no
        // pop.
        backgroundFlg = 0
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextViewWrap>(R.id.header_title).apply {
            setText(R.string.ticket_page_title)
            // The text color is looked up with the "ticketList" key, while the background colors
            // use "smartTicket".
            setTextColor(util.setNavigationTextColor("ticketList"))
        }

        // setBackButton returns the view that receives the click listener, and a click sends the
        // same empty "ticket_list" result as a swipe back.
        util.setBackButton(view, true).setOnClickListener{
            setFragmentResult(
                "ticket_list",
                bundleOf()
            )
            parentFragmentManager.popBackStack()
        }

        // Sets the button's image and tag once at start; the gate_pass listener refreshes them
        // after a stamp.
        fixGatepassButton()

        setFragmentResultListener("gate_pass") { _, bundle ->
            backgroundFlg = 0
            // Views and the button are refreshed only when the gate pass reports a stamp;
            // otherwise the result only clears the flag.
            if (bundle.getBoolean("isStamped")) {
                smartTicketViewModel.updateTicketViews()
                fixGatepassButton()
            }
        }

        setFragmentResultListener("vaccine_unlock"){ _, bundle ->
            backgroundFlg = 0
            if(bundle.getBoolean("isStamped")){
                smartTicketViewModel.updateTicketViews()
                // After an unlock stamp, the first-display check runs again, so the gate pass may
                // open on its own.
                checkIsFirstDisplay(smartTicketViewModel)
            }
        }

        // Dialogから送られるイベントをobserve
        setFragmentResultListener(SmartTicketFragment::class.java.name + "dialog_positive_button") { _, result ->
            val dialogTag = Dialog.getDialogTag(result)
            // Every tag test runs in turn, and only the matching branch acts. The logout tag comes
            // from the view model, and the others are literals set where each Dialog is shown. For
            // example, a "consumed" dialog returns its typed passcode in "input_data", which
            // onPasscodeInput checks before stamping.
            val passThroughBundle = Dialog.getPassThroughBundle(result)
            if (dialogTag == smartTicketViewModel.logout) {
                // Both values come from the bundle passed through the dialog; if that bundle is
                // missing, null goes to both calls.
                smartTicketViewModel.execLogout(passThroughBundle?.getInt("err_code"))
                util.openLoginWebView(passThroughBundle?.getString("transfer_url"))
            }
            if (dialogTag == "returnButtonClick") {
                smartTicketViewModel.onExecuteReturn()
            }
            // After a successful return, the parent gets "distribution_return_end" and this page
            // is popped.
            if (dialogTag == "returnDistributionSuccess") {
                setFragmentResult(
                    "distribution_return_end",
                    bundleOf()
                )
                parentFragmentManager.popBackStack()
            }
            if (dialogTag == "vaccineLock") {
                smartTicketViewModel.changeDisplayForVaccineStatus()
            }
            if (dialogTag == "consumed") {
                onPasscodeInput(result.getString("input_data"), true)
            }
            if (dialogTag == "cancelConsumed") {
                onPasscodeInput(result.getString("input_data"), false)
            }
            if (dialogTag == "mirror") {
                // This reads the same pass-through bundle as passThroughBundle. Position is null
                // when the bundle is missing, and onMirrorPasscodeInput then uses 0.
                val passThroughBundleMirror = Dialog.getPassThroughBundle(result)
                val mirrorPosition = passThroughBundleMirror?.getInt("position")
                onMirrorPasscodeInput(mirrorPosition, result.getString("input_data"), true)
            }
            if (dialogTag == "warningMessage") {
                // The warning is marked as shown and mTickets is reloaded by mCid before the entry
                // screen opens, so a later checkWarningMessageShow reads the reloaded record, not
                // the old one.
                smartTicketViewModel.changeWarningMessageStatus(
                    smartTicketViewModel.mTickets,
                    true
                )
                smartTicketViewModel.mTickets = smartTicketViewModel.mTicketsUpdate(smartTicketViewModel.mCid)
                openScreenToEntry(smartTicketViewModel)
            }
            if (dialogTag == "vaccineRegister") {
                openWebSoltara(R.string.vaccinate_register_url)
            }
        }

        // A cancel on any of these dialogs is ignored.
        setFragmentResultListener(SmartTicketFragment::class.java.name + "dialog_negative_button"){ _, _ ->
            //処理無し
        }


        smartTicketViewModel.smartTicketList.observe(viewLifecycleOwner){ items ->
            smartTicketAdapter.submitList(items)
        }

        // Paired with removeLogoutObserver in onDestroyView, so each view registers the observer
        // once.
        util.addLogoutObserver()

        // 引き取り辞退イベントobserver
        smartTicketViewModel.onCancelButton.observe(viewLifecycleOwner, EventObserver(::showDistributionDialog))
        // コンパニオン連絡イベントobserver
        smartTicketViewModel.onContactCompanion.observe(viewLifecycleOwner, EventObserver(::showContactDialog))
        // ミラー連結イベントobserver
        smartTicketViewModel.onMirrorButton.observe(viewLifecycleOwner, EventObserver { position -> onMirrorButtonClick(position) })
        // 引き取りイベントobserver
        smartTicketViewModel.onReturnButton.observe(viewLifecycleOwner, EventObserver(::showDistributionDialog))
        // 戻されましたイベントobserver
        smartTicketViewModel.onDistributionReturned.observe(viewLifecycleOwner, EventObserver(::showDistributionDialog))
        // クローク返却には遷移先は無い
        smartTicketViewModel.onReturnCloakButton.observe(viewLifecycleOwner, EventObserver { })
        // 特典ボタン
        smartTicketViewModel.onPrivilegeButton.observe(viewLifecycleOwner, EventObserver { onPrivilegeButtonClick(smartTicketViewModel.mTickets) })
        // 消込ボタン
        smartTicketViewModel.onConsumeButton.observe(viewLifecycleOwner, EventObserver { onConsumeButtonClick() })
        // 公演内容ボタン
        smartTicketViewModel.onConcertDetailsButton.observe(viewLifecycleOwner, EventObserver {
            // The concert details come from mTicketInfo, not from mTickets.
            onConcertDetailsButtonClick(smartTicketViewModel.mTicketInfo.win_ticket_detail_sp_content)
        })
        // 裏面情報ボタン
        smartTicketViewModel.onBackInfoButton.observe(viewLifecycleOwner, EventObserver {
            // Missing preferences become empty strings, and the parts are joined in this order:
            // host H, endpoint E, project P and user U give "HEP?user_id=U".
            val url = requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).let {
                val projectCode: String = it.getString("emtg_project_code", "").toString()
                val host: String = it.getString("emtg_KEY_SDK_HOST", "").toString()
                val userId: String? = it.getString("emtg_key_user_id", "")
                val endPoint: String = resources.getString(R.string.back_info_url)
                "$host$endPoint$projectCode?user_id=$userId"
            }
            // The sheet is shown on the activity's fragment manager, not on parentFragmentManager.
            WebViewBottomSheet().apply {
                arguments = getDefaultArguments(
                    url,
                    this@SmartTicketFragment.getString(R.string.smart_ticket_modal_title_back_side_info)
                )
            }.show(requireActivity().supportFragmentManager)
        })

        // ワクチンベルマーク未接種の場合のイベント
        smartTicketViewModel.onVaccineButton.observe(viewLifecycleOwner, EventObserver { type ->
            when (type) {
                // 接種済み画面への遷移処理
                0 -> {
                    // Type 0 opens the unlock screen after a delay, type 1 shows the lock dialog,
                    // and any other value does nothing.
                    openScreenToUnlock(smartTicketViewModel)
                }
                1 -> {
                    util.showVaccineLockDialog()
                }
            }
        })

        // ワクチンベルマーク接種済み画面に遷移時の処理時
        // 接種グリーンQRへのイベント
        smartTicketViewModel.onVaccineGreenButton.observe(viewLifecycleOwner, EventObserver {
            // ワクチンベルマーク接種済み画面に遷移時の処理
            util.setCertificateView(
                view,
                it[0],
                it[1]
            )
        })

        // APIエラー時のダイアログ表示
        smartTicketViewModel.onError.observe(viewLifecycleOwner, EventObserver{
            // Each API error event is shown through the shared error dialog.
            util.showErrorDialogByApi(it)
        })

        // 場所アイコンへのイベント
        smartTicketViewModel.onMapIcon.observe(viewLifecycleOwner, EventObserver {
            // The first two elements of the event payload are passed to openMapApp in order.
            openMapApp(it[0], it[1])
        })

        // ベルマークが未登録の場合に実施する処理
        smartTicketViewModel.onVaccinateNotRegister.observe(viewLifecycleOwner, EventObserver{
            setVaccinateDialog()
        })

        // 初回遷移時の処理
        checkIsFirstDisplay(smartTicketViewModel)
    }

    /**
     * Shows the warning dialog only when warning_message_showed is 0 and the message is not empty;
     * its OK button comes back as the "warningMessage" tag, which opens the entry screen. For
     * example, with the flag at 1 the entry screen opens at once.
     */
    private fun checkWarningMessageShow(smartTicketViewModel: SmartTicketViewModel) {
        val showedFlg = smartTicketViewModel.mTickets.warning_message_showed
        if(showedFlg == 0 && !smartTicketViewModel.mTickets.warning_message.isNullOrEmpty()){
            val formattedMessage = smartTicketViewModel.formatTextForNewLine(smartTicketViewModel.mTickets.warning_message!!)
            util.showWarningMessageDialog(formattedMessage)
        } else {
            openScreenToEntry(smartTicketViewModel)
        }
    }

    /**
     * The button is always visible. It is enabled with tag "1" only when the ticket is within its
     * stamp term and tickets can be displayed; otherwise it shows the off image with tag "0".
     */
    private fun fixGatepassButton(): Unit {
        val mtoken : String?
        if(smartTicketViewModel.withinStampTerm(
                smartTicketViewModel.mTickets) && smartTicketViewModel.isCanDisplayTickets()) {

            mGatePassButton.setImageResource(R.drawable.gatepass_enter_on)
            mGatePassButton.visibility = View.VISIBLE
            mtoken = "1"
        }else{
            mGatePassButton.setImageResource(R.drawable.gatepass_enter_off)
            mGatePassButton.visibility = View.VISIBLE
            mtoken = "0"
        }
        //タグ付け
        mGatePassButton.tag = mtoken
    }

    /**
     * true stamps the ticket by hand and false cancels the stamp.
     */
    private fun manualConsumeTicket(bConsume: Boolean) {
        if (bConsume) {
            smartTicketViewModel.onManualStamp()
        } else {
            smartTicketViewModel.onCancelStamp()
        }
    }

    /**
     * stampFlg picks which passcode to compare against. The check is exact and case-sensitive, and
     * with Kotlin's nullable equals a null input matches only a null passcode.
     */
    private fun onPasscodeInput(input: String?, stampFlg: Boolean) {//consume, cancel
        val mTicket: Tickets = smartTicketViewModel.mTickets
        val matchPass = if(stampFlg)smartTicketViewModel.getConsumedPasscode(mTicket) else smartTicketViewModel.getStampCancelPasscode(mTicket)
        if (!input.equals(matchPass, ignoreCase = false)) {
            util.showPassCodeErrorDialog()
        } else {
            manualConsumeTicket(stampFlg)
        }
    }

    /**
     * A tap on the button in its off state, with tag "0", does nothing.
     */
    private fun onClickGatePassButton(view: View) {
        if( view.tag == "1"){
            checkWarningMessageShow(smartTicketViewModel)
        }
    }

    /**
     * isStamped picks the direction. For an unstamped ticket, the tag is "consumed", the title is
     * the consumption one and the consume passcode is required; for a stamped one, all three
     * switch to the cancel versions. The result handler checks the same passcode, and the tag
     * serves as both the dialog's action name and its fragment tag.
     */
    private fun onConsumeButtonClick(): Unit {
        val isConsumed: Boolean = smartTicketViewModel.isStamped
        val mTicket: Tickets = smartTicketViewModel.mTickets
        val passcode = if (isConsumed) smartTicketViewModel.getStampCancelPasscode(
            mTicket
        ) else smartTicketViewModel.getConsumedPasscode(mTicket)
        val actionTag = if (isConsumed) "cancelConsumed" else "consumed"
        val title: String =
            resources.getString(if (isConsumed) R.string.dialog_title_unconsumption else R.string.dialog_title_consumption)
        val message = resources.getString((R.string.dialog_message_consumption))
        val ok: String = resources.getString(R.string.dialog_button_ok_tix)
        val cancel: String = resources.getString(R.string.dialog_button_cancel_tix)
        Dialog(SmartTicketFragment::class.java.name)
            .run{
                setDialogText(actionTag, title, message, ok, cancel, this@SmartTicketFragment.requireContext())
                setPassCodeNeedFlg(!TextUtils.isEmpty(passcode))
                show(this@SmartTicketFragment.parentFragmentManager, actionTag)
            }
    }

    private fun onMirrorButtonClick(position: Int): Unit {
        val title: String = resources.getString( R.string.dialog_title_consumption)
        val message: String = resources.getString((R.string.dialog_message_consumption))
        val ok: String = resources.getString(R.string.dialog_button_ok_tix)
        val cancel: String = resources.getString(R.string.dialog_button_cancel_tix)
        val mirrorBundle: Bundle = bundleOf().apply {
            putInt("position", position)
        }
        Dialog(SmartTicketFragment::class.java.name)
            .run{
                setDialogText("mirror", title, message, ok, cancel, this@SmartTicketFragment.requireContext())
                // The passcode field is requested only when mirrorPasscode is non-empty.
                setPassCodeNeedFlg(!TextUtils.isEmpty(smartTicketViewModel.mirrorPasscode))
                // The row position travels with the dialog and comes back to the "mirror" branch
                // of the positive-button listener.
                setPassThroughBundle(mirrorBundle)
                show(this@SmartTicketFragment.parentFragmentManager, "mirror")
            }
    }

    /**
     * The typed passcode must equal mirrorPasscode exactly before changeMirrorStatus runs, with a
     * missing position turned into 0.
     */
    private fun onMirrorPasscodeInput(position: Int?, passcode: String?, stampFlg: Boolean) {
        val matchPasscode = smartTicketViewModel.mirrorPasscode
        if (! passcode.equals(matchPasscode, ignoreCase = false)) {
            util.showPassCodeErrorDialog()
        } else {
            smartTicketViewModel.changeMirrorStatus(position?: 0, passcode)
        }
    }

    private fun openScreenToEntry(smartTicketViewModel: SmartTicketViewModel) {
        // When the concert requires vaccination, unlockable branches are merged in and duplicates
        // are dropped: [1,2] ∪ [2,3] gives [1,2,3]. If canDisplay gives null, the merge is
        // skipped.
        var branchNoList = smartTicketViewModel.canDisplay(orderNo) as MutableList<Int>?
        if (smartTicketViewModel.checkRequiredVaccineConcert(smartTicketViewModel.mCid)) {
            val unlockBranchNoList =
                smartTicketViewModel.canUnlock(orderNo) as MutableList<Int>?
            branchNoList?.let {
                branchNoList = it.union(unlockBranchNoList.orEmpty()).toMutableList()
            }
        }
        if (!branchNoList.isNullOrEmpty()) {
            // Opens the gate pass one second later; with a null or empty list nothing opens.
            Handler(Looper.getMainLooper()).postDelayed({
                // The fragment may be detached during the delay, so a stale callback stops here
                // before it uses parentFragmentManager.
                if (!isAdded) return@postDelayed
                val fragment = GatePassFragment()
                val bundle: Bundle = Bundle()
                bundle.putString("orderNo", this.orderNo)
                bundle.putIntegerArrayList("branchNoList", branchNoList as ArrayList<Int>)
                fragment.arguments = bundle
                fragment.show(parentFragmentManager)
            }, 1000)
        }
    }

    // 接種済み画面前に開く処理
    private fun openScreenToUnlock(smartTicketViewModel: SmartTicketViewModel) {
        // Unlike openScreenToEntry, the branch list is read only after the delay, and only a null
        // list stops the screen from opening.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            val canUnlockList = smartTicketViewModel.canUnlock(orderNo) as MutableList<Int>?

            if(canUnlockList != null) {
                val fragment: VaccineUnlockFragment = VaccineUnlockFragment()
                val bundle: Bundle = Bundle()
                bundle.putString("orderNo", this.orderNo)
                bundle.putIntegerArrayList("branchNoList", canUnlockList as ArrayList<Int>)
                fragment.arguments = bundle
                // The unlock page is placed using this fragment's own id under the tag
                // "unlock_page".
                showUpFragment(id, fragment, "unlock_page")
            }
        }, 1000)
    }

    // 初回遷移時の処理
    fun checkIsFirstDisplay(smartTicketViewModel: SmartTicketViewModel){
        // Opens the warning or entry flow on its own only for stamp_type 5 within the stamp term,
        // and only when canStamp gives a non-empty list for this order.
        val stampType =  smartTicketViewModel.mTickets.stamp_type
        // type が5かつcanStampがある場合、初回遷移時の処理を実施する
        if (smartTicketViewModel.withinStampTerm(smartTicketViewModel.mTickets) && stampType == 5) {
            val canStampList = smartTicketViewModel.canStamp(orderNo)
            if (!canStampList.isNullOrEmpty()) {
                checkWarningMessageShow(smartTicketViewModel)
            }
        }
    }

    // viewModel
    override fun getViewModel(): TicketPageBaseViewModel = smartTicketViewModel

    /**
     * 1 means the fragment has paused since the last check; onCreateView, the result listeners and
     * onResume set it back to 0.
     */
    var backgroundFlg = 0

    /**
     * Set in onCreateView; its tag holds "1" or "0" as written by fixGatepassButton.
     */
    lateinit var mGatePassButton: ImageView

    override fun onDestroyView() {
        super.onDestroyView()
        util.removeLogoutObserver()
    }

    override fun onPause() {
        // Set before the base call so every pause, including leaving for another app, marks the
        // page for a check on resume.
        backgroundFlg = 1
        super.onPause()
    }

    override fun onResume() {
        // Example: after a pause with a valid login, callOtherApp false and no GatePassFragment
        // among the parent's fragments, the list gets a first-load request and this page is
        // popped. A logout error shows the logout dialog instead, and in every case the flag is
        // reset.
        if (backgroundFlg == 1) {
            val result: ApiResult = smartTicketViewModel.checkLogin()
            if(result is ApiLogoutError) {
                util.showLogoutDialog(result)
            } else if (!callOtherApp && parentFragmentManager.fragments.find { it is GatePassFragment } == null) {
                setFragmentResult(
                    getString(R.string.fragment_result_request_list_first_load),
                    bundleOf()
                )
                parentFragmentManager.popBackStack()
            }
            backgroundFlg = 0
        }
        super.onResume()
    }

}
