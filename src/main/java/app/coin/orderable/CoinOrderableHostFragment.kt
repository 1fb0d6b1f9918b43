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
        // This runs on every view creation, so a recreated host view shows the list again.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            showDialog(CoinOrderableListFragment(), "coin_orderable_list")
        }
    }
}
