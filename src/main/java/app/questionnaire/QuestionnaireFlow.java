/*
 * Picks the questionnaire to show, loads the bundled medical questionnaire, and decides which
 * fragment displays it based on questionnaire type and saved answers. The constructor looks up the
 * questionnaire in the app state and decodes the raw JSON resource. The fragment factories then
 * read the chosen questionnaire, and getResult and getMedicalResult build QuestionnaireResultKey
 * values to query the result store held in the FespliStore state. submitResult saves a copy of the
 * answers and either sends pending results on the io scheduler or dispatches a Skipped action; the
 * confirm-list helpers turn stored answers into ConfirmItem rows.
 */
package app.questionnaire;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.action.AppAction;
import app.action.AppState;
import app.api.JsonConfigurator;
import kotlinx.serialization.json.Json;
import reactive.ObservableUtils;
import app.dialog.FespliStore;
import app.fragment.FragmentUtils;
import kotlinx.serialization.modules.SerializersModule;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.serialization.modules.SerializersModuleKt;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import questionnaire.QuestionnaireImageFragment;
import app.questionnaire2.DateQuestionFragment;
import app.questionnaire3.QuestionnairePersonalInfoFragment;
import kotlin.jvm.internal.Intrinsics;
import app.reflect.TypeDescriptors;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.state.QuestionnaireResultKey;
import app.state.QuestionnaireSection;
import app.state.TicketHolder;
import app.store.QuestionnaireResultStore;
import kotlin.text.Charsets;
import util.ViewUtils;
import com.solbevia.fespli.model.MedicalQuestionnaire;
import com.solbevia.fespli.model.MedicalQuestionnaireItem;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.QuestionnaireAnswer;
import com.solbevia.fespli.model.QuestionnaireResult;
import com.solbevia.fespli.model.QuestionnaireType;
import com.solbevia.fespli.service.QuestionnaireSubmitter;
import com.quarizo.fes.R;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class QuestionnaireFlow {
    /**
     * Fixed to TicketHolder.Unassigned by the constructor; its optional count is part of every
     * result key.
     */
    public final TicketHolder session;
    /**
     * Set true once the medical JSON is decoded; while it is true, submitResult takes the skip
     * path.
     */
    public boolean medicalLoaded;
    public Questionnaire questionnaire;
    /**
     * The id asked for at construction; getResult prefers it over the found questionnaire's id,
     * even when no questionnaire matched it.
     */
    public Integer questionnaireId;
    public MedicalQuestionnaire medicalQuestionnaire;
    /**
     * Fixed to AnswerCount.Empty by the constructor; createStatusFragment branches on it.
     */
    public final AnswerCount status;
    public final FespliStore services;

    public static final QuestionnaireFlow.Companion Companion  = new QuestionnaireFlow.Companion();



    public final Fragment createStatusFragment() {
        // Empty yields a result fragment whose arguments hold the result with no subform as a
        // Parcelable under "result"; Multiple yields the answers fragment; any other AnswerCount
        // throws NoWhenBranchMatchedException.
        if (Intrinsics.areEqual(this.status, AnswerCount.Empty.INSTANCE)) {
            QuestionnaireResult result = this.getResult(null);
            QuestionnaireResultFragment fragment = new QuestionnaireResultFragment();
            Bundle b = new Bundle();
            b.putParcelable("result", result);
            fragment.setArguments(b);
            return fragment;
        } else if (this.status instanceof AnswerCount.Multiple) {
            return new QuestionnaireAnswersFragment();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final QuestionnaireResult getResult(String subform) {
        // A null id falls back to the selected questionnaire's id, and maps to 0 only when no
        // questionnaire was selected.
        Integer selectedId = this.questionnaireId != null ? this.questionnaireId : (this.questionnaire == null ? null : this.questionnaire.id);
        // Example: questionnaireId 7 gives 7 whatever is selected; a null id with a selected
        // questionnaire of id 3 gives 3.
        int questionnaireId = selectedId == null ? 0 : selectedId.intValue();
        QuestionnaireResultKey key = new QuestionnaireResultKey(questionnaireId, subform, this.session.getOptionalCount());
        return this.getRepository().getOrCreateResult(key);
    }

    public final QuestionnaireResult getMedicalResult() {
        // Only the selected questionnaire's id counts here, not questionnaireId, and the subform
        // is always "me"; with no selection the result is null and the store is never queried.
        Questionnaire current = this.questionnaire;
        Integer currentId = current == null ? null : current.id;
        if (currentId == null) {
            return null;
        } else {
            int id = currentId;
            QuestionnaireResultKey key = new QuestionnaireResultKey(id, "me", this.session.getOptionalCount());
            return this.getRepository().findResult(key);
        }
    }

    public final QuestionnaireResultStore getRepository() {
        // Reads the store from the current FespliStore state on each call, so a replaced state is
        // seen at once; the state must be an AppState or the cast throws.
        return ((AppState) this.services.state).stores.questionnaireResults;
    }

    public final void addItemWithDetail(MedicalQuestionnaireItem item, ArrayList<ConfirmItem> outList, QuestionnaireResult answers) {
        QuestionnaireAnswer answer = answers.getAnswer(item.key);
        // The detail answer is stored under the item key plus the suffix "_detail"; for example,
        // key "pain" reads "pain_detail".
        QuestionnaireAnswer detail = answers.getAnswer(item.key + "_detail");
        String detailValue = detail == null ? null : detail.value;
        if (detailValue == null) {
            detailValue = "";
        }

        // A missing answer counts as valid, so an unanswered item is not flagged.
        boolean hasAnswer = answer == null ? true : answer.isValid();
        String key = item.key;
        String value = answer == null ? null : answer.value;
        if (value == null) {
            value = "";
        }

        // Detail text is shown only for an invalid answer. Example: an answer "yes" that fails
        // isValid, with detail "left knee", gives TextArea(key, "yes", "left knee", false); a
        // valid or missing answer gives an empty detail.
        String shownDetail = hasAnswer ? "" : detailValue;
        outList.add(new ConfirmItem.TextArea(key, value, shownDetail, hasAnswer));
    }

    public final void addItem(MedicalQuestionnaireItem item, ArrayList<ConfirmItem> outList, QuestionnaireResult answers) {
        QuestionnaireAnswer answer = answers.getAnswer(item.key);
        String key = item.key;
        String value = answer == null ? null : answer.value;
        if (value == null) {
            value = "";
        }

        // A missing answer becomes an empty value marked valid, as in addItemWithDetail.
        boolean valid = answer == null ? true : answer.isValid();
        outList.add(new ConfirmItem.Normal(key, value, valid));
    }

    public final Fragment createFragmentForType() {
        Questionnaire current = this.questionnaire;
        // With no questionnaire or no type, the description fragment is shown.
        QuestionnaireType type = current == null ? null : current.questionnaireType;
        if (type == null) {
            return new QuestionnaireDescriptionFragment();
        } else {
            // WhenMappings turns ordinals 0, 1 and 2 into cases 1, 2 and 3; every later ordinal
            // maps to 0 and falls to default.
            switch (QuestionnaireFlow.WhenMappings.$SwitchMap$com$solbevia$fespli$model$QuestionnaireType[type.ordinal()]) {
                case 1: {
                    QuestionnaireSurveyFragment fragment = new QuestionnaireSurveyFragment();
                    Questionnaire latest = this.questionnaire;
                    QuestionnaireResult result = this.getResult(null);
                    if (latest != null) {
                        // setup runs only with a non-null questionnaire; otherwise the fragment is
                        // returned unconfigured.
                        fragment.setup(latest, result);
                    }
                    return fragment;
                }
                case 2:
                case 3:
                    // For the second and third types, an empty result store means the description
                    // comes first; otherwise the status fragment is built from status.
                    if (!this.getRepository().hasAnswers()) {
                        return new QuestionnaireDescriptionFragment();
                    }

                    return this.createStatusFragment();
                default:
                    return new QuestionnaireDescriptionFragment();
            }
        }
    }

    public final Fragment createFragmentForResult(QuestionnaireResult result) {
        Questionnaire current = this.questionnaire;
        if (current == null) {
            return null;
        } else {
            // Raw ordinals pick the fragment here, without WhenMappings: 0 gives the survey, 1 the
            // date question, 2 the inline personal-info sections, and anything else the image
            // fragment.
            int ordinal = current.questionnaireType.ordinal();
            Fragment fragment;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    fragment = ordinal != 2 ? new QuestionnaireImageFragment().withArguments(current, result) : this.createInlineFragment(result);
                } else {
                    DateQuestionFragment dateFragment = new DateQuestionFragment();
                    fragment = dateFragment;
                    dateFragment.withArguments(current, result);
                }
            } else {
                QuestionnaireSurveyFragment surveyFragment = new QuestionnaireSurveyFragment();
                fragment = surveyFragment;
                surveyFragment.setup(current, result);
            }
            return fragment;
        }
    }

    public final Observable<Boolean> submitResult(QuestionnaireResult result, boolean skipped) {
        // The result is saved through QuestionnaireResult.copy before the branch below, so it is
        // stored on both the submit and the skip path.
        QuestionnaireResult copy = QuestionnaireResult.copy(result);
        ((AppState) this.services.state).stores.questionnaireResults.saveResult(copy);
        // Submission runs only when not skipped and medicalLoaded is false; since the constructor
        // leaves medicalLoaded true, a flow built here takes the else branch until that field is
        // cleared.
        if (!skipped && !this.medicalLoaded) {
            Observable<Boolean> submission = QuestionnaireSubmitter.INSTANCE.submitPendingResults();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.io();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // subscribeOn with Schedulers.io makes the pending-result submission start on an io
            // thread once subscribed.
            return ObservableUtils.onAssembly(new ObservableSubscribeOn<>(submission, scheduler));
        } else {
            // The skip path dispatches AppAction.Skipped and emits a single true at once.
            this.services.dispatch(AppAction.Skipped.INSTANCE);
            return Observable.just(Boolean.TRUE);
        }
    }

    public final QuestionnairePersonalInfoFragment createInlineFragment(QuestionnaireResult result) {
        Questionnaire current = this.questionnaire;
        ArrayList<QuestionnaireSection> items = current == null ? null : current.groupItemsExceptAgreement();
        // No questionnaire gives an empty section list rather than null.
        ArrayList sections = items == null ? new ArrayList() : items;
        QuestionnairePersonalInfoFragment fragment = new QuestionnairePersonalInfoFragment();
        fragment.withArguments(result, sections);
        return fragment;
    }

    public QuestionnaireFlow(Context context, FespliStore services, Integer questionnaireId) {
        TicketHolder.Unassigned session = TicketHolder.Unassigned.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "context");
        this.services = services;
        this.questionnaireId = questionnaireId;
        this.session = session;
        this.status = AnswerCount.Empty.INSTANCE;
        Questionnaire found;
        // With an id, the first questionnaire in the state with that id is taken; without one, the
        // first MEDICAL questionnaire with positive priority that isAvailable is taken. No match
        // leaves questionnaire null.
        if (questionnaireId != null) {
            Iterator<Questionnaire> iterator = ((AppState) services.state).questionnaires.iterator();

            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    Questionnaire it = (Questionnaire) candidate;
                    // Non-matching entries continue the loop; a match, or the end of the iterator
                    // with candidate null, reaches the break.
                    if (it.id != questionnaireId.intValue()) {
                        continue;
                    }
                } else {
                    candidate = null;
                }

                found = (Questionnaire) candidate;
                break;
            }
        } else {
            Iterator<Questionnaire> iterator = ((AppState) services.state).questionnaires.iterator();

            while (true) {
                Object candidate;
                if (iterator.hasNext()) {
                    candidate = iterator.next();
                    Questionnaire it = (Questionnaire) candidate;
                    if (!(it.questionnaireType == QuestionnaireType.MEDICAL && it.priority > 0 && it.isAvailable())) {
                        continue;
                    }
                } else {
                    candidate = null;
                }

                found = (Questionnaire) candidate;
                break;
            }
        }
        this.questionnaire = found;

        MedicalQuestionnaire.Companion companion = MedicalQuestionnaire.Companion;
        HashMap classMap = new HashMap();
        HashMap polyBaseMap = new HashMap();
        HashMap polyDefaultMap = new HashMap();
        HashMap polyNameMap = new HashMap();
        HashMap polyDeserializerMap = new HashMap();
        SerializersModule maps = SerializersModuleKt.getEmptySerializersModule();
        Objects.requireNonNull(companion);
        InputStream inputStream = context.getResources().openRawResource(R.raw.medical_questionnaire);
        Intrinsics.checkNotNullExpressionValue(inputStream, "context.resources.openRa\u2026aw.medical_questionnaire)");
        Charset charset = Charsets.UTF_8;
        Reader reader = new InputStreamReader(inputStream, charset);
        // An InputStreamReader is never a BufferedReader, so it is wrapped in one with an
        // 8192-char buffer.
        BufferedReader bufferedReader = (reader instanceof BufferedReader) ? (BufferedReader) reader : new BufferedReader(reader, 8192);
        Throwable failure = null;
        String json;

        try {
            // The whole UTF-8 resource is read into one string; a read failure is recorded for
            // closeFinally and then rethrown, so the constructor fails.
            json = FragmentUtils.readText(bufferedReader);
        } catch (Throwable error) {
            failure = error;
            throw error;
        } finally {
            // Runs on success and on failure alike, receiving the recorded failure or null.
            ObservableUtils.closeFinally(bufferedReader, failure);
        }

        Json defaultMaps = Json.Default;
        // Decoding uses a Json built by ViewUtils.createGraph from an empty serializers module.
        Json graph = ViewUtils.createGraph(new JsonConfigurator(maps));

        // A decoding failure propagates out of the constructor, and medicalLoaded is set only
        // after decoding succeeds.
        this.medicalQuestionnaire = (MedicalQuestionnaire) graph.decodeFromString(ViewUtils.findAdapter(graph.getSerializersModule(), TypeDescriptors.typeOf(MedicalQuestionnaire.class)), json);

        this.medicalLoaded = true;
    }

    public static final class Companion {
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$solbevia$fespli$model$QuestionnaireType;

        static {
            // The array is sized by the enum, so ordinals beyond 2 keep 0, a value no switch case
            // uses.
            int[] mapping = new int[QuestionnaireType.values().length];
            mapping[0] = 1;
            mapping[1] = 2;
            mapping[2] = 3;
            $SwitchMap$com$solbevia$fespli$model$QuestionnaireType = mapping;
        }
    }

}
