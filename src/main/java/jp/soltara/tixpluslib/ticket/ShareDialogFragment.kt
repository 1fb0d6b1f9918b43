/*
 * Dialog that shares a text message through LINE or a mail app. createInstance packs the texts
 * into the argument bundle of a new fragment. onCreate copies them back into fields using the same
 * keys. onCreateDialog then inflates a custom layout whose buttons start an external activity and
 * dismiss the dialog.
 */
package jp.soltara.tixpluslib.ticket

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.soltara.tixpluslib.R

class ShareDialogFragment : DialogFragment {
    private val ARG_DIALOG_TITLE = "dialogTitle"
    private val ARG_MESSAGE_TITLE = "messageTitle"
    private val ARG_MESSAGE = "message"
    private val ARG_URL = "url"
    private val ARG_PICTURE_URL = "pictureUrl"
    private val ARG_TARGET_APPS = "targetApps"
    private val LINE_PACKAGE = "jp.naver.line.android"
    private val MAIL_PACKAGE = "com.google.android.gm"

    private var mDialogTitle: String? = null
    private var mMessageTitle: String? = null
    private var mMessage: String? = null
    private var mUrl: String? = null
    private var mPictureUrl: String? = null

    constructor() : super()

    lateinit var alert: AlertDialog.Builder
    lateinit var dialog: AlertDialog
    lateinit var alertView: View

    /**
     * Whatever instance it is called on, it builds and returns a new fragment and leaves the
     * receiver's own fields untouched. Null values are stored as null and read back as null in
     * onCreate.
     */
    fun createInstance(dialogTitle: String?, messageTitle: String?, message: String?, url: String?, pictureUrl: String?): ShareDialogFragment {
        val instance = ShareDialogFragment()
        val args = Bundle().apply {
            putString(ARG_DIALOG_TITLE, dialogTitle)
            putString(ARG_MESSAGE_TITLE, messageTitle)
            putString(ARG_MESSAGE, message)
            putString(ARG_URL, url)
            putString(ARG_PICTURE_URL, pictureUrl)
        }
        instance.setArguments(args)
        return instance
    }

    fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, so instances need to come from
        // createInstance.
        arguments!!.let {
            mDialogTitle = it.getString(ARG_DIALOG_TITLE)
            mMessageTitle = it.getString(ARG_MESSAGE_TITLE)
            mMessage = it.getString(ARG_MESSAGE)
            mUrl = it.getString(ARG_URL)
            mPictureUrl = it.getString(ARG_PICTURE_URL)
        }
    }

    /**
     * Needs an attached activity, because alertView is assigned only inside the activity block and
     * is read right after it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        alert = AlertDialog.Builder(requireContext())
        activity?.let {
            val inflater = requireActivity().layoutInflater
            alertView = inflater.inflate(R.layout.view_share_dialog_tix, null)
        }

        alertView.findViewById<ImageButton>(R.id.line_button)?.setOnClickListener {
            var encodedMessage: String
            try {
                // Spaces become plus signs and reserved characters become percent escapes. For
                // example, the message "a b&c" gives "a+b%26c".
                encodedMessage = URLEncoder.encode(mMessage, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                encodedMessage = ""
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + String.format("%s %s", encodedMessage, "")))
            ContextCompat.startActivity(requireContext(), intent, null)
            getDialog()?.dismiss()
        }

        alertView.findViewById<ImageButton>(R.id.main_button)?.setOnClickListener {
            // The mailto: scheme limits SENDTO to mail apps. The body is the message plus a
            // trailing space, and a null message formats as the text null.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", mMessage, ""))
            ContextCompat.startActivity(requireContext(), intent, null)
            getDialog()?.dismiss()
        }

        alertView.findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            getDialog()?.dismiss()
        }

        alert.setView(alertView)
        dialog = alert.create()
        dialog.show()

        return dialog
    }
}
