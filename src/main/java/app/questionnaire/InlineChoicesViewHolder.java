/*
 * Holds a questionnaire row whose choices appear inline: a title and a nested RecyclerView, plus
 * the SectionChoiceListener passed in and a spacing value.
 */
package app.questionnaire;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;

public final class InlineChoicesViewHolder extends QuestionnaireViewHolder {
    public final View v;
    public final SectionChoiceListener listener;
    public final float spacingDp;

    public TextView titleView;
    public RecyclerView recyclerView;

    public InlineChoicesViewHolder(View view, SectionChoiceListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.v = view;
        this.listener = listener;
        // Spacing is the same constant 8.0 for every instance; no constructor argument changes it.
        this.spacingDp = 8.0F;
        View title = view.findViewById(R.id.questionnaire_choices_inline_title);
        Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.q\u2026ire_choices_inline_title)");
        this.titleView = (TextView) title;
        // The nested list is found by id; a layout without it fails the Kotlin null check.
        View recycler = view.findViewById(R.id.questionnaire_choices_inline_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recycler, "view.findViewById(R.id.q\u2026ces_inline_recycler_view)");
        this.recyclerView = (RecyclerView) recycler;
    }
}
