/*
 * Decides which customers take part in admission registration, which questionnaires each one must
 * fill in, and whether a customer's answers are complete for a festival date. Everything is read
 * from the shared app state held by the store. Results are looked up by questionnaire id plus the
 * customer's companion key and number. That single lookup in getResult therefore feeds isAnswered,
 * hasAnsweredQuestionnaire and isCompleted alike. getQuestionnairesFor narrows the registrable
 * list by customer kind and ticket category, and getCustomers uses hasAnsweredQuestionnaire to
 * pick which companion slots to list.
 */
package admission;

import app.agreement.AgreementFragment;

import android.os.Bundle;

import app.action.AppState;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.AdmissionTarget;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Introduction;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.QuestionnaireResult;
import com.solbevia.fespli.model.QuestionnaireType;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketTypeCategory;
import com.solbevia.fespli.reservation.TicketRegistrationAuthType;

import app.dialog.FespliStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.state.Customer;
import app.state.QuestionnaireResultKey;

import util.ViewUtils;
import kotlin.collections.CollectionsKt;

public final class AdmissionFlow {
    /**
     * Store whose state is cast to AppState on every read; tickets, questionnaires, stored results
     * and the context all come from it.
     */
    public final FespliStore appState;
    public final AdmissionTarget admissionTarget;
    public final TicketRegistrationAuthType authType;
    public final Introduction introduction;

    /**
     * Target and auth type are fixed here and introduction is always null, so every instance takes
     * the same branch in getCustomers.
     */
    public AdmissionFlow(FespliStore appState) {
        this.appState = appState;
        this.admissionTarget = AdmissionTarget.USER;
        this.authType = TicketRegistrationAuthType.REFERENCE_HUMBER;
        this.introduction = null;
    }

    /**
     * Each text is read as admission_ plus the key, e.g. "title" reads admission_title. The notice
     * goes into the bundle under notice_description and the button under button_title, which
     * differ from their lookup names. The button is always enabled.
     */
    public final AgreementFragment createAgreementFragment() {
        AgreementFragment fragment = new AgreementFragment();
        String title = getAdmissionText("title");
        String description = getAdmissionText("description");
        String descriptionSummary = getAdmissionText("description_summary");
        String descriptionDetail = getAdmissionText("description_detail");
        String privacyDescription = getAdmissionText("privacy_description");
        String notice = getAdmissionText("notice");
        String button = getAdmissionText("button");
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("description_summary", descriptionSummary);
        bundle.putString("description_detail", descriptionDetail);
        bundle.putString("privacy_description", privacyDescription);
        bundle.putString("notice_description", notice);
        bundle.putString("button_title", button);
        bundle.putBoolean("button_is_enabled", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Throws if customer is null. The stored result is keyed by questionnaire id, companion key
     * and number. Callers judge "answered" by whether its answers list is empty, not by a null
     * check.
     */
    public final QuestionnaireResult getResult(int questionnaireId, Customer customer) {
        Intrinsics.checkNotNullParameter(customer, "customer");
        QuestionnaireResultKey key = new QuestionnaireResultKey(questionnaireId, customer.getCompanionKey(), customer.getNumber());
        return ((AppState) this.appState.state).stores.questionnaireResults.getOrCreateResult(key);
    }

    /**
     * The next four methods only delegate unchanged to getResult, isAnswered, isCompleted and
     * createAgreementFragment.
     */
    public final QuestionnaireResult loadQuestionnaireResult(int questionnaireId, Customer customer) {
        return getResult(questionnaireId, customer);
    }

    public final boolean hasAnswers(Questionnaire questionnaire, Customer customer) {
        return isAnswered(questionnaire, customer);
    }

    /** Whether the customer's entry is complete for the date (see isCompleted). */
    public final boolean canRegisterForDate(Customer customer, FestivalDate date) {
        return isCompleted(customer, date);
    }

    /** Registration starts with the agreement screen. */
    public final AgreementFragment createRegistrationFragment() {
        return createAgreementFragment();
    }

    /**
     * Builds the list of customers shown on the registration screen.
     */
    public final List<Customer> getCustomers() {
        AdmissionTarget target = this.admissionTarget;
        ArrayList<Customer> list;
        // The first admission target lists one customer per ticket
        switch (target.ordinal()) {
            case 0: {
                Iterable tickets = ((AppState) this.appState.state).tickets;
                list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tickets, 10));
                for (Ticket ticket : (Iterable<Ticket>) tickets) {
                    list.add(new Customer.TicketCustomer(ticket));
                }
                break;
            }
            // Other targets start with the account holder (NoneCustomer) and add companion slots
            // 0..MAX_COMPANION_COUNT-1 only where some questionnaire already has answers. E.g.
            // with a max of 3 and answers only for slot 1, the list is NoneCustomer, Companion(1).
            default: {
                Customer[] customers = new Customer[1];
                customers[0] = Customer.NoneCustomer.instance;
                list = CollectionsKt.arrayListOf(customers);
                int companionCount = AdmissionTarget.MAX_COMPANION_COUNT;
                for (int i = 0; i < companionCount; i++) {
                    if (hasAnsweredQuestionnaire(new Customer.CompanionCustomer(i))) {
                        list.add(new Customer.CompanionCustomer(i));
                    }
                }
                break;
            }
        }
        return list;
    }

    /**
     * Prefixes admission_ to the key, so getAdmissionText("button") reads admission_button from
     * the context's string bundle.
     */
    public final String getAdmissionText(String name) {
        return ViewUtils.getBundleString(((AppState) this.appState.state).context, "admission_" + name);
    }

    public final boolean isAnswered(Questionnaire questionnaire, Customer customer) {
        Intrinsics.checkNotNullParameter(questionnaire, "questionnaire");
        return !getResult(questionnaire.id, customer).answers.isEmpty();
    }

    /**
     * True as soon as any applicable questionnaire has a non-empty answer list; false when none
     * apply.
     */
    public final boolean hasAnsweredQuestionnaire(Customer customer) {
        List<Questionnaire> questionnaires = this.getQuestionnairesFor(customer);
        if (questionnaires.isEmpty()) {
            return false;
        }
        for (Questionnaire questionnaire : questionnaires) {
            if (!getResult(questionnaire.id, customer).answers.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Completion is checked per group, among the questionnaires that apply to the date. If any
     * PERSONAL_INFO questionnaire applies, at least one of them must be answered, and the same
     * holds for MEDICAL. The test group (vaccination certificate, PCR, antigen) is satisfied by
     * one answer in any of its three types. Groups with no applicable questionnaire are skipped.
     * Example: personal info answered, PCR unanswered but vaccination answered gives true.
     */
    public final boolean isCompleted(Customer customer, FestivalDate date) {
        List<Questionnaire> questionnaires = new ArrayList<>();
        for (Questionnaire questionnaire : getQuestionnairesFor(customer)) {
            // With a null date, only questionnaires whose festivalDateId is null are kept, since a
            // non-null id never equals null.
            Integer dateId = questionnaire.festivalDateId;
            // Questionnaires without a date apply to every date
            if (dateId == null || Intrinsics.areEqual(dateId, date == null ? null : Integer.valueOf(date.getId()))) {
                questionnaires.add(questionnaire);
            }
        }
        // When nothing applies the result is false, so a customer with nothing to fill in never
        // counts as completed.
        if (questionnaires.isEmpty()) {
            return false;
        }

        boolean hasPersonalInfo = false;
        for (Questionnaire questionnaire : questionnaires) {
            if (questionnaire.questionnaireType == QuestionnaireType.PERSONAL_INFO) {
                hasPersonalInfo = true;
                break;
            }
        }
        if (hasPersonalInfo) {
            boolean answered = false;
            for (Questionnaire questionnaire : questionnaires) {
                if (questionnaire.questionnaireType == QuestionnaireType.PERSONAL_INFO && isAnswered(questionnaire, customer)) {
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                return false;
            }
        }

        boolean hasMedical = false;
        for (Questionnaire questionnaire : questionnaires) {
            if (questionnaire.questionnaireType == QuestionnaireType.MEDICAL) {
                hasMedical = true;
                break;
            }
        }
        if (hasMedical) {
            boolean answered = false;
            for (Questionnaire questionnaire : questionnaires) {
                if (questionnaire.questionnaireType == QuestionnaireType.MEDICAL && isAnswered(questionnaire, customer)) {
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                return false;
            }
        }

        boolean hasTest = false;
        for (Questionnaire questionnaire : questionnaires) {
            QuestionnaireType type = questionnaire.questionnaireType;
            if (type == QuestionnaireType.VACCINATION_CERT || type == QuestionnaireType.PCR_TEST
                    || type == QuestionnaireType.ANTIGEN_TEST) {
                hasTest = true;
                break;
            }
        }
        if (hasTest) {
            boolean answered = false;
            for (Questionnaire questionnaire : questionnaires) {
                QuestionnaireType type = questionnaire.questionnaireType;
                if ((type == QuestionnaireType.VACCINATION_CERT || type == QuestionnaireType.PCR_TEST
                        || type == QuestionnaireType.ANTIGEN_TEST) && isAnswered(questionnaire, customer)) {
                    answered = true;
                    break;
                }
            }
            if (!answered) {
                return false;
            }
        }
        return true;
    }

    /**
     * Skips SURVEY questionnaires and any with priority zero or below; order follows the state's
     * list.
     */
    public final List<Questionnaire> getRegistrableQuestionnaires() {
        List<Questionnaire> list = new ArrayList<>();
        for (Questionnaire questionnaire : (Iterable<Questionnaire>) ((AppState) this.appState.state).questionnaires) {
            if (questionnaire.questionnaireType != QuestionnaireType.SURVEY && questionnaire.priority > 0) {
                list.add(questionnaire);
            }
        }
        return list;
    }

    /**
     * The account holder and companions get the full registrable list. For ticket holders, the
     * ticket type's category subtitle decides: "A" drops ANTIGEN_TEST questionnaires, "B" drops
     * VACCINATION_CERT ones, and any other value or a missing category keeps all. Any other
     * Customer subtype throws NoWhenBranchMatchedException.
     */
    public final List<Questionnaire> getQuestionnairesFor(final Customer customer) {
        Intrinsics.checkNotNullParameter(customer, "customer");
        if (Intrinsics.areEqual(customer, Customer.NoneCustomer.instance) ||
                (customer instanceof Customer.CompanionCustomer)) {
            return this.getRegistrableQuestionnaires();
        } else if (customer instanceof Customer.TicketCustomer) {
            final TicketTypeCategory category =
                    ((Customer.TicketCustomer) customer).ticket.getType().getCategory();
            final String subtitle = category != null ? category.getSubtitle() : null;

            if (Intrinsics.areEqual(subtitle, "A")) {
                List<Questionnaire> filtered = new ArrayList<>();
                for (Questionnaire questionnaire : this.getRegistrableQuestionnaires()) {
                    if (questionnaire.questionnaireType != QuestionnaireType.ANTIGEN_TEST) {
                        filtered.add(questionnaire);
                    }
                }
                return filtered;
            } else if (Intrinsics.areEqual(subtitle, "B")) {
                List<Questionnaire> filtered = new ArrayList<>();
                for (Questionnaire questionnaire : this.getRegistrableQuestionnaires()) {
                    if (questionnaire.questionnaireType != QuestionnaireType.VACCINATION_CERT) {
                        filtered.add(questionnaire);
                    }
                }
                return filtered;
            }
            return this.getRegistrableQuestionnaires();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
