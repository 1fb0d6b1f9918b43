package jp.soltara.tixpluslib

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment

/**
 * What the SDK's fragments and bottom sheets share: the "EmtgPreferences" file, the project
 * colours saved by SoltaraHelper (hex without '#'), the common dialogs (their results come back to
 * the fragment under "<fragment class name>dialog_positive_button") and the logout observer.
 */
class FragmentUtil(private val fragment: Fragment) {

    val preferences: SharedPreferences
        @JvmName("preferences") get() = getPreferences()

    fun getPreferences(): SharedPreferences =
        fragment.requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

    fun getWindowHeight(): Int = fragment.resources.displayMetrics.heightPixels

    fun getColorByResources(id: Int): Int = fragment.resources.getColor(id, fragment.requireContext().theme)

    private fun parseColor(hex: String?): Int? =
        if (hex.isNullOrEmpty()) null else try {
            Color.parseColor("#" + hex.removePrefix("#"))
        } catch (e: IllegalArgumentException) {
            null
        }

    /** Null when no project colour is saved for the screen ("ticketList": body, others: stamp page). */
    fun setProjectBackgroundColor(screen: String): Int? =
        parseColor(getPreferences().getString(if (screen == "ticketList") "body_color" else "stamp_background", null))

    fun setNavigationColor(backgroundColor: Int?, screen: String): Int =
        backgroundColor ?: setProjectBackgroundColor(screen) ?: getColorByResources(R.color.black_tix)

    fun setNavigationTextColor(screen: String): Int =
        parseColor(getPreferences().getString(if (screen == "ticketList") "tab_text" else "stamp_header_text", null))
            ?: getColorByResources(R.color.white_tix)

    fun setProjectButtonBackgroundColor(color: String?): Int = parseColor(color) ?: getColorByResources(R.color.black_tix)

    fun setProjectButtonTextColor(color: String?): Int = parseColor(color) ?: getColorByResources(R.color.white_tix)

    /** The back button of the navigation bar, shown or hidden. */
    fun setBackButton(view: View, visible: Boolean): View =
        view.findViewById<View>(R.id.back_button).apply { visibility = if (visible) View.VISIBLE else View.GONE }

    /** The collection list button, shown only when the project has a collection list. */
    fun setCollectionListButton(view: View, visible: Boolean): View =
        view.findViewById<View>(R.id.collection_list_button).apply { visibility = if (visible) View.VISIBLE else View.GONE }

    private val logoutObserver = EventObserver<ApiResult> {
        if (it is ApiLogoutError) showLogoutDialog(it)
    }

    fun addLogoutObserver() {
        SoltaraHelper.onLogout.observe(fragment.viewLifecycleOwner, logoutObserver)
    }

    fun removeLogoutObserver() {
        SoltaraHelper.onLogout.removeObserver(logoutObserver)
    }

    private fun showDialog(tag: String, title: String?, message: String?, negative: String = "", passThrough: android.os.Bundle? = null) {
        val context = fragment.requireContext()
        Dialog(fragment.javaClass.name).apply {
            setDialogText(tag, title.orEmpty(), message.orEmpty(), context.getString(R.string.dialog_button_ok_tix), negative, context)
            passThrough?.let { setPassThroughBundle(it) }
            show(fragment.parentFragmentManager, tag)
        }
    }

    /** The positive button hands err_code and transfer_url back to the fragment (tag "logout"). */
    internal fun showLogoutDialog(error: ApiLogoutError) {
        showDialog(
            fragment.getString(R.string.common_logout_tix), error.errorTitle, error.errorMessage,
            passThrough = bundleOf("err_code" to error.errorCode, "transfer_url" to error.transferUrl)
        )
    }

    fun showErrorDialogByApi(error: ApiCommonError) {
        showDialog(fragment.getString(R.string.common_error_tix), error.errorTitle, error.errorMessage)
    }

    fun showPassCodeErrorDialog() {
        showDialog("passCodeError", "", fragment.getString(R.string.dialog_message_passcode_error_tix))
    }

    /** Positive answer: the fragment changes the vaccine display (tag "vaccineLock"). */
    fun showVaccineLockDialog() {
        showDialog(
            "vaccineLock", "", fragment.getString(R.string.dialog_message_vaccine_lock_tix),
            fragment.getString(R.string.dialog_button_cancel_tix)
        )
    }

    fun showWarningMessageDialog(message: String) {
        showDialog(Dialog.DIALOG_TAG_WARNING_MESSAGE, "", message)
    }

    /** Shows the vaccination certificate image and the last inoculation date in vaccine_view_frame. */
    fun setCertificateView(view: View, imageUrl: String?, inoculationDate: String?) {
        val frame = view.findViewById<FrameLayout>(R.id.vaccine_view_frame) ?: return
        frame.removeAllViews()
        val context = frame.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val image = ImageView(context)
        if (!imageUrl.isNullOrEmpty()) Picasso.get().load(imageUrl).into(image)
        layout.addView(image)
        layout.addView(TextView(context).apply {
            text = context.getString(R.string.label_last_inoculation_date) + inoculationDate.orEmpty()
        })
        frame.addView(layout)
        frame.visibility = View.VISIBLE
    }

    /** Replaces the SDK's top fragment with the login web view on url. */
    fun openLoginWebView(url: String?) {
        var top = fragment
        while (top.parentFragment != null) top = top.parentFragment!!
        top.parentFragmentManager.beginTransaction()
            .replace(top.id, LoginWebViewFragment().apply { arguments = bundleOf("url" to url) })
            .commit()
    }
}
