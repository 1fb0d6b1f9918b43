/*
 * Builds the answers summary list from the parent dialog's QuestionnaireFlow controller. The list
 * holds an optional result banner, a section heading, a button for the medical result and a
 * trailing spacer. onViewCreated subscribes to the store and rebuilds the list on questionnaire
 * events, and onDestroyView unsubscribes. Text keys include the questionnaire type name in lower
 * case, which defaults to "medical". Tapping a button item looks up a result by the button's title
 * and asks the parent dialog to show the input fragment for it.
 */
package app.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarizo.fes.R
import app.action.Action as AppEvent
import app.action.AppState
import app.databinding.RecyclerBackgroundBinding2
import store.StateStore
import util.findStore
import util.localize
import util.getColorResource
import util.localizeString
import util.resolveThemeColorCompat
import java.util.Locale

class QuestionnaireAnswersFragment : Fragment(),
        QuestionnaireCallbacks,
    AnswerListener {

    private lateinit var recyclerView: RecyclerView
    private var subscription: StateStore.StoreSubscription? = null

    /**
     * This one instance is handed to the adapter; refreshItems clears and refills it in place so
     * the adapter sees every rebuild.
     */
    private var items = arrayListOf<AnswersItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: RecyclerBackgroundBinding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_answers, container, false)
        binding.colors = findStore()?.state?.colors
        binding.root.apply {
            recyclerView = findViewById(R.id.questionnaire_answers_recycler_view)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view never holds two.
        subscription?.unsubscribe()
        subscription = findStore()?.subscribe(this::render)
        // Fills items before the adapter exists, so this call's notifyDataSetChanged finds no
        // adapter, and the adapter starts with the filled list.
        refreshItems()
        val linearLayoutManager = LinearLayoutManager(view.context)
        val adapter = AnswersAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            this.adapter = adapter
        }
    }

    /**
     * Every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        if (event is AppEvent.QuestionnaireResultsUpdated
            || event is AppEvent.QuestionnaireResultUpdated
            || event is AppEvent.QuestionnaireUpdated) {
            refreshItems()
        }
    }

    private fun getTypeKey(): String {
        // For example, a type name MEDICAL gives "medical". With no controller or no type the key
        // is "medical".
        return getCallbacks()?.questionnaire?.questionnaireType?.name?.lowercase(Locale.ROOT) ?: "medical"
    }

    /**
     * Needs an attached context because requireContext throws otherwise.
     */
    private fun refreshItems() {
        items.clear()
        val context = requireContext()
        val callbacks = getCallbacks()
        // registered is 1 when the controller has a medical result and 0 otherwise, including when
        // there is no controller.
        val registered = if (callbacks == null) {
            0
        } else {
            val count = if (callbacks.getMedicalResult() != null) 1 else 0
            callbacks.status.validate()
            count
        }

        // The banner appears only for a registered result. It is warning-coloured when that result
        // has an NG answer and success-coloured otherwise.
        if (registered > 0) {
            val message = getLocalizedString("message")
            val flow = getCallbacks()
            val isWarning = if (flow != null) {
                val result = flow.getMedicalResult()
                if (result == null || !result.hasNgAnswer()) {
                    flow.status.validate()
                    false
                } else {
                    true
                }
            } else {
                false
            }
            val color = if (isWarning) {
                resolveThemeColorCompat(context, "colorWarning") ?: getColorResource(context, R.color.colorWarning)
            } else {
                resolveThemeColorCompat(context, "colorSuccess") ?: getColorResource(context, R.color.colorSuccess)
            }
            // For example, a registered result with an NG answer adds Result(1, message,
            // colorWarning).
            items.add(AnswersItem.Result(registered, message, color))
        }

        val title = getLocalizedString("me_title")
        val description = getLocalizedString("me_description")
        items.add(AnswersItem.Section(title, description))
        items.add(buildSummaryItem())

        getCallbacks()?.status?.validate()
        // The spacer always comes last, after the heading and the summary button.
        items.add(AnswersItem.Spacer.INSTANCE)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun getLocalizedString(suffix: String): String {
        // For example, type "medical" and suffix "message" give
        // "questionnaire_answers_medical_message".
        return localize("questionnaire_answers_${getTypeKey()}_$suffix")
    }

    override fun onLoadFailed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render callbacks after the view is gone; onViewCreated subscribes again when a new
        // view is built.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun getTitle(): String {
        return localize("questionnaire_answers_${getTypeKey()}_title")
    }

    override fun getPair(): Pair<String, Int>? {
        // This page supplies no progress pair, whereas the agreement page supplies "2/2".
        return null
    }

    private fun getCallbacks(): QuestionnaireFlow? {
        return (parentFragment as? QuestionnaireDialogFragment)?.controller
    }

    override fun onItemClick(item: AnswersItem) {
        if (item is AnswersItem.Button) {
            // The lookup is by the button's title: the displayName for a registered result, or the
            // localized "register" text otherwise. If no result matches, nothing happens.
            val result = getCallbacks()?.getResult(item.title) ?: return
            getCallbacks()?.createFragmentForResult(result)
            (parentFragment as? QuestionnaireDialogFragment?)?.showInputFragment(result)
        }
    }

    private fun buildSummaryItem(): AnswersItem.Button {
        val context = requireContext()
        val result = getCallbacks()?.getMedicalResult()
        // A registered result shows its name and a warning or success status colour. Without one,
        // the button shows "register" and "not registered" text, both in the tertiary colour.
        return if (result != null) {
            AnswersItem.Button(
                result.displayName,
                resolveThemeColorCompat(context, "textColorSecondary") ?: getColorResource(context, R.color.textColorSecondary),
                localizeString(context, "questionnaire_answers_registered"),
                if (result.hasNgAnswer()) {
                    resolveThemeColorCompat(context, "colorWarning") ?: getColorResource(context, R.color.colorWarning)
                } else {
                    resolveThemeColorCompat(context, "colorSuccess") ?: getColorResource(context, R.color.colorSuccess)
                }
            )
        } else {
            AnswersItem.Button(
                localizeString(context,"questionnaire_answers_register"),
                resolveThemeColorCompat(context, "textColorTertiary") ?: getColorResource(context, R.color.textColorTertiary),
                localizeString(context,"questionnaire_answers_not_registered"),
                resolveThemeColorCompat(context, "textColorTertiary") ?: getColorResource(context, R.color.textColorTertiary)
            )
        }
    }
}
