/*
 * Hosts the ticket list screen: a two-page pager of TicketListFragment children with tabs, a
 * pull-to-refresh wrapper, a receive-ticket button and a collection-list button, all colored from
 * stored project preferences. Refresh requests from fragment results, the receive-ticket sheet and
 * onResume all go through refreshTicketList. That method stores the forceFirstLoad flag, turns the
 * swipe spinner on and selects tab 0. The tab listener then sees the running spinner, stops it,
 * and asks the child at that position to reload or to first-load. The spinner and the flags live
 * in the companion object, so every instance shares them.
 */
package jp.soltara.tixpluslib.ticket.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.DefaultProjectColor
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.TextViewWrap
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel.LoadType
import jp.soltara.tixpluslib.ticket.web.ReceiveTicketWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

class TicketListParentFragment : BaseFragment() {

    private lateinit var ticketTabCollectionAdapter: TicketTabCollectionAdapter
    private lateinit var mViewPager: ViewPager2
    private var mTabLayout: TabLayout? = null
    private lateinit var mReceiveTicketButton: FrameLayout
    private lateinit var mReceiveTicketButtonText: TextView
    /**
     * Set in onPause to whether the fragment was visible then, so onResume forces a first load
     * only after leaving a screen the user was looking at.
     */
    private var isSuspending = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_parent_ticket_list, container, false)
        updateLayout(view)

        return view
    }

    /**
     * Callback handed to the receive-ticket sheet. It refreshes only on RESULT_OK with at least
     * one of the three flags true. A cancelled result, or an OK result with all three flags false,
     * leaves the list as it is.
     */
    val startForResultWithRefresh = fun(_: String, bundle: Bundle) {
        if (bundle.getInt("result") == Activity.RESULT_OK) {
            if (bundle.getBoolean("receiveTicketByNumber", false) ||
                bundle.getBoolean("force_receive", false) ||
                bundle.getBoolean("name_kana_update", false)){
                refreshTicketList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there are no arguments; the adapter passes the scheme on only when this is
        // exactly true.
        val selected = arguments?.getBoolean("ticketTab")
        // If the argument is missing, toString() on the null string yields the text "null".
        val scheme = arguments?.getString("scheme").toString()

        ticketTabCollectionAdapter = TicketTabCollectionAdapter(this, selected, scheme)
        mViewPager = view.findViewById(R.id.view_pager)
        mViewPager.adapter = ticketTabCollectionAdapter

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

        mTabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        // Builds one tab per adapter page, titled from the adapter's list. The adapter must
        // already be set on the pager when attach runs.
        val tabLayoutMediator = TabLayoutMediator(mTabLayout!!, mViewPager) { tab, position ->
            tab.text = ticketTabCollectionAdapter.getItemTitle(position, requireContext())
        }
        tabLayoutMediator.attach()

        mReceiveTicketButton = view.findViewById(R.id.receive_ticket_button)
        mReceiveTicketButton.setVisibility(View.VISIBLE)
        mReceiveTicketButton.setOnClickListener { _ -> onReceiveTicketButtonClick() }
        mReceiveTicketButtonText = view.findViewById(R.id.receive_ticket_text)
        setReceiveTicketButtonColor()
        setTabColor()
        val mainLayout = view.findViewById<ConstraintLayout>(R.id.navigation_main_layout)
        // The navigation color is derived from the project background color, both looked up for
        // the "ticketList" screen.
        val mBackgroundColor = util.setProjectBackgroundColor("ticketList")
        val mNavigationColor = util.setNavigationColor(mBackgroundColor, "ticketList")
        val mNavigationTextColor = util.setNavigationTextColor("ticketList")

        mainLayout?.setBackgroundColor(mNavigationColor)
        val headerTitle: TextViewWrap = view.findViewById(R.id.header_title)
        headerTitle.setText(R.string.title_ticket_list)
        headerTitle.setTextColor(mNavigationTextColor)

        val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // Reloads the tab's list only while a pull-to-refresh is in progress
            fun tabReload(position: Int) {
                // The running spinner is the signal from refreshTicketList. A plain tab switch by
                // the user finds the spinner off and loads nothing.
                if (mSwipeRefresh.isRefreshing) {
                    mSwipeRefresh.setRefreshing(false)

                    val fragment = getChildFragment(position)

                    // A forced first load first dismisses every bottom sheet and dialog in the
                    // activity's fragment manager. It then clears the shared flag, so the next
                    // refresh is an ordinary reload.
                    if (forceFirstLoad) {
                        for (f: Fragment in requireActivity().supportFragmentManager.fragments) {
                            if (f is BaseBottomSheet) {
                                f.dismiss()
                            } else if (f is DialogFragment) {
                                f.dismiss()
                            }
                        }
                        forceFirstLoad = false
                        // The child is null when the pager has not created that page yet; then
                        // nothing loads.
                        fragment?.firstLoadList()
                    } else {
                        fragment?.reloadList()
                    }
                }
            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabReload(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                // refreshTicketList always selects tab 0. If tab 0 is already selected, only
                // onTabReselected fires, so this branch is how that refresh reaches the list when
                // the position equals LoadType.FUTURE.type.
                if (tab.position == LoadType.FUTURE.type) {
                    tabReload(tab.position)
                }
            }
        }
        mTabLayout?.addOnTabSelectedListener(onTabSelectedListener)

        mSwipeRefresh = view.findViewById(R.id.refresh)
        // A user pull stops the spinner at once and reloads only the current page. It never does a
        // first load, because it bypasses tabReload.
        mSwipeRefresh.setOnRefreshListener{
            mSwipeRefresh.setRefreshing(false)
            val fragment = getChildFragment(mViewPager.currentItem)
            fragment?.reloadList()
        }

        setFragmentResultListener("ticket_list", object : (String, Bundle) -> Unit {
            override fun invoke(requestKey: String, bundle: Bundle) {
                // This result only resets backgroundFlg and stops the spinner; it does not reload
                // any list.
                backgroundFlg = 0
                mSwipeRefresh.setRefreshing(false)
            }
        })

        setFragmentResultListener("distribution_cancel_end") { requestKey: String, bundle: Bundle ->
            refreshTicketList()
        }

        setFragmentResultListener("distribution_return_end") { requestKey: String, bundle: Bundle ->
            refreshTicketList()
        }

        val loadRequestKey = getString(R.string.fragment_result_request_list_load)
        setFragmentResultListener(loadRequestKey) { requestKey: String, bundle: Bundle ->
            refreshTicketList()
        }

        val firstLoadRequestKey = getString(R.string.fragment_result_request_list_first_load)
        // Only this request key forces a first load. The cancel, return and load keys above do an
        // ordinary reload.
        setFragmentResultListener(firstLoadRequestKey) { requestKey: String, bundle: Bundle ->
            refreshTicketList(true)
        }

        // Treated as false when preferences is null or the key is absent.
        val isCollectionListFlag = preferences?.getBoolean("collection_list_flg", false) == true
        val collectionListButton = view.rootView.let {
            util.setCollectionListButton(it, isCollectionListFlag)
        }
        collectionListButton.setOnClickListener { _ -> onNewCollectionListButtonClick() }
    }
    /**
     * Finds the child by the position it reports, not by pager index. It returns the first match,
     * or null when no created TicketListFragment reports that position or getPosition() returns
     * null.
     */
    private fun getChildFragment(position: Int): TicketListFragment? {
        val fm = childFragmentManager
        for (fragment in fm.fragments) {
            if (fragment is TicketListFragment) {
                val fragmentPosition = fragment.getPosition()
                if (fragmentPosition != null && fragmentPosition == position) {
                    return fragment
                }
            }
        }
        return null
    }

    private fun onNewCollectionListButtonClick() {
        // Offline taps do nothing.
        if (!isOnline) {
            return
        }

        val preferences: SharedPreferences? = requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        val projectCode = preferences?.getString("emtg_project_code", "").toString()
        val housingProjectCode = preferences?.getString("emtg_KEY_SDK_HOST", "").toString()

        val memocolleUrl = resources.getString(R.string.memocolle_url)

        val memocolleQuery = resources.getString(R.string.memocolle_query1)

        // Concatenates host, fixed path, project code and fixed query in that order; missing
        // preference keys contribute empty strings.
        val url = "$housingProjectCode$memocolleUrl$projectCode$memocolleQuery"

        //** WebViewBottom **//
        val bottomSheet = WebViewBottomSheet()
        bottomSheet.arguments = bottomSheet.getDefaultArguments(url, getString(R.string.memocolle_modal_title))
        bottomSheet.show(requireActivity().supportFragmentManager)
    }

    /**
     * The parameter overwrites the shared companion flag even when mTabLayout is null. In that
     * case the spinner is not started and no reload follows.
     */
    private fun refreshTicketList(forceFirstLoad: Boolean = false) {
        Companion.forceFirstLoad = forceFirstLoad
        mTabLayout?.run {
            mSwipeRefresh.setRefreshing(true)
            selectTab(getTabAt(0), true)
        }
    }

    override fun onPause() {
        super.onPause()
        isSuspending = isVisible
    }

    override fun onResume() {
        // Only a pause while visible leads to a forced first load here. The flag is cleared
        // afterwards, so a second resume does nothing.
        super.onResume()
        if (isSuspending) {
            refreshTicketList(true)
            isSuspending = false
        }
    }

    // チケット受け取り
    private fun onReceiveTicketButtonClick() {
        val preferences: SharedPreferences = requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        val projectCode = preferences.getString("emtg_project_code", "")
        val housingProjectCode = preferences.getString("emtg_KEY_SDK_HOST", "")
        val userId = preferences.getString("emtg_key_user_id", "")
        val uuid = preferences.getString("emtg_login_session_id", "")
        val languageCode = preferences.getString("emtg_key_lang_code", "")

        // Missing preference values become empty strings, giving, for example, "user_id=&uuid=" in
        // the query.
        val url = "${housingProjectCode}/web/recieve.recieve_top/${projectCode}?user_id=${userId}&uuid=${uuid}&lang_code=${languageCode}"
        val bottomSheet = ReceiveTicketWebViewBottomSheet()
        bottomSheet.arguments = bottomSheet.getDefaultArguments(url, getString(R.string.receive_ticket_modal_title_tix))
        bottomSheet.show(requireActivity().supportFragmentManager)
        // The refresh callback is attached after show(), and it only acts on the results described
        // at startForResultWithRefresh.
        bottomSheet.setResultListener(startForResultWithRefresh)
    }

    private fun setReceiveTicketButtonColor() {
        val colorUtil = util
        // Falls back to DefaultProjectColor codes when the preference keys are absent.
        val preference = preferences?.getString("receive_button_background", DefaultProjectColor.BACKGROUND.code)
        val receiveButtonBackGround = colorUtil.setProjectButtonBackgroundColor(preference)
        val buttonBackground = makeOriginalShape(100f, receiveButtonBackGround)
        mReceiveTicketButton.setBackground(buttonBackground)
        val receiveButtonTextColor = colorUtil.setProjectButtonTextColor(preferences?.getString("receive_button_text", DefaultProjectColor.TEXT.code))
        mReceiveTicketButtonText.setTextColor(receiveButtonTextColor)
    }

    private fun setTabColor() {
        val activeColor: Int
        val activeIndicatorColor: Int

        val colorUtil = util
        val backgroundColor = colorUtil.setProjectBackgroundColor("ticketList")

        val navigationText = preferences?.getString("tab_text", DefaultProjectColor.TEXT.code)
        val inactiveColor = colorUtil.getColorByResources(R.color.unselected_color_tix)

        // A missing or empty tab text color selects white for both the text and the indicator.
        // Otherwise the value is a hex string without '#': "FF0000" becomes "#FF0000".
        // Color.parseColor throws IllegalArgumentException on a malformed value.
        if (navigationText.isNullOrEmpty()) {
            activeColor = colorUtil.getColorByResources(R.color.white_tix)
            activeIndicatorColor = colorUtil.getColorByResources(R.color.white_tix)
        } else {
            activeColor = Color.parseColor("#$navigationText")
            activeIndicatorColor = Color.parseColor("#$navigationText")
        }

        // The !! throws if setProjectBackgroundColor returns null.
        mTabLayout?.setBackgroundColor(backgroundColor!!)
        mTabLayout?.setSelectedTabIndicatorColor(activeIndicatorColor)
        mTabLayout?.setTabTextColors(inactiveColor, activeColor)
    }

    /**
     * Always returns CreationExtras.Empty.
     */
    fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    /**
     * Supplies the two list pages. Each page gets its position in its arguments, which
     * getChildFragment later matches against.
     */
    class TicketTabCollectionAdapter(
        fragment: Fragment,
        private var isSelected: Boolean?,
        private val schemeUrl: String
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            val fragment = TicketListFragment()
            val args = Bundle()

            args.putInt("position", position)

            // Only the first creation of page 0 receives scheme_url. The flag is cleared so that a
            // recreated page 0 does not get the scheme again.
            if (position == 0 && isSelected == true) {
                isSelected = false
                args.putString("scheme_url", schemeUrl)
            }

            fragment.arguments = args
            return fragment
        }

        /**
         * The order of this list fixes the page order and the page count of two. getItemTitle
         * throws IndexOutOfBoundsException for a position outside it.
         */
        private val tabTitle = listOf(
            R.string.tab_future_tix,
            R.string.tab_past_tix
        )

        fun getItemTitle(position: Int, context: Context): String {
            return context.getString(tabTitle[position])
        }

        override fun getItemCount(): Int {
            return tabTitle.size
        }
    }

    /**
     * Shared by every instance of the fragment. mSwipeRefresh is reassigned in each onViewCreated,
     * forceFirstLoad carries a first-load request from refreshTicketList to tabReload, and
     * backgroundFlg is only ever reset to 0 here.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mSwipeRefresh: SwipeRefreshLayout
        var forceFirstLoad: Boolean = false
        var backgroundFlg: Int = 0
    }
}
