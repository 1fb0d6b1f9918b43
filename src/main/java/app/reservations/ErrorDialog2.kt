package app.reservations

import androidx.fragment.app.FragmentActivity
import app.action.AppState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import util.ViewUtils

/**
 * The alert for an error the screen cannot go on from (its strings were not loaded): the button
 * recreates the activity, which loads them again.
 */
object ErrorDialog2 {
    fun show(activity: FragmentActivity, throwable: Throwable, state: AppState?) {
        MaterialAlertDialogBuilder(activity, 0)
            .setMessage(throwable.message)
            .setCancelable(false)
            .setPositiveButton(ViewUtils.getStringByName(activity, "ok_button") ?: "Ok") { _, _ -> activity.recreate() }
            .show()
    }
}
