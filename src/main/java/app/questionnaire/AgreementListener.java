/*
 * Lets the agreement list report checkbox taps and ask each item's checked state.
 */
package app.questionnaire;

import com.solbevia.fespli.model.QuestionnaireItem;

public interface AgreementListener {
	void onItemClick(QuestionnaireItem item);

	boolean isChecked(QuestionnaireItem item);
}
