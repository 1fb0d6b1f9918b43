/*
 * Lists the options of a choices dialog as buttons and reports taps to a
 * QuestionnaireChoiceListener. onCreateViewHolder inflates each button, applies the colors from
 * the app state and registers the adapter as its click handler. onBindViewHolder stores the choice
 * in the button's tag, sets localized text and takes the selected state from the listener. onClick
 * reads the tag back and forwards the choice, so the tag set during binding is what ties a tap to
 * its choice.
 */
package app.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ButtonColorBinding2;
import app.state.QuestionnaireRow;
import store.StateStore;
import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.QuestionnaireChoice;
import com.quarizo.fes.R;

import java.util.ArrayList;

import unnamed.TicketUtils;

public final class QuestionnaireChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Only item.getName() is read from it, as the name passed when localizing each choice; it is
     * not null-checked, but binding needs it to be non-null.
     */
    public final QuestionnaireRow.ChoicesDialog host;

    /**
     * Held as passed, without copying; binding positions index straight into it.
     */
    public final ArrayList<QuestionnaireChoice> choices;

    public final QuestionnaireChoiceListener listener;

    @Override
    public final int getItemCount() {
        return this.choices.size();
    }

    @Override
    public final void onClick(View view) {
        Object o;
        // A click with no view, or with a tag that is not a QuestionnaireChoice, is dropped
        // without calling the listener.
        if (view == null) {
            o = null;
        } else {
            o = view.getTag();
        }
        QuestionnaireChoice questionnaireChoice = null;
        if (o instanceof QuestionnaireChoice) {
            questionnaireChoice = (QuestionnaireChoice) o;
        }
        if (questionnaireChoice == null) {
            return;
        }
        this.listener.onChoiceClicked(questionnaireChoice);
    }

    public QuestionnaireChoiceAdapter(QuestionnaireRow.ChoicesDialog host, ArrayList<QuestionnaireChoice> choices, QuestionnaireChoiceListener listener) {
        Intrinsics.checkNotNullParameter(choices, "choices");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.host = host;
        this.choices = choices;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object questionnaireChoice = this.choices.get(position);
        Intrinsics.checkNotNullExpressionValue(questionnaireChoice, "choices[position]");
        QuestionnaireChoice choice = (QuestionnaireChoice) questionnaireChoice;
        // The tag has to be reset on every bind, because a recycled button still carries the
        // previous choice's tag.
        holder.button.setTag(choice);
        AppCompatButton button = holder.button;
        String name = this.host.item.getName();
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        button.setText(choice.localize(name, context));
        // Selection is asked of the listener at bind time, so a change in selection shows only
        // after the row is bound again.
        holder.button.setSelected(this.listener.isSelected(choice));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        ButtonColorBinding2 binding = (ButtonColorBinding2) BindingInflater.inflate(parent, R.layout.questionnaire_choice, false);
        Colors colors;
        if (store == null) {
            colors = null;
        } else {
            AppState it = (AppState) store.state;
            if (it == null) {
                colors = null;
            } else {
                colors = it.colors;
            }
        }
        binding.setColors(colors);
        binding.executePendingBindings();
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ChoiceViewHolder holder = new ChoiceViewHolder(root);
        // Set once when the holder is created; the tag, not the holder, identifies which choice
        // was tapped.
        holder.button.setOnClickListener(this);
        return holder;
    }

    public static final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatButton button;

        public ChoiceViewHolder(View view) {
            super(view);
            View view2 = view.findViewById(R.id.questionnaire_choice_button);
            Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.q…stionnaire_choice_button)");
            this.button = (AppCompatButton) view2;
        }
    }
}
