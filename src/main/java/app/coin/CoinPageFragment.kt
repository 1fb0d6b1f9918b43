package app.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.NavigationDialogFragment

class CoinPageFragment: NavigationDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // View creation opens CoinsTabFragment under the tag "coin", after the base view exists,
        // unless one is already present.
        if (childFragmentManager.findFragmentByTag("coin") == null) {
            showDialog(CoinsTabFragment(), "coin")
        }
        return view
    }

}
