/*
 * Shows a questionnaire as a scrolling list of rows and collects the answers, then submits them
 * after a confirmation dialog. onAttach reads the questionnaire and the optional result from the
 * arguments. onViewCreated builds the rows from the items and any saved answers, and registers
 * this fragment as the adapter's callback target. Each choice or text callback writes into a copy
 * of the user or into the result, rebuilds the rows, notifies the changed row and recomputes the
 * send button. Subscriptions and the renderer are released in onDestroyView, and the scroll
 * listener follows onStart and onStop.
 */
package app.questionnaire2

import app.questionnaire.QuestionnaireDialogFragment
import admission.AdmissionFragment
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DialogHost
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.applyPrimaryTint
import app.analytics.events.applyWindowTint
import app.dialog.DisplayInfoProvider
import app.questionnaire.QuestionnaireCallbacks
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.QuestionnaireItemAnswerType as AnswerType
import com.solbevia.fespli.model.QuestionnaireItemInputType as InputType
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireChoice
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.User
import app.action.Action as AppEvent
import app.action.AppAction
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.QuestionnaireBinding
import app.fragment.FragmentUtils
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore
import util.ViewUtils

/**
 * Implements the questionnaire, dialog, display and HTML host interfaces, so the adapter and
 * renderer call back into this fragment for every user input.
 */
class DateQuestionFragment : Fragment(), QuestionnaireCallbacks, QuestionnaireListener,
    DialogHost, DisplayInfoProvider, HtmlTextHost, View.OnClickListener {

    companion object

    /**
     * Sets the arguments on this instance and returns it, so it can be chained after construction.
     * The keys must match the ones read in onAttach. A null result is stored too; every setAnswer
     * or findAnswer call then does nothing, and the send button stays disabled.
     */
    fun withArguments(
        questionnaire: Questionnaire,
        result: QuestionnaireResult?
    ): DateQuestionFragment {
        val arguments = Bundle().apply {
            putParcelable("questionnaire", questionnaire)
            putParcelable("result", result)
        }
        this.arguments = arguments
        return this
    }

    /**
     * Holds EMPTY until onAttach finds a questionnaire argument, and keeps it if none is present.
     */
    private var questionnaire = Questionnaire.EMPTY
    /**
     * Changed in place by setAnswer and toggleAnswer; this same object is submitted or saved in
     * onClick.
     */
    private var questionnaireResult: QuestionnaireResult? = null
    /**
     * Set from user.copy() of the store state in onViewCreated. USER and USER_PROPERTY choices
     * edit it, and onClick dispatches it only when it is unequal to the store's user.
     */
    private var user: User? = null
    /**
     * The same list instance goes to the adapter, so rebuildRows clears and refills it rather than
     * replacing it.
     */
    private val rows = ArrayList<QuestionnaireRow>()

    override var alertDialog: AlertDialog? = null

    lateinit var recyclerView: RecyclerView
    lateinit var actionButton: MaterialButton

    private var stateSubscription: StateStore.StoreSubscription? = null
    private var disposable: Disposable? = null
    private var scrollListener: HideKeyboardOnScrollListener? = null

    /**
     * Created in onViewCreated once a context exists, handed out through getHtmlRenderer, and
     * cancelled in onDestroyView.
     */
    private var inputHelper: HtmlRenderer? = null

    override fun getTitleResId(): Int? = null

    override fun getTitle(): String =
        FragmentUtils.fragmentTitle(this, "questionnaire_medical")

    override fun getTitle2(): String =
        FragmentUtils.fragmentTitle(this, "questionnaire_medical")

    override fun getPair(): Pair<String, Int>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The questionnaire is replaced only when the parcelable is present, but the result below
        // is always overwritten, even with null.
        arguments?.also { args ->
            @Suppress("DEPRECATION")
            args.getParcelable<Questionnaire>("questionnaire")?.let {
                questionnaire = it
            }
        }
        @Suppress("DEPRECATION")
        questionnaireResult = arguments?.getParcelable("result")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding: QuestionnaireBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_medical, container, false)
        // Colors come from the store state; without a store the binding gets null.
        binding.colors = FragmentUtils.stateStore(this)?.state?.colors
        val view = binding.root
        recyclerView = view.findViewById(R.id.questionnaire_medical_recycler_view)
        actionButton = view.findViewById(R.id.questionnaire_medical_action_button)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateSubscription?.unsubscribe()
        stateSubscription = null
        disposable?.dispose()
        disposable = null
        inputHelper?.cancelAll()
        inputHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any earlier subscription is dropped first, so recreating the view does not leave two
        // subscriptions active.
        stateSubscription?.unsubscribe()
        stateSubscription = FragmentUtils.stateStore(this)?.subscribe(::render)

        // Runs after onCreateView has set the lateinit views, because its final updateSendButton
        // call touches actionButton.
        rebuildRows()

        val ctx = context ?: return
        inputHelper = HtmlRenderer(ctx, this)

        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = QuestionnaireAdapter(rows, this, this)
        actionButton.setOnClickListener(this)

        user = FragmentUtils.stateStore(this)?.state?.user?.copy()

    }

    override fun onStart() {
        super.onStart()
        // An old listener is removed before a new one is added, so repeated onStart calls never
        // register it twice.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        val listener = HideKeyboardOnScrollListener()
        recyclerView.addOnScrollListener(listener)
        scrollListener = listener
    }

    override fun onStop() {
        super.onStop()
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }

    /**
     * Order of rows: one Header, then for each item a numbered Title (index 0 gives "1. ..."),
     * then its input row. Helper text follows choices and text fields but comes before checkboxes.
     * A missing or empty helper string adds no row, and other input types get only a title.
     */
    private fun rebuildRows() {
        val r = requireContext()
        rows.clear()

        rows += QuestionnaireRow.Header(
            questionnaire.title,
            ViewUtils.getLocalizedString(r, "questionnaire_${questionnaire.questionnaireType.value()}_notice")
        )

        questionnaire.items.forEachIndexed { index, item ->
            rows += QuestionnaireRow.Title("${index + 1}. ${item.resolveTitle(r)}")

            val userAnswer = questionnaireResult?.findAnswer(item.name)
            val locale = ViewUtils.getLocalizedString(r, "questionnaire_${item.name}_helper_text") ?: ""
            when (item.inputType) {
                InputType.SELECT_INLINE -> {
                    rows += QuestionnaireRow.Choices(item, userAnswer)
                    if (locale.isNotEmpty()) {
                        rows += QuestionnaireRow.HelperText(locale)
                    }
                }

                InputType.TEXT_FIELD -> {
                    // A null isEditable counts as editable here, whereas the choice callbacks
                    // require it to be exactly true.
                    rows += QuestionnaireRow.TextField(item, userAnswer, questionnaire.isEditable ?: true)
                    if (locale.isNotEmpty()) {
                        rows += QuestionnaireRow.HelperText(locale)
                    }
                }

                InputType.CHECKBOX -> {
                    if (locale.isNotEmpty()) {
                        rows += QuestionnaireRow.HelperText(locale)
                    }
                    rows += QuestionnaireRow.Checkboxes(item, userAnswer)
                }

                else -> Unit
            }
        }
        updateSendButton()
    }

    /**
     * Rebuilds every row from the current answers, then notifies only the positions whose item id
     * matches. RecyclerView does not accept change notifications during a layout pass, so in that
     * case the call is posted to run afterwards.
     */
    private fun refreshItem(item: QuestionnaireItem) {
        rebuildRows()
        rows.forEachIndexed { position, row ->
            val rowItem = when (row) {
                is QuestionnaireRow.TextField -> row.item
                is QuestionnaireRow.Choices -> row.item
                is QuestionnaireRow.Checkboxes -> row.item
                else -> null
            }
            if (rowItem?.id == item.id) {
                if (recyclerView.isComputingLayout) {
                    recyclerView.post { recyclerView.adapter?.notifyItemChanged(position) }
                } else {
                    recyclerView.adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Three outcomes: a disabled "sent" button, an enabled send button, or a disabled one with the
     * window tint.
     */
    private fun updateSendButton() {
        val r = context ?: return
        val editable = questionnaire.isEditable ?: true
        // True only when the store holds a result matching this result's summary and at least one
        // of its answers is non-empty; any null along the chain gives false.
        val submitted = questionnaireResult?.toSummary()?.let { summary ->
            FragmentUtils.stateStore(this)
                ?.state
                ?.stores?.questionnaireResults
                ?.findResult(summary)
                ?.answers?.any { it.value.isNotEmpty() }
        } ?: false
        // A questionnaire that is both submitted and read-only ends up with a disabled "sent"
        // button, and the steps below are skipped.
        if (submitted && !editable) {
            actionButton.text = ViewUtils.getLocalizedString(r, "sent_button")
            actionButton.applyPrimaryTint()
            actionButton.isEnabled = false
            return
        }
        // Every item needs a non-empty answer. For example, three items with two answered gives
        // false, while a non-null result with no items gives true. A null result always gives
        // false.
        val allAnswered = questionnaireResult?.let { result ->
            questionnaire.items.all { item ->
                result.findAnswer(item.name)?.value?.isNotEmpty() == true
            }
        } == true
        actionButton.text = ViewUtils.getLocalizedString(r, "send_button")
        if (allAnswered) {
            actionButton.applyPrimaryTextTint()
        } else {
            actionButton.applyWindowTint()
        }
        actionButton.isEnabled = allAnswered
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        FragmentUtils.openUri(this, uri)
    }

    override fun onChoiceSelected(choice: QuestionnaireChoice, item: QuestionnaireItem) {
        // A null or false isEditable ignores the tap entirely, so no rows are rebuilt.
        if (questionnaire.isEditable != true) return
        when (item.answerType) {
            // Only the names gender, age and area map onto user fields; any other USER item name
            // changes nothing but still refreshes.
            AnswerType.USER -> when (item.name) {
                "gender" -> user?.gender = choice.value
                "age" -> user?.age = choice.value
                "area" -> user?.area = choice.value
            }

            AnswerType.USER_PROPERTY -> user?.setProperty(item.name, choice.value, choice.group)
            // Selection stores the value with setAnswer, while onChoiceToggled below uses
            // toggleAnswer for multi-choice items.
            AnswerType.QUESTIONNAIRE_ANSWER -> questionnaireResult?.setAnswer(item.name, choice.value, choice.group)
        }
        refreshItem(item)
        updateSendButton()
    }


    override fun onChoiceToggled(choice: QuestionnaireChoice, item: QuestionnaireItem) {
        if (questionnaire.isEditable != true) return
        when (item.answerType) {
            AnswerType.USER -> when (item.name) {
                "gender" -> user?.gender = choice.value
                "age" -> user?.age = choice.value
                "area" -> user?.area = choice.value
            }

            AnswerType.USER_PROPERTY -> user?.setProperty(item.name, choice.value, choice.group)
            AnswerType.QUESTIONNAIRE_ANSWER -> questionnaireResult?.toggleAnswer(item.name, choice.value, choice.group)
        }
        refreshItem(item)
        updateSendButton()
    }

    /**
     * Saves without validating, so invalid text is silently not stored while typing and no rows
     * are rebuilt on each keystroke.
     */
    override fun onTextChanged(editText: EditText, item: QuestionnaireItem) {
        saveValue(item, editText.text.toString(), false)
        updateSendButton()
    }

    override fun onTextEditorAction(editText: EditText, item: QuestionnaireItem) {
        ViewUtils.hideKeyboard(editText)
    }

    /**
     * Leaving the field validates the text, which can show an error dialog and triggers a row
     * refresh.
     */
    override fun onTextFocusChanged(editText: EditText, item: QuestionnaireItem) {
        saveValue(item, editText.text.toString(), true)
        updateSendButton()
    }

    /**
     * Email text must contain "@" and number text must parse as a Double; otherwise the method
     * returns without saving and shows an error only when validate is set. The localized message
     * key is built from the value type, as in value_not_acceptable_as_number.
     */
    fun saveValue(item: QuestionnaireItem, text: String, validate: Boolean) {
        when (item.metadata?.valueType) {
            "email" -> if (!text.contains("@")) {
                if (validate) {
                    val result = requireContext()
                    val message = item.metadata?.valueType?.let { type ->
                        ViewUtils.getLocalizedString(result, "value_not_acceptable_as_$type")
                    }
                    showError(requireContext(), "", Error(message))
                }
                return
            }

            "number" -> if (text.toDoubleOrNull() == null) {
                if (validate) {
                    val result = requireContext()
                    val message = item.metadata?.valueType?.let { type ->
                        ViewUtils.getLocalizedString(result, "value_not_acceptable_as_$type")
                    }
                    showError(requireContext(), "", Error(message))
                }
                return
            }
        }

        // A parsed number is "ok" only when it is strictly below max. With max 100, "99.5" is ok
        // and "100" is "ng"; with no max, any number is ok. Other value types are always "ok".
        val status = if (item.metadata?.valueType == "number") {
            val number = text.toDoubleOrNull()
            val max = item.metadata?.max
            if (number != null && (max == null || number < max)) "ok" else "ng"
        } else {
            "ok"
        }
        questionnaireResult?.setAnswer(item.name, text, status)
        if (validate) {
            refreshItem(item)
        }
    }

    /**
     * Only the action button acts. Missing confirm strings fall back to "OK" and "Cancel".
     */
    override fun onClick(view: View?) {
        rows.forEachIndexed { _, row ->
            row is QuestionnaireRow.TextField
        }
        if (view?.id == R.id.questionnaire_medical_action_button) {
            val r = requireContext()
            val title = ViewUtils.getLocalizedString(r, "questionnaire_medical_confirm_title")
            val message = ViewUtils.getLocalizedString(r, "questionnaire_medical_confirm_message")
            val positive = ViewUtils.getLocalizedString(r, "questionnaire_medical_confirm_ok") ?: "OK"
            val cancel = ViewUtils.getLocalizedString(r, "questionnaire_medical_confirm_cancel") ?: "Cancel"
            // Sent, the answers are saved for upload and the dialog shows the result (OK or NG); a
            // user copy edited by USER or USER_PROPERTY choices goes to the store with ModifyUser.
            // The subscription is kept so onDestroyView can dispose it.
            disposable = createConfirmAlert(r, title, message, positive, negative = cancel).subscribe({ ok ->
                val dialog = parentFragment as? QuestionnaireDialogFragment
                val result = questionnaireResult
                val store = FragmentUtils.stateStore(this)
                // The user is dispatched only after confirmation and only when it is unequal to
                // the store's current user.
                if (ok) user?.takeIf { it != store?.state?.user }?.let { store?.dispatch(AppAction.ModifyUser(it)) }
                if (ok && dialog != null && result != null) {
                    // Results are observed on the main thread. On success the dialog switches to
                    // its result fragment; an error is shown only while a context still exists.
                    dialog.controller?.submitResult(result, false)?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({ dialog.showResultFragment() }, { e ->
                        context?.let { showError(it, "", Error(e.message)) }
                    })
                }
                // In the admission screens the host saves it and the registration list comes back.
                val admission = parentFragment as? AdmissionFragment
                if (ok && admission != null && result != null) {
                    // The back stack is popped before the host saves the result.
                    parentFragmentManager.popBackStack()
                    admission.saveQuestionnaireResult(result)
                }
            }, { })
        }
    }

    /**
     * Store updates are received but do not change this screen.
     */
    private fun render(action: AppEvent, state: AppState) = Unit

    override fun onLoadStarted() = Unit

    override fun onLoadFailed() = Unit

    override fun getHtmlRenderer(): HtmlRenderer? = inputHelper

    /**
     * Hides the soft keyboard as soon as the user starts dragging the list. Settling, idle and
     * scroll offsets are ignored.
     */
    class HideKeyboardOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val manager = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }
}
