/*
 * Turns the orderables passed in the arguments into rows, and handles a tapped row by calling
 * cancel on the session for that orderable. Arguments are read in onAttach, views are inflated in
 * onCreateView, and onViewCreated builds Spacer, VariationSection and Cell entries for
 * OrderableAdapter. While the request runs a progress message is shown. The request's observer is
 * kept in pendingRequest and disposed in onDestroyView, so callbacks stop along with the view.
 */
package app.merch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DialogHost
import app.rx.functions.Actions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import app.rx.toObservable
import app.ui.InsetItemDecoration
import app.ui.applyBackground
import util.dividerDrawable
import util.applicationOf
import util.storeOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.MerchOrderable
import com.quarizo.fes.R
import app.databinding.MerchOrderableDialogBinding
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Bottom sheet listing orderables, grouped by variation theme when there is more than one. Tapping
 * a row puts it into the cart.
 */
class MerchOrderableDialog : BottomSheetDialogFragment(), OrderableClickListener, DialogHost {

    companion object {

    }

    /**
     * Filled in onAttach. A successful request removes the tapped orderable from this list.
     */
    var orderables = ArrayList<MerchOrderable>()
    var title: String? = null

    override var progressDialog: AlertDialog? = null

    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView

    /**
     * Observer of the most recent request, kept so onDestroyView can dispose it.
     */
    var pendingRequest: LambdaObserver<*>? = null

    // OrderableClickListener

    override fun onOrderableClick(orderable: MerchOrderable) {
        // Without an app session the tap is ignored and no progress message appears.
        val apiClient = applicationOf()?.session ?: return
        val context = requireContext()
        showMessage(context, context.getString(R.string.progress_title), "")
        val request = apiClient.cancel(orderable).toObservable()
        val observer = LambdaObserver<Any?>(
                {
                    progressDialog?.dismiss()
                    // On success the parent fragment is notified only if it implements
                    // OrderableListener.
                    orderables.remove(orderable)
                    (parentFragment as? OrderableListener)?.onOrderableSelected(this, orderable)
                },
                { error: Throwable ->
                    progressDialog?.dismiss()
                    // On failure the progress dialog is replaced by the error text, or an empty
                    // message if the error has none.
                    showMessage(context, error.message.orEmpty(), "")
                },
                Actions.EMPTY, Functions.emptyConsumer()
        )
        request.subscribe(observer)
        pendingRequest = observer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MerchOrderableDialogBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_merch_orderable_dialog, container, false)
        binding.colors = storeOf()?.state?.colors
        val v = binding.root
        toolbar = v.findViewById(R.id.merch_orderable_dialog_toolbar)
        recyclerView = v.findViewById(R.id.merch_orderable_dialog_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(v.context)
        toolbar.apply {
            this.title = this@MerchOrderableDialog.title
            inflateMenu(R.menu.dialog)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // The close item cancels the dialog. The listener reports every menu click as
                    // handled.
                    android.R.id.closeButton -> dialog?.cancel()
                }
                true
            }
        }
        // The divider is set only when the context supplies a drawable.
        val decoration = InsetItemDecoration(v.context).apply {
            v.context.dividerDrawable()?.let {
                setDrawable(it)
            }
        }
        recyclerView.addItemDecoration(decoration)
        recyclerView.setHasFixedSize(true)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sections = ArrayList<Section>()
        // Every variation's theme across all orderables, duplicates included.
        val themes = orderables.flatMap { it.variations }
                .map { it.theme }
        val set = HashSet<Any?>()
        // set.add returns false for an id already seen, so only the first theme with each id is
        // kept.
        val distinctThemes = themes.filterTo(ArrayList()) {
            set.add(it.id)
        }
        // Grouping happens only with two or more distinct themes, and then uses the highest
        // priority one. Example: themes with priority 1 and 3 group by the priority 3 theme.
        val theme = if (distinctThemes.size <= 1) {
            null
        } else {
            distinctThemes.maxByOrNull { it.priority }
        }

        if (theme != null) {
            // Group items by variation with the specified theme
            val variations = orderables.groupBy {
                // An orderable with no variation of the chosen theme makes first throw
                // NoSuchElementException.
                it.variations.first {
                    variation -> variation.theme.id == theme.id
                }
            }
            // Groups come out in the reverse of VariationComparator's order. Each group is a
            // spacer, a variation header and then its cells.
            variations.keys.sortedWith(VariationComparator<Any>()).reversed().forEach { variation ->
                sections.add(Section.Spacer.INSTANCE)
                val s = if (variation != null) Section.VariationSection(variation) else null
                s?.let(sections::add)
                sections.addAll(variations[variation]?.map {
                    Section.Cell(
                        it,
                        it.titleFor(theme),
                        it.subtitleFor(theme)
                    )
                } ?: emptyList())
            }
        } else {
            // With one theme or none, all cells follow a single spacer, and titleFor and
            // subtitleFor receive a null theme.
            sections.add(Section.Spacer.INSTANCE)
            orderables
                .map {
                    Section.Cell(
                        it,
                        it.titleFor(theme),
                        it.subtitleFor(theme)
                    )
                }
                .toCollection(sections)
        }
        // A trailing spacer closes the list in both branches.
        sections.add(Section.Spacer.INSTANCE)

        recyclerView.adapter = OrderableAdapter(sections, this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments leave an empty list, so the sheet shows spacers only.
        orderables = arguments?.getParcelableArrayList("orderables") ?: ArrayList()
        title = arguments?.getString("title")
    }

    override fun onStart() {
        super.onStart()
        applyBackground()
    }

    override fun onDestroyView() {
        // Disposed before super so the success and error callbacks cannot run against a destroyed
        // view.
        pendingRequest?.dispose()
        pendingRequest = null
        super.onDestroyView()
    }

}
