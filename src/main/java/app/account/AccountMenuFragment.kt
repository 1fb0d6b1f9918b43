package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.dialog.NavigationDialogFragment
import com.quarizo.fes.R

class AccountMenuFragment : NavigationDialogFragment() {

    // The sign-out item is only shown on the root account screen.
    fun updateSignOutVisibility() {
        // The root child must also be a UserAccountFragment whose user is verified (as its own
        // canSignOut). Any other child hides the item.
        toolbar().menu.findItem(R.id.menu_signout).isVisible =
                (childFragmentManager.backStackEntryCount <= 1 &&
                        (getChildFragment() as? UserAccountFragment)?.needsVerification == false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // The account screen is pushed as the first child before the toolbar menu is set up.
            if (childFragmentManager.findFragmentByTag("USER_ACCOUNT") == null) {
                showDialog(UserAccountFragment(), "USER_ACCOUNT")
            }
            toolbar().inflateMenu(R.menu.actions)
            toolbar().setOnMenuItemClickListener(this)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_signout) {
            (getChildFragment() as? UserAccountFragment)?.showSignOutConfirm()
        }
        // Every menu click is consumed, even one that matches no item.
        return true
    }

    override fun onChildUpdated() {
        // The toolbar is refreshed before the sign-out item's visibility is recomputed.
        refreshToolbar()
        updateSignOutVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
