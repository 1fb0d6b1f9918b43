/*
 * Dialog fragment that builds its view in onCreateView. It reads the introduction from the
 * arguments, binds colours and strings from the state store, fills the texts and button, then
 * inflates one item binding per item into the introduction_items layout. onStart stretches the
 * window to fill the screen, and a button tap sends the fragment result before dismissing.
 */
package introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import com.quarizo.fes.R
import com.solbevia.fespli.model.Introduction
import app.databinding.IntroductionBinding
import app.databinding.ItemInfoBinding
import util.ViewUtils
import util.hide
import util.stateStore

/**
 * A feature's introduction, from the Parcelable "introduction": its title and message, one row per
 * item (image, title, message) and a button labelled with its next text. The button closes the
 * dialog and reports the result under "introduction", so the caller can record it as shown.
 */
class IntroductionFragment : AppCompatDialogFragment(), View.OnClickListener {

    /**
     * Set from the arguments on each onCreateView. It is null when there is no "introduction"
     * argument; the texts are then set to null and no rows are added.
     */
    private var introduction: Introduction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        introduction = arguments?.getParcelable("introduction")
        val binding: IntroductionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_introduction, container, false)
        binding.setColors(stateStore?.state?.colors)
        binding.setStrings(stateStore?.state?.strings)

        val introduction = introduction
        binding.secondText.text = introduction?.title
        val message = introduction?.message
        // A null or empty message hides the first text view rather than leaving a blank line; the
        // title is set even when it is null.
        if (message.isNullOrEmpty()) {
            binding.firstText.hide()
        } else {
            binding.firstText.text = message
        }
        binding.actionButton.text = introduction?.next
        binding.actionButton.setOnClickListener(this)

        val itemsLayout = binding.root.findViewById<LinearLayout>(R.id.introduction_items)
        // Each row is inflated unattached (false) and then added in list order; a null or empty
        // item list leaves the layout empty.
        introduction?.items?.forEach { item ->
            val itemBinding: ItemInfoBinding = DataBindingUtil.inflate(inflater, R.layout.introduction_item, itemsLayout, false)
            itemBinding.setColors(stateStore?.state?.colors)
            itemBinding.setTitle(item.title)
            itemBinding.setSubtitle(item.message)
            itemBinding.setImage(item.imageName?.let { ViewUtils.findImage(this, it) })
            itemsLayout.addView(itemBinding.root)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onClick(v: View) {
        // The result is an empty Bundle, so the key alone is the signal. Closing the dialog any
        // other way, such as with the back button, sends no result.
        parentFragmentManager.setFragmentResult("introduction", Bundle())
        dismiss()
    }
}
