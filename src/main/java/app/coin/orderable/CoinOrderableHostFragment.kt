/*
 * Hosts the coin orderable list in a navigation dialog: once the base dialog has built its view,
 * the list fragment is added under the tag coin_orderable_list, but only if no fragment with that
 * tag exists.
 */
package app.coin.orderable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.NavigationDialogFragment

class CoinOrderableHostFragment : NavigationDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated host view keeps the list it already holds.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            if (childFragmentManager.findFragmentByTag("coin_orderable_list") == null) {
                showDialog(CoinOrderableListFragment(), "coin_orderable_list")
            }
        }
    }
}
