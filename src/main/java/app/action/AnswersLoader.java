package app.action;

import android.content.Context;

import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.service.QuestionnaireSubmitter;

import app.api.ApiClient2;
import app.api.QuestionnaireApi;
import app.store.StateStore;

/**
 * apply_2 loads the questionnaire answers, and c refreshes the given database with the same
 * context.
 */
public final class AnswersLoader implements mj.d_2, mj.e_2 {
    public final Context context;

    @Override
    public final Object apply_2(Object o) {
        Context context = this.context;
        Boolean value = (Boolean) o;
        QuestionnaireSubmitter submitter = QuestionnaireSubmitter.instance;
        bl.i_2.f(context, "$context");
        bl.i_2.f(value, "it");
        StateStore store = QuestionnaireSubmitter.instance.store;
        ij.g result;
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
                result = questionnaireApi.getQuestionnaireAnswers().m(new com.stripe.android.paymentsheet.k_2(context, 3));
                message = "api.retrieveAnswers()\n  \u2026ults, it) }\n            }";
            } else {
                result = ij.g.k();
                message = "empty()";
            }
        } else {
            result = ij.g.k();
            message = "empty()";
        }
        bl.i_2.e(result, message);
        return result;
    }

    public AnswersLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void c(Object o) {
        Context context = this.context;
        AppDatabase database = (AppDatabase) o;
        bl.i_2.f(context, "$context");
        database.refresh(context);
    }
}
