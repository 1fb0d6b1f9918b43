/*
 * Hosts the coin payment step by building a CoinOrderPaymentFragment2 from this fragment's "name"
 * and "code" arguments and showing it as a child dialog.
 */
package app.checkout3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.NavigationDialogFragment

class CoinOrderPaymentFragment : NavigationDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // A missing "name" becomes an empty string, while a missing "code" is passed on as null.
        val fragment = CoinOrderPaymentFragment2().withArguments(name = arguments?.getString("name") ?: "",
                code = arguments?.getString("code"))
        // The inner dialog is shown when this view is created, unless one is already present.
        if (childFragmentManager.findFragmentByTag("coin_order_payment") == null) {
            showDialog(fragment, "coin_order_payment")
        }

        return rootView
    }
}
