/*
 * Holds the header row of a questionnaire: a description view, a logo and a message view, each
 * found once by id, together with the QuestionnaireListener passed in.
 */
package app.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;

public final class HeaderViewHolder extends QuestionnaireViewHolder {
    public final View v;
    public final QuestionnaireListener listener;

    public TextView descriptionView;
    public ImageView logoView;
    public final TextView messageView;

    public HeaderViewHolder(View view, QuestionnaireListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.v = view;
        this.listener = listener;
        // Each view id must exist in the layout; a missing one fails the Kotlin null check and the
        // constructor throws.
        View description = view.findViewById(R.id.questionnaire_header_description);
        Intrinsics.checkNotNullExpressionValue(description, "view.findViewById(R.id.q\u2026naire_header_description)");
        this.descriptionView = (TextView) description;
        View logo = view.findViewById(R.id.questionnaire_header_logo);
        Intrinsics.checkNotNullExpressionValue(logo, "view.findViewById(R.id.questionnaire_header_logo)");
        this.logoView = (ImageView) logo;
        View message = view.findViewById(R.id.questionnaire_header_message);
        Intrinsics.checkNotNullExpressionValue(message, "view.findViewById(R.id.q\u2026tionnaire_header_message)");
        this.messageView = (TextView) message;
    }
}
