/*
 * Shows the default dialog layout with the passcode field always hidden, filling title, message
 * and button labels from companion fields that every instance shares. Clicks are reported by
 * calling listener with the tag that was current when the view was built. setDialogText must be
 * called before show, and listener must be assigned before any click, or reading the lateinit
 * property throws UninitializedPropertyAccessException.
 */
package jp.soltara.tixpluslib.ticket

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import jp.soltara.tixpluslib.R

class DialogForActivity : DialogFragment() {

    internal lateinit var listener: DialogListenerForActivity

    interface DialogListenerForActivity {
        fun onDialogPositiveClick(dialog: DialogFragment, tag: String)

        fun onDialogNegativeClick(dialog: DialogFragment, tag: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val view = layoutInflater.inflate(R.layout.view_custom_dialog_tix, null)
        val builder = AlertDialog.Builder(requireContext())
        // default settings: no showing passCodeEditText
        view.findViewById<EditText>(R.id.passcode_edit_text).visibility = View.GONE

        view.findViewById<TextViewWrap>(R.id.dialog_title_text).text = mTitle
        view.findViewById<TextViewWrap>(R.id.dialog_message_text).text = mMessage
        // if blank, hide the button.
        val commitBtn = view.findViewById<TextViewWrap>(R.id.negative_button)
        // Only the exact empty string hides a button, so an empty positive label leaves the dialog
        // with no positive action.
        if (mNegative == "") {
            commitBtn.visibility = View.GONE
        } else {
            commitBtn.visibility = View.VISIBLE
            commitBtn.text = mNegative
        }
        val positive = view.findViewById<TextViewWrap>(R.id.positive_button)
        if (mPositive == "") {
            positive.visibility = View.GONE
        } else {
            positive.visibility = View.VISIBLE
            positive.text = mPositive
        }
        builder.setView(view)
        builder.create()
        val alertDialog = builder.show()
        alertDialog.setCanceledOnTouchOutside(false)
        // Captured here so the callback reports this dialog's tag even if setDialogText is later
        // called for another one.
        val dialogTag = mTag
        // The positive button dismisses before calling back, and the negative button calls back
        // before dismissing.
        positive.setOnClickListener {
            alertDialog.dismiss()
            listener.onDialogPositiveClick(this@DialogForActivity, dialogTag)
        }
        commitBtn.setOnClickListener {
            listener.onDialogNegativeClick(this@DialogForActivity, dialogTag)
            alertDialog.dismiss()
        }
        return alertDialog
    }

    fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    fun setDialogText(tag: String, title: String, message: String, positive: String, negative: String) {
        mTag = tag
        mTitle = title
        mMessage = message
        mPositive = positive
        mNegative = negative
    }

    /**
     * Shared by all instances, so every call to setDialogText overwrites the texts of any dialog
     * not yet built.
     */
    companion object {
        // Argument in Dialog
        var mTag: String = ""
        var mTitle: String = ""
        var mMessage: String = ""
        var mPositive: String = ""
        var mNegative: String = ""
    }
}
