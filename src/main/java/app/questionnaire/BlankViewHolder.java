/*
 * Questionnaire row holder that keeps the given view and adds nothing else.
 */
package app.questionnaire;

import android.view.View;

public final class BlankViewHolder extends QuestionnaireViewHolder {
    public BlankViewHolder(View view) {
        super(view);
    }
}
