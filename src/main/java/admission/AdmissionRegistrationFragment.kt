/*
 * Shows one card per customer listing the festival dates and questionnaires they can register for,
 * and lets the user pick a date, add a companion, or open a questionnaire or completion screen
 * inside the parent AdmissionFragment. Data comes from the admission repository and the store
 * state, and rebuildItems turns it into AdmissionRegistrationItem objects in a list that the
 * adapter also holds. Store events feed a debounced subject that rebuilds the list on the main
 * thread. Selected dates live in customerDates, which rebuilds read but never reset. The store
 * subscription and the debounce observer are created in onViewCreated and released in
 * onDestroyView.
 */
package admission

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

import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireType
import app.action.AppAction
import app.action.Action as AppEvent
import com.quarizo.fes.R

import app.databinding.BaseColorBinding
import app.questionnaire2.DateQuestionFragment
import app.state.Customer
import app.state.DeepLink
import app.fragment.FragmentUtils
import questionnaire.QuestionnaireImageFragment
import app.questionnaire3.QuestionnairePersonalInfoFragment
import app.questionnaire.QuestionnaireSurveyFragment as QuestionnaireFragment
import app.dialog.DisplayInfoProvider
import store.StateStore
import app.ui.BottomSpacingDecoration
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.ViewUtils as Extensions

import java.util.Date
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AdmissionRegistrationFragment : Fragment(), DisplayInfoProvider, RegistrationListener, HtmlTextHost {

    lateinit var recyclerView: RecyclerView
    /**
     * Store subscription that turns certain store events into refresh requests; it is replaced in
     * onViewCreated and cleared in onDestroyView.
     */
    var subscription: StateStore.StoreSubscription? = null
    var disposable: LambdaObserver<Boolean>? = null
    var textFormatter: HtmlRenderer? = null
    /**
     * Each relevant store event pushes a value here; the value itself is ignored, only the timing
     * of pushes matters.
     */
    val refreshSignal: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * The adapter gets this same list instance, so rebuildItems and onActionClicked change it in
     * place and then call notifyDataSetChanged instead of handing the adapter a new list.
     */
    val items = mutableListOf<AdmissionRegistrationItem>()
    /**
     * Date chosen for each customer, keyed by the customer itself. It is kept across rebuilds, so
     * a user's choice stays until the customer is removed or a default is picked again for that
     * customer.
     */
    val customerDates = mutableMapOf<Customer, FestivalDate?>()

    override fun getTitle(): String? {
        return FragmentUtils.localizedString(this, "admission_title")
    }

    override fun getTitleResId(): Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<BaseColorBinding>(
            inflater, R.layout.fragment_admission_registration, container, false
        ).apply {
            // Colors come from the store state and stay null when no store can be reached.
            colors = FragmentUtils.store(this@AdmissionRegistrationFragment)?.state?.colors
        }
        val rootView = binding.root
        activity?.let {
            // recyclerView is assigned only when the fragment is attached to an activity, and
            // onViewCreated reads it right after.
            recyclerView = rootView.findViewById(R.id.admission_registration_recycler_view)
        }
        return rootView
    }

    override fun onCompletionClicked(item: AdmissionRegistrationItem, date: FestivalDate) {
        // Navigation works only when this fragment is nested in an AdmissionFragment; in any other
        // case the click is ignored.
        val parent = parentFragment as? AdmissionFragment ?: return
        FragmentUtils.replaceChildFragment(
            parent,
            R.id.admission_child_container,
            AdmissionCompletionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("customer", item.customer)
                    putParcelable("festival_date", date)
                }
            },
            "COMPLETION"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textFormatter = HtmlRenderer(requireContext(), this)

        // Dropping any earlier subscription first means a recreated view never leaves two
        // subscriptions triggering refreshes.
        subscription?.unsubscribe()
        // Only these four event kinds request a refresh. Every other event, and the second
        // callback argument, is ignored.
        subscription = FragmentUtils.store(this)?.subscribe { event, _ ->
            when (event) {
                is AppEvent.QuestionnairesLoaded,
                is AppEvent.QuestionnaireResultsLoaded,
                is AppEvent.QuestionnaireAnswerSaved,
                is AppEvent.AdmissionLoaded -> emitRefresh()
                else -> Unit
            }
        }

        val linearLayoutManager = LinearLayoutManager(view.context)
        val adapter = AdmissionRegistrationAdapter(
            items,
            AdmissionTarget.DEFAULT,
            this,
            this
        )

        recyclerView.setHasFixedSize(false)
        // 16 dp is converted to pixels for this view's display density before it is used as bottom
        // spacing.
        val spacingDp = Extensions.dpToPx(recyclerView, 16f).toInt()
        recyclerView.addItemDecoration(BottomSpacingDecoration(spacingDp))
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        // デフォルト日選択
        admissionRepository?.let { repo ->
            for (customer in repo.getCustomers()) {
                // Defaults are filled in before the first build, so each item starts with a date
                // already selected.
                selectDefaultDate(customer)
            }
        }
        // The first build runs right away. Later builds come from the debounced refresh stream.
        rebuildItems()

        // Rebuild the list on the main thread 500 ms after refresh requests
        val observer = LambdaObserver<Boolean>({ rebuildItems() }, { error -> error.printStackTrace() }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // debounce emits on a background scheduler, so observeOn is needed before rebuildItems
        // touches the adapter. A burst of events, such as three arriving 100 ms apart, results in
        // one rebuild 500 ms after the last event.
        refreshSignal.debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        disposable = observer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        // Disposing the observer stops pending debounced rebuilds from reaching a destroyed view.
        disposable?.let { Extensions.dispose(it) }
        disposable = null
    }

    //region callback

    override fun onImageLoaded() {
        // An image load rebuilds the list immediately and skips the debounce.
        rebuildItems()
    }

    override fun onActionClicked() {
        val customerNumbers = mutableListOf<Int>()
        for (item in items) {
            // Only companion customers add to the numbering; ticket customers, the none customer
            // and any other kind are skipped.
            val number = when (val customer = item.customer) {
                is Customer.CompanionCustomer -> customer.number
                is Customer.TicketCustomer -> continue
                Customer.NoneCustomer.instance -> continue
                else -> continue
            }
            customerNumbers.add(number)
        }
        // The next companion gets the highest existing number plus one. For example, numbers 0 and
        // 2 give 3, and with no companions -1 + 1 gives 0.
        val lastNumber = customerNumbers.maxOrNull() ?: -1
        val nextCustomer = Customer.CompanionCustomer(lastNumber + 1)
        val nextQuestionnaires = admissionRepository?.getQuestionnairesFor(nextCustomer) ?: emptyList()
        // The default date must be set before customerDates is read in the item below.
        selectDefaultDate(nextCustomer)
        // The new item is added only to the local list. A later rebuildItems replaces the list
        // with whatever the repository's getCustomers returns.
        items.add(
            AdmissionRegistrationItem(
                nextCustomer,
                getCustomerName(nextCustomer),
                getFestivalDatesFor(nextCustomer, nextQuestionnaires),
                customerDates[nextCustomer],
                groupQuestionnairesByDate(nextCustomer),
                getRegistrationStatuses(nextCustomer),
                getDateAvailability(nextCustomer),
                FragmentUtils.localizedString(this, "admission_date_description")
            )
        )
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDateSelected(item: AdmissionRegistrationItem, date: FestivalDate?) {
        // Only the selection is stored. Nothing is redrawn here, and the next rebuild carries the
        // value into the new item.
        customerDates[item.customer] = date
    }

    override fun onQuestionnaireClicked(item: AdmissionRegistrationItem, questionnaire: Questionnaire) {
        val repository = admissionRepository ?: return
        // A missing repository, questionnaire result, parent or store ends the click silently.
        val result = repository.loadQuestionnaireResult(questionnaire.id, item.customer) ?: return

        val parent = parentFragment as? AdmissionFragment ?: return
        FragmentUtils.store(parent) ?: return

        // The questionnaire type picks the screen. The three image-based types share
        // QuestionnaireImageFragment.
        val questionnaireFragment = when (questionnaire.questionnaireType) {
            QuestionnaireType.SURVEY -> QuestionnaireFragment().apply {
                setup(questionnaire, result)
            }
            QuestionnaireType.MEDICAL -> DateQuestionFragment().apply {
                withArguments(questionnaire, result)
            }
            QuestionnaireType.PERSONAL_INFO -> QuestionnairePersonalInfoFragment().apply {
                withArguments(result, questionnaire.groupItemsExceptAgreement())
            }
            QuestionnaireType.VACCINATION_CERT,
            QuestionnaireType.PCR_TEST,
            QuestionnaireType.ANTIGEN_TEST -> QuestionnaireImageFragment().apply {
                withArguments(questionnaire, result)
            }
        }

        FragmentUtils.replaceChildFragment(parent, R.id.admission_child_container, questionnaireFragment, "QUESTIONNAIRE")
    }

    //endregion

    //region helper

    fun getRegistrationStatuses(customer: Customer): Map<Questionnaire, RegistrationStatus> {
        // Precedence matters here. A questionnaire that already has answers counts as REGISTERED
        // even outside its time window. Otherwise, if now is before startAt or after finishAt it
        // is UNAVAILABLE, and a null bound places no limit.
        val repository = admissionRepository ?: return mapOf()
        return repository.getQuestionnairesFor(customer)?.associateWith { questionnaire ->
            when {
                repository.hasAnswers(questionnaire, customer) ->
                    RegistrationStatus.REGISTERED
                Date().let { now ->
                    questionnaire.startAt?.let { now < it } == true ||
                            questionnaire.finishAt?.let { now > it } == true
                } -> RegistrationStatus.UNAVAILABLE
                else ->
                    RegistrationStatus.NOT_REGISTERED
            }
        } ?: mapOf()
    }

    fun getCustomerName(customer: Customer): String {
        // The name is the displayName of the customer's PERSONAL_INFO result. If there is no
        // repository, no such questionnaire, no result or no name, the localized "no name" string
        // is used.
        return admissionRepository?.getQuestionnairesFor(customer)
            ?.find { it.questionnaireType == QuestionnaireType.PERSONAL_INFO }
            ?.let { admissionRepository?.loadQuestionnaireResult(it.id, customer) }
            ?.displayName ?: FragmentUtils.localizedString(this, "admission_customer_no_name")
    }

    fun getFestivalDatesFor(customer: Customer, list: List<Questionnaire>): List<FestivalDate> {
        // Ticket customers draw dates from their ticket type, and everyone else draws them from
        // the timetable sheets. The filter keeps the source order but drops any date that no
        // questionnaire in the list refers to.
        val allDates: Iterable<FestivalDate> = when (customer) {
            is Customer.TicketCustomer -> customer.ticket.type.festivalDates
            else -> FragmentUtils.store(this)?.state?.timetable?.sheets?.map { it.date } ?: listOf()
        }
        return allDates.filter { date ->
            list.any { it.festivalDateId == date.id }
        }
    }

    fun selectDefaultDate(customer: Customer) {
        val now = Date()
        val questionnaires = admissionRepository?.getQuestionnairesFor(customer) ?: emptyList()
        val festivalDates = getFestivalDatesFor(customer, questionnaires)
        // A date with a null startAt never counts as upcoming.
        val futureDates = festivalDates.filter { date ->
            date.startAt?.let { it.compareTo(now) > 0 } ?: false
        }
        // The earliest upcoming date in list order wins, with the first listed date as a fallback.
        // For example, dates D1 (past) and D2 (future) give D2, both past give D1, and no dates
        // give null.
        customerDates[customer] = futureDates.firstOrNull() ?: festivalDates.firstOrNull()
    }

    fun groupQuestionnairesByDate(customer: Customer): Map<FestivalDate?, List<Questionnaire>> {
        val questionnaires = admissionRepository?.getQuestionnairesFor(customer) ?: emptyList()
        return mutableMapOf<FestivalDate?, List<Questionnaire>>().apply {
            // The null key always exists, even when empty, and holds the questionnaires that are
            // not tied to any date.
            put(null, questionnaires.filter { it.festivalDateId == null })
            getFestivalDatesFor(customer, questionnaires)
                .forEach { date ->
                    put(date, questionnaires.filter { it.festivalDateId == date.id })
                }
        }
    }

    fun getDateAvailability(customer: Customer): Map<FestivalDate?, Boolean> {
        val repository = admissionRepository ?: return mapOf()
        val questionnaires = repository.getQuestionnairesFor(customer) ?: emptyList()
        return mutableMapOf<FestivalDate?, Boolean>().apply {
            // The null key records whether the customer can register for the questionnaires that
            // have no date.
            put(null, repository.canRegisterForDate(customer, null))
            getFestivalDatesFor(customer, questionnaires).forEach { date ->
                put(date, repository.canRegisterForDate(customer, date))
            }
        }
    }

    fun rebuildItems() {
        // Without a repository the current list is left unchanged.
        val repository = admissionRepository ?: return
        items.clear()
        for (customer in repository.getCustomers()) {
            items.add(
                AdmissionRegistrationItem(
                    customer,
                    getCustomerName(customer),
                    getFestivalDatesFor(customer, repository.getQuestionnairesFor(customer) ?: emptyList()),
                    customerDates[customer],
                    groupQuestionnairesByDate(customer),
                    getRegistrationStatuses(customer),
                    getDateAvailability(customer),
                    FragmentUtils.localizedString(this, "admission_date_description")
                )
            )
        }
        // The whole list is redrawn because items were rebuilt from scratch.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun emitRefresh() {
        // Emits into the debounced stream set up in onViewCreated; before that stream exists the
        // value is dropped.
        refreshSignal.onNext(true)
    }

    override fun getHtmlRenderer(): HtmlRenderer? =
            textFormatter

    override fun onLinkClick(widget: TextView, uri: Uri) {
        val store = FragmentUtils.store(this) ?: return
        // Links are dispatched to the store as an OpenUrl action using the system opener, rather
        // than being opened here.
        val transition = AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM))
        store.dispatch(transition)
    }

    val admissionRepository: AdmissionFlow?
        get() {
            // Looked up again on every access and never cached, so any caller may see null.
            return Extensions.getAdmissionFlow(this)
        }

    //endregion

    companion object {
        const val INITIAL_VALUE = 0
    }
}
