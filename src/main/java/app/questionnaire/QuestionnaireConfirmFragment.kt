/*
 * Lists a QuestionnaireResult for review inside a parent QuestionnaireDialogFragment before it is
 * submitted. onAttach reads the result from the arguments. onViewCreated then walks the
 * controller's medicalQuestionnaire items in order, turns each known type into ConfirmItem rows,
 * adds a closing button row and shows the rows through ConfirmAdapter. refresh submits the result
 * and moves to the result screen, and onLoadFailed goes back to the input screen with the same
 * result. Each step that needs the parent does nothing when the parent is not a
 * QuestionnaireDialogFragment.
 */
package app.questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorsPanelBinding
import util.themeColor as findAttrColor
import util.findString
import util.colorCompat as resolveColor
import util.getDrawableCompat as resolveDrawable
import app.ui.InsetItemDecoration
import app.fragment.FragmentUtils
import com.solbevia.fespli.model.QuestionnaireResult
import com.quarizo.fes.R

class QuestionnaireConfirmFragment : Fragment(), Refreshable, QuestionnaireCallbacks {
    lateinit var recyclerView: RecyclerView
    /**
     * Set in onAttach, before the view exists; when it is null, onViewCreated, refresh and
     * onLoadFailed return early.
     */
    var result: QuestionnaireResult? = null
    var items: ArrayList<ConfirmItem> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ColorsPanelBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_questionnaire_confirm, container, false
        )
        binding.colors = FragmentUtils.findStore(this)?.state?.colors
        val rootView = binding.root
        this.recyclerView = rootView.findViewById(R.id.questionnaire_confirm_recycler_view)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a result no adapter is attached and the list shows nothing.
        val result = this.result ?: return
        val controller = (parentFragment as? QuestionnaireDialogFragment)?.controller
        var name: String? = null
        var email: String? = null
        // With no controller, items falls back to an empty list, so not even the button row is
        // shown.
        val items = if (controller == null) {
            null
        } else {
            arrayListOf<ConfirmItem>().apply {
                // Rows follow the questionnaire's item order; an item with a null type, or a type
                // not matched below, adds no row.
                controller.medicalQuestionnaire.items.forEach { item ->
                    when (item.type ?: return@forEach) {
                        "identity" -> {
                            // A missing answer becomes an empty string, so the Identity2 row
                            // always gets non-null text.
                            name = result.findAnswer("name")?.value ?: ""
                            email = result.findAnswer("email")?.value ?: ""
                            add(ConfirmItem.Identity2(name ?: "", email ?: ""))
                        }
                        "osaka",
                        "cocoa" -> {
                            // The controller gets the list under construction (this) together with
                            // the item and the result.
                            controller.addItem(item, this, result)
                        }
                        "condition" -> {
                            controller.addItemWithDetail(item, this, result)
                        }
                        "partner" -> {
                            controller.addItemWithDetail(item, this, result)
                        }
                        "travel" -> {
                            controller.addItem(item, this, result)
                        }
                        "temp" -> {
                            val answer = result.findAnswer("today_temp")
                            val temp = answer?.value ?: ""
                            // With no "today_temp" answer the row counts as completed; otherwise
                            // isChecked decides, so an unchecked "36.5" gives TextField("36.5",
                            // false).
                            val isCompleted = answer == null || answer.isChecked()
                            add(ConfirmItem.TextField(temp, isCompleted))
                        }
                    }
                }
                // The button row always comes after every questionnaire row.
                add(ConfirmItem.ButtonItem.instance)
            }
        }
        this.items = items ?: ArrayList()
        val manager = LinearLayoutManager(view.context)
        val adapter = ConfirmAdapter(this.items, this)
        this.recyclerView.apply {
            setHasFixedSize(true)
            // The divider drawable is set only when R.drawable.divider resolves.
            addItemDecoration(InsetItemDecoration(this.context).apply {
                resolveDrawable(context, R.drawable.divider)?.let {
                    setDrawable(it)
                }
            })
            layoutManager = manager
            setAdapter(adapter)
        }
    }

    override fun refresh() {
        // Submits first and then switches to the result screen; with a null result neither
        // happens.
        val result = this.result ?: return
        (parentFragment as? QuestionnaireDialogFragment)?.controller?.submitResult(result, true)
        (parentFragment as? QuestionnaireDialogFragment)?.showResultFragment()
    }

    /**
     * Returns to the input screen with the current result, or does nothing when there is none.
     */
    override fun onLoadFailed() {
        (parentFragment as? QuestionnaireDialogFragment)?.showInputFragment(this.result ?: return)
    }

    override fun getTitle(): String? {
        return context?.findString("medical_questionnaire_confirm")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.result = arguments?.getParcelable(KEY_RESULT)
    }

    override fun getPair(): Pair<String, Int>? {
        val context = requireContext()
        return context.findString("medical_questionnaire_confirm_edit")?.let {
            // Falls back to R.color.navigationBarTint when the theme attribute does not resolve;
            // the pair is null when the label string is missing.
            Pair(it, context.findAttrColor("navigationBarTint") ?: context.resolveColor(R.color.navigationBarTint))
        }
    }

    companion object {
        private const val KEY_RESULT = "result"
    }
}
