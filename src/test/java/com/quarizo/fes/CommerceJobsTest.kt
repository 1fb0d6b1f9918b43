/*
 * Drives the app's activity as a signed-in user through purchases, reservations, coins and passes,
 * with one flow per test. Before each test the activity is launched, a tenant is chosen and the
 * user signs in through the verification screens with the code the server returns. The helpers
 * look up views in the shown dialogs from the top down and then in the activity, tap them by id or
 * text, and use settle to wait until the screen or the app's state matches what the test expects.
 * Card tests offer a payment method to StandInPayments first and reset it in finally, so no offer
 * outlives its test.
 */
package com.quarizo.fes

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ticketorder.TicketOrderDetailFragment
import ticketorder.TicketOrderPaymentFragment

/**
 * Purchases, each to its order, as a signed-in user runs them on the backend stand-in: the ticket
 * shop, shop and merch carts.
 */
@RunWith(RobolectricTestRunner::class)
class CommerceJobsTest : JobsTest() {

    @Before
    fun start() {
        // The order is fixed: signIn uses the launched activity's bottom navigation, and it runs
        // only after the tenant is chosen.
        launch()
        chooseTenant()
        signIn()
    }

    /**
     * Searches depth-first in child order and returns the first match whose isShown is true,
     * meaning the view and all its ancestors are visible and attached. A matching view inside a
     * GONE container is skipped, even though the search still walks into that container.
     */
    private fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root) && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The first shown view that matches, in the dialogs on top first, then the activity. */
    private fun view(match: (View) -> Boolean): View? =
        (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + activity.window.decorView)
            .firstNotNullOfOrNull { find(it, match) }

    private fun view(id: Int) = view { it.id == id }

    private fun tap(text: String) {
        // The match is on the whole text, and the !! fails the test when no shown view carries it.
        var v = view { it is TextView && it.text.toString() == text }!!
        // Climbs to the first clickable ancestor, for labels that sit inside a clickable
        // container. If nothing up to the root is clickable, the cast of the root's parent to View
        // throws.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** Taps the button in the list row that shows text (the rows' own action). */
    private fun tapButtonBeside(text: String) {
        // Climbs from the label until its subtree holds a MaterialButton, so the button used is
        // the nearest one that shares the label's row. If a row holds two buttons, the first in
        // child order is clicked.
        var row = view { it is TextView && it.text.toString() == text }!!
        while (find(row) { it is com.google.android.material.button.MaterialButton } == null) row = row.parent as View
        find(row) { it is com.google.android.material.button.MaterialButton }!!.performClick()
    }

    private fun signIn() {
        activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).findViewById<View>(R.id.navigation_ticket_order).performClick()
        settle { view(R.id.ticket_orderables_action_button) != null }
        view(R.id.ticket_orderables_action_button)!!.performClick()
        settle { view(R.id.user_verification_edit_text) != null }
        (view(R.id.user_verification_edit_text) as EditText).setText("fan@example.com")
        view(R.id.user_verification_button)!!.performClick()
        settle { view(R.id.user_verification_confirm_code_edit_text_0) != null }
        val code = server.verificationCode("fan@example.com")
        // Each of the four boxes takes one character of the server's code, in order, so the code
        // must be at least four characters long.
        listOf(R.id.user_verification_confirm_code_edit_text_0, R.id.user_verification_confirm_code_edit_text_1,
            R.id.user_verification_confirm_code_edit_text_2, R.id.user_verification_confirm_code_edit_text_3)
            .forEachIndexed { i, id -> (view(id) as EditText).setText(code[i].toString()) }
        view(R.id.user_verification_confirm_auth_button)!!.performClick()
        // Sign-in counts as done once the primary user is no longer a guest and every dialog is
        // closed, so each test starts with nothing covering the activity.
        settle { state().primaryUser?.isGuest == false && ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    /**
     * Picks the last fragment of type T among those that fragments returns, or null when there is
     * none.
     */
    private inline fun <reified T : Fragment> shown(): T? = fragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()

    /**
     * The controller delivers a VIEW intent for the deep link to the activity that is already
     * running, instead of starting a new activity.
     */
    private fun open(link: String) = controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** The ticket shop's first orderable, through its detail, to the payment screen with the address loaded. */
    private fun openThePayment() {
        settle { view(R.id.ticket_orderables_item_container) != null }
        view(R.id.ticket_orderables_item_container)!!.performClick()
        settle { view(R.id.ticket_orderable_detail_action_button) != null }
        view(R.id.ticket_orderable_detail_action_button)!!.performClick()
        settle { shown<TicketOrderPaymentFragment>()?.customerAddress != null }
    }

    @Test
    fun ticketShopKonbiniOrderIsKeptAndShowsItsVoucher() {
        openThePayment()
        val payment = shown<TicketOrderPaymentFragment>()!!
        // The method is set on the fragment directly instead of through its picker, so the action
        // button places a konbini order.
        payment.paymentMethodType = PaymentMethodType.KONBINI
        view(R.id.ticket_order_payment_action_button)!!.performClick()
        settle { shown<TicketOrderDetailFragment>()?.view != null }
        // single fails the test when there are no konbini orders or more than one, so the order
        // from this run must be the only one.
        val order = state().ticketOrders.single { it.paymentMethodType == PaymentMethodType.KONBINI }
        assertEquals(TicketOrderStatus.WAITING_FOR_PAYMENT, order.status)
        assertNotNull(order.voucherUrl)
        assertEquals(order.id, shown<TicketOrderDetailFragment>()!!.order!!.id)
        // The expected text formats the expiry with the same DateFormatter the app uses, so it
        // matches whatever date the server returned; expireAt!! requires the konbini order to have
        // an expiry.
        val message = "Please pay at a convenience store by ${app.callbacks2.DateFormatter.format(order.expireAt!!)}."
        // The test waits for the text first and then asserts it, so that a timeout reports the
        // actual text next to the expected one.
        settle { (view(R.id.ticket_order_detail_action_message) as? TextView)?.text.toString() == message }
        assertEquals(message, (view(R.id.ticket_order_detail_action_message) as TextView).text.toString())
    }

    @Test
    fun ticketShopCardOrderRunsThroughStripeAndStaysUnpaid() {
        // The method is offered before any screen opens, so it is ready when the method selection
        // opens later.
        com.stripe.android.StandInPayments.offerPaymentMethod(com.stripe.android.model.PaymentMethod("pm_card_visa"))
        try {
            settle { view(R.id.ticket_orderables_item_container) != null }
            view(R.id.ticket_orderables_item_container)!!.performClick()
            settle { view(R.id.ticket_orderable_detail_action_button) != null }
            view(R.id.ticket_orderable_detail_action_button)!!.performClick()
            settle { shown<TicketOrderPaymentFragment>()?.let { it.customerAddress != null && it.paymentSession != null } == true }
            (view(R.id.ticket_order_payment_recycler_view) as androidx.recyclerview.widget.RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            // The scroll to the last row just before this wait lets the payment-method row be
            // bound, because RecyclerView only lays out rows near the visible range.
            settle { view(R.id.ticket_order_payment_method_bg) != null }
            view(R.id.ticket_order_payment_method_bg)!!.performClick()
            // The method list opens as a ListView, and its first row (position 0) is then clicked
            // as if tapped.
            settle { view { it is android.widget.ListView } != null }
            (view { it is android.widget.ListView } as android.widget.ListView).let { it.performItemClick(it.getChildAt(0), 0, 0) }
            settle { shown<TicketOrderPaymentFragment>()!!.paymentSessionData?.paymentMethod != null }
            view(R.id.ticket_order_payment_action_button)!!.performClick()
            settle { view { it is TextView && it.text == "The payment was not completed." } != null }
            assertNotNull(view { it is TextView && it.text == "The payment was not completed." })
            // last picks the latest card order in the state; it must still be waiting for payment
            // because the payment did not complete.
            assertEquals(TicketOrderStatus.WAITING_FOR_PAYMENT, state().ticketOrders.last { it.paymentMethodType == PaymentMethodType.CARD }.status)
        } finally {
            com.stripe.android.StandInPayments.reset()
        }
    }

    @Test
    fun ticketShopPaymentPulledDownStopsItsSpinnerOnceReloaded() {
        openThePayment()
        val swipe = view(R.id.ticket_order_payment_swipe_refresh_layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        swipe.isRefreshing = true // a pull: the layout shows its spinner and calls its listener
        // Setting isRefreshing in code does not notify the layout's listener, so onRefresh is
        // called directly to start the reload.
        shown<TicketOrderPaymentFragment>()!!.onRefresh()
        // The reload gets up to ten seconds to turn the spinner off.
        settle(10_000) { !swipe.isRefreshing }
        assertEquals(false, swipe.isRefreshing)
    }

    @Test
    fun shopOrderableGoesIntoTheShopCart() {
        open("quarizo://shops/1")
        settle { view { it is TextView && it.text == "Lemonade" } != null }
        tapButtonBeside("Lemonade")
        settle { state().shopCarts.any { it.items.isNotEmpty() } }
        // The second tap adds to the same item again, and the wait is for some cart to reach a
        // total quantity of 2.
        tapButtonBeside("Lemonade")
        settle { state().shopCarts.any { cart -> cart.items.sumOf { it.quantity } == 2 } }
        // Exactly one shop cart with a total of 2 is expected. A second cart would change this
        // list, but one cart holding the two as separate lines would still pass.
        assertEquals(listOf(2), state().shopCarts.map { cart -> cart.items.sumOf { it.quantity } })
    }

    @Test
    fun merchVariationsGoIntoOneCartAndSayAdded() {
        open("quarizo://merches/1")
        // Each variation is added in turn, through the detail's action button and the variation
        // row that the button opens.
        for (variation in listOf("T-shirt M", "T-shirt L")) {
            settle { view(R.id.merch_detail_action_button) != null }
            view(R.id.merch_detail_action_button)!!.performClick()
            settle { view { it is TextView && it.text == variation } != null }
            // A tap while the detail still loads its orderables opens nothing yet: the user taps again.
            if (view { it is TextView && it.text == variation } == null) view(R.id.merch_detail_action_button)?.performClick()
            settle { view { it is TextView && it.text == variation } != null }
            tapButtonBeside(variation)
            // The added-to-cart dialog counts as shown once it is resumed. Its secondary button
            // closes it, and the loop waits for it to be gone so the next round's shown() cannot
            // find this dialog.
            settle { shown<app.ui.SlideUpDialogFragment>()?.isResumed == true }
            val added = shown<app.ui.SlideUpDialogFragment>()!!
            assertEquals("Added to cart", added.title)
            added.secondaryButton.performClick()
            settle { shown<app.ui.SlideUpDialogFragment>() == null }
        }
        // A single merch cart must hold two lines of quantity 1 each: both variations went into
        // the same cart as separate items.
        assertEquals(listOf(listOf(1, 1)), state().carts.map { cart -> cart.items.map { it.quantity } })
    }

    @Test
    fun partySpaceReservationOpensItsSpaceMapInThePartyDialog() {
        // The list holding this row is found by climbing up from the text, and scrolling to its
        // last position binds rows further down, such as the space row.
        settle { view { it is TextView && it.text == "Sun Stage front area" } != null }
        var list = view { it is TextView && it.text == "Sun Stage front area" }!!
        while (list !is androidx.recyclerview.widget.RecyclerView) list = list.parent as View
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { view { it is TextView && it.text == "Sun Stage space" } != null }
        tap("Sun Stage space")
        settle { view(R.id.id_ticket_container) != null }
        view(R.id.id_ticket_container)!!.performClick()
        settle { view(R.id.ticket_picker_footer_button) != null }
        view(R.id.ticket_picker_footer_button)!!.performClick()
        settle { shown<app.partydetail.PartyDetailFragment>()?.partyDetail != null }
        view(R.id.party_detail_action_button)!!.performClick()
        settle { shown<app.reservation.batch.SpaceOrderBatchFragment>() != null }
        // The space screen must sit inside the party detail dialog; this is checked through
        // ReservationSpaceFragment's parent fragment once SpaceOrderBatchFragment is shown.
        assertTrue(shown<app.reservation.batch.ReservationSpaceFragment>()!!.parentFragment is app.partydetail.PartyDetailDialog)
    }

    @Test
    fun thePickupDatePickerListsTheFetchedCategories() {
        // The dialog fragment is shown straight from the activity's fragment manager, without
        // navigating to it.
        app.pickupdate.PickupDateCategoryFragment().show(activity.supportFragmentManager, "pickup_date")
        settle { view { it is TextView && it.text == "Merch tent" } != null }
        assertNotNull(view { it is TextView && it.text == "Merch tent" })
    }

    @Test
    fun slidingAnOfflinePassMarksItUsed() {
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        nav.findViewById<View>(R.id.navigation_home).performClick()
        // Home must be selected before the ticket tab is tapped again, so that the second tap
        // really changes tabs.
        settle { view(R.id.navigation_home)?.isSelected == true }
        nav.findViewById<View>(R.id.navigation_ticket_order).performClick()
        settle { view { it is TextView && it.text == "My tickets" } != null }
        tap("My tickets")
        // The adapter must have more than four rows before the search for the pass row starts.
        settle { (view(R.id.my_tickets_recycler_view) as? androidx.recyclerview.widget.RecyclerView)?.adapter?.itemCount ?: 0 > 4 }
        val list = view(R.id.my_tickets_recycler_view) as androidx.recyclerview.widget.RecyclerView
        var position = 0 // the rows above it are the user's tickets and orders
        // Each failed check scrolls one position further and returns false, so settle keeps
        // trying; the || stops the scrolling once the row is found. The modulo wraps the position
        // around, so with 6 rows the positions go 0 to 5 and then back to 0.
        settle { view { it is TextView && it.text == "Cloak room" } != null || run { list.scrollToPosition(position++ % list.adapter!!.itemCount); false } }
        var row = view { it is TextView && it.text == "Cloak room" }!!.parent as View // the row's tap target: the text's card or its sibling
        // Climbs until the subtree holds the item container, then taps that container instead of
        // the text.
        while (find(row) { it.id == R.id.my_tickets_item_container } == null) row = row.parent as View
        find(row) { it.id == R.id.my_tickets_item_container }!!.performClick()
        settle { view(R.id.pass_slider_seekbar) != null }
        val bar = view(R.id.pass_slider_seekbar) as android.widget.SeekBar
        // Setting progress in code fires no touch events, so with the bar at its maximum the
        // listener's onStopTrackingTouch is called directly, as if the bar had been slid to the
        // end.
        bar.progress = bar.max
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        settle { view { it is TextView && it.text == "Use" } != null }
        tap("Use")
        // single fails when the user holds any number of passes other than one.
        settle { state().passes.single().status == com.solbevia.fespli.model.PassStatus.USED }
        assertEquals(com.solbevia.fespli.model.PassStatus.USED, state().passes.single().status)
    }

    @Test
    fun coinPacksShowTheirTitlesAndOpenTheirPayment() {
        open("quarizo://coin_orderables")
        settle { view { it is TextView && it.text == "10 coins" } != null }
        tapButtonBeside("10 coins")
        settle { shown<app.checkout3.CoinOrderPaymentFragment2>()?.view != null }
        assertEquals("10 coins", shown<app.checkout3.CoinOrderPaymentFragment2>()!!.coinOrderable?.title)
    }

    @Test
    fun coinCodeIsRefusedWhenWrongAndRedeemedWhenRight() {
        open("quarizo://coin_orderables/gift?code=WRONG")
        settle { view { it is TextView && it.text == "the code is not valid" } != null }
        assertNotNull(view { it is TextView && it.text == "the code is not valid" })
        tap("Ok")
        open("quarizo://coin_orderables/gift?code=FREECOINS")
        val redeem = { shown<app.checkout3.CoinOrderPaymentFragment2>()?.view?.let { v -> find(v) { it is TextView && it.text == "5 free coins" } } }
        settle { redeem() != null }
        shown<app.checkout3.CoinOrderPaymentFragment2>()!!.requireView().findViewById<View>(R.id.coin_order_payment_action_button).performClick()
        settle { shown<app.checkout3.CoinOrderCompleteSheet>() != null }
        assertNotNull(shown<app.checkout3.CoinOrderCompleteSheet>())
    }

    @Test
    fun offlinePassUseIsKeptUntilReportedThenSent() {
        // The whole sliding test is reused as setup, including its assertions, so the pass starts
        // out marked used.
        slidingAnOfflinePassMarksItUsed()
        val store = state().stores.passStore
        // The used pass is kept in the pass store until it is reported, so exactly pass 1 is
        // listed before the fetch.
        assertEquals(listOf(1), store.loadUsedPasses(activity).map { it.id })
        // requestFetch(true) starts the report. The stored list empties once the report is sent,
        // while the pass in the state stays USED.
        com.solbevia.fespli.service.PassUpdater.requestFetch(true)
        settle { store.loadUsedPasses(activity).isEmpty() }
        assertTrue(store.loadUsedPasses(activity).isEmpty())
        assertEquals(com.solbevia.fespli.model.PassStatus.USED, state().passes.single().status)
    }

    @Test
    fun merchCartKonbiniOrderIsPlacedWithItsVoucher() {
        open("quarizo://merches/1")
        settle { view(R.id.merch_detail_action_button) != null }
        view(R.id.merch_detail_action_button)!!.performClick()
        settle { view { it is TextView && it.text == "T-shirt M" } != null }
        // This is the same retry as in the merch variations test: a tap made while the detail is
        // still loading opens nothing.
        if (view { it is TextView && it.text == "T-shirt M" } == null) view(R.id.merch_detail_action_button)?.performClick()
        settle { view { it is TextView && it.text == "T-shirt M" } != null }
        tapButtonBeside("T-shirt M")
        settle { shown<app.ui.SlideUpDialogFragment>()?.isResumed == true }
        shown<app.ui.SlideUpDialogFragment>()!!.secondaryButton.performClick()
        // The cart menu is tapped only after the item is in a cart and the dialog has closed, so
        // nothing covers the activity when menu_cart is looked up.
        settle { state().carts.any { it.items.isNotEmpty() } && shown<app.ui.SlideUpDialogFragment>() == null }
        view(R.id.menu_cart)!!.performClick()
        settle { shown<app.checkout.CartFragment>()?.customerAddress != null }
        shown<app.checkout.CartFragment>()!!.paymentMethodType = PaymentMethodType.KONBINI
        view(R.id.cart_purchase_button)!!.performClick()
        settle { view { it is TextView && it.text == "OK" } != null }
        tap("OK")
        // The wait ends once an order carries a voucher URL and the order-complete dialog is up.
        settle { state().merchOrders.any { it.voucherUrl != null } && shown<app.reservation.OrderCompleteDialog>() != null }
        val order = state().merchOrders.single { it.voucherUrl != null }
        assertNotNull(order.voucherUrl)
        // Some shown text must contain the voucher URL.
        assertNotNull(view { it is TextView && it.text.contains(order.voucherUrl!!) })
    }

    /** Puts one of the shop's items into its cart, orders the cart by konbini and opens the order from the shop's page. */
    private fun orderAtShopByKonbini(shop: Int, item: String) {
        open("quarizo://shops/$shop")
        settle { view { it is TextView && it.text == item } != null }
        tapButtonBeside(item)
        // The test waits for the cart badge to read 1 as well as for the cart in the state, so the
        // toolbar shows the item before the cart is opened.
        settle { state().shopCarts.any { it.items.isNotEmpty() } && view(R.id.cart_icon_count_text)?.let { (it as TextView).text == "1" } == true }
        view(R.id.menu_cart)!!.performClick()
        settle { shown<shopcart.ShopCartFragment>()?.customerAddress != null }
        val cart = shown<shopcart.ShopCartFragment>()!!
        // The cart shown must hold exactly one line, of quantity 1.
        assertEquals(listOf(1), cart.cart?.items?.map { it.quantity })
        assertEquals(null, view(R.id.shop_cart_empty_message)) // hidden with its container while the cart has items
        cart.paymentMethodType = PaymentMethodType.KONBINI
        view(R.id.shop_cart_purchase_button)!!.performClick()
        settle { view { it is TextView && it.text == "OK" } != null }
        tap("OK")
        // The placed order's sheet opens over the cart.
        settle { shown<app.order.ui.ShopOrderFragment>()?.view != null }
    }

    @Test
    fun shopCartKonbiniOrderOpensItsOrderSheet() {
        orderAtShopByKonbini(1, "Lemonade")
        // The state must hold exactly one shop order after this run.
        assertEquals(1, state().shopOrders.size)
        settle { view { it is TextView && it.text == "Your cart is empty." } != null } // the cart below, emptied by the order
        assertNotNull(view(R.id.shop_cart_empty_message))
        // The reference number on the order sheet must match the one order in the state.
        assertEquals(state().shopOrders.single().referenceNumber, (view(R.id.shop_order_header_ref_number_value) as TextView).text.toString())
        // a QR shop's order: its sheet shows the order's URL as a QR code
        val qr = { (view(R.id.shop_order_header_qr_image) as? android.widget.ImageView)?.drawable }
        settle { qr() != null }
        assertTrue(qr() is android.graphics.drawable.BitmapDrawable)
    }

    /** Opens the lottery by date's batch for Day 1 (the user's ticket #1) from the tickets tab. */
    private fun openLotteryDate() {
        settle { view { it is TextView && it.text == "Sun Stage front area" } != null }
        var list = view { it is TextView && it.text == "Sun Stage front area" }!!
        while (list !is androidx.recyclerview.widget.RecyclerView) list = list.parent as View
        // Scrolls to the end of the list that holds the front-area row, so the lottery row further
        // down gets bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { view { it is TextView && it.text == "Moon Stage front row lottery" } != null }
        tap("Moon Stage front row lottery")
        settle { view(R.id.reservation_dates_item_title) != null }
        // Taps whatever date the first date row shows, without relying on its label.
        tap((view(R.id.reservation_dates_item_title) as TextView).text.toString())
        settle { view(R.id.reservation_order_batch_send_button) != null }
    }

    /** In the open batch: chooses a reservation, taps the act's button, sends the batch and orders it. */
    private fun applyFor(act: String) {
        tap("Choose a reservation")
        settle { view { it is TextView && it.text == act } != null }
        tapButtonBeside(act)
        // Waits until the chosen act appears as a batch item title, so the send button sends a
        // batch that contains it.
        settle { view { it is TextView && it.text == act && it.id == R.id.reservation_order_batch_item_title } != null }
        view(R.id.reservation_order_batch_send_button)!!.performClick()
        settle { view(R.id.reservation_order_button) != null }
        view(R.id.reservation_order_button)!!.performClick()
    }

    @Test
    fun lotteryByDateChoicesAreAppliedForAsOneBatch() {
        openLotteryDate()
        applyFor("Act 2 front row")
        // Waits for both the completion title and an order for orderable 4 in the state.
        settle { view(R.id.order_complete_title) != null && state().reservationOrders.any { it.orderable?.id == 4 } }
        assertEquals("Your lottery entry is received.", (view(R.id.order_complete_title) as TextView).text.toString())
        val order = state().reservationOrders.single { it.orderable?.id == 4 }
        assertEquals(com.solbevia.fespli.model.ReservationOrderStatus.APPLIED, order.status)
        // The act chosen in the batch goes out with PRIMARY priority and is tied to ticket 1.
        assertEquals(app.state.Priority.PRIMARY, order.priority)
        assertEquals(1, order.ticketId)
    }

    /** The order's detail pays again with the payment method that Stripe saw on the first try (the order's own). */
    @Test
    fun unpaidCardTicketOrderIsPaidAgainFromItsDetailThroughStripe() {
        com.stripe.android.StandInPayments.offerPaymentMethod(com.stripe.android.model.PaymentMethod("pm_card_visa"))
        try {
            settle { view(R.id.ticket_orderables_item_container) != null }
            view(R.id.ticket_orderables_item_container)!!.performClick()
            settle { view(R.id.ticket_orderable_detail_action_button) != null }
            view(R.id.ticket_orderable_detail_action_button)!!.performClick()
            settle { shown<TicketOrderPaymentFragment>()?.let { it.customerAddress != null && it.paymentSession != null } == true }
            val payment = shown<TicketOrderPaymentFragment>()!!
            payment.paymentMethodType = PaymentMethodType.CARD
            // Opens the payment-method selection directly; with a method offered to
            // StandInPayments, the session data then receives a payment method.
            payment.paymentSession!!.presentPaymentMethodSelection(null)
            settle { payment.paymentSessionData?.paymentMethod != null }
            view(R.id.ticket_order_payment_action_button)!!.performClick()
            settle { view { it is TextView && it.text == "The payment was not completed." } != null }
            // button1 is the positive button of the shown alert, and pressing it closes the
            // failure message.
            view(android.R.id.button1)!!.performClick()
            repeat(5) { // back until the order screens are gone (bounded: a test must not hang)
                if (shown<TicketOrderPaymentFragment>() != null || shown<ticketorder.TicketOrderableDetailFragment>() != null) {
                    // Back is pressed only while one of the two order screens is still shown, and
                    // each press waits up to a second for them to close.
                    activity.onBackPressed()
                    settle(1_000) { shown<TicketOrderPaymentFragment>() == null && shown<ticketorder.TicketOrderableDetailFragment>() == null }
                }
            }
            val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
            nav.findViewById<View>(R.id.navigation_home).performClick()
            settle { view(R.id.navigation_home)?.isSelected == true }
            nav.findViewById<View>(R.id.navigation_ticket_order).performClick()
            settle { view { it is TextView && it.text == "My tickets" } != null }
            tap("My tickets")
            // The card order left by the failed payment above is the latest card order in the
            // state.
            val card = state().ticketOrders.last { it.paymentMethodType == PaymentMethodType.CARD }
            val rows = { shown<ticketorder.MyTicketsFragment>()?.listItems.orEmpty() }
            settle { rows().any { (it as? ticketorder.OrderableItem.TicketOrderItem)?.order?.id == card.id } }
            // The row's adapter position comes from the fragment's listItems. The list is scrolled
            // there and the view holder is awaited, because a row far down has no bound view until
            // it is scrolled into range.
            val index = rows().indexOfFirst { (it as? ticketorder.OrderableItem.TicketOrderItem)?.order?.id == card.id }
            val list = view(R.id.my_tickets_recycler_view) as androidx.recyclerview.widget.RecyclerView
            list.scrollToPosition(index)
            settle { list.findViewHolderForAdapterPosition(index) != null }
            // Taps the item container inside that row's own view, not the first container on the
            // screen.
            find(list.findViewHolderForAdapterPosition(index)!!.itemView) { it.id == R.id.my_tickets_item_container }!!.performClick()
            // The detail is ready once its stripe field is set and its action button is shown.
            settle { shown<TicketOrderDetailFragment>()?.stripe != null && view(R.id.ticket_order_detail_action_button) != null }
            view(R.id.ticket_order_detail_action_button)!!.performClick()
            settle { view(android.R.id.button1) != null }
            // Accepts the alert that comes before paying again; the same failure message is
            // expected as on the first try.
            view(android.R.id.button1)!!.performClick()
            settle { view { it is TextView && it.text == "The payment was not completed." } != null }
            assertNotNull(view { it is TextView && it.text == "The payment was not completed." })
        } finally {
            com.stripe.android.StandInPayments.reset()
        }
    }

    @Test
    fun lotteryDateBatchStartsWithItsChoicesAndAnEmptiedOneIsWithdrawn() {
        openLotteryDate()
        applyFor("Act 1 front row")
        // Waits for an order for orderable 3 and for the completion button, which then closes the
        // completion screen.
        settle { view(R.id.order_complete_button) != null && state().reservationOrders.any { it.orderable?.id == 3 } }
        view(R.id.order_complete_button)!!.performClick()
        repeat(5) { // back to the dates (bounded: a test must not hang)
            if (shown<app.reservations.ReservationFragment2>() != null) {
                activity.onBackPressed()
                settle(1_000) { shown<app.reservations.ReservationFragment2>() == null }
            }
        }
        // Reopens the same date, whose batch now starts with the act that was already chosen.
        tap((view(R.id.reservation_dates_item_title) as TextView).text.toString())
        // slot matches the act only as a batch item title, so other text with the same words does
        // not count.
        val slot = { view { it is TextView && it.text == "Act 1 front row" && it.id == R.id.reservation_order_batch_item_title } }
        settle { slot() != null }
        tap("Act 1 front row")
        settle { view { it.id == R.id.reservation_detail_orderable_title && (it as TextView).text == "Act 1 front row" } != null }
        // On the act's detail, the row's button removes the choice, and the wait is for the slot
        // to leave the batch.
        tapButtonBeside("Act 1 front row")
        settle { slot() == null }
        view(R.id.reservation_order_batch_send_button)!!.performClick()
        settle { view(R.id.reservation_order_button) != null }
        view(R.id.reservation_order_button)!!.performClick()
        val act1 = { state().reservationOrders.filter { it.orderable?.id == 3 } }
        // all is true on an empty list, so this wait alone could pass with no orders at all; the
        // assertion below also requires at least one.
        settle { act1().all { it.status == com.solbevia.fespli.model.ReservationOrderStatus.CANCELED } }
        // The assertion message lists every order's orderable id and status, to show what the
        // state held when the check fails.
        assertTrue(state().reservationOrders.map { it.orderable?.id to it.status }.toString(), act1().isNotEmpty() && act1().all { it.status == com.solbevia.fespli.model.ReservationOrderStatus.CANCELED })
    }

    /** Adds the T-shirt's variation to the merch cart from its detail, then opens the cart. */
    private fun addToMerchCartAndOpenIt(variation: String) {
        open("quarizo://merches/1")
        settle { view(R.id.merch_detail_action_button) != null }
        view(R.id.merch_detail_action_button)!!.performClick()
        settle { view { it is TextView && it.text == variation } != null }
        if (view { it is TextView && it.text == variation } == null) view(R.id.merch_detail_action_button)?.performClick()
        settle { view { it is TextView && it.text == variation } != null }
        tapButtonBeside(variation)
        settle { shown<app.ui.SlideUpDialogFragment>()?.isResumed == true }
        shown<app.ui.SlideUpDialogFragment>()!!.secondaryButton.performClick()
        settle { state().carts.any { it.items.isNotEmpty() } && shown<app.ui.SlideUpDialogFragment>() == null }
        view(R.id.menu_cart)!!.performClick()
        // The cart counts as ready once both its customer address and its payment session exist.
        settle { shown<app.checkout.CartFragment>()?.let { it.customerAddress != null && it.paymentSession != null } == true }
    }

    @Test
    fun merchCartCardOrderRunsThroughStripeAndStaysUnpaid() {
        com.stripe.android.StandInPayments.offerPaymentMethod(com.stripe.android.model.PaymentMethod("pm_card_visa"))
        try {
            addToMerchCartAndOpenIt("T-shirt M")
            val cart = shown<app.checkout.CartFragment>()!!
            cart.paymentMethodType = PaymentMethodType.CARD
            // Opens the selection through the cart's own method, after which the offered method
            // appears in paymentSessionData.
            cart.presentPaymentSelection()
            settle { cart.paymentSessionData?.paymentMethod != null }
            view(R.id.cart_purchase_button)!!.performClick()
            settle { view { it is TextView && it.text == "The payment was not completed." } != null }
            assertNotNull(view { it is TextView && it.text == "The payment was not completed." })
            val order = state().merchOrders.last { it.stripePaymentIntentClientSecret != null } // this one (the sample user's own order has none)
            assertEquals(com.solbevia.fespli.model.MerchOrderStatus.WAITING_FOR_PAYMENT, order.status)
            assertNotNull(order.stripePaymentIntentClientSecret)
        } finally {
            com.stripe.android.StandInPayments.reset()
        }
    }

    @Test
    fun freeReservationsNewPassIsLoadedForMyTickets() {
        settle { view { it is TextView && it.text == "Sun Stage front area" } != null }
        tap("Sun Stage front area")
        settle { view { it is TextView && it.text == "12:00-13:00" } != null }
        tapButtonBeside("12:00-13:00")
        settle { view(R.id.reservation_order_button) != null }
        view(R.id.reservation_order_button)!!.performClick()
        settle { view { it is TextView && it.text == "Your reservation is confirmed." } != null }
        // The new pass can load after the confirmation appears, so the test waits separately for
        // it to arrive in the state.
        settle { state().passes.any { it.subtitle == "12:00-13:00" } }
        assertTrue(state().passes.toString(), state().passes.any { it.title == "Sun Stage front area" && it.subtitle == "12:00-13:00" })
    }

    /** The festival with a reservation tab: an opened reservation's introduction shows once as the app resumes. */
    @Test
    fun reservationTabResumedOnAnOpenedReservationShowsItsIntroductionOnce() {
        open("quarizo://tenants")
        settle { view(R.id.tenant_list_item_container) != null }
        val rows = ArrayList<View>()
        // Collects the tenant rows from the latest dialog, and rows[1] picks the second tenant in
        // the list.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithId(R.id.tenant_list_item_container, rows)
        rows[1].performClick()
        val tab = { activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).findViewById<View>(R.id.navigation_reservation) }
        settle { tab() != null }
        tab()!!.performClick()
        // The reservation tab's fragment must be current before the deep link opens a reservation
        // on top of it.
        settle { activity.currentFragment is app.reservations.ReservationFragment }
        open("quarizo://reservations/1")
        settle { shown<app.reservations.ReservationDetailFragment>()?.view != null } // sets the handler's navigator to DescriptionState
        // There are two pause and resume cycles: the introduction must appear once in total, not
        // once per resume, as the count of IntroductionFragment below shows.
        controller.pause().resume()
        settle()
        controller.pause().resume()
        settle()
        assertTrue(shown<app.reservations.ReservationFragment>()!!.isResumed)
        assertEquals(1, fragments(activity.supportFragmentManager).count { it is introduction.IntroductionFragment })
    }

    @Test
    fun paidReservationCardOrderRunsThroughStripeAndStaysUnpaid() {
        com.stripe.android.StandInPayments.offerPaymentMethod(com.stripe.android.model.PaymentMethod("pm_card_visa"))
        try {
            settle { view { it is TextView && it.text == "Sun Stage front area" } != null }
            tap("Sun Stage front area")
            settle { view { it is TextView && it.text == "13:00-14:00" } != null }
            tapButtonBeside("13:00-14:00")
            // sheet looks the fragment up afresh on each call instead of holding one instance.
            val sheet = { shown<app.reservation.ReservationOrderPaymentFragment>() }
            settle { sheet()?.let { it.customerAddress != null && it.paymentSession != null } == true }
            sheet()!!.paymentMethodType = PaymentMethodType.CARD
            sheet()!!.showPaymentMethodSelection()
            settle { sheet()!!.paymentSessionData?.paymentMethod != null }
            view(R.id.reservation_order_payment_action_button)!!.performClick()
            // A confirmation appears before the order is sent, and button1 accepts it.
            settle { view { it is TextView && it.text == "Reserve this slot?" } != null }
            view(android.R.id.button1)!!.performClick()
            settle { view { it is TextView && it.text == "The payment was not completed." } != null }
            assertNotNull(view { it is TextView && it.text == "The payment was not completed." })
            // The order is read from the payment sheet, not from the state.
            val order = sheet()!!.reservationOrder!!
            assertEquals(com.solbevia.fespli.model.ReservationOrderStatus.WAITING_FOR_PAYMENT, order.status)
            assertEquals(PaymentMethodType.CARD, order.paymentMethodType)
        } finally {
            com.stripe.android.StandInPayments.reset()
        }
    }

    @Test
    fun merchOrderOpensFromTheAccountsMerchOrdersWithItsQrCode() {
        addToMerchCartAndOpenIt("T-shirt M")
        shown<app.checkout.CartFragment>()!!.paymentMethodType = PaymentMethodType.KONBINI
        view(R.id.cart_purchase_button)!!.performClick()
        settle { view { it is TextView && it.text == "OK" } != null }
        tap("OK")
        settle { state().merchOrders.isNotEmpty() && shown<app.reservation.OrderCompleteDialog>() != null }
        open("quarizo://merches/1") // the T-shirt's User Account menu shows the account on its own, not in the account menu
        // toolbar matches only a toolbar whose menu shows the user account item, since more than
        // one toolbar can be on screen.
        val toolbar = { view { it is androidx.appcompat.widget.Toolbar && it.menu.findItem(R.id.menu_user_account)?.isVisible == true } as? androidx.appcompat.widget.Toolbar }
        settle { toolbar() != null }
        // performIdentifierAction runs the menu item as if it had been selected, with flags 0.
        toolbar()!!.menu.performIdentifierAction(R.id.menu_user_account, 0)
        // At least one row must be bound before the list scrolls to its last row, where Merch
        // orders is listed.
        settle { (view(R.id.user_account_recycler_view) as? androidx.recyclerview.widget.RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        (view(R.id.user_account_recycler_view) as androidx.recyclerview.widget.RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        settle { view { it is TextView && it.text == "Merch orders" } != null }
        tap("Merch orders")
        settle { view(R.id.merch_order_list_item_container) != null }
        view(R.id.merch_order_list_item_container)!!.performClick()
        val qr = { (view(R.id.merch_order_header_image) as? android.widget.ImageView)?.drawable }
        settle { qr() != null }
        val shownNumber = (view(R.id.merch_order_header_ref_number_value) as TextView).text.toString()
        // The shown reference number must belong to one of the merch orders in the state, and the
        // message shows that number if the check fails.
        assertTrue(shownNumber, state().merchOrders.any { it.referenceNumber == shownNumber })
        assertTrue(qr() is android.graphics.drawable.BitmapDrawable)
    }

    @Test
    fun orderListsBindTheirFeeRows() {
        // The bare RecyclerView serves only as the parent for creating holders; each adapter gets
        // a single fee row and binds it at position 0.
        val list = androidx.recyclerview.widget.RecyclerView(activity)
        val merch = app.merch.order.MerchOrderAdapter2(listOf(app.merch.order.MerchOrderListItem.FeeItem())) { _, _ -> }
        merch.onBindViewHolder(merch.onCreateViewHolder(list, merch.getItemViewType(0)), 0)
        val tickets = ticketorder.OrderListAdapter(listOf(ticketorder.ListItem.FeeItem())) { }
        tickets.onBindViewHolder(tickets.onCreateViewHolder(list, tickets.getItemViewType(0)), 0)
        val reservations = app.reservation.OrderListAdapter(listOf(app.reservation.OrderListItem.FeeItem())) { }
        // There are no assertions: the test passes as long as creating and binding each fee row
        // throws nothing.
        reservations.onBindViewHolder(reservations.onCreateViewHolder(list, reservations.getItemViewType(0)), 0)
    }

    /** Redeems the sample code's free coins (5) and waits for the completion sheet. */
    private fun redeemFreeCoins() {
        open("quarizo://coin_orderables/gift?code=FREECOINS")
        // Waits for the orderable to load, so the action button acts on it.
        settle { shown<app.checkout3.CoinOrderPaymentFragment2>()?.coinOrderable != null }
        shown<app.checkout3.CoinOrderPaymentFragment2>()!!.requireView().findViewById<View>(R.id.coin_order_payment_action_button).performClick()
        settle { shown<app.checkout3.CoinOrderCompleteSheet>() != null }
    }

    @Test
    fun coinPackCardPurchaseRunsThroughStripeAndStaysUnpaid() {
        com.stripe.android.StandInPayments.offerPaymentMethod(com.stripe.android.model.PaymentMethod("pm_card_visa"))
        try {
            // The coin count is taken before the purchase, with null counted as 0, so a failed
            // card payment must leave the same count.
            val coins = state().primaryUser.coinQuantity ?: 0
            open("quarizo://coin_orderables")
            settle { view { it is TextView && it.text == "10 coins" } != null }
            tapButtonBeside("10 coins")
            val payment = { shown<app.checkout3.CoinOrderPaymentFragment2>() }
            settle { payment()?.let { it.customerAddress != null && it.paymentSession != null } == true }
            view(R.id.coin_order_payment_method_bg)!!.performClick()
            // The method list opens as a ListView, and position 0, its first method, is then
            // clicked.
            settle { view { it is android.widget.ListView } != null }
            (view { it is android.widget.ListView } as android.widget.ListView).let { it.performItemClick(it.getChildAt(0), 0, 0) }
            settle { payment()!!.paymentSessionData?.paymentMethod != null }
            view(R.id.coin_order_payment_action_button)!!.performClick()
            settle { view { it is TextView && it.text == "Buy these coins?" } != null }
            tap("OK")
            settle { view { it is TextView && it.text == "The payment was not completed." } != null }
            assertNotNull(view { it is TextView && it.text == "The payment was not completed." })
            assertEquals(coins, state().primaryUser.coinQuantity ?: 0)
        } finally {
            com.stripe.android.StandInPayments.reset()
        }
    }

    @Test
    fun walletTabsListTheRedeemedCoinsHistoryAndExpiry() {
        redeemFreeCoins()
        open("quarizo://coins")
        val history = { view { it is TextView && it.text == "Coin purchase" } }
        settle { history() != null && view { it is TextView && it.text == "5 coins" } != null }
        assertNotNull(history())
        assertNotNull(view { it is TextView && it.text == "5 coins" })
    }

    @Test
    fun payingAtAShopByItsQrSpendsCoinsAndShowsTheReceipt() {
        redeemFreeCoins()
        // The !! requires a coin quantity to exist after the free coins were redeemed.
        val coins = state().primaryUser.coinQuantity!!
        open("quarizo://checkout")
        settle { view(R.id.qr_scanner_preview_view) != null }
        // Feeds a QR frame with rotation 0 while the scanner preview is shown; the scanned link
        // then opens the checkout for orderable 1.
        androidx.camera.core.CameraFrames.offer(qrPng("quarizo://checkout/1"), 0)
        settle { shown<app.checkout2.CheckoutPaymentFragment2>()?.orderable != null }
        view(R.id.checkout_payment_action_button)!!.performClick()
        settle { view { it is TextView && it.text == "Pay for this item with your coins?" } != null }
        tap("OK")
        settle { shown<app.checkout2.CheckoutCompleteFragment>()?.view != null }
        assertEquals("Lemonade", shown<app.checkout2.CheckoutCompleteFragment>()!!.checkout!!.orderable.title)
        // The balance must drop by exactly 5; for example, a balance of 15 must become 10 after
        // paying for the lemonade.
        assertEquals(coins - 5, state().primaryUser.coinQuantity)
    }

    @Test
    fun checkoutPaymentLinkOpenedAsModalLoadsItsItem() {
        // With segue=modal in the link, the payment screen must still load its orderable.
        open("quarizo://checkout/1?segue=modal")
        settle { shown<app.checkout2.CheckoutPaymentFragment2>()?.orderable != null }
        assertEquals("Lemonade", shown<app.checkout2.CheckoutPaymentFragment2>()?.orderable?.title)
    }

    @Test
    fun paidOrderAtAPickUpShopIsPickedUpFromItsSheet() {
        orderAtShopByKonbini(2, "Curry")
        val order = state().shopOrders.single()
        // Marks the shop order's payment intent as paid on the server, then onRefresh reloads the
        // sheet so that it shows the pickup action.
        server.markPaid(server.paymentIntentOf("shop_order", order.id.toString()))
        shown<app.order.ui.ShopOrderFragment>()!!.onRefresh()
        settle { view(R.id.shop_order_header_action_button) != null }
        view(R.id.shop_order_header_action_button)!!.performClick()
        settle { view { it is TextView && it.text == "Picked up" } != null }
        tap("Picked up")
        // Tapping Picked up must move the single shop order to PICKED_UP.
        settle { state().shopOrders.single().status == com.solbevia.fespli.model.ShopOrderStatus.PICKED_UP }
        assertEquals(com.solbevia.fespli.model.ShopOrderStatus.PICKED_UP, state().shopOrders.single().status)
    }

    /** A plain lottery is applied for with a card on file (charged only on a win), then cancelled on its detail. */
    @Test
    fun appliedLotteryIsCancelledFromItsDetail() {
        com.stripe.android.StandInPayments.offerPaymentMethod(com.stripe.android.model.PaymentMethod("pm_card_visa"))
        try {
            settle { view { it is TextView && it.text == "Sun Stage front area" } != null }
            var list = view { it is TextView && it.text == "Sun Stage front area" }!!
            while (list !is androidx.recyclerview.widget.RecyclerView) list = list.parent as View
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            settle { view { it is TextView && it.text == "Backstage tour lottery" } != null }
            tap("Backstage tour lottery")
            settle { view { it is TextView && it.text == "Backstage tour" } != null }
            tapButtonBeside("Backstage tour")
            val sheet = { shown<app.reservation.ReservationOrderPaymentFragment>() }
            // Waits for both the address and the payment session before the method selection
            // opens.
            settle { sheet()?.let { it.customerAddress != null && it.paymentSession != null } == true }
            sheet()!!.showPaymentMethodSelection()
            settle { sheet()!!.paymentSessionData?.paymentMethod != null }
            view(R.id.reservation_order_payment_action_button)!!.performClick()
            settle { view { it is TextView && it.text == "Apply for the tour?" } != null }
            view(android.R.id.button1)!!.performClick()
            // applied holds the APPLIED orders for orderable 6, and it empties once the entry is
            // cancelled.
            val applied = { state().reservationOrders.filter { it.orderable?.id == 6 && it.status == com.solbevia.fespli.model.ReservationOrderStatus.APPLIED } }
            settle { applied().isNotEmpty() && view { it is TextView && it.text == "Your lottery entry is received." } != null }
            tap("OK")
            // With the entry applied, the same row button now leads to the cancel confirmation.
            tapButtonBeside("Backstage tour")
            settle { view { it is TextView && it.text == "Cancel this reservation?" } != null }
            tap("Cancel reservation")
            settle { applied().isEmpty() }
            assertTrue(applied().isEmpty())
        } finally {
            com.stripe.android.StandInPayments.reset()
        }
    }

    @Test
    fun merchListShowsTheUsersOrderInItsCarousel() {
        // The carousel sizes each order's card, its row's root, as it binds it.
        open("quarizo://merches")
        // Waits until an order card is bound in the carousel, then checks its title.
        settle { view(R.id.merch_order_carousel_item_title) != null }
        assertEquals("Merch order", (view(R.id.merch_order_carousel_item_title) as TextView).text.toString())
    }
}
