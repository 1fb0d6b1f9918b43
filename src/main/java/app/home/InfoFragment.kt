/*
 * Shows a list of information entries grouped by category, with the categories chosen once in
 * onAttach and the list built in onCreateView. onAttach reads optional category names from the
 * fragment arguments and filters the categories held in the app state store. onCreateView then
 * takes the items of that same stored information, groups them under those categories into
 * SettingsItem rows, and hands them to a SettingsAdapter with this fragment as the listener.
 * Tapping an info row looks the item up again by id and opens its URL, and the screen title
 * depends on how many categories were selected.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.InformationCategory
import com.quarizo.fes.R
import app.databinding.InfoRecyclerBinding
import app.action.AppState
import app.ui.InsetItemDecoration
import app.dialog.DisplayInfoProvider
import app.state.SettingsItem
import util.getString
import util.navigateToUri
import util.stateStore

class InfoFragment : Fragment(), DisplayInfoProvider, SettingsActionListener {

    lateinit var recyclerView: RecyclerView
    lateinit var viewManager: LinearLayoutManager

    /**
     * Filled in onAttach, so onCreateView and getTitle2 see the selection made there; it stays
     * empty when the state store has no value.
     */
    private var categories: List<InformationCategory> = emptyList()

    override fun getTitleResId(): Int? = null

    override fun getTitle2(): String? {
        // With exactly one category, its title becomes the screen title, which is why onCreateView
        // then leaves out that category's titled header.
        return if (categories.size == 1) {
            categories.single().title
        } else {
            getString("info_title")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing arguments bundle or missing key behaves like an empty list, falling back to
        // the priority filter below.
        val categoryNames = arguments?.getStringArrayList(ARG_CATEGORY_NAMES) ?: arrayListOf()
        val currentAppState: AppState? = stateStore()?.value
        val information = currentAppState?.information?.categories.orEmpty()
        // without explicit category names, only categories with a positive priority are shown
        categories = if (categoryNames.isEmpty()) {
            // For categories with priorities 2, 0 and -1, only the first is kept.
            information.filter { it.priority > 0 }
        } else {
            // Matching is by category name, and names that match nothing are dropped silently. The
            // result keeps the order of the stored categories, not the order of the arguments.
            information.filter { categoryNames.contains(it.name) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding: InfoRecyclerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false)
        val currentAppState: AppState? = stateStore()?.value

        // When the store has no value, the colors, drawables and strings given to the binding are
        // all null.
        binding.colors = currentAppState?.colors
        binding.drawables = currentAppState?.drawables
        binding.strings = currentAppState?.strings

        val viewRoot = binding.root

        recyclerView = viewRoot.findViewById(R.id.info_recycler_view)
        viewManager = LinearLayoutManager(viewRoot.context)

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true)

        // add drawable decoration to RecyclerView
        ContextCompat.getDrawable(recyclerView.context, R.drawable.divider)?.let {
            InsetItemDecoration(viewRoot.context).apply {
                setDrawable(it)
                recyclerView.addItemDecoration(this)
            }
        }

        // use a linear layout manager
        recyclerView.layoutManager = viewManager

        // generate list items
        val items = ArrayList<SettingsItem>()
        val information = currentAppState?.information?.items.orEmpty()
        // Each category yields a header with an empty title, then a titled header only when two or
        // more categories are shown, then its items. For two categories with three and one items,
        // that gives 1+1+3 plus 1+1+1, so 8 rows.
        for (category in categories) {
            items.add(SettingsItem.HeaderItem(""))
            if (categories.size != 1) {
                items.add(SettingsItem.HeaderItem(category.title))
            }
            // Items are matched to a category by id rather than by name and keep their stored
            // order. The third InfoItem argument is true only when the item has a non-empty URL.
            information.filter { it.category.id == category.id }.map {
                items.add(SettingsItem.InfoItem(it.id, it.title, !it.url.isNullOrEmpty()))
            }
        }

        // specify an adapter
        recyclerView.adapter = SettingsAdapter(items, this)

        return viewRoot
    }

    override fun onTextItemClicked(item: SettingsItem.QuestionnaireItem) {
    }

    override fun onSwitchChanged(item: SettingsItem.SwitchItem, checked: Boolean) {
        // Only the row object is updated; nothing is written back to the state store.
        item.isChecked = checked
    }

    override fun onToggleClicked(item: SettingsItem.InfoItem) {
        // The URL is looked up by id in the current store rather than kept on the row, so a
        // missing item or a null URL results in no navigation.
        val information = stateStore()?.value?.information?.items.orEmpty()
        val uriStr = information.find { it.id == item.id }?.url
        val uri = uriStr?.toUri()
        if (uri != null) {
            navigateToUri(uri)
        }
    }

    override fun onActionClicked(item: SettingsItem.NamedItem) {
    }

    override fun onDetailClicked(item: SettingsItem.CustomItem) {
    }

    companion object {

        private const val ARG_CATEGORY_NAMES = "category_names"

    }

}
