/*
 * Holds the title and button of a questionnaire row whose choices open in a dialog. A click is
 * forwarded to QuestionnaireListener.onChoiceSelected with the row read from the clicked view's
 * tag.
 */
package app.questionnaire;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;
import app.state.QuestionnaireRow;
import com.quarizo.fes.R;

public final class ChoicesDialogViewHolder extends QuestionnaireViewHolder implements View.OnClickListener {
    public final View v;
    public final QuestionnaireListener listener;
    public TextView titleView;
    public AppCompatButton button;

    public ChoicesDialogViewHolder(View view, QuestionnaireListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.v = view;
        this.listener = listener;
        View title = view.findViewById(R.id.questionnaire_choices_dialog_title);
        // Both lookups throw through the Kotlin null check when the view is absent from the
        // layout, so a holder never exists with a missing title or button.
        Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.q\u2026ire_choices_dialog_title)");
        this.titleView = (TextView) title;
        View dialogButton = view.findViewById(R.id.questionnaire_choices_dialog_button);
        Intrinsics.checkNotNullExpressionValue(dialogButton, "view.findViewById(R.id.q\u2026re_choices_dialog_button)");
        this.button = (AppCompatButton) dialogButton;
    }

    @Override
    public void onClick(View view) {
        // A null view, or a tag that is not a ChoicesDialog row, makes the click a no-op.
        Object tag = view == null ? null : view.getTag();
        QuestionnaireRow.ChoicesDialog row = (tag instanceof QuestionnaireRow.ChoicesDialog) ? (QuestionnaireRow.ChoicesDialog) tag : null;
        if (row == null) {
            return;
        }
        this.listener.onChoiceSelected(row);
    }
}
