/*
 * Receives the admission rows' user actions: tapping a questionnaire, tapping completion for a
 * date that may be null, picking a date, and pressing the action row's button.
 */
package admission;

import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Questionnaire;

public interface RegistrationListener {
  void onQuestionnaireClicked(AdmissionRegistrationItem admissionRegistrationItem, Questionnaire questionnaire);

  void onCompletionClicked(AdmissionRegistrationItem admissionRegistrationItem, FestivalDate festivalDate);

  void onDateSelected(AdmissionRegistrationItem admissionRegistrationItem, FestivalDate festivalDate);

  void onActionClicked();

}
