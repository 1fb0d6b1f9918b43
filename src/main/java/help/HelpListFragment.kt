/*
 * Lists help entries grouped by category, as rows for a SettingsAdapter. onAttach chooses the
 * categories, and loadItems builds rows from the store's help items in those categories. A store
 * subscription, held from onViewCreated to onDestroyView, rebuilds the rows on ReloadHelpList and
 * stops the refresh spinner on HELP retrieval events. Both view creation and pull-to-refresh ask
 * HelpUpdater for a fetch. Tapping a row opens its entry through the parent fragment.
 */
package help

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solbevia.fespli.model.HelpCategory
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.HelpUpdater
import com.solbevia.fespli.service.RemoteResourceType
import com.quarizo.fes.R
import app.databinding.BaseColorableBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.fragment.FragmentUtils
import store.StateStore
import app.ui.InsetItemDecoration
import util.ViewUtils

class HelpListFragment : Fragment(), DisplayInfoProvider, SettingsListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: SettingsAdapter
    private lateinit var viewManager: LinearLayoutManager
    /**
     * items backs only the first adapter, because loadItems installs a new adapter over fresh
     * rows.
     */
    private val items = arrayListOf<SettingsRow>()

    /**
     * Set in onAttach; it stays empty if there is no store.
     */
    private var categories = listOf<HelpCategory>()
    private var refreshDisposable: StateStore.StoreSubscription? = null

    override fun getTitleResId(): Int? = null

    /**
     * With exactly one category its title becomes the title, and loadItems then omits that
     * category's header.
     */
    override fun getTitle2() =
        if (categories.size == 1) {
            categories.first().title ?: categories.first().name
        } else {
            FragmentUtils.getStringByName(this, "help_title")
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Example: ["faq"] keeps only the category named "faq", whatever its priority. With no
        // names, categories with priority 0 or below are dropped.
        val categoryNames = arguments?.getStringArrayList("category_names") ?: arrayListOf()
        categories = FragmentUtils.supplyStore(this)?.state?.help?.categories.orEmpty().filter {
            if (categoryNames.isEmpty()) {
                it.priority > 0
            } else {
                categoryNames.contains(it.name)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: BaseColorableBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_list, container, false)
        binding.colors = FragmentUtils.supplyStore(this)?.state?.colors
        val view = binding.root

        recyclerView = view.findViewById(R.id.help_list_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        viewAdapter = SettingsAdapter(items, this)
        recyclerView.setHasFixedSize(true)
        ViewUtils.getDividerDrawable(recyclerView.context)?.let { drawable ->
            recyclerView.addItemDecoration(InsetItemDecoration(recyclerView.context).apply {
                setDrawable(drawable)
            })
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        // Falls back to transparent when the theme lookup returns null, so the spinner always gets
        // colours.
        val accentColor = ViewUtils.getThemeColor(view.context, "colorPrimary") ?: Color.TRANSPARENT
        swipeRefreshLayout = view.findViewById(R.id.help_list_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)
        // Rows are first built from the state already in the store; the store events handled in
        // render update the list after the fetch.
        loadItems()
        HelpUpdater.requestFetch(true)
        return view
    }

    private fun loadItems() {
        // Without help state nothing is rebuilt, and the spinner keeps its current state.
        FragmentUtils.supplyStore(this)?.state?.help?.let {
            val rows = arrayListOf<SettingsRow>().apply {
                categories.forEach { category ->
                    add(SettingsRow.HeaderRow(""))
                    if (categories.size != 1) {
                        add(SettingsRow.HeaderRow(category.title ?: category.name))
                    }
                    it.items.filter { help ->
                        help.category.id == category.id
                    }.forEach { help ->
                        add(SettingsRow.HelpRow(help))
                    }
                }
                add(SettingsRow.HeaderRow(""))
            }
            // A new adapter replaces the old one, so viewAdapter no longer reflects what is shown.
            recyclerView.adapter = SettingsAdapter(rows, this)
            // Rebuilding the rows also ends any pull-to-refresh in progress.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrieveRemoteResource -> {
                // Only HELP retrievals stop the spinner; events for other resource types are
                // ignored.
                if (event.resourceType == RemoteResourceType.HELP) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            is AppEvent.ReloadHelpList -> loadItems()

            else -> {}
        }
    }

    override fun onItemClick(row: SettingsRow.HelpRow) {
        // Nothing opens if the parent fragment is not a DialogShower.
        if (parentFragment is DialogShower) {
            (parentFragment as DialogShower).showDialog(HelpContentFragment().setHelp(row.help), "help")
        }
    }

    override fun onRefresh() {
        HelpUpdater.requestFetch(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so render is registered only once per view.
        refreshDisposable?.let { it.unsubscribe() }
        refreshDisposable = FragmentUtils.supplyStore(this)?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        swipeRefreshLayout.setOnRefreshListener(null)
        // Ending the subscription with the view keeps render from touching swipeRefreshLayout
        // after the view is gone.
        refreshDisposable?.let { it.unsubscribe() }
        refreshDisposable = null
    }

    /**
     * onAttach reads these names, so they must be set before the fragment attaches; an empty list
     * means filtering by priority instead.
     */
    fun setCategoryNames(categoryNames: ArrayList<String>) = apply {
        arguments = Bundle().apply {
            putStringArrayList("category_names", categoryNames)
        }
    }

    companion object
}
