/*
 * Drives the signed-in parts of the app through Robolectric as a user would, by finding shown
 * views in the activity and its open dialogs and clicking or typing into them. roots, find, view,
 * text and shows search the windows topmost dialog first, so a view in a dialog wins over one with
 * the same id beneath it. tap and type first wait through settle until their target can be found,
 * then act. signIn and register chain these steps through the e-mail code flow, reading the code
 * from server. Each test builds on them, then checks the screens, the app's state or what the
 * backend returns for the user.
 */
package com.quarizo.fes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Signed in: the sample user signs in from the ticket tab with the code the backend stand-in sent;
 * what belongs to the user follows (My tickets, My page, profile edit, the account screen), and a
 * new identifier registers and finishes signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignedInTest : JobsTest() {

    @Before
    fun start() {
        launch()
        chooseTenant()
    }

    /** The shown windows, the last opened dialog first, as the user sees them. */
    private fun roots() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + activity.window.decorView

    /**
     * Depth-first search that stops at any view not shown, so hidden subtrees never match. A
     * parent is tested before its children, and children are tried in child order.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun view(id: Int) = roots().firstNotNullOfOrNull { find(it) { v -> v.id == id } }

    /**
     * Matches the whole trimmed text, while shows matches any substring. So tap("OK") needs a
     * label reading exactly OK, not one that merely contains it.
     */
    private fun text(text: String) = roots().firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text.toString().trim() == text } }

    private fun shows(text: String) = roots().any { find(it) { v -> v is TextView && v.text.contains(text) } != null }

    private fun tap(id: Int) {
        settle { view(id) != null }
        var v = view(id)!!
        // The matched view is often a label inside a clickable row, so the click goes to its
        // nearest clickable ancestor. If nothing up to the decor view is clickable, the cast of
        // the decor view's parent throws, because that parent is not a View.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        settle()
    }

    private fun tap(text: String) {
        settle { text(text) != null }
        var v = text(text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        settle()
    }

    private fun type(id: Int, text: String) {
        settle { view(id) != null }
        (view(id) as EditText).setText(text)
    }

    private fun enterCode(identifier: String) {
        settle { view(R.id.user_verification_confirm_code_edit_text_0) != null }
        // The code gives one character per box, character i going to box i (for example "4821"
        // puts '4' in box 0 and '1' in box 3). A code shorter than four characters throws.
        val code = server.verificationCode(identifier)
        listOf(R.id.user_verification_confirm_code_edit_text_0, R.id.user_verification_confirm_code_edit_text_1,
            R.id.user_verification_confirm_code_edit_text_2, R.id.user_verification_confirm_code_edit_text_3)
            .forEachIndexed { i, id -> type(id, code[i].toString()) }
        tap(R.id.user_verification_confirm_auth_button)
    }

    private fun signIn() {
        tap(R.id.navigation_ticket_order)
        tap(R.id.ticket_orderables_action_button)
        type(R.id.user_verification_edit_text, "fan@example.com")
        tap(R.id.user_verification_button)
        enterCode("fan@example.com")
        // With a null primaryUser the comparison is null == false, which is false. The wait
        // therefore ends only once a non-guest primary user exists.
        settle { state().primaryUser?.isGuest == false }
    }

    @Test
    fun signInFillsMyTicketsAndMyPage() {
        signIn()
        tap("My tickets")
        settle { shows("1000000001") }
        assertTrue(shows("1000000001"))
        // The signed-out prompt must also be gone, not only the ticket number present.
        assertTrue(!shows("Sign in to see and order your tickets."))
        val list = view(R.id.my_tickets_recycler_view) as androidx.recyclerview.widget.RecyclerView
        // Scrolling to the last row inside the condition makes the list bind rows near its end,
        // since a RecyclerView only makes views for rows in view.
        settle { list.scrollToPosition(list.adapter!!.itemCount - 1); shows("P-0001") }
        assertTrue(shows("P-0001"))
        tap(R.id.navigation_my_profile)
        settle { shows("Sample Fan") }
        assertTrue(shows("Sample Fan"))
    }

    /** Registers a new address from the ticket shop's sign-in, with the code the backend sent. */
    private fun register(email: String, lastName: String, firstName: String, phone: String) {
        tap(R.id.navigation_ticket_order)
        tap(R.id.ticket_orderables_action_button)
        // Unlike signIn, this taps signin_right_button before the address is entered. The code
        // step that follows is the same.
        tap(R.id.signin_right_button)
        type(R.id.user_verification_edit_text, email)
        tap(R.id.user_verification_button)
        enterCode(email)
        type(R.id.user_registration_last_name_textfield_input, lastName)
        type(R.id.user_registration_first_name_textfield_input, firstName)
        type(R.id.user_registration_phone_number_textfield_input, phone)
        tap(R.id.user_registration_send_button)
        // Finished only when the state holds the new address and the registration form's send
        // button is no longer shown.
        settle { state().user.email == email && view(R.id.user_registration_send_button) == null }
    }

    @Test
    fun aNewAccountsMyTicketsSaysItHasNone() {
        register("newcomer@example.com", "Sato", "Hana", "09033334444")
        tap("My tickets")
        settle { shows("You have no tickets yet.") }
        assertTrue(shows("You have no tickets yet."))
    }

    @Test
    fun registrationOfANewAddressFinishesSignedIn() {
        register("walker@example.com", "Yamada", "Taro", "09011112222")
        assertEquals("walker@example.com", state().user.email)
        // Neither the registration form nor an alert's title may still be on screen.
        assertEquals(null, view(R.id.user_registration_send_button))
        assertEquals(null, view(R.id.alertTitle))
    }

    @Test
    fun profileEditSavesANameAndAnAvatar() {
        signIn()
        tap(R.id.navigation_my_profile)
        tap(R.id.user_detail_edit_button)
        type(R.id.user_edit_text_input, "Walker Two")
        // The device's picker answers with an image, then its crop screen with the cropped file.
        val picked = File(activity.cacheDir, "picked.png")
        // A 64×64 PNG is written so that the picker's answer points at a real, decodable image
        // file.
        picked.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(R.id.user_edit_image_button)
        answer(Intent().setData(Uri.fromFile(picked)))
        answer(Intent())
        tap(R.id.user_edit_right_button)
        settle { state().user.displayName == "Walker Two" && state().user.image != null }
        assertEquals("Walker Two", state().user.displayName)
        // The saved image value must hold the _uploads/ path, not only be set.
        assertTrue(state().user.image!!.value.contains("_uploads/"))
        settle { shows("Walker Two") }
        assertEquals("Walker Two", (view(R.id.user_detail_header_display_name) as TextView).text.toString())
    }

    /**
     * Each call answers the next activity started for a result. The calls must therefore come in
     * the order the app starts the picker and then the crop screen.
     */
    private fun answer(data: Intent) {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        settle()
    }

    /**
     * Focus is taken before setText and released after it, so listeners that react to focus
     * changes see the edit. type changes the text without touching focus.
     */
    private fun edit(id: Int, text: String) {
        val field = view(id) as EditText
        field.requestFocus()
        field.setText(text)
        field.clearFocus()
    }

    @Test
    fun accountOpensSavesAnAddressAndSignsOut() {
        signIn()
        // The user_account link reaches the running activity as a new intent rather than a fresh
        // launch.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("quarizo://user_account")))
        settle { shows("Chiyoda") }
        tap(R.id.user_account_customer_bg)
        settle { view(R.id.customer_info_save_button) != null }
        // An empty city comes first to draw out the validation message. Then a valid city saves,
        // and the form closes.
        edit(R.id.customer_info_city_textfield_input, "")
        tap(R.id.customer_info_save_button)
        settle { shows("city is required") }
        assertTrue(shows("city is required"))
        edit(R.id.customer_info_city_textfield_input, "Minato")
        tap(R.id.customer_info_save_button)
        settle { view(R.id.customer_info_save_button) == null && shows("Minato") }
        assertTrue(shows("Minato"))
        // The sign-out item is looked for in any shown toolbar that has it visible. firstNotNullOf
        // throws if none has.
        val toolbar = roots().firstNotNullOf { find(it) { v -> v is Toolbar && v.menu.findItem(R.id.menu_signout)?.isVisible == true } } as Toolbar
        toolbar.menu.performIdentifierAction(R.id.menu_signout, 0)
        tap("OK")
        // The sign-out ends the user's session: its updaters stop.
        settle { application.userSession == null }
        assertEquals(null, application.userSession)
    }

    @Test
    fun aGuestGetsAnAccountAtActivation() {
        // There is no sign-in here; the wait is only for the activation's user and primary user to
        // load.
        settle { !state().user.isEmpty() && !state().primaryUser.isEmpty() }
        assertTrue(state().user.isGuest)
        // The backend knows the device's token as that account.
        assertEquals(state().user.id, state().api!!.userAPI.fetchUser().blockingFirst().data.id)
    }

    /**
     * Same deep link as in accountOpensSavesAnAddressAndSignsOut. Chiyoda on screen marks the
     * account's data as loaded.
     */
    private fun openAccount() {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("quarizo://user_account")))
        settle { shows("Chiyoda") }
    }

    @Test
    fun signOutLeavesAGuest() {
        signIn()
        tap(R.id.navigation_ticket_order)
        tap("My tickets")
        settle { shows("1000000001") }
        openAccount()
        val toolbar = roots().firstNotNullOf { find(it) { v -> v is Toolbar && v.menu.findItem(R.id.menu_signout)?.isVisible == true } } as Toolbar
        toolbar.menu.performIdentifierAction(R.id.menu_signout, 0)
        tap("OK")
        settle { state().primaryUser.isGuest }
        // The device's token now stands for that guest at the backend; the user's tickets went with the session.
        assertTrue(state().primaryUser.isGuest)
        assertEquals(state().user.id, state().api!!.userAPI.fetchUser().blockingFirst().data.id)
        tap(R.id.navigation_ticket_order)
        tap("My tickets")
        settle { shows("Sign in to see and order your tickets.") }
        assertTrue(shows("Sign in to see and order your tickets."))
        // The signed-in user's ticket number must no longer appear.
        assertTrue(!shows("1000000001"))
    }

    @Test
    fun anOrderListOpensItsOrder() {
        signIn()
        openAccount()
        tap("Merch orders")
        // The first shown order row is opened, with the topmost dialog searched first.
        tap(R.id.merch_order_list_item_container)
        settle { shows("6000000001") }
        assertTrue(shows("6000000001"))
        assertTrue(shows("Preparing for shipment"))
    }
}
