/*
 * Shows a questionnaire as a scrolling list of rows and writes each answer either onto a working
 * copy of the store's user or into a QuestionnaireResult, depending on the item's answer type.
 * onAttach builds the rows from the fragment arguments, and onViewCreated copies the user and
 * wires up the adapter. The adapter then calls back through the listener interfaces to read, check
 * and change answers. After each change the footer row is told whether every required item is
 * answered. On done, or when the view of a settings-mode instance is destroyed, saveAnswers
 * dispatches the edited user to the store and hands the result to a QuestionnaireFlow.
 */
package app.questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DialogHost
import app.analytics.events.QuestionnaireViewEvent
import util.indexOfFirstOrNull
import util.hideKeyboard
import util.ViewUtils.logEvent
import app.dialog.DisplayInfoProvider
import util.getString
import util.openUrl
import util.store
import app.preferences.surveySkipped
import app.state.QuestionnaireRow
import store.StateStore as Store
import app.ui.ClickableLinkMovementMethod
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireAnswer
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireItemAnswerType
import com.solbevia.fespli.model.QuestionnaireItemInputType
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserProperty
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.QuestionnaireSurveyBinding
import java.util.Date
import java.util.Locale
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Serves as the adapter's listener for every row kind, so all answer reads and writes for the list
 * pass through this class.
 */
class QuestionnaireSurveyFragment : Fragment(), DisplayInfoProvider, ClickableLinkMovementMethod.OnLinkClickListener, QuestionnaireListener, SectionChoiceListener, ChoiceListener, QuestionnaireCallbacks, DialogHost, HtmlTextHost {
    private var presenter: HtmlRenderer? = null
    /**
     * Stays EMPTY when no questionnaire argument is given, in which case no rows are built and the
     * view event is logged for EMPTY.
     */
    private var questionnaire = Questionnaire.EMPTY
    lateinit var recyclerView: RecyclerView
    private var resultCallback: Store.StoreSubscription? = null
    private var questionnaireResult: QuestionnaireResult? = null
    private var scrollListener: ScrollListener? = null
    /**
     * Set in onViewCreated from the store's user; until then every user-backed read returns null
     * and every user-backed write is skipped.
     */
    private var user: User? = null
    /**
     * Row order is the adapter position: header first, then one row per supported item, then a
     * footer in NORMAL mode only.
     */
    private var items = ArrayList<QuestionnaireRow>()

    private var mode = QuestionnaireSurveyMode.NORMAL
    override var alertDialog: AlertDialog? = null

    /**
     * Hides the soft keyboard as soon as the user starts dragging the list, so a focused text
     * field does not keep it open while scrolling.
     */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    val ims = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    ims?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                }
            }
        }
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        // The mode is matched by its toString name; a missing or unknown name leaves NORMAL in
        // place.
        arguments?.getString(KEY_MODE)?.let { name ->
            enumValues<QuestionnaireSurveyMode>().find { it.toString() == name }
        }?.let { found ->
            mode = found
        }
        arguments?.getParcelable<Questionnaire>(KEY_QUESTIONNAIRE)?.let { questionnaire ->
            this.questionnaire = questionnaire
            val isNormal = mode == QuestionnaireSurveyMode.NORMAL
            // Computed before user and questionnaireResult are set, so the footer's first value is
            // replaced by refreshSubmitButton in onViewCreated.
            val allAnswered = allRequiredAnswered()
            // Items with an input type not listed here are dropped. For example, three items of
            // which one is unsupported give header, two rows and footer, four rows in all.
            // CHECKBOX and SELECT_DIALOG both become dialog rows with choices grouped by section.
            this.items = ArrayList(listOf<QuestionnaireRow>(QuestionnaireRow.Header(questionnaire.title, questionnaire.subtitle)) + questionnaire.items.mapNotNull { item ->
                when (item.inputType) {
                    QuestionnaireItemInputType.SELECT_INLINE -> QuestionnaireRow.ChoicesInline(item, item.choices)
                    QuestionnaireItemInputType.CHECKBOX,
                    QuestionnaireItemInputType.SELECT_DIALOG -> QuestionnaireRow.ChoicesDialog(item, item.groupChoicesBySection())
                    QuestionnaireItemInputType.TEXT_FIELD -> QuestionnaireRow.TextField(item)
                    QuestionnaireItemInputType.TEXTAREA -> QuestionnaireRow.Textarea(item)
                    else -> null
                }
            } + (if (isNormal) listOf(QuestionnaireRow.Footer(allAnswered, questionnaire.isRequired ?: false)) else emptyList()))
        }

        // Without a result argument, QUESTIONNAIRE_ANSWER items can be neither read nor written,
        // and saveAnswers submits nothing.
        questionnaireResult = arguments?.getParcelable(KEY_RESULT)
        logEvent(ctx, QuestionnaireViewEvent(questionnaire))
    }

    /**
     * Records the questionnaire id as skipped and closes the parent only when it is a
     * QuestionnaireDialogFragment; under any other parent only the preference is written.
     */
    fun dismiss() {
        store?.state?.preferences?.let { sp ->
            sp.surveySkipped = questionnaire.id
        }
        (parentFragment as? QuestionnaireDialogFragment)?.let { dlg ->
            dlg.dismiss()
        }
    }

    override fun onClearSelection() {
    }

    override fun getPair(): Pair<String, Int>? {
        return null
    }

    override fun getTitle2(): String? {
        // Only settings mode supplies a title; normal mode returns null.
        return if (mode == QuestionnaireSurveyMode.SETTINGS) this.getString("settings_questionnaire") else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: QuestionnaireSurveyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_survey, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root
        // recyclerView is lateinit and first assigned here, so every method that touches it needs
        // the view to have been created.
        recyclerView = view.findViewById(R.id.questionnaire_recycler_view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mode == QuestionnaireSurveyMode.SETTINGS) {
            // Settings mode has no footer or done button, so leaving the view is the point at
            // which edits are saved.
            saveAnswers(save = true)
        }
        // Stops store updates and pending HTML rendering that would otherwise reach a view that no
        // longer exists.
        resultCallback?.cancel()
        resultCallback = null
        presenter?.cancelAll()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultCallback?.cancel()
        // Any earlier subscription is cancelled first so that only one render callback is
        // registered at a time.
        resultCallback = store?.subscribe(::render)
        val ctx = context ?: return
        presenter = HtmlRenderer(ctx, this)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = QuestionnaireAdapter(items, this, this, this, questionnaire)
        // Answer edits go to this copy and reach the store only through ModifyUser in saveAnswers.
        user = store?.state?.user?.copy()
        refreshSubmitButton()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Other events are ignored; user and theme changes can alter what every row shows, so all
        // rows are rebound.
        if (event is AppEvent.UserUpdated || event is AppEvent.ThemeUpdated) {
            notifyItemsChanged()
        }
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return presenter
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getTitleResId(): Int? {
        return null
    }

    override fun onStart() {
        super.onStart()
        // Removes any listener still registered before adding a new one, so two listeners are
        // never active together.
        scrollListener?.let(recyclerView::removeOnScrollListener)
        scrollListener = ScrollListener()
        recyclerView.addOnScrollListener(scrollListener!!)
    }

    override fun onStop() {
        super.onStop()
        scrollListener?.let(recyclerView::removeOnScrollListener)
        scrollListener = null
    }

    override fun getAnswer(item: QuestionnaireRow): QuestionnaireAnswer? {
        return when (item) {
            is QuestionnaireRow.ChoicesInline -> buildAnswer(item.item)
            is QuestionnaireRow.ChoicesDialog -> buildAnswer(item.item)
            is QuestionnaireRow.TextField -> buildAnswer(item.item)
            is QuestionnaireRow.Textarea -> buildAnswer(item.item)
            else -> null
        }
    }

    override fun getSelectedChoice(item: QuestionnaireRow): QuestionnaireChoice? {
        // Only choice rows may be passed; any row that is not ChoicesInline is cast to
        // ChoicesDialog and fails if it is of another kind.
        return currentChoice(if (item is QuestionnaireRow.ChoicesInline) item.item else (item as QuestionnaireRow.ChoicesDialog).item)
    }

    private fun allRequiredAnswered(): Boolean {
        // An item counts as answered when it is not required (a null flag counts as not required)
        // or its current value is non-empty. For example, a required "age" item with user.age ""
        // makes this false, while "30" makes it true.
        return questionnaire.items.all { item ->
            !(item.isRequired ?: false) || currentChoice(item)?.value.orEmpty().isNotEmpty()
        }
    }

    /**
     * Inside a QuestionnaireDialogFragment the parent's controller is reused; otherwise each read
     * builds a new QuestionnaireFlow, or gives null without a context or store.
     */
    private val surveyController: QuestionnaireFlow?
        get() = when (val parent = parentFragment) {
            is QuestionnaireDialogFragment -> parent.controller
            else -> {
                val ctx = context ?: return null
                val store = store ?: return null
                QuestionnaireFlow(ctx, store, questionnaire.id)
            }
        }

    override fun onTextInput(editText: TextInputEditText, item: QuestionnaireRow?) {
        // Clearing focus before hiding the keyboard leaves no field to bring the keyboard straight
        // back.
        editText.clearFocus()
        hideKeyboard(editText)
    }

    override fun onSectionChoice(item: QuestionnaireRow.ChoicesInline, choice: QuestionnaireChoice) {
        applyChoice(item.item, choice)
        notifyItemChanged(item)
        // Each choice can change whether every required item is answered, so the footer is
        // refreshed after the row.
        refreshSubmitButton()
    }

    override fun onChoiceSelected(item: QuestionnaireRow.ChoicesDialog) {
        // The dialog is created from the row, and its picks come back through the two-argument
        // onChoiceSelected.
        val dialog = QuestionnaireChoiceDialog()
        dialog.create(item)
        dialog.show(childFragmentManager, null)
    }

    override fun onChoiceSelected(item: QuestionnaireRow.ChoicesDialog, choice: QuestionnaireChoice) {
        applyChoice(item.item, choice)
        notifyItemChanged(item)
        refreshSubmitButton()
    }

    /**
     * Rows that carry no choices can never be selected.
     */
    override fun canSelect(item: QuestionnaireRow, choice: QuestionnaireChoice): Boolean {
        val item = when (item) {
            is QuestionnaireRow.ChoicesDialog -> item.item
            is QuestionnaireRow.ChoicesInline -> item.item
            else -> return false
        }
        return matchesChoice(item, choice)
    }

    fun applyChoice(item: QuestionnaireItem, choice: QuestionnaireChoice) {
        when (item.answerType) {
            // Only gender, age and area take a choice here; any other name is ignored.
            QuestionnaireItemAnswerType.USER -> when (item.name) {
                "gender" -> {
                    user?.gender = choice.value
                }
                "age" -> {
                    user?.age = choice.value
                }
                "area" -> {
                    user?.area = choice.value
                }
                else -> {}
            }
            // The choice's group is stored along with the value.
            QuestionnaireItemAnswerType.USER_PROPERTY -> user?.setProperty(item.name, choice.value, choice.group)
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> questionnaireResult?.setAnswer(item.name, choice.value, choice.group)
        }
    }

    private fun matchesChoice(item: QuestionnaireItem, choice: QuestionnaireChoice): Boolean {
        // A null user or result makes the lookup null, which the final elvis turns into false.
        return when (item.answerType) {
            QuestionnaireItemAnswerType.USER -> {
                // Names other than these three return false at once, so for example a display_name
                // item never matches a choice.
                val id = when (item.name) {
                    "gender" -> user?.gender
                    "age" -> user?.age
                    "area" -> user?.area
                    else -> return false
                }
                id == choice.value
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> user?.hasProperty(item.name, choice.value)
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> questionnaireResult?.hasAnswer(item.name, choice.value)
        } ?: false
    }

    private fun notifyItemsChanged() {
        val adapter = recyclerView.adapter ?: return
        // Rebinds every row, used when a change may affect any of them.
        adapter.notifyItemRangeChanged(0, items.size)
    }

    fun notifyItemChanged(item: QuestionnaireRow) {
        val idx = items.indexOf(item)
        // A row not found in the list (index -1) is skipped instead of being sent to the adapter.
        if (idx >= 0) {
            recyclerView.adapter?.notifyItemChanged(idx)
        }
    }

    private fun refreshSubmitButton() {
        // In settings mode there is no footer, so nothing is updated.
        items.filterIsInstance<QuestionnaireRow.Footer>().lastOrNull()?.let { footer ->
            footer.canSubmit = allRequiredAnswered()
            notifyItemChanged(footer)
        }
    }

    private fun currentChoice(item: QuestionnaireItem): QuestionnaireChoice? {
        return when (item.answerType) {
            // Each user field is wrapped in a choice that has only a value, with no group.
            QuestionnaireItemAnswerType.USER -> when (item.name) {
                "gender" -> user?.gender?.let { value ->
                    QuestionnaireChoice(value)
                }
                "age" -> user?.age?.let { value ->
                    QuestionnaireChoice(value)
                }
                "area" -> user?.area?.let { value ->
                    QuestionnaireChoice(value)
                }
                "display_name" -> user?.displayName?.let { value ->
                    QuestionnaireChoice(value)
                }
                else -> null
            }
            // When several properties share the name, the last one is taken as the current choice.
            QuestionnaireItemAnswerType.USER_PROPERTY -> user?.getPropertiesByName(item.name)?.map { value ->
                QuestionnaireChoice(value.value, value.group)
            }?.lastOrNull()
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> questionnaireResult?.findAnswer(item.name)?.let { ans ->
                QuestionnaireChoice(ans.value, ans.group, null)
            }
        }
    }

    private fun saveAnswers(save: Boolean): Observable<Boolean> {
        user?.let { user ->
            user.country = Locale.getDefault().country
            store?.dispatch(AppAction.ModifyUser(user))
        }
        // The user is dispatched even without a result or controller; in that case the call
        // reports success through Observable.just(true).
        questionnaireResult?.let { result ->
            surveyController?.let { controller ->
                return controller.submitResult(result, save)
            }
        }
        return Observable.just(true)
    }

    private fun buildAnswer(item: QuestionnaireItem): QuestionnaireAnswer? {
        return when (item.answerType) {
            // Of the user fields only display_name becomes an answer; both timestamps are set to
            // the current time.
            QuestionnaireItemAnswerType.USER -> when (item.name) {
                "display_name" -> user?.displayName?.let { value ->
                    QuestionnaireAnswer(item.name, value, null, Date(), Date())
                }
                else -> null
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> user?.getPropertiesByName(item.name)?.lastOrNull()?.let { value ->
                QuestionnaireAnswer(item.name, value.value, value.group, Date(), Date())
            }
            // A stored answer is returned as it is, with its own timestamps.
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> questionnaireResult?.findAnswer(item.name)
        }
    }

    override fun onTextAnswer(item: QuestionnaireRow, text: String?) {
        // Rows with no item, such as the header and footer, are ignored.
        val qItem = item.item ?: return
        when (qItem.answerType) {
            QuestionnaireItemAnswerType.USER -> when (qItem.name) {
                "gender" -> {
                    user?.gender = text
                }
                "age" -> {
                    user?.age = text
                }
                "area" -> {
                    user?.area = text
                }
                "display_name" -> {
                    user?.displayName = text
                }
                else -> {}
            }
            QuestionnaireItemAnswerType.USER_PROPERTY -> user?.let { currentUser ->
                val name = qItem.name
                // Removes a property with the same name and value, otherwise adds it
                val index = currentUser.properties?.indexOfFirstOrNull { property ->
                    property.name == name && property.value == text
                }
                // For example, with a property ("hobby", "ski") stored, the text "ski" removes it
                // and "golf" adds ("hobby", "golf") with no group. If the user has no property
                // list, nothing changes.
                if (index != null) {
                    currentUser.properties?.removeAt(index)
                } else {
                    currentUser.properties?.add(UserProperty(name, text.orEmpty(), null))
                }
            }
            // A null text is stored as an empty value, which counts as unanswered for required
            // items.
            QuestionnaireItemAnswerType.QUESTIONNAIRE_ANSWER -> questionnaireResult?.setAnswer(qItem.name, text.orEmpty(), null)
        }
        // Only the footer is rebound, since the text field already shows what was typed.
        refreshSubmitButton()
    }

    override fun onLinkClick(tv: TextView, uri: Uri) {
        openUrl(uri)
    }

    override fun onImageLoaded() {
        // A loaded image can change a row's content, so all rows are rebound.
        notifyItemsChanged()
    }

    fun onImageLoadFailed() {}

    /** Nothing to undo here: the survey loads no data of its own. */
    override fun onLoadFailed() {}

    override fun onSkip() {
        // dismiss records the same id again before closing.
        store?.state?.preferences?.let { sp ->
            sp.surveySkipped = questionnaire.id
        }
        dismiss()
    }

    override fun onDone() {
        // The done action does nothing until every required item has a value.
        if (!allRequiredAnswered()) {
            return
        }
        // A progress dialog is shown only when a controller exists and reports medicalLoaded as
        // false; a null controller skips it.
        if (surveyController?.medicalLoaded == false) {
            showProgress(requireContext(), this.getString("progress_title"), "")
        }
        // Sent, the complete screen follows in the dialog; a failed send closes it (the result
        // stays saved and is sent later).
        saveAnswers(save = false)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver<Boolean>({
                    // Any progress dialog is closed before moving on.
                    alertDialog?.dismiss()
                    alertDialog = null
                    val complete = QuestionnaireSurveyCompleteFragment()
                    // The complete screen gets the same questionnaire under the "questionnaire"
                    // key. Without a QuestionnaireDialogFragment parent, the survey is closed
                    // instead.
                    complete.arguments = Bundle().apply { putParcelable("questionnaire", questionnaire) }
                    (parentFragment as? QuestionnaireDialogFragment)?.showFragment(complete, "complete") ?: dismiss()
                }, {
                    alertDialog?.dismiss()
                    alertDialog = null
                    // On failure, dismiss also marks the questionnaire as skipped in preferences.
                    dismiss()
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    /**
     * Always selects NORMAL mode. The arguments are read in onAttach, so this call must come
     * before the fragment is attached.
     */
    fun setup(questionnaire: Questionnaire?, result: QuestionnaireResult?): QuestionnaireSurveyFragment {
        val bundle = Bundle()
        bundle.putString(KEY_MODE, QuestionnaireSurveyMode.NORMAL.toString())
        bundle.putParcelable(KEY_QUESTIONNAIRE, questionnaire)
        bundle.putParcelable(KEY_RESULT, result)
        arguments = bundle
        return this
    }

    companion object {
        /**
         * The same key string is used literally for the complete screen's argument in onDone.
         */
        private const val KEY_QUESTIONNAIRE = "questionnaire"
        private const val KEY_RESULT = "result"
        private const val KEY_MODE = "mode"
    }
}
