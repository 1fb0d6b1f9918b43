/*
 * Shows the personal-information step of a questionnaire as a list of rows and collects the
 * answers. onAttach reads the answer object and the sections from the arguments. onViewCreated
 * turns them into rows: a title first, then one row per section. It hands those rows to
 * SectionAdapter, with this fragment as the adapter's listeners. Text, checkbox, date and choice
 * callbacks write into `result`, or into the `user` copy for user-typed choices, and each one then
 * calls updateNextButtonState. Focus moves between fields through IndexPath values that are
 * resolved via nested view holders. The next button either saves the result to a DeepLinkFragment3
 * parent or opens the agreement step.
 */
package app.questionnaire3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.AppAction
import app.motion.Logger
import app.databinding.RecyclerStringsBinding
import app.dialog.DatePickerFragment
import app.dialog.DisplayInfoProvider
import app.dialog.PaddingListener
import util.getLocalizedString
import util.stateStore
import app.questionnaire.QuestionnaireAgreementFragment
import app.questionnaire.QuestionnaireCallbacks
import app.questionnaire.QuestionnaireDialogFragment
import app.questionnaire.SectionChoiceListener
import reactive.ObservableUtils
import io.reactivex.rxjava3.disposables.Disposable
import util.applySchedulers
import io.reactivex.rxjava3.core.Observable
import app.questionnaire3.PersonalInfoIndexPath as IndexPath
import app.state.DeepLink
import app.state.QuestionnaireRow
import app.state.QuestionnaireSection
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import admission.AdmissionFragment as DeepLinkFragment3
import com.solbevia.fespli.model.QuestionnaireItemAnswerType as QuestionnaireAnswerType
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.User
import com.quarizo.fes.R
import util.ViewUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * The fragment acts as its own adapter listener, choice listener, date-picker target, HTML host
 * and title provider, so each callback below works on the fragment's shared `result`, `user` and
 * `items`.
 */
class QuestionnairePersonalInfoFragment : Fragment(), QuestionnaireCallbacks,
    SectionChoiceListener, PersonalInfoListener, View.OnClickListener, PaddingListener,
        HtmlTextHost, DisplayInfoProvider {

    /**
     * Replaced on every onStart and removed in onStop, so at most one instance is attached to the
     * list at a time.
     */
    var scrollListener: KeyboardHideScrollListener? = null
    /**
     * Assigned in onCreateView; touching it before then throws, so focus and lookup helpers must
     * only run once the view exists.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var nextButton: Button
    /**
     * Read from the arguments in onAttach and changed in place by every answer callback; when it
     * is null, answers are silently dropped.
     */
    var result: QuestionnaireResult? = null
    /**
     * Copy of the store's user made in onViewCreated; USER and USER_PROPERTY choices go here and
     * reach the store only on the non-deep-link next path.
     */
    var user: User? = null
    private var helper: HtmlRenderer? = null
    var sections = arrayListOf<QuestionnaireSection>()
    /**
     * Rows of the outer list; index 0 is the title, so a section's row index is its position in
     * `sections` plus one, and IndexPath.section uses these row indexes.
     */
    var items = arrayListOf<PersonalInfoEvent>()
    /**
     * The running postal-code lookup, kept so it can be cancelled by a newer lookup or when the
     * view is destroyed.
     */
    var pendingRequest: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        result = arguments?.getParcelable("result")
        // Missing arguments leave an empty list, which makes the next button enabled because there
        // is nothing to answer.
        sections = arguments?.getParcelableArrayList("sections") ?: arrayListOf()
    }

    // Lifecycle
    override fun onStart() {
        super.onStart()
        // Removing the old listener before adding a new one keeps repeated start/stop cycles from
        // stacking listeners.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        val scrollListener = KeyboardHideScrollListener()
        recyclerView.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener
        // Refreshes the button for answers that changed while the fragment was stopped.
        updateNextButtonState()
    }

    override fun onStop() {
        super.onStop()
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
        // Drops focus and hides the keyboard so it does not stay up after the page leaves the
        // screen.
        clearAllFocus()
    }

    override fun onDestroyView() {
        // Disposing before super means a lookup that finishes later never calls
        // ZipCodeUtil.applyAddress on a destroyed view.
        pendingRequest?.dispose()
        pendingRequest = null
        super.onDestroyView()
    }


    // RecyclerViewHelper
    fun findPosition(item: QuestionnaireItem): IndexPath? {
        // Matches by item name and returns the first hit; only Section rows are searched, so items
        // inside ChoicesInline rows give null. Example: the second item of the first section is at
        // row 1 (the title is row 0), giving IndexPath(1, 1).
        items.forEachIndexed { sectionIndex, sectionItem ->
            when (sectionItem) {
                is PersonalInfoEvent.Section -> {
                    sectionItem.section.items.forEachIndexed { index, any ->
                        if (item.name == any.name) {
                            return IndexPath(sectionIndex, index)
                        }
                    }
                }
                else -> {}
            }
        }
        return null
    }

    private fun findItemView(path: IndexPath): View? {
        // Only view holders that are currently bound are found, so a cell scrolled off screen
        // yields null.
        val section = recyclerView.findViewHolderForAdapterPosition(path.section)
        when (section) {
            is SectionAdapter.SectionViewHolder.InnerListViewHolder -> {
                val first = section.recyclerView?.findViewHolderForAdapterPosition(path.item)
                return when (first) {
                    is PersonalInfoAdapter.PersonalInfoViewHolder.TextFieldViewHolder -> {
                        first.inputView
                    }
                    is PersonalInfoAdapter.PersonalInfoViewHolder.ButtonViewHolder -> {
                        // For button cells, the background view is returned because it is the part
                        // that responds to clicks in focusField.
                        first.backgroundView
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {}
        }
        return null
    }

    /**
     * Unlike findItemView, button cells return their value view, where the chosen answer text is
     * shown.
     */
    fun findAnswerTextView(path: IndexPath): TextView? {
        val sectionVh =
                recyclerView.findViewHolderForAdapterPosition(path.section) ?: return null
        val itemVh = when (sectionVh) {
            is SectionAdapter.SectionViewHolder.InnerListViewHolder -> {
                sectionVh.recyclerView?.findViewHolderForAdapterPosition(path.item)
            }
            else -> {
                null
            }
        } ?: return null
        return when (itemVh) {
            is PersonalInfoAdapter.PersonalInfoViewHolder.TextFieldViewHolder -> itemVh.inputView
            is PersonalInfoAdapter.PersonalInfoViewHolder.ButtonViewHolder -> itemVh.valueView
            else -> null
        }
    }

    /**
     * Moves to the next item in the same section, or else to item 0 of the next row. Example: with
     * three items in row 1, path (1, 2) goes to (2, 0). Returns false when nothing further exists
     * or the target cell is not bound.
     */
    private fun focusNextField(path: IndexPath): Boolean {
        val section = items[path.section] as? PersonalInfoEvent.Section ?: return false
        if (path.item + 1 < section.section.items.count()) {
            return focusField(IndexPath(path.section, path.item + 1))
        } else if (path.section + 1 < items.count()) {
            return focusField(IndexPath(path.section + 1, 0))
        }
        return false
    }

    private fun focusField(path: IndexPath): Boolean {
        val cell = findItemView(path) ?: return false
        // Text fields take focus; any other cell is clicked so it reacts as if the user tapped it.
        if (cell is EditText) {
            cell.requestFocus()
        } else {
            cell.performClick()
        }
        return true
    }


    // PersonalInfoListener
    override fun onTextChanged(
            editText: EditText,
            item: QuestionnaireItem,
            path: IndexPath
    ) {
        // Every text change is stored at once under the "ok" group, so the button state follows
        // each keystroke.
        result?.setAnswer(item.name, editText.text.toString(), "ok")
        updateNextButtonState()
    }

    override fun onTextFocusChanged(
            editText: EditText,
            item: QuestionnaireItem,
            path: IndexPath,
        ) {
        // Stores the answer again when focus changes, which also covers the case where focus
        // leaves a field.
        result?.setAnswer(item.name, editText.text.toString(), "ok")
        if (item.name == "address_postal_code") {
            // Any earlier lookup is cancelled first, even if the new code is not 7 characters
            // long, so only the latest postal code's address is applied.
            pendingRequest?.dispose()
            pendingRequest = null
            val zipCode = editText.text.toString()
            // Look up the address once the postal code has 7 characters
            if (zipCode.length == 7) {
                // The fetch runs inside fromCallable on the schedulers that applySchedulers sets;
                // a failure is only logged and leaves the fields as they are.
                val request = Observable.fromCallable {
                    ZipCodeUtil.fetch(this@QuestionnairePersonalInfoFragment, zipCode)
                }.applySchedulers()
                val observer = request.subscribe({ address ->
                    ZipCodeUtil.applyAddress(this@QuestionnairePersonalInfoFragment, address)
                }, { Logger.error("Failed to get address $it") })
                pendingRequest = observer
            }
        }
        updateNextButtonState()
    }

    override fun onItemSelected(item: QuestionnaireItem, path: IndexPath) {
        val answer = result?.getAnswer(item.name)
        when (item.inputType) {
            QuestionnaireItemInputType.CHECKBOX -> {
                // A tap always writes "ok" with a null group; nothing here clears it again.
                // Refreshing the whole section row redraws the checkbox.
                result?.setAnswer(item.name, "ok", null)
                recyclerView.adapter?.notifyItemChanged(path.section)
                updateNextButtonState()
            }
            QuestionnaireItemInputType.DATE_PICKER -> {
                val context = context ?: return
                val dialog = DatePickerFragment().apply {
                    val format = DateFormat.getDateFormat(context)
                    // The stored answer is parsed with the same locale date format that
                    // onPaddingChanged writes with; a missing or unparseable value falls back to
                    // fixed defaults.
                    val date = try {
                        format.parse(answer?.value ?: "")
                    } catch (e: Throwable) {
                        null
                    }
                    val calendar = date?.let {
                        Calendar.getInstance().apply { time = it }
                    }
                    val year = calendar?.get(Calendar.YEAR) ?: 2000
                    val month = calendar?.get(Calendar.MONTH) ?: 1
                    val dayOfMonth = calendar?.get(Calendar.DAY_OF_MONTH) ?: 1
                    // Passing the item id lets onPaddingChanged find which item the picked date
                    // belongs to.
                    setDateArguments(item.id, year, month, dayOfMonth)
                }
                // The target fragment is how the picker's result comes back to this fragment.
                dialog.setTargetFragment(this, 0)
                dialog.show(parentFragmentManager, null)
            }
            else -> {}
        }
    }

    override fun onSectionChoice(viewItem: QuestionnaireRow.ChoicesInline, choice: QuestionnaireChoice) {
        // The item's answerType decides whether the choice lands on a user field, a user property
        // or the questionnaire answers; for USER, names other than gender, age and area are
        // ignored.
        when (viewItem.item.answerType) {
            QuestionnaireAnswerType.USER -> {
                when (viewItem.item.name) {
                    "gender" -> { user?.gender = choice.value }
                    "age" -> { user?.age = choice.value }
                    "area" -> { user?.area = choice.value }
                }
            }
            QuestionnaireAnswerType.USER_PROPERTY -> {
                user?.setProperty(viewItem.item.name, choice.value, choice.group)
            }
            QuestionnaireAnswerType.QUESTIONNAIRE_ANSWER -> {
                result?.setAnswer(viewItem.item.name, choice.value, choice.group)
            }
        }
        // Finds the outer row that shows this choice so only that row is redrawn; if no row
        // matches, nothing is refreshed.
        val index = items.indexOfFirst { ChoiceItemMatcher(viewItem)(it) == true }
        if (index >= 0) {
            recyclerView.adapter?.notifyItemChanged(index)
        }
        updateNextButtonState()
    }

    /**
     * Only the dialog and inline choice rows can report a selected choice; all other rows return
     * false.
     */
    override fun canSelect(viewItem: QuestionnaireRow, choice: QuestionnaireChoice): Boolean {
        val item = when (viewItem) {
            is QuestionnaireRow.ChoicesDialog -> { viewItem.item }
            is QuestionnaireRow.ChoicesInline -> { viewItem.item }
            else -> return false
        }
        return matchesChoice(item, choice)
    }

    /**
     * The current stored answer is used as the cell's hint text.
     */
    override fun getHint(item: QuestionnaireItem): String? {
        return result?.getAnswer(item.name)?.value
    }

    // DatePickerFragment
    override fun onPaddingChanged(
        id: Int, year: Int,
        month: Int, day: Int
    ) {
        val context = context ?: return
        // Date callback. The item is looked up by id across all sections, including ones shown as
        // inline choice rows.
        val item = sections.flatMap {
            it.items
        }.firstOrNull {
            it.id == id
        } ?: return
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        val format = DateFormat.getDateFormat(context)
        // Formatting with the locale date format keeps the stored text parseable by onItemSelected
        // later.
        val date = format.format(calendar.time)
        result?.setAnswer(item.name, date, "ok")
        // If the item is not in a Section row, the answer is still stored but no text view is
        // updated.
        val path = findPosition(item) ?: return
        val textView = findAnswerTextView(path)
        if (textView != null) {
            textView.text = date
            // The answer text switches to the secondary color; the theme attribute is tried first,
            // with the color resource as fallback.
            textView.setTextColor(
                    ViewUtils.resolveAttrColor(context, "textColorSecondary") ?:
                    ViewUtils.getColorCompat(context, R.color.textColorSecondary))
        }
        // After a date is picked, focus moves on as if the field had been finished.
        focusNextField(path)
        updateNextButtonState()
    }

    // HtmlTextHost
    override fun getHtmlRenderer(): HtmlRenderer? {
        return helper
    }

    override fun onImageLoaded() {}
    override fun onLoadFailed() {}

    override fun onLinkClick(widget: TextView, url: Uri) {
        // Link taps become an OpenUrl action opened by the system; with no store available the tap
        // is ignored.
        val stateStore = stateStore ?: return
        val deepLink = DeepLink(url.toString(), DeepLink.Opener.SYSTEM)
        stateStore.dispatch(AppAction.OpenUrl(deepLink))
    }

    // DisplayInfoProvider
    override fun getTitleResId(): Int? =
            null
    override fun getTitle(): String? =
            getLocalizedString("questionnaire_personal_info")
    override fun getTitle2(): String? =
            getLocalizedString("questionnaire_personal_info")
    override fun getPair(): Pair<String, Int>
        {
            val context = requireContext()
            val colorValue =
                    ViewUtils.resolveAttrColor(context, "textColorTertiary") ?:
                    ViewUtils.getColorCompat(requireContext(), R.color.textColorTertiary)
            // Step label "1/2" in the tertiary color, using the theme attribute first and the
            // resource as fallback.
            return Pair("1/2", colorValue)
        }


    // View.OnClickListener
    override fun onClick(v: View?) {
        // Focus is cleared and the keyboard hidden before leaving the page.
        clearAllFocus()
        val parentFragment = parentFragment as? QuestionnaireDialogFragment
        // This local shadows the field; without a result the click does nothing.
        val result = result ?: return
        val directParent = this.parentFragment
        when (v?.id) {
            R.id.questionnaire_personal_info_next_button -> {
                if (directParent is DeepLinkFragment3) {
                    // Deep-link path: pops this page off, then hands the result to the parent,
                    // which was captured before popping.
                    parentFragmentManager.popBackStackImmediate()
                    val currentResult = this.result ?: return
                    directParent.saveQuestionnaireResult(currentResult)
                } else {
                    // The edited user copy is sent to the store first; if no controller is found,
                    // the method stops after that dispatch.
                    user?.let {
                        stateStore?.dispatch(AppAction.ModifyUser(it))
                    }
                    val controller = parentFragment?.controller ?: return
                    // Only questionnaire items whose section is "agreement" are passed on; a
                    // missing questionnaire gives an empty list.
                    val agreementItems = controller.questionnaire?.items?.filter {
                        it.section == "agreement"
                    }
                    val fragment = QuestionnaireAgreementFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("result", result)
                            putParcelableArrayList("items", ArrayList(agreementItems ?: listOf()))
                        }
                    }
                    parentFragment.showFragment(fragment, "agreement")
                }
            }
        }
    }


    // Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<RecyclerStringsBinding>(
                inflater,
                R.layout.fragment_questionnaire_personal_info,
                container, false)
        // Colors and strings for data binding come from the store state; both are null if there is
        // no store.
        val state = stateStore?.state
        binding.colors = state?.colors
        binding.strings = state?.strings
        val view = binding.root
        recyclerView = view.findViewById(R.id.questionnaire_personal_info_recycler_view)
        nextButton = view.findViewById(R.id.questionnaire_personal_info_next_button)
        // Inside a deep-link parent the button finishes the flow, so it reads "done"; otherwise it
        // leads on to the next step.
        val nextButtonTitle = when (parentFragment) {
            is DeepLinkFragment3 -> "done"
            else -> "questionnaire_next"
        }
        this.nextButton.text = getLocalizedString(nextButtonTitle)
        return view
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        helper = HtmlRenderer(requireContext(), this)
        val state = stateStore?.state
        // If the result's ticket is found, the "name" item is prefilled from the ticket; a null
        // name becomes an empty string, which still counts as unanswered.
        val ticket = state?.tickets?.firstOrNull { it.id == result?.ticketId }
        if (ticket != null) {
            sections.forEach { section ->
                section.items.forEach { item ->
                    when (item.name) {
                        "name" -> {
                            result?.setAnswer(item.name, ticket.name ?: "", "ok")
                        }
                    }
                }
            }
        }
        // Rows are rebuilt from scratch. A section whose first item is SELECT_INLINE becomes one
        // inline choice row built from that first item only; every other section becomes a Section
        // row.
        items = arrayListOf()
        items.add(PersonalInfoEvent.Title(getLocalizedString("questionnaire_personal_info_message")))
        sections.forEach { section ->
            val item = section.items.firstOrNull()
            if (item != null && item.inputType == QuestionnaireItemInputType.SELECT_INLINE) {
                val viewItem = QuestionnaireRow.ChoicesInline(item, item.choices)
                items.add(PersonalInfoEvent.ChoicesInline(viewItem))
            } else {
                items.add(PersonalInfoEvent.Section(section))
            }
        }
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = SectionAdapter(items, this, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        nextButton.setOnClickListener(this)
        // Working on a copy keeps the store's user unchanged until the next button dispatches it.
        user = stateStore?.state?.user?.copy()
    }

    // Enables the next button once every item except address_line2 has an answer
    fun updateNextButtonState() {
        val context = context ?: return
        // Starts true and is cleared by any item without an answer; an empty string counts as
        // missing.
        var with = true
        // This checks the answers in `result` only, including items that sit in inline choice
        // rows.
        sections.flatMap { it.items }.forEach { item ->
            val answer = result?.getAnswer(item.name)
            val ignoreName = "address_line2"
            if (item.name != ignoreName && answer?.value.isNullOrEmpty()) {
                with = false
            }
        }
        // Enabled and disabled states differ in text color, background and isEnabled; each color
        // tries the theme attribute first and then the resource.
        if (with) {
            nextButton.setTextColor(
                    ViewUtils.resolveAttrColor(context, "textColorPrimary") ?:
                    ViewUtils.getColorCompat(context, R.color.textColorPrimary))
            nextButton.setBackgroundColor(
                    ViewUtils.resolveAttrColor(context, "colorPrimary") ?:
                    ViewUtils.getColorCompat(context, R.color.colorPrimary))
            nextButton.isEnabled = true
        } else {
            nextButton.setTextColor(
                    ViewUtils.resolveAttrColor(context, "textColorTertiary") ?:
                    ViewUtils.getColorCompat(context, R.color.textColorTertiary))
            nextButton.setBackgroundColor(
                    ViewUtils.resolveAttrColor(context, "windowBackgroundTint") ?:
                    ViewUtils.getColorCompat(context, R.color.windowBackgroundTint))
            nextButton.isEnabled = false
        }
    }

    override fun onTextEditingFinished(editText: EditText, item: QuestionnaireItem, path: IndexPath) {
        // The keyboard is hidden only when there is no next field to move to.
        if (focusNextField(path)) return
        ViewUtils.hideKeyboard(editText)
    }

    /**
     * Walks every Section item, but only cells that are currently bound can be reached, so
     * off-screen fields keep whatever state they had.
     */
    private fun clearAllFocus() {
        items.forEachIndexed { i, sectionItem ->
            when (sectionItem) {
                is PersonalInfoEvent.Section -> {
                    sectionItem.section.items.forEachIndexed { j, any ->
                        val cell = findItemView(IndexPath(i, j))
                        if (cell != null) {
                            ViewUtils.hideKeyboard(cell)
                        }
                        cell?.clearFocus()
                    }
                }
                else -> {}
            }
        }
    }

    private fun matchesChoice(item: QuestionnaireItem, choice: QuestionnaireChoice): Boolean {
        // Reports whether the choice equals the current answer; it is false without a context, and
        // for USER items whose name is not gender, age or area.
        val context = context ?: return false
        return when (item.answerType) {
            QuestionnaireAnswerType.USER -> {
                val answer = when (item.name) {
                    "gender" -> user?.gender
                    "age" -> user?.age
                    "area" -> user?.area
                    else -> return false
                }
                answer == choice.value
            }
            QuestionnaireAnswerType.USER_PROPERTY -> {
                user?.hasProperty(item.name, choice.value) ?: false
            }
            QuestionnaireAnswerType.QUESTIONNAIRE_ANSWER -> {
                result?.hasAnswer(item.name, choice.value) ?: false
            }
        }
    }

    /**
     * Must be called before the fragment is attached, because onAttach reads these keys; it
     * returns the same instance so it can be chained after construction.
     */
    fun withArguments(result: QuestionnaireResult, sections: ArrayList<QuestionnaireSection>): QuestionnairePersonalInfoFragment {
        arguments = Bundle().apply {
            putParcelable("result", result)
            putParcelableArrayList("sections", sections)
        }
        return this
    }

    /**
     * Hides the soft keyboard as soon as the user starts dragging the list; onScrolled does
     * nothing.
     */
    class KeyboardHideScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val maybeImm = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                // If the input service is not available, the keyboard is simply left as it is.
                val imm = maybeImm as? InputMethodManager ?: return
                imm.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }
    }

    companion object

}
