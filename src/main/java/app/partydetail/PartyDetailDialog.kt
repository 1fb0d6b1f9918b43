/*
 * Shows a bottom-sheet dialog whose content area holds a stack of child fragments, starting with a
 * party detail screen built from the reservation, ticket and party in its arguments. The arguments
 * are read in onAttach, the toolbar is built in onCreateView, and onViewCreated adds the first
 * child only on a fresh start. Each change to the child back stack redraws the toolbar title and
 * navigation icon. The toolbar's navigation button and the hardware back key both go through
 * handleBackPress.
 */
package app.partydetail

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import com.quarizo.fes.R
import app.analytics.events.DialogHost
import app.action.AppState
import app.databinding.PartyDetailDialogBinding
import app.dialog.DialogShower
import util.findStore
import util.showChildFragment
import app.reservation.batch.ReservationSpaceFragment
import util.setUpBottomSheet

class PartyDetailDialog : BottomSheetDialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    DialogHost,
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    DialogShower {

    /**
     * Fires after each push or pop on the child manager, so the title and icon match the screen
     * now on top.
     */
    override fun onBackStackChanged() {
        updateToolbar()
    }

    override fun showDialog(fragment: Fragment, tag: String) {
        // Other fragments requested through DialogShower go into this sheet's content container
        // instead of opening as separate dialogs.
        showChildFragment(R.id.party_detail_dialog_content, fragment, tag)
    }


    override var alertDialog: AlertDialog? = null

    override fun onStart() {
        super.onStart()
        setUpBottomSheet(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key leaves the field null. Reading the arguments here sets the fields before
        // onViewCreated uses them.
        reservation = arguments?.getParcelable("reservation")
        ticket = arguments?.getParcelable("ticket")
        party = arguments?.getParcelable("party")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(this)
        // On restore, the child manager recreates its own fragments, so adding one again would
        // stack a duplicate.
        if (savedInstanceState === null) {
            // A missing argument returns from onViewCreated entirely, so no child is added and
            // updateToolbar is skipped.
            val reservation = reservation ?: return
            val ticket = ticket ?: return
            val party = party ?: return
            val fragment = PartyDetailFragment()
            fragment.withArguments(
                PartyDetailFragment.PartyDetailMode.ForReservation(reservation),
                ticket,
                party
            )
            showDialog(fragment, "party_detail")
        }
        updateToolbar()
    }

    override fun onClick(v: View?) {
        handleBackPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so no callback touches the toolbar of
        // a destroyed view.
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back presses are caught at the dialog level, before the dialog's default cancel
            // behaviour.
            setOnKeyListener(this@PartyDetailDialog)
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down is handled, so each press counts once rather than twice.
        return if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DataBindingUtil.inflate<PartyDetailDialogBinding>(
            inflater,
            R.layout.fragment_party_detail_dialog,
            container,
            false
        ).apply {
            // Colors are null when no store is found.
            setColors(findStore()?.state?.colors)
        }.root.run {
            // The toolbar must be set here, before onViewCreated calls updateToolbar, or the
            // lateinit access throws.
            toolbar = findViewById<Toolbar>(R.id.party_detail_dialog_toolbar).apply {
                setOnMenuItemClickListener {
                    this@PartyDetailDialog.onOptionsItemSelected(it)
                }
                setNavigationOnClickListener(this@PartyDetailDialog)
            }
            return this
        }
    }

    private lateinit var toolbar: Toolbar
    private fun updateToolbar() {
        // The title is null unless the top child implements TitleProvider.
        toolbar.title =
            (childFragmentManager.findFragmentById(R.id.party_detail_dialog_content) as? TitleProvider)?.title

        toolbar.setNavigationIcon(
            if (childFragmentManager.backStackEntryCount > 1) {
                R.drawable.abc_ic_ab_back_material
            } else {
                R.drawable.ic_clear
            }
        )
    }

    private var reservation: Reservation? = null
    private var ticket: Ticket? = null
    private var party: Party? = null

    // Pops the content fragment's own back stack first, then this dialog's; dismisses on the last entry.
    fun handleBackPress(): Boolean {
        // One entry means the first screen is showing, so back closes the whole sheet.
        if (childFragmentManager.backStackEntryCount === 1) {
            dismiss()
            return true
        }
        val f = childFragmentManager.findFragmentById(R.id.party_detail_dialog_content)
        // Only ReservationSpaceFragment's nested stack is checked. If its count is 3, it pops to 2
        // and this dialog's stack is untouched.
        val handled = if (f is ReservationSpaceFragment) {
            if (f.childFragmentManager.backStackEntryCount > 1) {
                f.childFragmentManager.popBackStack()
                true
            } else false
        } else false
        // Otherwise this dialog's own stack is popped. Every path returns true.
        return if (handled) true else run {
            childFragmentManager.popBackStack()
            true
        }
    }

    companion object

}
