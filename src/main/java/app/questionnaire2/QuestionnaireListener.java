/*
 * Callback contract through which questionnaire rows report text edits, focus changes and editor
 * actions on an EditText, and choice selections or toggles, each paired with its
 * QuestionnaireItem.
 */
package app.questionnaire2;

import android.widget.EditText;

import com.solbevia.fespli.model.QuestionnaireChoice;
import com.solbevia.fespli.model.QuestionnaireItem;

public interface QuestionnaireListener {
    void onTextChanged(EditText view, QuestionnaireItem item);

    void onTextFocusChanged(EditText view, QuestionnaireItem item);

    void onTextEditorAction(EditText view, QuestionnaireItem item);

    void onChoiceSelected(QuestionnaireChoice choice, QuestionnaireItem item);

    void onChoiceToggled(QuestionnaireChoice choice, QuestionnaireItem item);
}
