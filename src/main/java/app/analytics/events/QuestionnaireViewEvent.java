/*
 * Wraps a questionnaire as an analytics event with a fixed name and three parameters (item_id,
 * item_name, content_type), all computed once in the constructor. Equality and hashing depend only
 * on the wrapped questionnaire.
 */
package app.analytics.events;

import com.solbevia.fespli.model.Questionnaire;

import java.util.Map;

import collections.MapUtils;
import kotlin.jvm.internal.Intrinsics;
import tuples.Pair2;

/**
 * Event when a customer viewed a questionnaire
 *
 * @property questionnaire the questionnaire to view
 * @property name          always "questionnaire_view"
 * @property parameters    parameters for analytics
 */
public final class QuestionnaireViewEvent implements EventData {

    public final String name;
    public final Map<String, String> parameters;
    public final Questionnaire questionnaire;

    /**
     * A null questionnaire throws at the check below, before any field is set.
     */
    public QuestionnaireViewEvent(Questionnaire questionnaire) {
        Intrinsics.checkNotNullParameter(questionnaire, "questionnaire");
        this.questionnaire = questionnaire;
        this.name = "questionnaire_view";
        Pair2<String, String>[] pairArr = new Pair2[3];
        // The id is turned into text with String.valueOf; for example, an id of 42 becomes "42".
        String itemId = String.valueOf(questionnaire.id);
        Pair2 pair = new Pair2("item_id", itemId);
        pairArr[0] = pair;
        String title = questionnaire.getTitle();
        // A null title is reported as "NO NAME", so item_name is never null.
        String str = title != null ? title : "NO NAME";
        pairArr[1] = new Pair2("item_name", str);
        pairArr[2] = new Pair2("content_type", "questionnaire");
        // The map is built here once. Later changes to the questionnaire's title do not reach
        // parameters.
        this.parameters = MapUtils.mapOf(pairArr);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("QuestionnaireViewEvent(questionnaire=");
        stringBuilder.append(questionnaire);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Hashes only the questionnaire, which matches equals. name and parameters are derived from it
     * at construction.
     */
    @Override
    public int hashCode() {
        return questionnaire.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof QuestionnaireViewEvent)) {
            return false;
        }

        QuestionnaireViewEvent equals = (QuestionnaireViewEvent) other;
        if (!Intrinsics.areEqual(questionnaire, equals.questionnaire)) {
            return false;
        }

        return true;
    }

    // QuestionnaireViewEvent has no URL, so this always returns `null`.
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }
}
