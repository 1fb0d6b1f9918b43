/*
 * Shows a summary list for one customer and festival date, both read from the fragment arguments
 * in onAttach. onCreateView inflates the layout and finds the RecyclerView. onViewCreated then
 * subscribes to the store and fills the shared items list once from the admission flow: an alert
 * row, a name row, a date row, and rows for answered questionnaires, some with images. Image rows
 * call back through showImage, which opens a viewer dialog in the child fragment manager. The
 * store subscription lasts from onViewCreated until onDestroyView.
 */
package admission

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.Action as AppEvent
import app.action.AppState
import app.databinding.RecyclerFrameBinding
import app.dialog.DisplayInfoProvider
import util.getApplication
import util.getStore
import app.imageviewer.ImageViewerDialogFragment
import app.state.Customer
import app.state.QuestionnaireResultKey
import store.StateStore
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.QuestionnaireType
import com.quarizo.fes.R
import util.ViewUtils

class AdmissionCompletionFragment : Fragment(), DisplayInfoProvider, ImageCallback {
  private lateinit var recyclerView: RecyclerView
  /**
   * Handed to CompletionAdapter in onViewCreated and refilled in place there, followed by
   * notifyDataSetChanged, so the adapter and this fragment work on the same list object.
   */
  private val items = arrayListOf<CompletionItem>()
  private var festivalDate: FestivalDate? = null
  private var customer: Customer? = null
  private var subscription: StateStore.StoreSubscription? = null

  /**
   * Puts the bitmap into the arguments Bundle under the key "bitmap" and shows the viewer in
   * childFragmentManager with the tag "image_viewer", so it is tied to this fragment.
   */
  override fun showImage(bitmap: Bitmap) {
    ImageViewerDialogFragment().let {
      it.arguments = Bundle().apply { putParcelable("bitmap", bitmap) }
      it.show(childFragmentManager, "image_viewer")
    }
  }

  override fun getTitle2(): String = ""


  override fun getTitleResId(): Int? = null
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Either value may be null; a null customer makes onViewCreated skip building the list, and a
    // null festival date drops the date row and date matching.
    customer = arguments?.getParcelable("customer")
    festivalDate = arguments?.getParcelable("festival_date")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val vb: RecyclerFrameBinding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_admission_completion, container, false)
    vb.colors = getStore()?.state?.colors
    // Without an activity, the root view is returned before recyclerView is looked up.
    if (activity == null) {
      return vb.root
    }
    recyclerView = vb.root.findViewById(R.id.admission_completion_recycler_view)
    return vb.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Any earlier subscription is dropped before subscribing again, so a recreated view keeps at
    // most one; render itself does nothing.
    subscription?.unsubscribe()
    subscription = getStore()?.subscribe(this::render)
    val layoutManager = LinearLayoutManager(view.context)
    recyclerView.setHasFixedSize(false)
    recyclerView.layoutManager = layoutManager

    recyclerView.adapter = CompletionAdapter(items, this)
    // With no flow or no customer the block ends before items.clear(), so the list keeps whatever
    // it held.
    ViewUtils.getAdmissionFlow(this)?.let { flow ->
      val customer = this.customer ?: return@let
      items.clear()
      val festivalDate = this.festivalDate
      val context = flow.appState.state.context
      val rs = ArrayList<CompletionItem>()
      // With a null flow context no rows are built, and the list shown is empty because items were
      // already cleared.
      if (context != null) {
        val alerts = ArrayList<String>()
        for (questionnaire in flow.getRegistrableQuestionnaires()) {
          // Cases are chosen by the enum ordinal. A continue inside a branch, a null admission
          // text, or an unmatched ordinal (through ?: continue) each skip the questionnaire
          // without adding an alert.
          val alert = when (questionnaire.questionnaireType.ordinal) {
            // Medical questionnaire: alert when it belongs to this date and reports an issue
            1 -> {
              // Skipped when the questionnaire is bound to another date, or when its stored result
              // has no NG answer.
              if ((questionnaire.festivalDateId != null && questionnaire.festivalDateId != festivalDate?.id)
                  || !flow.loadQuestionnaireResult(questionnaire.id, customer).hasNgAnswer()) {
                continue
              }
              flow.getAdmissionText("medical_alert")
            }
            // Vaccination certificate: alert when dated less than 14 days before the festival date
            3 -> {
              // The reference date is the festival start; without a festival date, the
              // "default_date" admission text is parsed instead.
              val defaultDate = festivalDate?.startAt
                  ?: flow.getAdmissionText("default_date")?.let { ViewUtils.toDate(it) }
              val vaccinationCertDate = flow.loadQuestionnaireResult(questionnaire.id, customer)
                  .getAnswer("date")?.value?.let { ViewUtils.toDate(it) }
              if (defaultDate == null || vaccinationCertDate == null) {
                continue
              }
              // Milliseconds become whole days by integer division. A certificate 10.5 days before
              // the reference gives 10, which is below 14, so an alert is added. Exactly 14 days
              // gives 14, so no alert. A certificate dated after the reference gives a negative
              // value, which also alerts.
              val diffDayDate = (defaultDate.time - vaccinationCertDate.time) / 1000 / (60 * 60 * 24)
              if (diffDayDate >= 14) {
                continue
              }
              flow.getAdmissionText("vaccination_cert_date_alert")
            }
            else -> null
          } ?: continue
          alerts.add(alert)
        }
        // The alert row is added even when no alert was collected, as long as context is non-null.
        rs.add(CompletionItem.AlertItem(alerts))
        // Questionnaires with no date apply to every date; dated ones are kept only when they
        // match this festival date.
        val questionnaires = flow.getQuestionnairesFor(customer)
            .filter {
              it.festivalDateId == null || it.festivalDateId == festivalDate?.id
            }
        // Only the first personal-info questionnaire found yields the name row, and it is placed
        // before the date row.
        questionnaires
            .find { it.questionnaireType == QuestionnaireType.PERSONAL_INFO }
            ?.let {
              val result = flow.loadQuestionnaireResult(it.id, customer)
              rs.add(CompletionItem.TextItem(
                  flow.getAdmissionText("name"),
                  result.displayName,
                  true))
            }
        festivalDate?.let {
          rs.add(CompletionItem.TextItem(
              flow.getAdmissionText("date"),
              it.getDisplayTitle(),
              it.isStartingToday() || it.isOngoing()))
        }
        questionnaires
            .filterNot { it.questionnaireType == QuestionnaireType.PERSONAL_INFO }
            .forEach {
              val qResult = flow.loadQuestionnaireResult(it.id, customer)
              // Questionnaires with no answers produce no rows.
              if (qResult.answers.isEmpty()) {
                return@forEach
              }
              // The stored image is looked up by questionnaire id, the customer's companionKey and
              // the customer's number.
              val key = QuestionnaireResultKey(it.id, customer.companionKey, customer.number)
              when (it.questionnaireType.ordinal) {
                // Vaccination certificate: date answer plus image
                3 -> {
                  val dateAnswer = qResult.getAnswer("date")
                  val imageAnswer = qResult.getAnswer("image")
                  val image = flow.appState.state.stores.questionnaireResults.loadBitmap(context, key, "image")
                  // All three values are required; if any is missing, neither the type row nor the
                  // image row is added.
                  if (dateAnswer != null && imageAnswer != null && image != null) {
                    rs.add(CompletionItem.TextItem(
                        flow.getAdmissionText("questionnaire_type"),
                        it.questionnaireType.getLabel(context),
                        true))
                    rs.add(CompletionItem.ImageItem(
                        ViewUtils.getLocalizedString(context, "vaccination_cert_date"),
                        dateAnswer.value,
                        image,
                        imageAnswer.date))
                  }
                }
                // Questionnaires answered with an image only
                4, 5 -> {
                  // Here the image row carries the questionnaire type label in place of a date
                  // answer, and the answer date is taken from the "image" answer.
                  val image = flow.appState.state.stores.questionnaireResults.loadBitmap(context, key, "image")
                  val answer = qResult.getAnswer("image")
                  if (image != null && answer != null) {
                    rs.add(CompletionItem.ImageItem(
                        flow.getAdmissionText("questionnaire_type"),
                        it.questionnaireType.getLabel(context),
                        image,
                        answer.date))
                  }
                }
              }
            }
      }
      // The built rows replace the cleared contents in one step before the adapter is told to
      // redraw.
      items.addAll(rs)
      recyclerView.adapter?.notifyDataSetChanged()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the subscription here pairs with the subscribe call in onViewCreated, so no
    // callback outlives the view.
    subscription?.unsubscribe()
    subscription = null
  }

  private fun render(event: AppEvent, state: AppState) {
  }

  companion object

}
