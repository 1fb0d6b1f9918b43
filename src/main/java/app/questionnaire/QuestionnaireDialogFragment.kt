/*
 * Hosts a questionnaire as a dialog whose child fragments share one container, with a toolbar
 * whose left button, title and right button follow the visible child. onAttach builds the
 * controller from the questionnaire_id argument and the found store; onViewCreated then shows the
 * controller's first fragment, and the show methods swap later screens into the same container.
 * Each child back stack change, and each onStart, reruns updateUi. That method reads the title and
 * the optional button text and colour from the visible child through QuestionnaireCallbacks. Back
 * presses and the left button share one rule: close the dialog when one back stack entry remains,
 * otherwise pop one.
 */
package app.questionnaire

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import com.quarizo.fes.R
import app.action.AppState
import app.databinding.QuestionnaireListBinding
import app.dialog.FespliStore
import app.dialog.MainActivity
import util.findStore
import app.questionnaire.QuestionnaireFlow as QuestionnaireController
import app.fragment.FragmentUtils
import store.StateStore
import util.ViewUtils

class QuestionnaireDialogFragment : DialogFragment(), FragmentManager.OnBackStackChangedListener,
    View.OnClickListener, DialogInterface.OnKeyListener {

    companion object

    /**
     * Null until onAttach finds a store; while it is null, onViewCreated, showResultFragment and
     * showInputFragment return without doing anything.
     */
    var controller: QuestionnaireController? = null
    lateinit var leftButton: ImageButton
    lateinit var toolbar: Toolbar
    lateinit var rightButton: MaterialButton
    private lateinit var titleTextView: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: QuestionnaireListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire, container, false)
        val color = findStore()?.state?.colors
        binding.colors = color
        val view = binding.root
        view.findViewById<View>(R.id.questionnaire_container)
        toolbar = view.findViewById(R.id.questionnaire_toolbar)
        leftButton = view.findViewById(R.id.quesitonnaire_left_button)
        titleTextView = view.findViewById(R.id.questionnaire_title)
        rightButton = view.findViewById(R.id.questionnaire_right_button)
        // Registered here and removed in onDestroyView, so each view has one listener driving
        // updateUi.
        childFragmentManager.addOnBackStackChangedListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = controller ?: return
        // The toolbar is shown for every type except SURVEY.
        if (controller.questionnaire?.questionnaireType != QuestionnaireType.SURVEY) {
            ViewUtils.show(toolbar)
        } else {
            ViewUtils.hide(toolbar)
        }
        // Only on a fresh start; after recreation the child fragment manager restores its own
        // fragments, and that restored screen is kept.
        if (savedInstanceState == null) {
            FragmentUtils.replaceFragment(this, R.id.questionnaire_container, controller.createFragmentForType(), "INIT")
        }
    }

    private fun updateUi() {
        val context = context ?: return
        val controller = controller
        // This only hides; showing the toolbar for other types is done in onViewCreated.
        if (controller?.questionnaire?.questionnaireType == QuestionnaireType.SURVEY) {
            ViewUtils.hide(toolbar)
        }
        // One entry means the first screen, where the cross closes the dialog; any deeper screen
        // gets a back arrow, matching the rule in onClick and onKey.
        val resId = if (childFragmentManager.backStackEntryCount == 1) {
            R.drawable.ic_cross_white_24dp
        } else {
            R.drawable.abc_ic_ab_back_material
        }
        leftButton.setImageDrawable(ViewUtils.getDrawable(context, resId))
        val fragment = childFragmentManager.findFragmentById(R.id.questionnaire_container)
        val callbacks = fragment as? QuestionnaireCallbacks
        ViewUtils.setText(titleTextView, callbacks?.title)
        val pair = callbacks?.pair
        // pair.first is the button text and pair.second its text colour int; a null pair, as the
        // description screen returns, hides the button.
        if (pair != null) {
            ViewUtils.show(rightButton)
            ViewUtils.setText(rightButton, pair.first)
            rightButton.setTextColor(pair.second)
        } else {
            ViewUtils.hide(rightButton)
        }
    }

    override fun onBackStackChanged() {
        updateUi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt yields 0 when the key is absent, so the id is null only when there are no
        // arguments at all.
        val questionnaireId: Int? = arguments?.getInt("questionnaire_id")
        // Without a store the controller stays null.
        val resolvedStore = findStore() ?: return
        controller = QuestionnaireController(context, resolvedStore, questionnaireId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.quesitonnaire_left_button -> {
                if (childFragmentManager.backStackEntryCount == 1) {
                    dismiss()
                } else {
                    childFragmentManager.popBackStack()
                }
            }
            R.id.questionnaire_right_button -> {
                val fragment = childFragmentManager.findFragmentById(R.id.questionnaire_container)
                // The right button forwards to the visible child's onLoadFailed; a child that is
                // not QuestionnaireCallbacks ignores the tap.
                if (fragment is QuestionnaireCallbacks) {
                    fragment.onLoadFailed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get the full-screen sliding style; tablets keep the default dialog style.
        if (!ViewUtils.isTablet(requireContext())) {
            setStyle(STYLE_NORMAL, R.style.FespliTheme_FullScreenSlideDialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses reach onKey through this listener, since onStart makes the dialog
        // non-cancelable.
        dialog.setOnKeyListener(this)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        if (activity is MainActivity) {
            // Lets the main activity reset its own dialog state once this dialog closes.
            activity.resetDialogState()
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down of back is consumed; its key-up returns false, and other keys pass
        // through.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (childFragmentManager.backStackEntryCount == 1) {
                dismiss()
            } else {
                childFragmentManager.popBackStack()
            }
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Touches outside and the default back cancel are turned off, leaving dismissal to the
        // left button and onKey.
        isCancelable = false
        updateUi()
    }

    fun showFragment(fragment: Fragment, tag: String) {
        FragmentUtils.replaceFragment(this, R.id.questionnaire_container, fragment, tag)
    }

    fun showResultFragment() {
        val fragment = controller?.createStatusFragment() ?: return
        // With a null name, popBackStack pops only the top entry, so the current screen is popped
        // before the result screen is put in the container.
        childFragmentManager.popBackStack(null, 0)
        FragmentUtils.replaceFragment(this, R.id.questionnaire_container, fragment, "result")
    }

    fun showInputFragment(result: QuestionnaireResult?) {
        val fragment = controller?.createFragmentForResult(result) ?: return
        FragmentUtils.replaceFragment(this, R.id.questionnaire_container, fragment, "input")
    }
}
