/*
 * Receives taps on info, image and confirm rows, each with the tapped item.
 */
package questionnaire;

public interface QuestionnaireListener {
    void onImageClicked(QuestionnaireItem2.ImageItem imageItem);

    void onInfoClicked(QuestionnaireItem2.InfoItem infoItem);

    void onConfirmClicked(QuestionnaireItem2.ConfirmItem confirmItem);
}
