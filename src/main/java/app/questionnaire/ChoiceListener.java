/*
 * Callbacks for a choice dialog: report a chosen choice for a row, clear the selection, and ask
 * whether a given choice may be selected for a row.
 */
package app.questionnaire;

import com.solbevia.fespli.model.QuestionnaireChoice;

import app.state.QuestionnaireRow;

public interface ChoiceListener {
  void onChoiceSelected(final QuestionnaireRow.ChoicesDialog choicesDialog, final QuestionnaireChoice questionnaireChoice);
  void onClearSelection();
  boolean canSelect(final QuestionnaireRow questionnaireRow, final QuestionnaireChoice questionnaireChoice);
}
