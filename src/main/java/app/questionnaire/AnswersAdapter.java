/*
 * Shows a list of answers items in a RecyclerView, mapping each of four item kinds (result,
 * section, button, spacer) to its own view type and holder. getItemViewType picks a code from 0 to
 * 3 from the item's class. onCreateViewHolder inflates the matching layout and applies colors, and
 * strings for results, from the app state found through the parent view. onBindViewHolder fills
 * the holder from the item at that position. Button backgrounds carry their item as a view tag and
 * this adapter as click listener, so onClick recovers the item and hands it to the listener.
 */
package app.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;
import app.databinding.ColorsIconLabelBinding;
import app.databinding.StringsBinding3;
import app.databinding.TwoLabelBinding2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.action.AppState;
import store.StateStore;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.RoundFrameLayout;
import com.quarizo.fes.R;

import unnamed.EnumUtils;
import unnamed.StringBuilders;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class AnswersAdapter
        extends RecyclerView.Adapter
        implements View.OnClickListener {

    /**
     * Backing list, where position n in the RecyclerView is items.get(n). The adapter only reads
     * it and issues no change notifications itself.
     */
    public final List<AnswersItem> items;
    /**
     * Called from onClick with the item that the tapped button carries.
     */
    public final AnswerListener listener;

    public AnswersAdapter(final List<? extends AnswersItem> items, final AnswerListener listener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Unchecked cast of the wildcard list so elements can be read as AnswersItem; the adapter
        // never inserts into it.
        this.items = (List<AnswersItem>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // An empty list yields zero rows, and no holders are created.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // The codes returned here must match the case labels in onCreateViewHolder: Result 0,
        // Section 1, Button 2, Spacer 3. For example, a list [Section, Button, Spacer] gives types
        // 1, 2, 3.
        final AnswersItem answersItem5 = this.items.get(position);
        if (answersItem5 instanceof AnswersItem.Result) {
            return 0;
        }
        if (answersItem5 instanceof AnswersItem.Section) {
            return 1;
        }
        if (answersItem5 instanceof AnswersItem.Button) {
            return 2;
        }
        if (answersItem5 instanceof AnswersItem.Spacer) {
            return 3;
        }
        // Any other AnswersItem subclass is rejected here, before a holder is requested.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // May be null. Every colors and strings lookup below checks both it and its state, and
        // binds null when either is missing.
        final StateStore lensForGroup = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        Objects.requireNonNull(StringBuilders.instance);
        // The view type is the ordinal of one of the four item kinds.
        for (final int candidate : EnumUtils.viewTypes(4)) {
            // Finds the candidate whose view type equals the requested one. If none of the four
            // matches, the loop ends and the NoSuchElementException below is thrown.
            if (EnumUtils.viewTypeOf(candidate) == viewType) {
                // Both stay null unless an app state is available, so the bindings receive null in
                // that case.
                LocalizableStrings strings = null;
                Colors colors = null;
                final AnswerViewHolder answerViewHolder;
                switch (EnumUtils.viewTypeOf(candidate)) {
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The spacer needs no layout: it is a plain view, full width and 32 dp tall,
                    // converted to pixels for the parent's context.
                    case 3: {
                        final View view = new View(parent.getContext());
                        final Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                        final int height = (int) ViewUtils.dpToPx(context, 32.0f);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        answerViewHolder = new AnswerViewHolder.SpacerViewHolder(view);
                        break;
                    }
                    case 2: {
                        // Button rows get only colors here; text, colors and click handling are
                        // set per item in onBindViewHolder.
                        final ColorsIconLabelBinding colorsIconLabelBinding = (ColorsIconLabelBinding) BindingInflater.inflate(parent, R.layout.questionnaire_answers_button, false);
                        if (lensForGroup != null) {
                            final AppState appState4 = (AppState) lensForGroup.state;
                            if (appState4 != null) {
                                colors = appState4.colors;
                            }
                        }
                        colorsIconLabelBinding.setColors(colors);
                        // Applies the colors at once rather than on the next frame, so the holder
                        // shows them before its first bind.
                        colorsIconLabelBinding.executePendingBindings();
                        final View root = colorsIconLabelBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        answerViewHolder = new AnswerViewHolder.ButtonViewHolder(root);
                        break;
                    }
                    case 1: {
                        final TwoLabelBinding2 twoLabelBinding2 = (TwoLabelBinding2) BindingInflater.inflate(parent, R.layout.questionnaire_answers_section, false);
                        if (lensForGroup != null) {
                            final AppState appState6 = (AppState) lensForGroup.state;
                            if (appState6 != null) {
                                colors = appState6.colors;
                            }
                        }
                        twoLabelBinding2.setColors(colors);
                        twoLabelBinding2.executePendingBindings();
                        final View root2 = twoLabelBinding2.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                        answerViewHolder = new AnswerViewHolder.SectionViewHolder(root2);
                        break;
                    }
                    case 0: {
                        // Result rows are the only kind bound with both colors and localized
                        // strings.
                        final StringsBinding3 stringsBinding3 = (StringsBinding3) BindingInflater.inflate(parent, R.layout.questionnaire_answers_result, false);
                        AppState appState8;
                        Colors colors7;
                        if (lensForGroup != null && (appState8 = (AppState) lensForGroup.state) != null) {
                            colors7 = appState8.colors;
                        } else {
                            colors7 = null;
                        }
                        stringsBinding3.setColors(colors7);
                        if (lensForGroup != null) {
                            final AppState appState9 = (AppState) lensForGroup.state;
                            if (appState9 != null) {
                                strings = appState9.strings;
                            }
                        }
                        stringsBinding3.setStrings(strings);
                        stringsBinding3.executePendingBindings();
                        final View root3 = stringsBinding3.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
                        answerViewHolder = new AnswerViewHolder.ResultViewHolder(root3);
                        break;
                    }
                }
                // Returns on the first matching candidate, so the exception below is reached only
                // for a viewType that matched none.
                return answerViewHolder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder comes from onCreateViewHolder, so the cast holds for holders this adapter
        // created.
        final AnswerViewHolder holder = (AnswerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final AnswersItem answersItem3 = this.items.get(position);
        // Binding pairs the holder kind with the item kind. If they disagree, the holder is left
        // unchanged.
        if (holder instanceof AnswerViewHolder.ResultViewHolder) {
            if (answersItem3 instanceof AnswersItem.Result) {
                final AnswerViewHolder.ResultViewHolder resultViewHolder = (AnswerViewHolder.ResultViewHolder) holder;
                final AnswersItem.Result result = (AnswersItem.Result) answersItem3;
                // The count is shown as plain digits; for example, 12 becomes "12".
                resultViewHolder.numberText.setText(String.valueOf(result.numberOfAnswerers));
                resultViewHolder.messageText.setText(result.message);
                final RoundFrameLayout numberContainer = resultViewHolder.numberContainer;
                final Context context = holder.getView().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.view.context");
                // The radius is 8 dp converted to pixels, applied again on every bind.
                numberContainer.setCornerRadius(ViewUtils.dpToPx(context, 8.0f));
                // backgroundColor is a packed color int, used as is.
                resultViewHolder.container.setBackgroundColor(result.backgroundColor);
            }
        }
        else if (holder instanceof AnswerViewHolder.SectionViewHolder) {
            if (!(answersItem3 instanceof AnswersItem.Section)) {
                return;
            }
            final AnswerViewHolder.SectionViewHolder sectionViewHolder = (AnswerViewHolder.SectionViewHolder) holder;
            ViewUtils.setText(sectionViewHolder.titleText, ((AnswersItem.Section) answersItem3).title);
            ViewUtils.setText(sectionViewHolder.descriptionText, ((AnswersItem.Section) answersItem3).description);
        }
        else if (holder instanceof AnswerViewHolder.ButtonViewHolder && answersItem3 instanceof AnswersItem.Button) {
            final AnswerViewHolder.ButtonViewHolder buttonViewHolder = (AnswerViewHolder.ButtonViewHolder) holder;
            // The item is stored on the view at each bind, since a recycled holder may now show a
            // different button; onClick reads it back.
            buttonViewHolder.background.setTag(answersItem3);
            // This one adapter instance is the click listener for every button.
            buttonViewHolder.background.setOnClickListener(this);
            ViewUtils.setText(buttonViewHolder.titleText, ((AnswersItem.Button) answersItem3).title);
            buttonViewHolder.titleText.setTextColor(((AnswersItem.Button) answersItem3).titleColor);
            ViewUtils.setText(buttonViewHolder.detailText, ((AnswersItem.Button) answersItem3).detail);
            buttonViewHolder.detailText.setTextColor(((AnswersItem.Button) answersItem3).detailColor);
        }
    }

    @Override
    public final void onClick(final View view) {
        AnswersItem answersItem = null;
        Object tag;
        // A null view, or a tag that is not an AnswersItem, is ignored, so views without an item
        // tag never reach the listener.
        if (view == null) {
            tag = null;
        }
        else {
            tag = view.getTag();
        }
        if (tag instanceof AnswersItem) {
            answersItem = (AnswersItem) tag;
        }
        if (answersItem == null) {
            return;
        }
        listener.onItemClick(answersItem);
    }

    /**
     * Base holder that keeps the row's root view. Each subclass looks up its child views once in
     * its constructor, so binding does no lookups.
     */
    public abstract static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public AnswerViewHolder(final View view) {
            super(view);
            this.view = view;
        }

        /**
         * Each subclass overrides this to return the same root it passed to the constructor.
         */
        public View getView() {
            return this.view;
        }

        public static final class ResultViewHolder extends AnswerViewHolder {
            public final View root;
            public final LinearLayout container;
            public final TextView numberText;
            public final TextView messageText;
            public final RoundFrameLayout numberContainer;

            public ResultViewHolder(final View root) {
                super(root);
                this.root = root;
                // Each lookup must succeed: if an id is missing from the inflated layout, the null
                // check throws while the holder is being created.
                final View viewById = root.findViewById(R.id.questionnaire_answers_result_container);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.q\u2026answers_result_container)");
                this.container = (LinearLayout) viewById;
                final View viewById2 = root.findViewById(R.id.questionnaire_answers_result_number);
                Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.q\u2026re_answers_result_number)");
                this.numberText = (TextView) viewById2;
                final View viewById3 = root.findViewById(R.id.questionnaire_answers_result_message);
                Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.q\u2026e_answers_result_message)");
                this.messageText = (TextView) viewById3;
                final View viewById4 = root.findViewById(R.id.questionnaire_answers_result_number_container);
                Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById(R.id.q\u2026_result_number_container)");
                this.numberContainer = (RoundFrameLayout) viewById4;
            }

            @Override
            public final View getView() {
                return this.root;
            }
        }

        public static final class SectionViewHolder extends AnswerViewHolder {
            public final View root;
            public final TextView titleText;
            public final TextView descriptionText;

            public SectionViewHolder(final View root) {
                super(root);
                this.root = root;
                final View viewById = root.findViewById(R.id.questionnaire_answers_section_title);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.q\u2026re_answers_section_title)");
                this.titleText = (TextView) viewById;
                final View viewById2 = root.findViewById(R.id.questionnaire_answers_section_description);
                Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.q\u2026wers_section_description)");
                this.descriptionText = (TextView) viewById2;
            }

            @Override
            public final View getView() {
                return this.root;
            }
        }

        public static final class ButtonViewHolder extends AnswerViewHolder {
            public final View root;
            /**
             * The clickable area. onBindViewHolder sets the item tag and the click listener on
             * this view, not on the root.
             */
            public final View background;
            public final TextView titleText;
            public final TextView detailText;

            public ButtonViewHolder(final View root) {
                super(root);
                this.root = root;
                final View viewById = root.findViewById(R.id.questionnaire_answers_button_background);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.q\u2026nswers_button_background)");
                this.background = viewById;
                final View viewById2 = root.findViewById(R.id.questionnaire_answers_button_title);
                Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.q\u2026ire_answers_button_title)");
                this.titleText = (TextView) viewById2;
                final View viewById3 = root.findViewById(R.id.questionnaire_answers_button_detail);
                Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.q\u2026re_answers_button_detail)");
                this.detailText = (TextView) viewById3;
            }

            @Override
            public final View getView() {
                return this.root;
            }
        }

        /**
         * Holds the bare spacer view, which has no children to look up.
         */
        public static final class SpacerViewHolder extends AnswerViewHolder {
            public final View root;

            public SpacerViewHolder(final View root) {
                super(root);
                this.root = root;
            }

            @Override
            public final View getView() {
                return this.root;
            }
        }
    }
}
