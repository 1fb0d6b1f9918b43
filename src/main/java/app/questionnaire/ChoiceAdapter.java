/*
 * Shows the choices of one inline questionnaire question as a list of buttons. Each bound button
 * carries its QuestionnaireChoice as its tag. The adapter itself is every button's click listener:
 * it reads that tag, reports the choice to the SectionChoiceListener, and rebinds all rows so that
 * each button's selected state, taken from listener.canSelect, is refreshed. Button colors come
 * from the app state when a holder is created.
 */
package app.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.AppButtonColorBinding;
import unnamed.TicketUtils;
import store.StateStore;
import kotlin.jvm.internal.Intrinsics;
import app.state.QuestionnaireRow;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.QuestionnaireChoice;
import com.quarizo.fes.R;

public final class ChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final SectionChoiceListener listener;
    public final QuestionnaireRow.ChoicesInline question;

    public static final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatButton button;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            // Throws through the Kotlin null check if the layout lacks the choice button.
            View choiceButton = itemView.findViewById(R.id.questionnaire_choice_button);
            Intrinsics.checkNotNullExpressionValue(choiceButton, "view.findViewById(R.id.q\u2026stionnaire_choice_button)");
            this.button = (AppCompatButton) choiceButton;
        }
    }


    @Override
    public final int getItemCount() {
        return this.question.choices.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder choiceHolder = (ChoiceViewHolder) holder;
        Intrinsics.checkNotNullParameter(choiceHolder, "holder");
        Object item = this.question.choices.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "viewItem.choices[position]");
        QuestionnaireChoice choice = (QuestionnaireChoice) item;
        // The tag is what onClick reads back to learn which choice was pressed.
        choiceHolder.button.setTag(choice);
        TextView textView = choiceHolder.button;
        String label = this.question.item.getName();
        Context context = choiceHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        // The choice localizes its text using the question item's name; when that yields null, the
        // raw choice value is shown instead.
        label = choice.localize(label, context);
        textView.setText(label == null ? choice.getValue() : label);
        // Selected state is recomputed on every bind, which is why onClick refreshes the whole
        // list.
        choiceHolder.button.setSelected(this.listener.canSelect(this.question, choice));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        AppButtonColorBinding binding = (AppButtonColorBinding) BindingInflater.inflate(parent, R.layout.questionnaire_choice,false);
        AppState state;
        Colors colors;
        // Colors stay null when no store is found or its state is null.
        if (store != null && (state = (AppState) store.state) != null) {
            colors = state.colors;
        } else {
            colors = null;
        }
        binding.setColors(colors);
        // Applies the colors right away, so the holder is styled before its first bind.
        binding.executePendingBindings();
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ChoiceViewHolder viewHolder = new ChoiceViewHolder(root);
        viewHolder.button.setOnClickListener((View.OnClickListener) this);
        return viewHolder;
    }

    public ChoiceAdapter(QuestionnaireRow.ChoicesInline question, SectionChoiceListener listener) {
        super();
        // Only the listener is null-checked; question is stored as given and is read by every
        // count and bind.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.question = question;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // A null view, or one without a QuestionnaireChoice tag, makes the click do nothing.
        Object tag = view == null ? null : view.getTag();
        QuestionnaireChoice choice = (tag instanceof QuestionnaireChoice) ? (QuestionnaireChoice) tag : null;
        if (choice == null) {
            return;
        }
        this.listener.onSectionChoice(this.question, choice);
        this.notifyDataSetChanged();
    }
}
