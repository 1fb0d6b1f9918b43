/*
 * Builds a full-screen, untitled dialog with a transparent background from the coach_dialog
 * layout. Its one button refreshes the target fragment, if that fragment implements
 * RefreshListener, and then closes the dialog.
 */
package app.timetable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.quarizo.fes.R

class CoachDialogFragment : DialogFragment(), View.OnClickListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // Android requires requestFeature to run before setContentView, which is why this comes
        // before the layout is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setContentView(R.layout.coach_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val button = dialog.findViewById<MaterialButton>(R.id.coach_dialog_button)
        button.setOnClickListener(this)
        return dialog
    }

    override fun onClick(view: View?) {
        // When there is no target fragment, or it is not a RefreshListener, the click only
        // dismisses the dialog.
        val refreshFragment = targetFragment as? RefreshListener
        refreshFragment?.refresh()
        dismiss()
    }
}
