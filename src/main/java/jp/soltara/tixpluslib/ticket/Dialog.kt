/*
 * Builds a reusable in-app dialog whose title, message, button labels, layout and button colors
 * come from companion fields that every instance shares, and reports the user's choice as a
 * fragment result rather than through a callback. Callers call setDialogText first, which stores
 * the texts, resets the passcode flag and pass-through bundle and loads button colors from shared
 * preferences. They may then call setPassCodeNeedFlg and setPassThroughBundle, and then show,
 * which opens a given fragment tag only once until onDestroy releases it. onCreateDialog picks a
 * layout and width from mTag, fills the views and wires the two buttons. Each button posts the
 * dialog tag and pass-through bundle, plus the typed passcode when one is needed, under optionTag
 * plus a listener key; receivers unpack the bundle with getDialogTag and getPassThroughBundle.
 */
package jp.soltara.tixpluslib.ticket

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewmodel.CreationExtras
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.DefaultProjectColor

class Dialog() : DialogFragment() {

    // Kept in the arguments, so a dialog that the fragment manager re-creates (rotation, process
    // restore) still reports under the same keys.
    internal constructor(optionTag: String) : this() {
        arguments = bundleOf(ARG_OPTION_TAG to optionTag)
    }

    /**
     * Result keys are this value followed by a listener key, so "pay" gives
     * "paydialog_positive_button"; with no arguments it is the empty string and the key is the
     * bare constant.
     */
    val optionTag: String get() = arguments?.getString(ARG_OPTION_TAG).orEmpty()

    /**
     * Each constant picks a layout in getLayout, a width in getLayoutWidth and which views
     * onCreateDialog fills; DEFAULT covers every tag that getLayoutType does not list.
     */
    enum class DialogLayoutType(val type: Int) {
        SCROLL(0),
        PICTURE(2),
        VACCINE(3),
        DEFAULT(1)
    }

    /**
     * The layout is inflated with a null parent, so its root layout params are dropped; the window
     * width set in onCreateDialog sizes it instead.
     */
    private fun getLayout(type: DialogLayoutType): View {
        val resource = when (type) {
            DialogLayoutType.PICTURE -> R.layout.view_custom_dialog2_tix
            DialogLayoutType.VACCINE -> R.layout.view_custom_dialog_vaccine_tix
            DialogLayoutType.SCROLL -> R.layout.view_scroll_custom_dialog_tix
            else -> R.layout.view_custom_dialog_tix
        }
        return layoutInflater.inflate(resource, null)
    }

    /**
     * Reads the shared mTag, so the result follows whatever setDialogText stored last; FACE_PIC
     * and FACE_PIC_REGISTER get the PICTURE layout, but onCreateDialog hides its image for them.
     */
    private fun getLayoutType(): DialogLayoutType {
        return when (mTag) {
            DIALOG_TAG_WARNING_MESSAGE -> DialogLayoutType.SCROLL
            DIALOG_TAG_RECEIVE_TICKETS -> DialogLayoutType.PICTURE
            DIALOG_TAG_VACCINE_REGISTER -> DialogLayoutType.VACCINE
            DIALOG_TAG_FACE_PIC -> DialogLayoutType.PICTURE
            DIALOG_TAG_FACE_PIC_REGISTER -> DialogLayoutType.PICTURE
            else -> DialogLayoutType.DEFAULT
        }
    }

    private fun getLayoutWidth(type: DialogLayoutType): Int {
        val resource = when (type) {
            DialogLayoutType.PICTURE -> R.dimen.custom_dialog2_width
            DialogLayoutType.VACCINE -> R.dimen.custom_dialog_vaccine_width
            DialogLayoutType.SCROLL -> R.dimen.scroll_custom_dialog_width
            else -> R.dimen.custom_dialog_width
        }
        // getDimension returns pixels for the current density and toInt truncates, so 280.5px
        // becomes 280.
        return requireContext().resources.getDimension(resource).toInt()
    }

    /**
     * With a radius of 100 on a button shorter than 200px, GradientDrawable clamps the corners to
     * half the height, giving round ends.
     */
    private fun makeOriginalShape(radius: Float, color: Int): Drawable {
        return GradientDrawable().apply {
            mutate()

            shape = GradientDrawable.RECTANGLE

            cornerRadius = radius

            setColor(color)
        }
    }

    /**
     * Missing keys fall back to the DefaultProjectColor codes, and a null or empty value falls
     * back to the black and white resources. Any other value gets a "#" prefix for
     * Color.parseColor, so it must be hex such as "FF8800"; other text makes parseColor throw
     * IllegalArgumentException.
     */
    private fun setButtonColor(context: Context) {
        // 共通設定をget
        val preferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

        // buttonBGColor
        val colorBG = preferences?.getString("main_button_background", DefaultProjectColor.BACKGROUND.code)

        // set buttonBGColor
        mButtonBackgroundColor =
            if ((colorBG?.isEmpty() != false)) context.resources.getColor(R.color.black_tix, context.theme)
            else Color.parseColor("#$colorBG")

        // buttonTextColor
        val colorText = preferences?.getString("main_button_text", DefaultProjectColor.TEXT.code)

        // set buttonTextColor
        mButtonTextColor =
            if (colorText?.isEmpty() != false) context.resources.getColor(R.color.white_tix, context.theme)
            else Color.parseColor("#$colorText")
    }

    /**
     * Every text, flag and color comes from the shared companion fields, so setDialogText has to
     * run before the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val layoutType = getLayoutType()
        val view = getLayout(layoutType)
        val dialogWidth = getLayoutWidth(layoutType)

        val builder = AlertDialog.Builder(requireContext())
        // Stays null outside the DEFAULT layout; the positive click handler reads it only under
        // the same layout check.
        var passCodetext: EditText? = null
        if (layoutType == DialogLayoutType.DEFAULT) {
            passCodetext = view.findViewById(R.id.passcode_edit_text)
            if (mPassCodeNeed) {
                passCodetext.visibility = View.VISIBLE
            } else {
                passCodetext.visibility = View.GONE
            }
        }
        when (layoutType) {
            DialogLayoutType.PICTURE -> {
                val picture: ImageView = view.findViewById(R.id.receive_ticket_img)
                if (mTag == DIALOG_TAG_RECEIVE_TICKETS) {
                    picture.visibility = View.VISIBLE
                    picture.setImageResource(R.drawable.receive_ticket)
                } else {
                    picture.visibility = View.GONE
                }
            }
            DialogLayoutType.VACCINE -> {
                val picture: ImageView = view.findViewById(R.id.receive_ticket_img)
                if (mTag == DIALOG_TAG_VACCINE_REGISTER) {
                    picture.visibility = View.VISIBLE
                    picture.setImageResource(R.drawable.vaccine_orange)
                } else {
                    picture.visibility = View.GONE
                }
            }
            else -> {
                // Only SCROLL and DEFAULT layouts show a title; in PICTURE and VACCINE the image
                // takes its place and mTitle is not used.
                val title: TextViewWrap = view.findViewById(R.id.dialog_title_text)
                title.text = mTitle
            }
        }
        val message: TextViewWrap = view.findViewById(R.id.dialog_message_text)
        message.text = mMessage

        // if blank, hide the button.
        val commitBtn: TextViewWrap = view.findViewById(R.id.negative_button)
        // Only the exact empty string hides a button; a label of " " still shows it.
        if (mNegative == "") {
            commitBtn.visibility = View.GONE
        } else {
            commitBtn.visibility = View.VISIBLE
            commitBtn.text = mNegative
        }

        val positive: TextViewWrap = view.findViewById(R.id.positive_button)
        if (mPositive == "") positive.visibility = View.GONE else {
            positive.visibility = View.VISIBLE
            positive.text = mPositive
            // change button background and fontColor
            positive.background = makeOriginalShape(100f, mButtonBackgroundColor)
            positive.setTextColor(mButtonTextColor)
        }

        builder.setView(view)

        builder.create()

        val alertDialog = builder.show()

        // fixed width and transparent window background
        alertDialog.window?.apply {
            // Width comes from getLayoutWidth and height wraps the content; the transparent window
            // background leaves only the inflated layout's own background visible.
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        alertDialog.setCanceledOnTouchOutside(false)
        // Read now: a dialog set up later overwrites the shared fields while this one is open.
        val dialogTag = mTag
        val passThroughBundle = mPassThroughBundle

        // the entered passCode is passed along when it is required
        positive.setOnClickListener {
            val bundle = bundleOf(
                PARAM_DIALOG_TAG to dialogTag,
                PARAM_PASS_THROUGH_BUNDLE to passThroughBundle
            )
            // Unlike dialogTag, mPassCodeNeed is read from the shared field when the button is
            // clicked, not when the view is built.
            if (layoutType == DialogLayoutType.DEFAULT) {
                if (mPassCodeNeed) {
                    bundle.putString("input_data", passCodetext?.text.toString())
                }
            }
            // A listener registered for this key on the owning fragment manager receives the
            // bundle.
            setFragmentResult(optionTag + LISTENER_KEY_POSITIVE, bundle)
            alertDialog.dismiss()
        }
        commitBtn.setOnClickListener {
            val bundle = bundleOf(
                PARAM_DIALOG_TAG to dialogTag,
                PARAM_PASS_THROUGH_BUNDLE to passThroughBundle
            )
            setFragmentResult(optionTag + LISTENER_KEY_NEGATIVE, bundle)
            alertDialog.dismiss()
        }
        return alertDialog
    }

    fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    override fun onDestroy() {
        super.onDestroy()
        // Releases the reservation made in show, keyed by the fragment tag rather than mTag, so
        // that tag can be shown again.
        isCreated[tag] = false
    }

    /**
     * Resets the passcode flag and pass-through bundle, so setPassCodeNeedFlg and
     * setPassThroughBundle only take effect when called after this.
     */
    fun setDialogText(
        tag: String,
        title: String,
        message: String,
        positive: String,
        negative: String,
        context: Context
    ) {
        mTag = tag
        mTitle = title
        mMessage = message
        mPositive = positive
        mNegative = negative
        mPassCodeNeed = false
        mPassThroughBundle = null
        setButtonColor(context)
    }

    fun setPassCodeNeedFlg(needFlg: Boolean) {
        mPassCodeNeed = needFlg
    }

    fun setPassThroughBundle(bundle: Bundle) {
        mPassThroughBundle = bundle
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show with a tag that is still reserved does nothing; a null tag is reserved as
        // its own key.
        if (reserveCreate(tag)) super.show(manager, tag)
    }

    companion object {
        // Result Listener

        const val LISTENER_KEY_POSITIVE = "dialog_positive_button"
        const val LISTENER_KEY_NEGATIVE = "dialog_negative_button"

        // Dialog Tag

        const val DIALOG_TAG_WARNING_MESSAGE = "warningMessage"
        const val DIALOG_TAG_RECEIVE_TICKETS = "receiveTickets"
        const val DIALOG_TAG_VACCINE_REGISTER = "vaccineRegister"
        const val DIALOG_TAG_FACE_PIC = "facePic"
        const val DIALOG_TAG_FACE_PIC_REGISTER = "facePicRegister"

        // Argument

        private const val PARAM_DIALOG_TAG = "dialog_tag"
        private const val PARAM_PASS_THROUGH_BUNDLE = "pass_through_bundle"
        private const val ARG_OPTION_TAG = "option_tag"

        // Argument in Dialog
        var mTag: String = ""
        var mTitle: String = ""
        var mMessage: String = ""
        var mPositive: String = ""
        var mNegative: String = ""

        // buttonStatus
        var mButtonBackgroundColor = 0
        var mButtonTextColor = 0

        var mPassCodeNeed: Boolean = false
        var mPassThroughBundle: Bundle? = null

        /**
         * Maps a fragment tag to whether a dialog with that tag is open; entries remain in the map
         * as false after onDestroy.
         */
        private val isCreated = HashMap<String?, Boolean>()

        /**
         * Reads the dialog tag back out of a result bundle posted by a button click.
         */
        fun getDialogTag(bundle: Bundle): String? {
            return bundle.getString(PARAM_DIALOG_TAG)
        }

        fun getPassThroughBundle(bundle: Bundle): Bundle? {
            return bundle.getBundle(PARAM_PASS_THROUGH_BUNDLE)
        }

        /**
         * The first reserveCreate("a") returns true and marks "a"; later calls return false until
         * onDestroy sets it back to false.
         */
        fun reserveCreate(tag: String?): Boolean {
            // if already created, refuse; otherwise register the flg and return true
            if (isCreated[tag] == true) return false else {
                isCreated[tag] = true
                return true
            }
        }
    }
}
