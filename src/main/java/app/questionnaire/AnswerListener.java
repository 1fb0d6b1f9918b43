/*
 * Receives the answers item carried by the button background that was clicked in AnswersAdapter.
 */
package app.questionnaire;

public interface AnswerListener {
    void onItemClick(final AnswersItem answersItem);
}
