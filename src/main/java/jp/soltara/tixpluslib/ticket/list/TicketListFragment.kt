/*
 * Shows one page of the ticket list in a RecyclerView, with the page's load type parsed from the
 * "position" argument. It loads the list through TicketListViewModel and handles the view model's
 * one-shot events by opening web bottom sheets, a dialog or a ticket detail page. onCreateView
 * picks the load type and starts loading, and onViewCreated attaches the observers for status,
 * list data and events. onResume and onPause add and remove the dialog result listener and switch
 * TicketListParentFragment.backgroundFlg, so a login check runs when the app comes back from the
 * background. The static mSwipeRefresh and backgroundFlg on TicketListParentFragment are shared
 * with the parent and every page.
 */
package jp.soltara.tixpluslib.ticket.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.databinding.FragmentTicketListBinding
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel.LoadType
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketFragment
import jp.soltara.tixpluslib.ticket.tickets.TicketPageFragment
import jp.soltara.tixpluslib.ticket.web.InputKanaNameWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.ReceiveTicketWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

class TicketListFragment : BaseFragment() {

    private val ticketListViewModel: TicketListViewModel by viewModels()
    private lateinit var ticketListAdapter: TicketListAdapter
    /**
     * Set in onCreateView; onViewCreated, getPosition and reloadList read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var loadType: LoadType
    /**
     * This is an instance field, so it survives view recreation while the fragment object lives;
     * only the first view creation of a FUTURE page is turned into FIRST_LOAD.
     */
    private var isFirstCreateView = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val position = arguments?.getInt("position")

        // position is null when arguments are missing; parse receives the nullable value as is.
        loadType = LoadType.parse(position)


        val binding = FragmentTicketListBinding.inflate(inflater, container, false)
        ticketListAdapter =
            TicketListAdapter(
                viewLifecycleOwner,
                ticketListViewModel
            )

        binding.viewModel = ticketListViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.ticketListRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.ticketListRecyclerView.adapter = ticketListAdapter

        var built_loadType: LoadType = loadType
        // Example: the first creation of a FUTURE page calls generateList(FIRST_LOAD, …), and a
        // later recreation, such as after returning from a detail page, calls generateList(FUTURE,
        // …); PAST pages never switch.
        if (built_loadType == LoadType.FUTURE && this.isFirstCreateView) {
            // isFirstCreateViewを更新
            this.isFirstCreateView = false
            built_loadType = LoadType.FIRST_LOAD
        }
        val scheme_url = arguments?.getString("scheme_url")
        // Clears the argument right after reading it, so a later view recreation does not pass the
        // same scheme URL again.
        arguments?.putString("scheme_url", null)
        // The third argument is false here and in firstLoadList; only reloadList passes true.
        ticketListViewModel.generateList(built_loadType, scheme_url, false)

        //画面サイズフラグを設定
        ticketListViewModel.setDeviceSizeFlg()

        //背景色の変更
        val changedColor = util.setProjectBackgroundColor("ticketList")
        // The !! throws if util returns null for "ticketList".
        binding.ticketListRecyclerView.setBackgroundColor(changedColor!!)

        // Resets the shared flag so the onResume that follows creation does not run the background
        // login check.
        TicketListParentFragment.backgroundFlg = 0

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // mStatus is shared across instances and indexed by this page's type, and the !! throws if
        // the type is null; any state other than the view model's loading string also refreshes
        // the displayed list.
        TicketListViewModel.mStatus[loadType.type!!].observe(viewLifecycleOwner, EventObserver {

            onStateChanged(it)

            if (it != ticketListViewModel.loading) {
                // ローディング中でなければ表示切替
                ticketListViewModel.displayTicketList(loadType)
            }
        })

        // 過去と今後では呼び出すメソッドが異なる
        if (loadType == LoadType.PAST) {
            // A PAST page follows pastList; every other load type follows futureList.
            ticketListViewModel.pastList.observe(viewLifecycleOwner) {
                ticketListAdapter.submitList(it)
            }
        } else {
            ticketListViewModel.futureList.observe(viewLifecycleOwner) {
                ticketListAdapter.submitList(it)
            }
            //SwipeRefreshの完了をLayoutに通知する
            if (TicketListParentFragment.mSwipeRefresh.isRefreshing) {
                TicketListParentFragment.mSwipeRefresh.setRefreshing(false)
            }

        }

        // Paired with removeLogoutObserver in onDestroyView, so the logout observer lives only as
        // long as this view.
        util.addLogoutObserver()


        ticketListViewModel.onError.observe(viewLifecycleOwner, EventObserver {
            // エラー発生
            Log.d("onErrorEvent", it.toString())
            util.showErrorDialogByApi(it)
        })

        ticketListViewModel.onReceiveTickets.observe(viewLifecycleOwner, EventObserver {
            // チケット受取り
            showReceiveTicketDialog()
        })

        ticketListViewModel.onKanaNameRegister.observe(viewLifecycleOwner, EventObserver {
            // Only a payload equal to the event_kana_register string opens the sheet; other values
            // are ignored.
            if (it == resources.getString(R.string.event_kana_register)) {
                showKanaNameRegisterWeb()
            }
        })

        ticketListViewModel.onTransition.observe(viewLifecycleOwner, EventObserver {
            // The event map must hold orderNo, smartTicketFlg and type, because a missing key
            // throws NullPointerException through !!.
            openTicketPage(
                it["orderNo"]!!,
                it["smartTicketFlg"]!!,
                it["type"]!!
            )
        })

        //Memocolle画面への遷移
        ticketListViewModel.onCollection.observe(viewLifecycleOwner, EventObserver {
            val project_code = util.preferences.getString("emtg_project_code", "").toString()
            val url_SDK_HOST = util.preferences.getString("emtg_KEY_SDK_HOST", "").toString()
            val wantURL_memocolle = resources.getString(R.string.memocolle_url)
            var url_for_memocolle = ""

            // it[0] chooses the query: "1" uses memocolle_query2 and "2" uses memocolle_query3.
            // Example: host "H", path "/m/", project "P", query "?q=" and it[1] "5" give
            // "H/m/P?q=5".
            if (it[0] == "1") {
                val query_memocolle = resources.getString(R.string.memocolle_query2)
                val memocolle_detail = it[1]
                url_for_memocolle =
                    "$url_SDK_HOST$wantURL_memocolle$project_code$query_memocolle$memocolle_detail"


            }
            // Any other value of it[0] leaves url_for_memocolle as it was first set.
            if (it[0] == "2") {
                val query_memocolle = resources.getString(R.string.memocolle_query3)
                val memocolle_detail = it[1]
                url_for_memocolle =
                    "$url_SDK_HOST$wantURL_memocolle$project_code$query_memocolle$memocolle_detail"


            }

            val webViewBottomSheet = WebViewBottomSheet()
            val modalTitle = getString(jp.soltara.tixpluslib.R.string.memocolle_modal_title)
            val arg =
                webViewBottomSheet.getDefaultArguments(
                    url_for_memocolle,
                    modalTitle
                )
            webViewBottomSheet.arguments = arg

            val fragmentManager = requireActivity().supportFragmentManager
            webViewBottomSheet.show(fragmentManager)
        })

        ticketListViewModel.onOpenTickets.observe(viewLifecycleOwner, EventObserver {
            // チケット受取り
            receiveTicketsWithPhoneNumberError(it)

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        util.removeLogoutObserver()
    }

    /**
     * Returns the parent only when it is a TicketListParentFragment; both web sheet helpers return
     * early without showing anything when this is null.
     */
    private fun getTicketListParentFragment(): TicketListParentFragment? {

        val parent = parentFragment
        if (parent is TicketListParentFragment) {
            return parent
        }
        return null
    }

    /**
     * Compares the state with localized status strings; only the success string changes anything,
     * by stopping the shared swipe refresh.
     */
    private fun onStateChanged(state: String) {
        // TODO: 状態変化に対する処理を記述してください
        when (state) {
            getString(R.string.common_loading_tix) -> {
            }
            getString(R.string.common_success_tix) -> {
                //SwipeRefreshLayoutの更新を完了する
                TicketListParentFragment.mSwipeRefresh.isRefreshing = false
            }
            getString(R.string.common_failed_tix) -> {
            }
        }

    }

    private fun showKanaNameRegisterWeb() {
        // The parent is needed for its startForResultWithRefresh listener, so nothing opens
        // without it.
        val parent = getTicketListParentFragment() ?: return
        val project_code = util.preferences.getString("emtg_project_code", "")
        val url_SDK_HOST = util.preferences.getString("emtg_KEY_SDK_HOST", "")
        val user_id = util.preferences.getString("emtg_key_user_id", "")
        val uuid = util.preferences.getString("emtg_login_session_id", "")
        val lang_code = util.preferences.getString("emtg_key_lang_code", "")
        val kanaNamePath = this.resources.getString(jp.soltara.tixpluslib.R.string.register_kana_name)

        // Built as host + kana path + project code, followed by the user_id, uuid (login session
        // id) and lang_code query parameters read from preferences.
        val url_login = "$url_SDK_HOST$kanaNamePath$project_code?user_id=$user_id&uuid=$uuid&lang_code=$lang_code"
        val webViewBottomSheet = InputKanaNameWebViewBottomSheet()
        val modalTitle = getString(R.string.register_kana_name_modal_title)
        val arg =
            webViewBottomSheet.getDefaultArguments(
                url_login,
                modalTitle
            )
        webViewBottomSheet.arguments = arg

        val fragmentManager = requireActivity().supportFragmentManager
        webViewBottomSheet.show(fragmentManager)

        // INFO: ViewModelに移動させるべきか
        webViewBottomSheet.setResultListener(parent.startForResultWithRefresh)
    }

    /**
     * it is the full URL that the view model emits, and it is handed to the sheet unchanged.
     */
    private fun receiveTicketsWithPhoneNumberError(it: String) {
        val parent = getTicketListParentFragment() ?: return

        val webViewBottomSheet = ReceiveTicketWebViewBottomSheet()
        val modalTitle = getString(jp.soltara.tixpluslib.R.string.receive_ticket_modal_title_tix)
        val arg =
            webViewBottomSheet.getDefaultArguments(
                it,
                modalTitle
            )
        webViewBottomSheet.arguments = arg

        val fragmentManager = requireActivity().supportFragmentManager
        webViewBottomSheet.show(fragmentManager)

        // The parent's startForResultWithRefresh receives the sheet's result, the same as in
        // showKanaNameRegisterWeb.
        webViewBottomSheet.setResultListener(parent.startForResultWithRefresh)
    }

    private fun openTicketPage(orderNo: String, smartTicketFlg: String, type: String) {
        // A smartTicketFlg of "1" opens SmartTicketFragment; any other value opens
        // TicketPageFragment.
        val fragment: Fragment = when (smartTicketFlg) {
            "1" -> {
                SmartTicketFragment()
            }

            else -> {
                TicketPageFragment()
            }
        }
        val args = Bundle()
        args.putString("orderNo", orderNo)
        args.putString("type", type)
        fragment.arguments = args
        // Uses the manager one level above the parent, so the detail page replaces
        // ticket_replace_base_fragment there; requireParentFragment throws when there is no
        // parent.
        val parentFragmentManager = requireParentFragment().parentFragmentManager
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                jp.soltara.tixpluslib.R.anim.slide_in_right_tix,
                jp.soltara.tixpluslib.R.anim.slide_out_left_tix,
                jp.soltara.tixpluslib.R.anim.slide_in_left_tix,
                jp.soltara.tixpluslib.R.anim.slide_out_right_tix,
            )
            .replace(
                jp.soltara.tixpluslib.R.id.ticket_replace_base_fragment,
                fragment,
                null
            )
            .addToBackStack("ticket_list")
            .commit()
    }

    private fun showReceiveTicketDialog() {
        val receiveTicketDialogMessage =
            resources.getString(R.string.dialog_message_receive_ticket)
        val receiveTicketButton = resources.getString(R.string.dialog_button_receive_ticket)
        val afterwords = resources.getString(R.string.dialog_button_afterwords_tix)
        // The dialog is named with this class's name, the same name that prefixes the result key
        // listened for in onResume.
        val dialog = Dialog(javaClass.name)
        dialog.setDialogText(
            "receiveTickets",
            "",
            receiveTicketDialogMessage,
            receiveTicketButton,
            afterwords,
            requireContext()
        )
        // The tag "receiveTickets" matches the branch in onResume that calls openTickets.
        dialog.show(parentFragmentManager, "receiveTickets")
    }

    //初回起動時の一覧読み込み
    fun firstLoadList() {
        ticketListViewModel.generateList(LoadType.FIRST_LOAD, null, false)
    }

    /**
     * Returns the page type, which can be null, and requires onCreateView to have run first.
     */
    fun getPosition(): Int? {
        return loadType.type
    }

    fun reloadList() {
        ticketListViewModel.generateList(loadType, null, true)

    }

    override fun onResume() {
        // Only a visible page checks the login, and only after onPause set backgroundFlg to 1.
        // Example: the app goes to the background, onPause sets 1, onResume calls checkLogin, an
        // ApiLogoutError shows the logout dialog, and the flag goes back to 0.
        if (this.isVisible) {
            if (TicketListParentFragment.backgroundFlg == 1) {
                val apiResult = ticketListViewModel.checkLogin()
                when (apiResult) {
                    is ApiLogoutError -> util.showLogoutDialog(apiResult)
                    else -> {}
                }
                TicketListParentFragment.backgroundFlg = 0
            }
        }
        // Added on every resume and cleared in onPause, so positive-button results arrive only
        // while this page is resumed.
        setFragmentResultListener(
            javaClass.name + "dialog_positive_button"
        ) { _, bundle ->

            val dialogTag = Dialog.getDialogTag(bundle)

            when (dialogTag) {
                "receiveTickets" -> {
                    ticketListViewModel.openTickets()
                }
            }

            // A tag equal to the view model's logout value reads err_code and transfer_url from
            // the pass-through bundle; a null bundle gives null for both.
            when (dialogTag) {
                ticketListViewModel.logout -> {
                    val passBundle = Dialog.getPassThroughBundle(bundle)
                    val err_code = passBundle?.getInt("err_code")
                    ticketListViewModel.execLogout(err_code)
                    val url = passBundle?.getString("transfer_url")
                    util.openLoginWebView(url)
                }
            }
        }
        super.onResume()
    }

    override fun onPause() {
        clearFragmentResultListener(javaClass.name + "dialog_positive_button")
        // Marks that the app may go to the background, so the next visible onResume runs the login
        // check.
        TicketListParentFragment.backgroundFlg = 1
        super.onPause()
    }

}
