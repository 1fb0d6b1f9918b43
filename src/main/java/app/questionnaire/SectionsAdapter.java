/*
 * Lists the sections of a choice dialog row, one holder per section, each with a localized title
 * and a nested grid of that section's choices. onCreateViewHolder inflates the section layout with
 * the app colors and records its bottom padding. onBindViewHolder titles the section and rebuilds
 * the grid's layout manager, spacing decoration and choice adapter. It also gives the last section
 * extra bottom padding. The listener is passed to every holder the adapter creates.
 */
package app.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;
import app.databinding.ColoredTextViewBinding;
import kotlin.jvm.internal.Intrinsics;
import app.state.QuestionnaireRow;
import app.action.AppState;
import store.StateStore;
import app.ui.SpacingDecoration;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.QuestionnaireChoice;
import com.solbevia.fespli.model.QuestionnaireChoiceSection;
import com.quarizo.fes.R;

import unnamed.StringBuilders;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.ArrayList;

public final class SectionsAdapter extends RecyclerView.Adapter {
  public final QuestionnaireRow.ChoicesDialog answers;
  public final QuestionnaireChoiceListener listener;
  /**
   * Bottom padding of the inflated section layout, recorded in onCreateViewHolder. Non-last rows
   * are reset to it, so a holder recycled from the last position loses the extra padding.
   */
  private int basePaddingBottom;

  @Override
  public final int getItemViewType(final int position) {
    // All sections share one layout, so there is a single view type.
    return 0;
  }

  @Override
  public final int getItemCount() {
    // One row per section; a dialog without sections shows nothing.
    return answers.sections.size();
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    final ChoiceDialogViewHolder holder = (ChoiceDialogViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(holder, "holder");
    final Object questionnaireChoiceSection = answers.sections.get(position);
    Intrinsics.checkNotNullExpressionValue(questionnaireChoiceSection, "item.sections[position]");
    final QuestionnaireChoiceSection section = (QuestionnaireChoiceSection) questionnaireChoiceSection;
    final QuestionnaireRow.ChoicesDialog choicesDialog = answers;
    // For example, with 3 sections only position 2 is last.
    final boolean last = position == choicesDialog.sections.size() - 1;
    final TextView titleView = holder.titleView;
    final String itemName = choicesDialog.item.getName();
    final Context context = holder.view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "view.context");
    Intrinsics.checkNotNullParameter(itemName, "itemName");
    // A localized title is looked up by item and section name, falling back to the raw name.
    final String localized = ViewUtils.findString(context, "questionnaire_" + itemName + "_" + section.getName());
    // With item name "meal" and section "size", the key is questionnaire_meal_size. If nothing is
    // found for that key, the section name is shown.
    ViewUtils.setText(titleView, localized == null ? section.getName() : localized);
    // A new grid manager is created at each bind, with visibleCount columns taken from the holder.
    holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.view.getContext(), holder.visibleCount));
    // Removes the decoration added by an earlier bind, so spacing does not stack on recycled
    // holders; the add below keeps the count at one.
    if (holder.recyclerView.getItemDecorationCount() > 0) {
      holder.recyclerView.removeItemDecorationAt(0);
    }
    final RecyclerView recyclerView = holder.recyclerView;
    final Context context2 = holder.view.getContext();
    Intrinsics.checkNotNullExpressionValue(context2, "view.context");
    recyclerView.addItemDecoration(new SpacingDecoration((int) ViewUtils.dpToPx(context2, holder.cornerRadius), holder.visibleCount));
    final ArrayList<QuestionnaireChoice> choices = section.getChoices();
    // A fresh nested adapter is created at each bind from this dialog, the section's choices and
    // the holder's listener.
    final QuestionnaireChoiceAdapter choiceAdapter = new QuestionnaireChoiceAdapter(choicesDialog, choices, holder.listener);
    holder.recyclerView.setAdapter(choiceAdapter);
    // Sets the bottom padding to 16 dp on the last section, or back to the layout's bottom padding
    // otherwise, and keeps the start, top and end padding.
    if (last) {
      final View view2 = holder.itemView;
      view2.setPadding(view2.getPaddingStart(), holder.itemView.getPaddingTop(), holder.itemView.getPaddingEnd(), (int) StringBuilders.dpValue(holder.view, "view.context", 16.0f));
    } else {
      final View view2 = holder.itemView;
      view2.setPadding(view2.getPaddingStart(), view2.getPaddingTop(), view2.getPaddingEnd(), basePaddingBottom);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final StateStore lensForGroup = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
    final ColoredTextViewBinding binding = (ColoredTextViewBinding) BindingInflater.inflate(parent, R.layout.questionnaire_item_select, false);
    AppState appState;
    Colors colors;
    if (lensForGroup != null && (appState = (AppState) lensForGroup.state) != null) {
      colors = appState.colors;
    } else {
      colors = null;
    }
    binding.setColors(colors);
    binding.executePendingBindings();
    final View root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    // Read straight after inflation, before any bind changes the padding.
    basePaddingBottom = root.getPaddingBottom();
    final QuestionnaireChoiceListener listener = this.listener;
    return new ChoiceDialogViewHolder(root, listener);
  }

  public SectionsAdapter(final QuestionnaireRow.ChoicesDialog answers, final QuestionnaireChoiceListener listener) {
    super();
    // Only the listener is null-checked; a null answers fails later, when the item count is read.
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.answers = answers;
    this.listener = listener;
  }
}
