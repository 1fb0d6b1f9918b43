/*
 * Shows a bottom sheet where the user picks an orderable for the batch slot that the parent
 * fragment has selected. `onCreateView` inflates a data-bound layout tinted with the state store's
 * colors and sets up the toolbar. `onViewCreated` then fills the list from the parent's
 * categories. Taps are forwarded back to that parent. The sheet only works as a child of a
 * fragment implementing `ReservationStepListener`; otherwise the list is empty and taps do
 * nothing.
 */
package app.reservations

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarBinding4
import app.backgrounds.BindingInflater
import app.ui.InsetItemDecoration
import util.getStateStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.ReservationOrderable
import com.quarizo.fes.R
import util.ViewUtils

class ReservationBottomSheet : BottomSheetDialogFragment(),
    OrderableClickListener {
    companion object {
    }

    lateinit var toolbar: Toolbar
    /**
     * Assigned in `onCreateView` and configured in `onViewCreated`, so those two must run in that
     * order.
     */
    lateinit var recyclerView: RecyclerView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ToolbarBinding4 =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_orderable_picker, container, false)
        val state = getStateStore()?.state
        binding.setColors(state?.colors)
        val v = binding.root
        toolbar = v.findViewById(R.id.reservation_orderable_picker_toolbar)
        toolbar.setTitle(getContext()?.getString(R.string.reservation_batch_unselected))
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        recyclerView = v.findViewById(R.id.reservation_orderable_picker_recycler_view)
        return v
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a `ReservationStepListener` parent the sheet shows an empty list rather than
        // failing.
        val categories =
            (getParentFragment() as? ReservationStepListener)?.categories ?: emptyList()
        val layoutManager = LinearLayoutManager(view.getContext())
        val viewAdapter = ReservationDetailAdapter(categories, this, null)
        val insetItemDecoration = InsetItemDecoration(view.getContext())
        // The divider is only set when the drawable resolves; otherwise the decoration keeps its
        // default.
        ViewUtils.getDrawable(view.getContext(), R.drawable.divider)?.let {
            insetItemDecoration.setDrawable(it)
        }
        recyclerView.setHasFixedSize(false)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(viewAdapter)
        recyclerView.addItemDecoration(insetItemDecoration)
    }

    override fun onOrderableClicked(orderable: ReservationOrderable) {
        (getParentFragment() as? ReservationStepListener)?.onOrderSelected(this, orderable)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the background is reapplied each time the sheet becomes visible.
        BindingInflater.applyBackground(this)
    }
}
