/*
 * Shows one questionnaire step in which the user attaches a photo, picks a date for
 * vaccination-certificate questionnaires, and confirms. The questionnaire and its result come in
 * as parcelable arguments, which onAttach reads. updateView rebuilds the list items from the
 * result's answers, reloads the preview bitmap and enables the done button once the required
 * answers exist. The adapter, the camera dialog and the date picker call back into this fragment;
 * each callback writes into result and then calls updateView again. The done button pops the back
 * stack and passes result to whichever parent fragment type matches.
 */
package questionnaire

import questionnaire.QuestionnaireItem2 as QuestionnaireItem
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.databinding.QuestionnaireImageBinding
import app.dialog.DatePickerFragment
import app.dialog.DisplayInfoProvider
import app.dialog.PaddingListener
import util.getString
import util.stateStore
import app.state.DeepLink
import store.StateStore
import app.ui.BottomSpacingDecoration
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import admission.AdmissionFragment
import app.questionnaire.QuestionnaireDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireType
import com.quarizo.fes.R
import java.util.Calendar
import java.util.Date
import util.dpToPx
import util.findThemeColor
import util.getColorCompat

class QuestionnaireImageFragment : Fragment(),
    QuestionnaireListener,
    DisplayInfoProvider,
    PaddingListener,
    ImageSelectionCallback,
    View.OnClickListener,
    HtmlTextHost {

    /**
     * Kept so onDestroyView can unsubscribe; onViewCreated replaces it each time a view is
     * created.
     */
    private var subscription: StateStore.StoreSubscription? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var doneButton: MaterialButton

    /**
     * The same list instance goes to the adapter in onViewCreated, so updateView clears and
     * refills it in place and then notifies the adapter instead of swapping lists.
     */
    private val items = arrayListOf<QuestionnaireItem>()
    private var questionnaire: Questionnaire? = null
    private var result: QuestionnaireResult? = null
    private var selectedDate: String? = null
    private var confirmed: Boolean = false
    /**
     * Owned here: updateView recycles the previous bitmap before loading a new one.
     */
    private var previewBitmap: Bitmap? = null
    private var presenter: HtmlRenderer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: QuestionnaireImageBinding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_questionnaire_image, container, false
            )
        binding.colors = stateStore?.state?.colors

        val view = binding.root
        // Without a host activity the view is returned before the list and the done button are
        // looked up.
        activity ?: return view

        recyclerView = view.findViewById(R.id.questionnaire_image_recycler_view)
        doneButton = view.findViewById(R.id.questionnaire_image_done_button)
        doneButton.setOnClickListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null

        presenter?.cancelAll()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription so that a recreated view does not leave a second one
        // registered.
        subscription?.unsubscribe()
        subscription = stateStore?.subscribe(::render)
        presenter = HtmlRenderer(requireContext(), this)

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = QuestionnaireImageAdapter(
            items,
            this,
            this
        )

        recyclerView.apply {
            setHasFixedSize(false)
            addItemDecoration(BottomSpacingDecoration(dpToPx(16f).toInt()))
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // Needs recyclerView and doneButton to be assigned already; it returns early when the
        // arguments were missing.
        updateView()
    }

    private fun render(action: AppEvent, state: AppState) {
        // No-op
    }

    private fun updateView() {
        val context = requireContext()
        // If either argument is absent, the list and the button stay as they were.
        val questionnaire = questionnaire ?: return
        val result = result ?: return

        items.clear()
        items.add(QuestionnaireItem.HeaderItem(getLocalizedString("description")))
        // The date is read again from the stored "date" answer on every pass, so the result is the
        // source of truth; onPaddingChanged writes there before calling this.
        selectedDate = result.getAnswer("date")?.value
        if (questionnaire.questionnaireType == QuestionnaireType.VACCINATION_CERT) {
            val dateTitle = getLocalizedString("date")
            if (selectedDate != null) {
                items.add(QuestionnaireItem.InfoItem(dateTitle, selectedDate))
            } else {
                items.add(
                    QuestionnaireItem.InfoItem(
                        dateTitle,
                        getString("questionnaire_unselected")
                    )
                )
            }
        }
        // Frees the last preview before a fresh copy is loaded for this result's request under the
        // "image" key.
        val oldBitmap = previewBitmap
        if (oldBitmap != null && !oldBitmap.isRecycled) {
            oldBitmap.recycle()
        }
        previewBitmap = stateStore?.state?.stores?.questionnaireResults?.loadBitmap(requireContext(), result.request, "image")
        items.add(
            QuestionnaireItem.ImageItem(
                previewBitmap,
                result.getAnswer("image")?.date,
                getLocalizedString("image_description")
            )
        )
        confirmed = result.getAnswer("confirmed")?.value == "true"
        recyclerView.adapter?.notifyDataSetChanged()

        // Example: a vaccination certificate with a photo and confirmation but no date leaves the
        // button disabled; other types need only the photo and the confirmation.
        val doneButtonEnabled = if (questionnaire.questionnaireType == QuestionnaireType.VACCINATION_CERT)
            previewBitmap != null && confirmed && selectedDate != null
        else
            previewBitmap != null && confirmed

        doneButton.text = getString("done")
        doneButton.isEnabled = doneButtonEnabled
        if (doneButtonEnabled) {
            // When findThemeColor gives null, the matching color resource is used instead; the
            // disabled branch works the same way.
            doneButton.setTextColor(context.findThemeColor("textColorPrimary")
                ?: context.getColorCompat(R.color.textColorPrimary))
            doneButton.setBackgroundColor(context.findThemeColor("colorPrimary")
                ?: context.getColorCompat(R.color.colorPrimary))
        } else {
            doneButton.setTextColor(context.findThemeColor("textColorTertiary")
                ?: context.getColorCompat(R.color.textColorTertiary))
            doneButton.setBackgroundColor(context.findThemeColor("windowBackgroundTint")
                ?: context.getColorCompat(R.color.windowBackgroundTint))
        }
    }

    /**
     * Builds keys from the lower-cased type name, e.g. type VACCINATION_CERT with suffix "date"
     * gives "vaccination_cert_date"; it returns null when there is no questionnaire or type.
     */
    private fun getLocalizedString(suffix: String): String? {
        val prefix = questionnaire?.questionnaireType?.name?.lowercase() ?: return null
        return getString("${prefix}_$suffix")
    }

    override fun onImageClicked(item: QuestionnaireItem.ImageItem) {
        val questionnaire = questionnaire ?: return
        val result = result ?: return

        // The dialog gets the same questionnaire and result, and a chosen picture comes back
        // through onImageSelected.
        val dialog = QuestionnaireImageCameraDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("QUESTIONNAIRE", questionnaire)
            putParcelable("RESULT", result)
        }
        dialog.show(childFragmentManager, "questionnaire_image_camera_dialog")
    }

    override fun onInfoClicked(item: QuestionnaireItem.InfoItem) {
        val context = context ?: return

        val result = result?.getAnswer("date")
        val fragmentManager = parentFragmentManager
        val datePickerFragment =
            DatePickerFragment()
        val calendar = Calendar.getInstance()
        val format = android.text.format.DateFormat.getDateFormat(context)
        // Parses with the locale's short date format, which is the same format onPaddingChanged
        // writes; a missing or unparseable answer falls back to the current date.
        val date = runCatching {
            format.parse(result?.value ?: "")
        }.getOrNull() ?: Date()
        calendar.time = date
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

        // The picker targets this fragment, whose onPaddingChanged takes the same request code
        // plus year, zero-based month and day.
        datePickerFragment.setDateArguments(0, year, month, dayOfMonth)
        datePickerFragment.setTargetFragment(this, 0)
        datePickerFragment.show(fragmentManager, null)
    }

    override fun onPaddingChanged(requestCode: Int, year: Int, month: Int, dayOfMonth: Int) {
        val context = context ?: return
        val calendar = Calendar.getInstance().apply {
            // Indexed assignment calls Calendar.set(year, month, day), so month 0 means January,
            // and the time of day is kept from now.
            this[year, month] = dayOfMonth
        }
        val value = android.text.format.DateFormat.getDateFormat(context)
            .format(calendar.time)
        selectedDate = value
        // Stores the formatted string so the next updateView reads the same value back.
        this.result?.update("date", value)
        updateView()
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        stateStore?.dispatch(AppAction.OpenUrl(DeepLink(
            uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onConfirmClicked(item: QuestionnaireItem.ConfirmItem) {
        // Flips the flag and stores it as the string "true" or "false", which updateView compares
        // against "true".
        confirmed = !confirmed
        result?.update("confirmed", if (confirmed) "true" else "false")
        updateView()
    }

    override fun onImageSelected(
        dialog: QuestionnaireImageCameraDialog,
        bitmap: Bitmap?,
        date: Date?
    ) {
        val result = result ?: return
        // With a missing bitmap or date nothing is stored, and the dialog stays open.
        if (bitmap == null)
            return
        if (date == null)
            return
        // updateView runs right after and recycles this previousBitmap before loading from the
        // store.
        previewBitmap = bitmap
        // Writes the picture for this result's request under the "image_local" key.
        stateStore?.state?.stores?.questionnaireResults?.saveBitmap(
            requireContext(),
            bitmap,
            result.request,
            "image" + "_local"
        )
        // Marks the image answer with the capture date, which updateView shows in the image item.
        this.result?.setAnswer("image", "true", null, date)
        // Taking a photo also counts as confirmation, so the done button can enable without a
        // separate tap.
        this.result?.update("confirmed", "true")
        updateView()
        // The dialog is dismissed only after the answers and the list are updated.
        dialog.dismiss()
    }

    override fun onClick(v: View) {
        // Leaves the screen first; the result is handed over after that.
        parentFragmentManager.popBackStack()

        // The result is saved by the host: an AdmissionFragment, or the questionnaire dialog's flow.
        val result = result ?: return
        (parentFragment as? AdmissionFragment)?.saveQuestionnaireResult(result)
        (parentFragment as? QuestionnaireDialogFragment)?.controller?.submitResult(result, false)
    }

    /**
     * Rebuilds the list so a bitmap that has become available in the store is loaded and shown.
     */
    override fun onImageLoaded() {
        updateView()
    }

    /**
     * Must run before the fragment is attached, because onAttach is where these arguments are
     * read.
     */
    fun withArguments(questionnaire: Questionnaire, result: QuestionnaireResult): QuestionnaireImageFragment {
        arguments = Bundle().apply {
            putParcelable("QUESTIONNAIRE", questionnaire)
            putParcelable("RESULT", result)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument leaves the field null, so updateView and the click handlers return
        // early.
        questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
        result = arguments?.getParcelable("RESULT")
    }

    override fun getTitleResId(): Int? =
            null
    /**
     * Null until onAttach has read the questionnaire.
     */
    override fun getTitle(): String? =
            questionnaire?.title

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    companion object
}
