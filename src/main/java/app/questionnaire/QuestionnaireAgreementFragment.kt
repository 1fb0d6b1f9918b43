/*
 * Shows a list of agreement items the user toggles, and enables the next button only when
 * isChecked holds for every item. The "result" and "items" arguments are read in onAttach. Views
 * are bound in onCreateView, the adapter and HtmlRenderer are wired in onViewCreated, and onStart
 * sets the first button state. Each tap flips that item's answer on the shared result, redraws its
 * row and re-checks the button. The next button submits the result through the parent dialog's
 * controller and shows its result fragment.
 */
package app.questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireResult
import com.quarizo.fes.R
import app.action.AppAction
import app.databinding.QuestionnaireAgreementBinding
import app.state.DeepLink
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.indexOfFirstOrNull
import util.findStore
import util.localize
import util.getColorResource
import util.resolveThemeColorCompat

class QuestionnaireAgreementFragment : Fragment(),
        QuestionnaireCallbacks,
        AgreementListener,
        View.OnClickListener,
        HtmlTextHost {

    companion object {
    }

    lateinit var nextButton: Button
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null if the argument is missing; then taps change nothing, isChecked reports false and
     * onClick returns early.
     */
    private var result: QuestionnaireResult? = null
    private var items = arrayListOf<QuestionnaireItem>()

    /**
     * A checked item is set to "ng" and any other item to "ok". The row redraw and button update
     * run only if an item with that name is in items.
     */
    override fun onItemClick(item: QuestionnaireItem) {
        if (isChecked(item)) {
            result?.setAnswer(item.name, "ng", "ng")
        } else {
            result?.setAnswer(item.name, "ok", "ok")
        }

        // Items are matched by name, so with duplicate names only the first matching row is
        // redrawn.
        val position = items.indexOfFirstOrNull { it.name == item.name }
        position?.let {
            recyclerView.adapter?.notifyItemChanged(it)
            updateNextButtonState()
        }
    }

    override fun isChecked(item: QuestionnaireItem): Boolean {
        return result?.getAnswer(item.name)?.isChecked() ?: false
    }

    override fun onClick(v: View?) {
        val parentFragment = parentFragment as? QuestionnaireDialogFragment
        // Without a result the click does nothing, not even navigation.
        val result = result ?: return
        when(v?.id) {
            R.id.questionnaire_agreement_next_button -> {
                (this.parentFragment as? QuestionnaireDialogFragment)?.controller?.submitResult(result, false)
                parentFragment?.showResultFragment()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: QuestionnaireAgreementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_agreement, container, false)
        binding.colors = findStore()?.state?.colors
        binding.strings = findStore()?.state?.strings
        binding.root.apply {
            recyclerView = findViewById(R.id.questionnaire_agreement_recycler_view)
            nextButton = findViewById(R.id.questionnaire_agreement_next_button)
            nextButton.text = localize("questionnaire_next")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getHtmlRenderer returns this field, so it is set before the adapter that receives this
        // host is attached.
        presenter = HtmlRenderer(view.context, this)
        val manager = LinearLayoutManager(view.context)
        // This runs after onAttach has replaced items, so the adapter holds the list taken from
        // the arguments.
        val adapter = AgreementItemAdapter(items, this, this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = manager
            this.adapter = adapter
        }
        nextButton.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both fields are filled before onCreateView runs. A missing "items" argument gives an
        // empty list.
        result = arguments?.getParcelable("result")
        items = arguments?.getParcelableArrayList("items") ?: arrayListOf<QuestionnaireItem>()
    }

    override fun onStart() {
        super.onStart()
        // Runs here because nextButton is only assigned in onCreateView.
        updateNextButtonState()
    }

    private fun updateNextButtonState() {
        val ctx = context ?: return
        // Unanswered items count as unchecked. With an empty list all() is true, so the button is
        // enabled.
        val enabled = items.all { result?.getAnswer(it.name)?.isChecked() ?: false }
        if (enabled) {
            // Each colour tries the theme attribute first and falls back to the colour resource.
            nextButton.setTextColor(resolveThemeColorCompat(ctx, "textColorPrimary") ?: getColorResource(ctx, R.color.textColorPrimary))
            nextButton.setBackgroundColor(resolveThemeColorCompat(ctx, "colorPrimary") ?: getColorResource(ctx, R.color.colorPrimary))
            nextButton.isEnabled = true
        } else {
            nextButton.setTextColor(resolveThemeColorCompat(ctx, "textColorTertiary") ?: getColorResource(ctx, R.color.textColorTertiary))
            nextButton.setBackgroundColor(resolveThemeColorCompat(ctx, "windowBackgroundTint") ?: getColorResource(ctx, R.color.windowBackgroundTint))
            nextButton.isEnabled = false
        }
    }

    override fun getPair(): Pair<String, Int> {
        val percentColor = resolveThemeColorCompat(requireContext(), "textColorTertiary") ?: getColorResource(this.requireContext(), R.color.textColorTertiary)
        // The step label is the fixed "2/2", drawn in the tertiary text colour.
        return Pair("2/2", percentColor)
    }

    override fun getTitle(): String = localize("questionnaire_personal_info")

    override fun onImageLoaded() {
        // An image loaded inside rendered HTML redraws every row, because the affected row is not
        // known.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onLoadFailed() {
    }

    var presenter: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onLinkClick(widget: TextView, url: Uri) {
        findStore()?.dispatch(AppAction.OpenUrl(DeepLink(url.toString(), DeepLink.Opener.SYSTEM)))
    }
}
