/*
 * Wraps the payment step in a navigation dialog, which shows a CheckoutPaymentFragment2 carrying
 * this fragment's arguments when its view is created.
 */
package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.NavigationDialogFragment

/**
 * Checkout Payment Fragment
 */
class CheckoutPaymentFragment : NavigationDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Get root view
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Show payment fragment
        if (childFragmentManager.findFragmentByTag("checkout_payment") == null) {
            // The tag check keeps a restored child from being shown a second time after
            // recreation.
            showDialog(
                fragment =CheckoutPaymentFragment2().apply { arguments = this@CheckoutPaymentFragment.arguments },
                tag = "checkout_payment"
            )
        }

        return rootView
    }



}
