/*
 * Shows the choice items as a grid whose column count follows the screen width, with header rows
 * separating sections of choice items. A caller fills the arguments through withArguments,
 * onAttach copies them into fields, onCreateView finds the RecyclerView, and onViewCreated sets up
 * the layout, adapter and spacing. Clicks and per-item styles go to the parent fragment when it
 * implements DragCallback. refreshAdapter lets that parent redraw the grid after a change.
 */
package app.choice

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.findStore
import app.reservation.batch.ItemInfo
import app.ui.GridRowBuilder
import app.ui.GridSpacingDecoration
import app.ui.SectionSpanSizeLookup
import com.solbevia.fespli.model.Image
import com.quarizo.fes.R
import app.databinding.ChoiceListBinding
import util.ViewUtils

/**
 * Grid of choice items shown inside [ChoiceDialogFragment]; clicks and item states
 * are delegated to the parent [DragCallback].
 */
class ChoiceListFragment : Fragment(), ChoiceListener, ItemInfo {

    /**
     * Filled from ARGUMENT_CATEGORY in onAttach.
     */
    var category: Parcelable? = null
    private var title: String? = null
    private var viewItems: ArrayList<ListItem> = arrayListOf()

    /**
     * Assigned in onCreateView; calling refreshAdapter before that throws.
     */
    private lateinit var recyclerView: RecyclerView

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<ChoiceListBinding>(
            inflater,
            R.layout.fragment_choice,
            container,
            false
        )
        binding.setColors(findStore()?.state?.colors)
        val rootView = binding.root
        recyclerView =
            rootView.findViewById<RecyclerView>(R.id.choice_recycler_view)
        return rootView
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val screenWidth = ViewUtils.screenWidth(context)
        val itemWidthPx = ViewUtils.dpToPx(context, 100.0f).toInt()
        // The column count is the screen width divided by the 100 dp item width in whole steps,
        // with a minimum of 2. For example, 1080 / 300 gives 3, while 500 / 300 gives 1 and is
        // raised to 2.
        val spanCount = maxOf(screenWidth / itemWidthPx, 2)
        val rowHelper = GridRowBuilder(spanCount)
        // Count the choice items of each section; a header closes the previous section.
        var itemCounter = 0
        // Example: header, three choices, header, one choice gives addItem, addRow(3), addItem,
        // then addRow(1) after the loop. Choices before any header are counted as a section too.
        for (viewItem in viewItems) {
            when (viewItem) {
                is ListItem.HeaderItem -> {
                    if (itemCounter != 0) {
                        rowHelper.addRow(itemCounter)
                    }
                    rowHelper.addItem()
                    itemCounter = 0
                }
                is ListItem.ChoiceItem -> {
                    itemCounter++
                }
            }
        }
        // Closes the last section, since no header follows it.
        if (itemCounter != 0) {
            rowHelper.addRow(itemCounter)
        }
        val spacePx = ViewUtils.dpToPx(context, 8.0f).toInt()
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        // The same rowHelper feeds the span lookup and the spacing decoration, so both work from
        // one section layout.
        gridLayoutManager.spanSizeLookup = SectionSpanSizeLookup(rowHelper)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = gridLayoutManager
        // The adapter gets this fragment as its ChoiceListener for clicks and styles.
        recyclerView.adapter = ChoiceAdapter(viewItems, this)
        // The spacing is 8 dp converted to pixels, with twice that as the third value.
        recyclerView.addItemDecoration(
            GridSpacingDecoration(spacePx, spacePx, spacePx * 2, 0, rowHelper)
        )
    }

    override fun onItemClicked(item: ListItem.ChoiceItem?) {
        val parentFragment = parentFragment
        val dragCallback = parentFragment as? DragCallback
        // The parent decides what a click means; in ChoiceDialogFragment this depends on its mode.
        dragCallback?.onDragChanged(this, item)
    }

    override fun getItemStyle(item: ListItem.ChoiceItem?): Int {
        val parentFragment = parentFragment
        val dragCallback = parentFragment as? DragCallback
        // ChoiceDialogFragment already maps 0 to 3, so this fallback only takes effect when the
        // parent is not a DragCallback or when some other DragCallback returns 0.
        val dragState = dragCallback?.getDragState(this, item) ?: 0
        // 0 means no state was given; 3 is the fallback state
        return if (dragState == 0) 3 else dragState
    }

    /**
     * Returns the title from the arguments; getImage offers no image.
     */
    override fun getName(): String? {
        return title
    }

    override fun getImage(): Image? {
        return null
    }

    /**
     * Must run before the fragment attaches, because onAttach reads the bundle. It replaces any
     * previous arguments and returns this for chaining.
     */
    fun withArguments(
        category: Parcelable?,
        title: String?,
        viewItems: ArrayList<ListItem>?
    ): ChoiceListFragment {
        val bundle = Bundle()
        bundle.putParcelable(ARGUMENT_CATEGORY, category)
        bundle.putString(ARGUMENT_TITLE, title)
        bundle.putParcelableArrayList(ARGUMENT_VIEW_ITEMS, viewItems)
        arguments = bundle
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        category = arguments?.getParcelable(ARGUMENT_CATEGORY)
        title = arguments?.getString(ARGUMENT_TITLE)
        // A missing list becomes empty, so the grid shows no items.
        viewItems = arguments?.getParcelableArrayList<ListItem>(ARGUMENT_VIEW_ITEMS) ?: arrayListOf()
    }

    fun refreshAdapter() {
        // Rebinds every item so that changed states are shown; onCreateView must have run first.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
        internal const val ARGUMENT_TITLE = "title"
        internal const val ARGUMENT_CATEGORY = "category"
        private const val ARGUMENT_VIEW_ITEMS = "view_items"
    }
}
