/*
 * Hosts a two-tab pager, with transactions first and expirations second, and supplies a toolbar
 * that shows the primary user's coin count. onCreateView finds the pager. onViewCreated builds the
 * pages, binds CoinPagerAdapter over the child fragment manager, links the TabLayout and gives
 * each tab a custom title and subtitle view sized to fit. setupToolbar can run more than once: it
 * creates the count view on the first call and refreshes its number on every call.
 */
package app.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.action.AppState
import app.adapter.ColorBindingAdapters
import app.dialog.ToolbarFragment
import app.ui.TabItemView
import com.google.android.material.tabs.TabLayout
import com.solbevia.fespli.model.Colors
import com.quarizo.fes.R
import androidx.appcompat.app.ActionBar as ToolbarConfig
import li.CoinCountView
import app.fragment.FragmentUtils
import util.ViewUtils

class CoinsTabFragment : Fragment(), ToolbarFragment {

    lateinit var pager: ViewPager

    var toolbarView: CoinCountView? = null

    lateinit var adapter: CoinPagerAdapter
    var tabItems: List<CoinPage> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coins, container, false)
        pager = view.findViewById(R.id.coin_view_pager)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val v = requireView()
        // With no context, no pages or tabs are built.
        context?.let {
            val transactionPage = CoinPage.TransactionPage(it)
            val expirationPage = CoinPage.ExpirationPage(it)

            this.tabItems = listOf(transactionPage, expirationPage)
            adapter = CoinPagerAdapter(childFragmentManager, tabItems)

            // A limit equal to the page count, here 2, keeps both pages alive while the user
            // switches tabs.
            pager.offscreenPageLimit = this.tabItems.size
            pager.adapter = adapter

            val layout = v.findViewById<TabLayout>(R.id.coin_tab_layout)
            layout.setupWithViewPager(pager)
            layout.tabMode = TabLayout.MODE_AUTO
            layout.tabGravity = TabLayout.GRAVITY_FILL
            ColorBindingAdapters.applyTabColors(layout, ViewUtils.findColor(it, "colorPrimary"))

            // The tabs come from the adapter and tab i reads tabItems[i], so the loop relies on
            // both having the same count.
            if (layout.tabCount != 0) {
                // Each tab gets an even share of the screen: a 1080 px screen over 2 tabs gives
                // 540 px each.
                val layoutWidth = ViewUtils.screenWidth(it) / layout.tabCount
                for (index in 0 until layout.tabCount) {
                    val item = tabItems[index]
                    val tab = layout.getTabAt(index)

                    val tabItemView = TabItemView(it)
                    val title = item.title
                    val subtitle = when (item) {
                        is CoinPage.TransactionPage -> item.subtitle
                        is CoinPage.ExpirationPage -> item.subtitle
                        else -> ""
                    }
                    // Title width at size 17 plus 24 dp of padding; the subtitle width is added
                    // only when the item view lays the two side by side. With a 200 px title, 72
                    // px of padding and no subtitle, max(540, 272) keeps 540, while a longer title
                    // widens the tab.
                    val titleWidth = ViewUtils.measureTextWidth(it, title, 17f)
                            .toInt() + ViewUtils.dpToPx(it, 24f).toInt()
                    val subtitleWidth = when {
                        tabItemView.isHorizontal -> ViewUtils.measureTextWidth(it, subtitle, 9f).toInt()
                        else -> 0
                    }
                    val customViewWidth = maxOf(layoutWidth, titleWidth + subtitleWidth)
                    tabItemView.layoutParams = ViewGroup.LayoutParams(customViewWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    tabItemView.setTextColors(layout.tabTextColors)

                    tabItemView.bind(title, subtitle)
                    tab?.customView = tabItemView
                }
            }
        }
    }

    override fun setupToolbar(toolbar: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
        ViewUtils.setupToolbar(config, toolbar)
        // The count view is created and installed once; later calls only update its number.
        if (toolbarView == null) {
            val ctx = requireContext()
            toolbarView = CoinCountView(ctx)
            config.customView = toolbarView
        }
        toolbarView?.let { countView ->
            val state = FragmentUtils.findStateStore(this)?.state as AppState?
            val count = state?.primaryUser?.coins ?: 0
            countView.countText.text = count.toString()
        }
        config.setDisplayShowTitleEnabled(false)
        config.setDisplayHomeAsUpEnabled(true)
    }

    override fun showDialog(fragment: Fragment, tag: String) {

    }

    companion object
}
