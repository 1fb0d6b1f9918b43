package app.action;

import android.content.Context;

import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.service.QuestionnaireSubmitter;

import app.api.ApiClient2;
import app.api.QuestionnaireApi;
import store.StateStore;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * apply_2 loads the questionnaire answers, and c refreshes the given database with the same
 * context.
 */
public final class AnswersLoader implements Consumer, Function {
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
        // If there is no store, no api, or no questionnaire API, ij.g.k() is returned instead of a
        // request. Callers then get that result rather than an error.
        if (store != null) {
            ApiClient2 api = ((AppState) store.state).api;
            QuestionnaireApi questionnaireApi;
            if (api == null) {
                questionnaireApi = null;
            } else {
                questionnaireApi = api.questionnaireAPI;
            }
            if (questionnaireApi != null) {
                // The request is only built here. The context is handed to the mapping step that
                // follows it.
                result = questionnaireApi.getQuestionnaireAnswers().flatMap(new com.stripe.android.paymentsheet.k_2(context, 3));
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
