/*
 * Callbacks for inline choice rows: report the choice picked in a row, and ask whether a given
 * choice may be selected.
 */
package app.questionnaire;

import com.solbevia.fespli.model.QuestionnaireChoice;

import app.state.QuestionnaireRow;

public interface SectionChoiceListener {
  void onSectionChoice(final QuestionnaireRow.ChoicesInline row, final QuestionnaireChoice choice);

  boolean canSelect(final QuestionnaireRow row, final QuestionnaireChoice choice);
}
