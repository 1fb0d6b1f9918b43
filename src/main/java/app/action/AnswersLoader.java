/*
 * Gives one Android context two reactive roles. As a mapping function, it turns each incoming
 * Boolean into an observable that downloads questionnaire answers and writes them into the local
 * questionnaire result store. As a consumer, it takes a database and imports timetables into it
 * with the same context. The mapping path reads the store held by the submitter singleton, walks
 * from its state to the questionnaire API, and chains saveAnswers after the request, so the store
 * is updated before the true value reaches downstream.
 */
package app.action;

import android.content.Context;

import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.service.QuestionnaireSubmitter;

import app.api.ApiClient2;
import app.api.QuestionnaireApi;
import app.state.QuestionnaireResultKey;
import app.store.QuestionnaireResultStore;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes;
import com.solbevia.fespli.model.QuestionnaireResult;
import java.util.List;
import store.StateStore;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public final class AnswersLoader implements Consumer, Function {
    /**
     * Required non-null on both entry points: apply checks it before touching the store, and
     * accept passes it to the timetable import.
     */
    public final Context context;

    @Override
    public final Object apply(Object o) {
        Context context = this.context;
        Boolean value = (Boolean) o;
        QuestionnaireSubmitter submitter = QuestionnaireSubmitter.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(value, "it");
        StateStore store = QuestionnaireSubmitter.INSTANCE.store;
        Observable result;
        String message;
        // If there is no store, no api, or no questionnaire API, Observable.empty() is returned instead of a
        // request. Callers then get that result rather than an error.
        if (store != null) {
            // Casts the store state to AppState. The client and its questionnaire API are each
            // optional, so a missing one at either level falls through to the empty branch below.
            ApiClient2 api = ((AppState) store.state).api;
            QuestionnaireApi questionnaireApi;
            if (api == null) {
                questionnaireApi = null;
            } else {
                questionnaireApi = api.questionnaireAPI;
            }
            if (questionnaireApi != null) {
                // Nothing is written until the returned observable is subscribed; downstream then
                // sees the single true emitted by saveAnswers. A failed request passes its error
                // on without touching the store.
                result = questionnaireApi.getQuestionnaireAnswers().flatMap(resource -> saveAnswers(store, (APIResource) resource));
                message = "api.retrieveAnswers()\n  \u2026ults, it) }\n            }";
            } else {
                result = Observable.empty();
                message = "empty()";
            }
        } else {
            result = Observable.empty();
            message = "empty()";
        }
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }

    /**
     * The answers fetched from the server are written into
     * the stored results, one per questionnaire and category, marked submitted; emits true.
     * Answers without a name or value are skipped.
     */
    private static Observable saveAnswers(StateStore store, APIResource resource) {
        QuestionnaireResultStore results = ((AppState) store.state).stores.questionnaireResults;
        // Each element must be an APIResourceData whose attributes are answer attributes; any
        // other type throws ClassCastException partway through, and answers saved before it stay
        // saved.
        for (Object item : (List) resource.data) {
            QuestionnaireAnswerAttributes answer = (QuestionnaireAnswerAttributes) ((APIResourceData) item).attributes;
            if (answer.getName() == null || answer.getValue() == null) {
                continue;
            }
            // Results are keyed by questionnaire id and category with a null third part, so
            // answers sharing that pair update the same result, which is saved again after each
            // answer.
            QuestionnaireResult result = results.getOrCreateResult(new QuestionnaireResultKey(answer.getQuestionnaireId(), answer.getCategory(), null));
            result.setAnswer(answer.getName(), answer.getValue(), answer.getGroup(), answer.getCreatedAt());
            result.setSubmitted(true);
            results.saveResult(result);
        }
        return Observable.just(true);
    }

    public AnswersLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object o) {
        Context context = this.context;
        AppDatabase database = (AppDatabase) o;
        Intrinsics.checkNotNullParameter(context, "$context");
        database.importTimetables(context);
    }
}
