/*
 * Shows a bottom sheet with a list of string choices, an optional heading message and an optional
 * cancel card, and reports the result to the parent fragment if that fragment implements
 * ActionSheetListener. Callers configure it through withArguments, which stores the values in the
 * arguments bundle. onAttach reads them back into fields, and onViewCreated builds one clickable
 * row per item, tagged with its index. onClick then routes each tap by that tag. The itemSelected
 * flag is shared by onClick and onDismiss so that a tap is not reported a second time when the
 * sheet closes.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.backgrounds.BindingInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarizo.fes.R
import util.bindText
import util.dpToPx
import util.ViewUtils

class ActionSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set before dismiss in onClick, so onDismiss, which runs after it, skips its own
     * onItemSelected call.
     */
    var itemSelected = false
    var message: String? = null

    lateinit var messageTextView: TextView
    lateinit var itemContainer: LinearLayout
    lateinit var cancelTitle: TextView

    lateinit var cancelContainer: CardView

    var items: List<String> = listOf()
    var needsCancelKey: Boolean = true

    /**
     * Returns this so creation and setup can be chained; the values go into the arguments bundle
     * so they outlive a recreated fragment and are read back in onAttach.
     */
    fun withArguments(items: ArrayList<String>, needsCancelKey: Boolean, message: String?): ActionSheetFragment {
        val args = Bundle()
        args.putStringArrayList("items", items)
        args.putBoolean("needs_cancel_key", needsCancelKey)
        args.putString("message", message)
        this.arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments, the item list is empty and the cancel card is shown.
        items = arguments?.getStringArrayList("items") ?: arrayListOf()
        needsCancelKey = arguments?.getBoolean("needs_cancel_key") ?: true
        message = arguments?.getString("message")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_action_sheet, container, false)
        messageTextView = rootView.findViewById(R.id.action_sheet_message)
        itemContainer = rootView.findViewById(R.id.action_sheet_item_container)
        cancelContainer = rootView.findViewById(R.id.action_sheet_item_cancel)
        cancelTitle = rootView.findViewById(R.id.action_sheet_item_cancel_title)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        items.forEachIndexed { index, it ->
            val itemView = ActionSheetItemView(requireContext())
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = dpToPx(context, 8.0f).toInt()
            params.bottomMargin = dpToPx(context, 8.0f).toInt()
            params.marginStart = dpToPx(context, 16.0f).toInt()
            params.marginEnd = dpToPx(context, 16.0f).toInt()
            itemView.layoutParams = params
            itemView.titleTextView.text = it
            // The tag holds the row position, e.g. the third string gets tag 2, which onClick
            // passes to onItemSelectedAt.
            itemView.tag = index
            itemView.setOnClickListener(this)
            itemContainer.addView(itemView)
        }

        ViewUtils.markAsHeading(messageTextView)
        bindText(messageTextView, message)

        cancelContainer.setOnClickListener(this)
        // -1 marks the cancel card and cannot clash with item indexes, which start at 0.
        cancelContainer.tag = -1
        ViewUtils.markAsHeading(cancelTitle)
        cancelTitle.text = ViewUtils.localizedString(this, "cancel_button")

        cancelContainer.visibility = if (needsCancelKey) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        // A view without an Int tag only closes the sheet and notifies no one.
        val index = v?.tag as? Int
        if (index == null) {
            dismiss()
            return
        }
        val listener = parentFragment as? ActionSheetListener
        // Cancel reports onItemSelected without an index, the same callback onDismiss sends when
        // nothing was chosen.
        if (index == -1) {
            listener?.onItemSelected(this)
            itemSelected = true
            dismiss()
            return
        }
        itemSelected = true
        listener?.onItemSelectedAt(this, index)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        BindingInflater.trackFragment(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A sheet closed by swiping or by tapping outside leaves itemSelected false, so the
        // listener still gets onItemSelected.
        if (itemSelected) return
        val listener = parentFragment as? ActionSheetListener
        listener?.onItemSelected(this)
    }

    companion object
}
