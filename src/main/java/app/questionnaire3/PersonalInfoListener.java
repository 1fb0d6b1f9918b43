/*
 * Declares the callbacks that a personal-information view reports to. They cover text edits, focus
 * changes and finished editing on an EditText, selection of an item, and a request for an item's
 * hint. Each call except getHint carries the row's PersonalInfoIndexPath.
 */
package app.questionnaire3;

import android.widget.EditText;

import com.solbevia.fespli.model.QuestionnaireItem;

public interface PersonalInfoListener {

    void onTextChanged(EditText text, QuestionnaireItem item, PersonalInfoIndexPath indexPath);

    String getHint(QuestionnaireItem item);

    void onItemSelected(QuestionnaireItem item, PersonalInfoIndexPath indexPath);

    void onTextFocusChanged(EditText text, QuestionnaireItem item, PersonalInfoIndexPath indexPath);

    void onTextEditingFinished(EditText text, QuestionnaireItem item, PersonalInfoIndexPath indexPath);
}
