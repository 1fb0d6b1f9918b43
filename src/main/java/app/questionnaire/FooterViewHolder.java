/*
 * Holds the footer row of a questionnaire, with agreement text and done and skip buttons. The
 * holder registers itself as the click listener of both buttons and turns a click into onDone or
 * onSkip on the QuestionnaireListener.
 */
package app.questionnaire;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;

public final class FooterViewHolder extends QuestionnaireViewHolder implements View.OnClickListener {
    public final View v;
    public final QuestionnaireListener listener;

    public final TextView agreementText;
    public final MaterialButton doneButton;
    public final MaterialButton skipButton;

    @Override
    public void onClick(View v) {
        // The clicked view is matched against the two stored buttons; a click from any other view
        // is ignored.
        if (Intrinsics.areEqual(v, this.doneButton)) {
            this.listener.onDone();
        } else if (Intrinsics.areEqual(v, this.skipButton)) {
            this.listener.onSkip();
        }
    }

    public FooterViewHolder(View view, QuestionnaireListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.v = view;
        this.listener = listener;
        // Each lookup throws through the Kotlin null check if the id is missing from the layout.
        View agreement = view.findViewById(R.id.questionnaire_footer_agreement_text);
        Intrinsics.checkNotNullExpressionValue(agreement, "view.findViewById(R.id.q\u2026re_footer_agreement_text)");
        this.agreementText = (TextView) agreement;
        View done = view.findViewById(R.id.questionnaire_footer_done_button);
        Intrinsics.checkNotNullExpressionValue(done, "view.findViewById(R.id.q\u2026naire_footer_done_button)");
        this.doneButton = (MaterialButton) done;
        View skip = view.findViewById(R.id.questionnaire_footer_skip_button);
        Intrinsics.checkNotNullExpressionValue(skip, "view.findViewById(R.id.q\u2026naire_footer_skip_button)");
        this.skipButton = (MaterialButton) skip;
        // Listeners are set last, after both button fields are assigned, because onClick compares
        // against those fields.
        this.doneButton.setOnClickListener((View.OnClickListener) this);
        this.skipButton.setOnClickListener(this);
    }
}
