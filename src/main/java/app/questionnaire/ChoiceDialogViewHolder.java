/*
 * Holds the views of one choice-dialog row. The constructor looks up a title TextView and a nested
 * RecyclerView by id in the given root view, and keeps the listener it was given. Each lookup is
 * null-checked, so a layout missing either id throws here instead of failing later.
 */
package app.questionnaire;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;

public final class ChoiceDialogViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final int visibleCount = 3;
    public final float cornerRadius = 10.0f;
    public final QuestionnaireChoiceListener listener;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ChoiceDialogViewHolder(View view, QuestionnaireChoiceListener questionnaireChoiceListener) {
        super(view);
        this.view = view;
        // The listener is checked before it is stored, so passing null throws during construction.
        Intrinsics.checkNotNullParameter(questionnaireChoiceListener, "listener");
        this.listener = questionnaireChoiceListener;
        View findViewById = view.findViewById(R.id.questionnaire_item_select_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…nnaire_item_select_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.questionnaire_choice_dialog_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.q…ice_dialog_recycler_view)");
        this.recyclerView = (RecyclerView) findViewById2;
    }
}
