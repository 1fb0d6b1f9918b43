/*
 * Shows the choices of one ChoicesDialog row in a bottom sheet and passes the picked choice up to
 * the parent fragment. A caller sets the row with create, which stores it in the arguments.
 * onViewCreated reads the row back into item, sets it as the toolbar title and attaches a
 * SectionsAdapter that calls isSelected and onChoiceClicked. Both callbacks reach the parent only
 * when it implements ChoiceListener, and a click closes the sheet.
 */
package app.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarColorsAltBinding
import util.setUpBottomSheet as injectInto
import app.imageviewer.MenuItemClickListener
import app.state.QuestionnaireRow.ChoicesDialog
import app.fragment.FragmentUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.QuestionnaireChoice
import com.quarizo.fes.R

class QuestionnaireChoiceDialog : BottomSheetDialogFragment(), QuestionnaireChoiceListener {
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    var item: ChoicesDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ToolbarColorsAltBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_questionnaire_choice_dialog, container, false
        )
        // The colors are null when FragmentUtils.findStore finds no store, and the binding gets
        // that null.
        binding.colors = FragmentUtils.findStore(this)?.state?.colors
        val rootView = binding.root
        this.toolbar = rootView.findViewById(R.id.questionnaire_choice_dialog_toolbar)
        this.recyclerView = rootView.findViewById(R.id.questionnaire_choice_dialog_recycler_view)
        this.recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        this.toolbar.inflateMenu(R.menu.dialog)
        this.toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, 3))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here, after onCreateView has set toolbar and recyclerView; with no stored row, item
        // stays null, the title is null and no adapter is attached, so the list is empty.
        this.item = arguments?.getParcelable(KEY_ITEM)
        this.toolbar.title = item?.item?.resolveTitle(view.context)
        val item = item ?: return
        this.recyclerView.adapter = SectionsAdapter(item, this)
    }

    override fun onStart() {
        super.onStart()
        injectInto(this)
    }

    override fun isSelected(choice: QuestionnaireChoice?): Boolean {
        // False when item is null, when the parent is not a ChoiceListener, or when its canSelect
        // says so.
        return getParentCallback()?.canSelect(item ?: return false, choice) ?: false
    }

    override fun onChoiceClicked(choice: QuestionnaireChoice?) {
        val item = item ?: return
        getParentCallback()?.onChoiceSelected(item, choice)
        // Dismisses even when no parent listener received the choice; only a null item skips the
        // dismiss.
        dismiss()
    }

    fun getParentCallback(): ChoiceListener? {
        return parentFragment as? ChoiceListener
    }

    // Stores the item in this fragment's arguments and returns the same instance.
    fun create(item: ChoicesDialog?): QuestionnaireChoiceDialog {
        // Replaces any earlier arguments, so only the last item passed is kept.
        arguments = Bundle().apply {
            putParcelable(KEY_ITEM, item)
        }
        return this
    }

    companion object {
        private const val KEY_ITEM = "item"
    }
}
