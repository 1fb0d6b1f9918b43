/*
 * Fetches pickup dates and turns them into a sorted date list and a list of distinct categories,
 * which `PickupDateFragment` children read back from this fragment. A root child with tag
 * "pickup_date" opens on view creation. Tapping a category opens another child for that category.
 * Date taps and selection checks go to a parent fragment that implements
 * `PickupDateSelectionListener`. The subscription is kept in `pickupDatesObserver` so that
 * `onDestroy` can dispose it.
 */
package app.pickupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.events.DialogHost
import app.dialog.NavigationDialogFragment
import util.register
import util.applySchedulers as io
import app.fragment.FragmentUtils
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.PickupDateCategory
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import androidx.appcompat.app.AlertDialog

class PickupDateCategoryFragment : NavigationDialogFragment(), DialogHost, PickupDateClickListener {

    var categories: List<PickupDateCategory> = listOf()
    var dates: List<PickupDate> = listOf()

    override var alertDialog: AlertDialog? = null

    private var pickupDatesObserver: LambdaObserver<List<PickupDate>>? = null

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, parent, savedInstanceState)
        // Opened before the fetch below finishes, so categories and dates are still empty when it
        // first populates; the fetch populates it again.
        if (childFragmentManager.findFragmentByTag("pickup_date") == null) {
            showDialog(PickupDateFragment(), "pickup_date")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val api = FragmentUtils.store(this)?.state?.api
        // Without an API nothing is fetched, and both lists stay empty.
        if (api != null) {
            api.pickupDateAPI
                .getPickupDates().map { PickupDate.createPickupDates(it.data + it.included.orEmpty()) }
                .io()
                .subscribe(
                    LambdaObserver<List<PickupDate>>(
                        {
                            // Drops dates with no category, keeps the first category per
                            // category id, then sorts by priority.
                            this.categories = it.filter { date -> date.category != null }.mapNotNull { date -> date.category }
                                .distinctBy { category -> category.id }
                                .sortedBy { category -> category.priority }
                            // `sortedBy` puts dates with a null slot or start time ahead of all
                            // dated ones.
                            this.dates = it.sortedBy { date -> date.slot?.startAt }
                            // The dialog opened in onCreateView lists them again once its view is up.
                            (childFragmentManager.findFragmentByTag("pickup_date") as? PickupDateFragment)?.takeIf { fragment -> fragment.view != null }?.populateList()
                        },
                        {
                            // On failure the error is only logged, and `categories` and `dates`
                            // keep their earlier values.
                            FragmentUtils.log(this, it)
                        },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    ).also { pickupDatesObserver = it }
                )
        }
    }

    override fun onCategoryClick(category: PickupDateCategory) {
        val bundle = Bundle()
        bundle.putParcelable("pickup_date_category", category)
        val fragment = PickupDateFragment()
        fragment.arguments = bundle
        // The category name serves as the tag, and no existing-tag check is made, so every tap
        // opens a new child.
        this.showDialog(fragment, category.name)
    }

    override fun onDateClick(date: PickupDate) {
        (parentFragment as? PickupDateSelectionListener)?.onSelect(this, date)
    }

    override fun isDateSelected(date: PickupDate): Boolean {
        // Without such a parent, no date counts as selected.
        return (parentFragment as? PickupDateSelectionListener)?.isSelected(date) ?: false
    }

    override fun onStart() {
        super.onStart()
        register(this)
    }

    override fun onDestroy() {
        // Disposed before `super.onDestroy()` so the success callback cannot touch the child
        // fragments after destruction.
        pickupDatesObserver?.dispose()
        pickupDatesObserver = null
        super.onDestroy()
    }
}
