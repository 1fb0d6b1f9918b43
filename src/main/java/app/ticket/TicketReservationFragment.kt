/*
 * A navigation dialog for ticket reservation. It opens the registration screen on first creation
 * and shows a help list from its toolbar menu. On each toolbar refresh it hides the help item
 * while the help list is open and tints every menu item.
 */
package app.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import app.dialog.NavigationDialogFragment
import util.applyTint
import com.quarizo.fes.R
import help.HelpListFragment

class TicketReservationFragment : NavigationDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        toolbar.inflateMenu(R.menu.option_reservation)
        // The registration screen is shown when the view is created, unless one is already present.
        if (childFragmentManager.findFragmentByTag("ticket_registration") == null) {
            showDialog(TicketRegistrationFragment(), "ticket_registration")
        }
        return view
    }

    override fun refreshToolbar() {
        super.refreshToolbar()
        val item = toolbar.menu.findItem(R.id.menu_help)
        // Help stays hidden while a "help_list" child is showing.
        item.setVisible(childFragmentManager.findFragmentByTag("help_list") == null)
        toolbar.menu.forEach {
            // The tint is reapplied on every refresh, so the items stay tinted after each refresh.
            it.applyTint(requireContext(), "navigationBarTint")
        }
    }

    /**
     * Every menu item click opens the help list, whatever the item, and returns true to consume
     * the click.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        showDialog(HelpListFragment(), "help_list")
        return true
    }

    companion object
}
