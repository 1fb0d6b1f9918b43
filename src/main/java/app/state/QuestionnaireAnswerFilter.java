/*
 * Predicate that matches a questionnaire answer against a captured question id and answer value.
 */
package app.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.solbevia.fespli.model.QuestionnaireAnswer;

public final class QuestionnaireAnswerFilter extends Lambda<Boolean> implements Function1<QuestionnaireAnswer, Boolean> {
    public final String $questionId;
    public final String $answer;

    public QuestionnaireAnswerFilter(String str, String str2) {
        super(1);
        this.$questionId = str;
        this.$answer = str2;
    }

    public final Boolean invoke(QuestionnaireAnswer questionnaireAnswer) {
        Intrinsics.checkNotNullParameter(questionnaireAnswer, "it");
        // Both must hold: the answer's name equals the question id and its value equals the
        // answer; areEqual treats two nulls as equal, so a null value matches a null answer.
        return Boolean.valueOf(Intrinsics.areEqual((Object) questionnaireAnswer.getName(), (Object) this.$questionId) && Intrinsics.areEqual((Object) questionnaireAnswer.value, (Object) this.$answer));
    }
}
