/*
 * Hosts the checkout screen. It builds the toolbar with a coin count and a plus menu action, and
 * it clears the main activity's overlay when the view is created and on each store idle event. A
 * scanned barcode becomes an open-URL action, and the plus action registers a callback for the
 * coin_orderables deep link. The store subscription lasts from onViewCreated to onDestroyView.
 */
package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.action.Action
import app.action.AppAction
import app.backgrounds.BindingInflater
import app.dialog.DisplayInfoProvider
import app.dialog.FespliStore
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import app.fragment.FragmentUtils
import com.google.mlkit.vision.barcode.common.Barcode
import app.qrscan.BarcodeListener
import util.registerCallback
import app.state.DeepLink
import store.StateStore
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.toolbar.ToolbarHelper
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import com.quarizo.fes.R
import util.ViewUtils

/**
 * Checkout Fragment
 */
class CheckoutFragment : Fragment(), ToolbarFragment, DisplayInfoProvider, BarcodeListener {

    /**
     * Created on the first setupToolbar call and reused after that, so the custom view is set only
     * once.
     */
    var toolbarHelper: ToolbarHelper? = null

    var subscription: StateStore.StoreSubscription? = null

    // region BarcodeListener

    override fun onBarcodesDetected(firstBarcode: Barcode, barcodeScannerFragment: QRScannerFragment) {
        // The pop happens before the value is checked, so it occurs even when the barcode has no
        // raw value or does not parse as a URI, and in those cases nothing is dispatched.
        parentFragmentManager.popBackStack()

        // Get URI
        firstBarcode.rawValue?.let { ViewUtils.parseUri(it) }?.let {
            FragmentUtils.getStateStore(this)?.dispatch(AppAction.OpenUrl(
                DeepLink(
                    it.toString(),
                    DeepLink.Opener.SYSTEM
                )
            ))
        }
    }

    // endregion

    // region ToolbarFragment

    override fun setupToolbar(toolbar: Toolbar, config: ToolbarConfig, inflater: LayoutInflater) {
        // Each call invalidates the menu, so onPrepareOptionsMenu runs again, and rewrites the
        // coin count, which shows 0 when the store, state or primary user is missing.
        val context = toolbar.context

        // Invalidate options menu
        activity?.invalidateOptionsMenu()

        // Set toolbar config
        ViewUtils.applyToolbarConfig(config, toolbar)

        // Initialize toolbar helper, if needed
        val toolbarHelper = toolbarHelper ?: ToolbarHelper(context).apply {
            this@CheckoutFragment.toolbarHelper = this
            config.customView = this
        }

        // Update coins
        toolbarHelper.coinText.text = (FragmentUtils.getStateStore(this)?.state?.primaryUser?.coins ?: 0).toString()

        // Hide config's title
        config.setDisplayShowTitleEnabled(false)

        // Show home up
        config.setDisplayHomeAsUpEnabled(true)
    }

    override fun getTitleResId(): Int? {
        return null
    }

    // endregion

    override fun showDialog(fragment: Fragment, tag: String) {

    }


    override fun getTitle2(): String? {
        // Get context
        val context = context ?: return null

        return ViewUtils.getStringByName(context, "checkout_title")
    }


    /**
     * Does nothing when the activity is not a MainActivity.
     */
    fun refreshNavigation() {
        // Clear overlay
        ((activity as? MainActivity))?.clearOverlay()
    }

    /**
     * Any earlier subscription is released before subscribing, so only one callback stays
     * registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unsubscribe subscription
        subscription?.unsubscribe()

        // Subscribe to store
        subscription = FragmentUtils.getStateStore(this)?.subscribe { newAction, _ ->
            when (newAction) {
                is Action.IdleEvent -> {
                    // Refresh navigation
                    refreshNavigation()
                }
            }
        }

        // Refresh navigation
        refreshNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflate menu
        menuInflater.inflate(R.menu.checkout, menu)
    }

    /**
     * Enabling the options menu here is what makes onCreateOptionsMenu and onPrepareOptionsMenu
     * run for this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate root view
        val rootView = inflater.inflate(
            R.layout.fragment_checkout,
            container,
            false
        )

        // Set has options menu
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unsubscribe subscription
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * Runs again after each invalidateOptionsMenu, and the plus item is forced visible every time.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Tint menu items
        for (index in 0 until menu.size()) {
            BindingInflater.applyTint(menu.getItem(index), requireContext(), "navigationBarTint")
        }

        menu.findItem(R.id.menu_plus).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_plus -> {
                // Get context
                val context = requireContext()

                // Get root deep link
                DeepLink.fromPath(
                    "coin_orderables",
                    context
                )?.let {
                    FragmentUtils.getStateStore(this)?.let { store ->
                        registerCallback(
                            it,
                            store
                        )
                    }
                }

                // The click counts as handled even when no deep link is built or no store is
                // found, in which case nothing happens.
                true
            }

            else -> {
                // Returning false lets other handlers process the item.
                false
            }
        }
    }

    override fun onBackPressed2(): Boolean {
        return false
    }
}
