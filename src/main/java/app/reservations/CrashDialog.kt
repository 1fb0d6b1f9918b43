package app.reservations

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import util.ViewUtils

/** Tells the user that the screen's data could not be loaded; it only closes. */
class CrashDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return MaterialAlertDialogBuilder(context, 0)
            .setMessage(ViewUtils.getStringByName(context, "error_message") ?: "An error occurred.")
            .setPositiveButton(ViewUtils.getStringByName(context, "close_button") ?: "Close", null)
            .create()
    }
}
