/*
 * Renders one page of the pickup date picker inside a `PickupDateCategoryFragment`, using that
 * parent's `categories` and `dates`. With no category argument it lists the parent's categories.
 * With a category, or when the parent has no categories, it lists the dates whose category id
 * matches. Clicks and selection checks are passed to the parent, so this page holds no selection
 * state. The page title is the category title, or a localized default on the root page.
 */
package app.pickupdate

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DialogHost
import app.dialog.DisplayInfoProvider
import app.ui.InsetItemDecoration
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory
import com.quarizo.fes.R
import util.ViewUtils
import androidx.appcompat.app.AlertDialog

class PickupDateFragment : Fragment(), DialogHost, PickupDateClickListener, DisplayInfoProvider {

    override var alertDialog: AlertDialog? = null
    override fun getTitleResId(): Int?
        = null
    /**
     * The category title comes first, and the localized string is used only when no category is
     * set.
     */
    override fun getTitle2(): String?
        = this.category?.title
            ?: context?.let { ViewUtils.localizedString(it, "pickup_date_title") }

    private lateinit var recyclerView: RecyclerView

    private var category: PickupDateCategory? = null

    private var items: List<PickupListItem> = listOf()

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in `onAttach` so that `category` is set before `onViewCreated` calls
        // `populateList`.
        category = arguments?.getParcelable("pickup_date_category")
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pickup_date_content, parent, false)
        recyclerView = view.findViewById(R.id.pickup_date_content_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        val decoration = InsetItemDecoration(view.context)
        ViewUtils.drawableOf(view.context, R.drawable.divider)?.let { decoration.setDrawable(it) }
        recyclerView.addItemDecoration(decoration)
        recyclerView.setHasFixedSize(true)
        // Taken from the whole device display, not from this window, so the list fills 95% of the
        // screen height even with few rows.
        recyclerView.minimumHeight =
            (Resources.getSystem().displayMetrics.heightPixels * 0.95).toInt()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateList()
    }

    override fun onCategoryClick(category: PickupDateCategory) {
        (parentFragment as? PickupDateCategoryFragment)?.onCategoryClick(category)
    }

    override fun onDateClick(date: PickupDate) {
        (parentFragment as? PickupDateCategoryFragment)?.onDateClick(date)
    }

    override fun isDateSelected(date: PickupDate): Boolean {
        return (parentFragment as? PickupDateCategoryFragment)?.isDateSelected(date) ?: false
    }

    fun populateList() {
        // Outside a `PickupDateCategoryFragment` this returns early, and no adapter is ever set.
        val fragment = this.parentFragment as? PickupDateCategoryFragment ?: return
        // On the root page with no categories yet, `category?.id` is null, so only dates without a
        // category (or whose category id is null) match. Before the fetch finishes, both lists are
        // empty and so is the page.
        items = if (fragment.categories.isNotEmpty() && this.category == null) {
            fragment.categories.map {
                PickupListItem.CategoryListItem(it)
            }
        } else {
            fragment.dates
                .filter { it.category?.id == category?.id }
                .map { PickupListItem.DateListItem(it) }
        }
        // Called again by the parent once its fetch completes, and each call installs a fresh
        // adapter.
        recyclerView.adapter = PickupDateAdapter(items, this)
    }
}
