/*
 * Lets the choice adapter query each choice's selected state and report taps.
 */
package app.questionnaire;

import com.solbevia.fespli.model.QuestionnaireChoice;

public interface QuestionnaireChoiceListener {

    boolean isSelected(QuestionnaireChoice questionnaireChoice);

    void onChoiceClicked(QuestionnaireChoice questionnaireChoice);
}
