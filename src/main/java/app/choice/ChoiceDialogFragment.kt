/*
 * Shows a bottom sheet whose body is a ChoiceListFragment and passes the outcome to the parent
 * fragment when that parent implements SelectionCallback. onAttach reads the title, mode and items
 * from the arguments before onCreateView builds the toolbar, the clear/apply row and the child,
 * handing the arguments on under new keys. The child calls back through DragCallback. getDragState
 * asks the parent for each item's state, and onDragChanged reports a pick and then either closes
 * the sheet in ONE mode or redraws the grid in MULTIPLE mode.
 */
package app.choice

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.catalog.Mode
import util.findStore
import util.replaceChildFragment
import util.setUpBottomSheet
import app.analytics.events.applyPrimaryTint
import app.analytics.events.applyQuaternaryTint
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.quarizo.fes.R
import app.databinding.ToolbarButtonsBinding2
import util.ViewUtils

/**
 * Bottom sheet that hosts a [ChoiceListFragment] and reports the choices to its
 * parent [SelectionCallback].
 */
class ChoiceDialogFragment : BottomSheetDialogFragment(), DragCallback, View.OnClickListener {

    /**
     * These views are lateinit and are assigned only in onCreateView once an activity is attached,
     * so reading them before that throws.
     */
    @Suppress("LateinitUsage", "UninitializedPropertyAccess")
    private lateinit var toolbar: Toolbar
    @Suppress("LateinitUsage", "UninitializedPropertyAccess")
    private lateinit var actionContainer: LinearLayout
    @Suppress("LateinitUsage", "UninitializedPropertyAccess")
    private lateinit var clearButton: MaterialButton
    @Suppress("LateinitUsage", "UninitializedPropertyAccess")
    private lateinit var applyButton: MaterialButton

    /**
     * Set in onAttach from the ARGUMENT_MODE string by matching Mode.value; it stays ONE when that
     * argument is missing or matches no value.
     */
    private var mode: Mode = Mode.ONE
    private var viewItems: ArrayList<ListItem> = arrayListOf()
    /**
     * Toolbar title, read from ARGUMENT_FULL_SCREEN in onAttach.
     */
    private var fullScreen: String? = null

    override fun onClick(view: View?) {
        val id = view?.id
        // The toolbar's navigation icon also routes here; its id matches neither button, so it
        // falls to the else branch and only closes the sheet, as does a null view.
        when (id) {
            // Clear tells the parent to drop the choices and keeps the sheet open, then rebinds
            // the child found in the container so the items show their new states.
            R.id.choice_dialog_clear -> {
                (parentFragment as? SelectionCallback)?.onCardDismissed(this)
                childFragmentManager.findFragmentById(R.id.choice_dialog_child_container)
                    ?.let { (it as? ChoiceListFragment)?.refreshAdapter() }
            }
            // Apply hands the choices to the parent before closing; if the parent is not a
            // SelectionCallback, the sheet still closes.
            R.id.choice_dialog_apply -> {
                val dragCallback = parentFragment as? SelectionCallback
                dragCallback?.onCardToggled(this)
                dismiss()
            }
            else -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ToolbarButtonsBinding2>(
            inflater,
            R.layout.fragment_choice_dialog,
            container,
            false
        )
        // Colors and strings come from the store state and are null when no store is found.
        binding.setColors(findStore()?.state?.colors)
        binding.setStrings(findStore()?.state?.strings)
        val rootView = binding.root
        // Without an activity the bare layout is returned and the lateinit views stay unassigned.
        if (activity == null) {
            return rootView
        }
        setHasOptionsMenu(true)
        toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        // The fragment itself handles navigation clicks, in onClick.
        getToolbar().setNavigationOnClickListener(this)
        getToolbar().setTitle(fullScreen)
        // drawable resource id of the navigation icon
        getToolbar().setNavigationIcon(R.drawable.ic_close)
        actionContainer = rootView.findViewById<LinearLayout>(R.id.choice_dialog_action_container)
        clearButton = rootView.findViewById<MaterialButton>(R.id.choice_dialog_clear)
        applyButton = rootView.findViewById<MaterialButton>(R.id.choice_dialog_apply)
        clearButton.applyQuaternaryTint()
        applyButton.applyPrimaryTint()
        clearButton.setOnClickListener(this)
        applyButton.setOnClickListener(this)
        // The clear/apply actions are only shown when several items can be chosen.
        when (mode) {
            // mode is already final here because onAttach runs before onCreateView.
            Mode.ONE -> ViewUtils.hideView(actionContainer)
            Mode.MULTIPLE -> ViewUtils.showView(actionContainer)
        }

        // The child gets its own bundle: the category from ARGUMENT_HIDDEN_TOOLBAR, the title from
        // ARGUMENT_FULL_SCREEN and the items from ARGUMENT_COMPLETION_URL, with a missing list
        // sent as empty.
        val childFragment = ChoiceListFragment()
        val category = arguments?.getParcelable<Parcelable>(ARGUMENT_HIDDEN_TOOLBAR)
        val title = arguments?.getString(ARGUMENT_FULL_SCREEN)
        val viewItems = arguments?.getParcelableArrayList<ListItem>(ARGUMENT_COMPLETION_URL)
        childFragment.withArguments(
            category = category,
            title = title,
            viewItems = viewItems ?: arrayListOf()
        )
        // Placed in the same container that the clear branch of onClick looks up by id.
        replaceChildFragment(
            containerId = R.id.choice_dialog_child_container,
            fragment = childFragment,
            tag = "MAIN"
        )
        return rootView
    }

    override fun getDragState(fragment: ChoiceListFragment, item: ListItem.ChoiceItem?): Int {
        val parentFragment = parentFragment
        val dragCallback = parentFragment as? SelectionCallback
        // Example: if the parent returns 2, the result is 2; if it returns 0 or is not a
        // SelectionCallback, the result is 3.
        val dragState = dragCallback?.getCardState(this, item) ?: 0
        // 0 means no state was given; 3 is the fallback state
        return if (dragState == 0) 3 else dragState
    }

    fun getToolbar(): Toolbar {
        return toolbar
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, which shows the dialog, so the sheet setup applies to a
        // visible dialog.
        setUpBottomSheet()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fullScreen = arguments?.getString(ARGUMENT_FULL_SCREEN)
        arguments?.getString(ARGUMENT_MODE)?.let { modeValue ->
            val mode = Mode.values().firstOrNull {
                it.value == modeValue
            }
            mode?.let {
                this.mode = it
            }
        }
        // The items are stored here too, but onCreateView reads the same key again when it builds
        // the child.
        viewItems = arguments?.getParcelableArrayList<ListItem>(ARGUMENT_COMPLETION_URL) ?: arrayListOf()
    }

    override fun onDragChanged(fragment: ChoiceListFragment, item: ListItem.ChoiceItem?) {
        // Both modes report the item to the parent first.
        when (mode) {
            Mode.ONE -> {
                val parentFragment = parentFragment
                val dragCallback = parentFragment as? SelectionCallback
                dragCallback?.onCardSelected(this, item)
                // A single pick ends the dialog.
                dismiss()
            }
            Mode.MULTIPLE -> {
                val parentFragment = parentFragment
                val dragCallback = parentFragment as? SelectionCallback
                dragCallback?.onCardSelected(this, item)
                // The sheet stays open and the child redraws its grid to reflect the parent's
                // update.
                fragment.refreshAdapter()
            }
        }
    }

    /**
     * Argument keys for this sheet; the two internal ones can be used by other code in the module.
     */
    companion object {

        internal const val ARGUMENT_FULL_SCREEN: String = "is_full_screen"
        internal const val ARGUMENT_MODE: String = "mode"
        private const val ARGUMENT_HIDDEN_TOOLBAR: String = "is_hidden_toolbar"
        private const val ARGUMENT_COMPLETION_URL: String = "completion_url"
    }
}
