/*
 * Shows every choice of one choices item as a button in a grid and reports taps back to a
 * ParameterListener. onBindViewHolder stores the Choice as the button's tag and asks the listener
 * whether it is selected. onClick reads that tag back and forwards it together with the choices
 * item. One adapter instance handles clicks for every button it creates, so the tag is the only
 * thing that tells the buttons apart. Selection state lives in the listener, not in the adapter.
 */
package app.playlistmaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ButtonColorBinding3;
import app.state.Choice;
import store.StateStore;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TicketUtils;

public final class ChoicesAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final ParameterItem.ChoicesItem choices;
    public final ParameterListener listener;

    public ChoicesAdapter(ParameterItem.ChoicesItem choices, ParameterListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.choices = choices;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count is read from the choices item's list on every call, so that list sets how many
        // buttons exist.
        return this.choices.choices.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Choice choice = this.choices.choices.get(position);
        Intrinsics.checkNotNullExpressionValue(choice, "item.choices[position]");
        // The tag tells onClick which choice a recycled button now stands for, so it has to be set
        // again on every bind.
        holder.button.setTag(choice);
        TextView textView = holder.button;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        textView.setText(choice.label(context));
        // The listener decides selection on every bind, so a changed selection only shows once
        // this position is bound again.
        holder.button.setSelected(this.listener.isChoiceSelected(this.choices, choice));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The lens may be null, and then the binding is given null colors.
        StateStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        ButtonColorBinding3 binding = (ButtonColorBinding3) BindingInflater.inflate(parent, R.layout.playlist_maker_parameter_choice, false);
        Colors colors = null;
        AppState appState = lens == null ? null : (AppState) lens.state;
        if (appState != null) {
            colors = appState.colors;
        }
        binding.setColors(colors);
        binding.executePendingBindings();
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        ChoiceViewHolder holder = new ChoiceViewHolder(view);
        // The adapter itself handles every button's clicks and relies on the tag set in
        // onBindViewHolder.
        holder.button.setOnClickListener(this);
        return holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object tag = view == null ? null : view.getTag();
        Choice targetType = tag instanceof Choice ? (Choice) tag : null;
        // A null view or a view without a Choice tag is ignored. For a button bound at position 2,
        // the listener gets this choices item and the third Choice.
        if (targetType == null) {
            return;
        }
        this.listener.onChoiceClicked(this.choices, targetType);
    }

    public static final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatButton button;

        public ChoiceViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.playlist_maker_parameter_choice_button);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.p…_parameter_choice_button)");
            this.button = (AppCompatButton) findViewById;
        }
    }
}
