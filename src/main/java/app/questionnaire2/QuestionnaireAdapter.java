/*
 * Renders a list of QuestionnaireRow values in a RecyclerView in three steps: getItemViewType maps
 * each row subclass to an integer view type, onCreateViewHolder builds the matching data-bound
 * layout and holder for that type, and onBindViewHolder fills the holder from the row. The two
 * type switches must agree: codes 0 to 4 select header, title, text field, helper text and choice
 * layouts, and Choices and Checkboxes rows share code 4 and one ChoicesViewHolder. During binding,
 * input rows store their QuestionnaireItem as the item view's tag. The text field and choice
 * holders read that tag back in their callbacks and forward edits, focus loss, Enter releases and
 * choice clicks to the shared QuestionnaireListener. Header notices and helper text go through the
 * HtmlTextHost.
 */
package app.questionnaire2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.QuestionnaireAnswer;
import com.solbevia.fespli.model.QuestionnaireChoice;
import com.solbevia.fespli.model.QuestionnaireItem;
import com.solbevia.fespli.model.QuestionnaireItemMetadata;
import com.quarizo.fes.R;

import app.databinding.SingleLayoutBinding;
import app.databinding.TextColorBindingBase2;
import app.databinding.TextInputBinding6;
import app.databinding.TitleColorBinding;
import app.databinding.TitleValueBinding;

import app.analytics.events.ButtonStylesKt;

import app.action.AppState;

import app.ui.HtmlTextHost;

import store.StateStore;

import app.backgrounds.BindingInflater;

import unnamed.EnumUtils;
import app.common.RowViewType;
import unnamed.StringBuilders;
import unnamed.TicketUtils;

import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class QuestionnaireAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. getItemCount, getItemViewType and onBindViewHolder read this same
     * list, so any change to it needs a matching RecyclerView notify call before the list is
     * redrawn.
     */
    public final List<QuestionnaireRow> items;
    /**
     * Receives every edit, focus, Enter and choice event; it is handed to each text field and
     * choice holder when that holder is created.
     */
    public final QuestionnaireListener listener;
    /**
     * Shows header notices and helper text; it is handed to header and helper text holders when
     * they are created.
     */
    public final HtmlTextHost simpleHtmlable;

    /**
     * Dispatches on the holder subclass, then checks that the row at position is the matching row
     * subclass. On a mismatch it returns early, leaving the holder showing whatever it held
     * before. A ChoicesViewHolder accepts both Choices and Checkboxes rows, which build the same
     * buttons and differ only in the icon names used.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionnaireViewHolder questionnaireViewHolder = (QuestionnaireViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(questionnaireViewHolder, "holder");
        QuestionnaireRow questionnaireRow = this.items.get(position);
        // Counts choices in whichever choice loop runs. It doubles as each button's id and decides
        // whether a spacer goes in before the button.
        int choiceIndex = 0;
        if (questionnaireViewHolder instanceof QuestionnaireViewHolder.HeaderViewHolder) {
            if (!(questionnaireRow instanceof QuestionnaireRow.Header)) {
                return;
            }
            QuestionnaireRow.Header header = (QuestionnaireRow.Header) questionnaireRow;
            QuestionnaireViewHolder.HeaderViewHolder headerViewHolder = (QuestionnaireViewHolder.HeaderViewHolder) questionnaireViewHolder;
            Intrinsics.checkNotNullParameter(header, "item");
            headerViewHolder.simpleHtmlable.showLinkText(headerViewHolder.noticeView, header.notice);
            ViewUtils.setText(headerViewHolder.titleView, header.title);
        } else if (questionnaireViewHolder instanceof QuestionnaireViewHolder.TitleViewHolder) {
            if (!(questionnaireRow instanceof QuestionnaireRow.Title)) {
                return;
            }
            QuestionnaireRow.Title title = (QuestionnaireRow.Title) questionnaireRow;
            QuestionnaireViewHolder.TitleViewHolder titleViewHolder = (QuestionnaireViewHolder.TitleViewHolder) questionnaireViewHolder;
            Intrinsics.checkNotNullParameter(title, "item");
            ViewUtils.setText(titleViewHolder.titleText, title.title);
        } else if (questionnaireViewHolder instanceof QuestionnaireViewHolder.TextFieldViewHolder) {
            if (!(questionnaireRow instanceof QuestionnaireRow.TextField)) {
                return;
            }
            QuestionnaireRow.TextField textField = (QuestionnaireRow.TextField) questionnaireRow;
            QuestionnaireViewHolder.TextFieldViewHolder textFieldViewHolder = (QuestionnaireViewHolder.TextFieldViewHolder) questionnaireViewHolder;
            Intrinsics.checkNotNullParameter(textField, "item");
            final Context context = textFieldViewHolder.itemView.getContext();
            View view = textFieldViewHolder.itemView;
            // The text field's watcher, key and focus callbacks read this tag to learn which
            // question changed. Because the tag is set before setText, a watcher left on this
            // recycled holder from an earlier bind reports the loaded answer under this row's
            // item.
            view.setTag(textField.item);
            TextView textView = textFieldViewHolder.inputField;
            QuestionnaireAnswer questionnaireAnswer = textField.answer;
            // A row with no answer sets null, which clears the field so a recycled holder does not
            // keep the previous row's text.
            textView.setText(questionnaireAnswer == null ? null : questionnaireAnswer.value);
            TextView textView2 = textFieldViewHolder.inputField;
            QuestionnaireItem questionnaireItem = textField.item;
            Context context2 = textFieldViewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            textView2.setHint(questionnaireItem.resolvePlaceholder(context2));
            // When canEdit is false the field is disabled, but the listeners below are still
            // attached.
            textFieldViewHolder.inputField.setEnabled(textField.canEdit);
            TextView textView3 = textFieldViewHolder.unitView;
            QuestionnaireItem questionnaireItem2 = textField.item;
            Context context3 = textFieldViewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "view.context");
            Objects.requireNonNull(questionnaireItem2);
            // Looks up a string resource named questionnaire_<item name>_unit, e.g.
            // questionnaire_weight_unit for an item named weight. A null result becomes an empty
            // label, so a recycled unit view is cleared rather than keeping the old unit.
            String unit = ViewUtils.getStringByName(context3, StringBuilders.newBuilder("questionnaire_").append(questionnaireItem2.getName()).append("_unit").toString());
            if (unit == null) {
                unit = "";
            }
            ViewUtils.setText(textView3, unit);
            Context context4 = textFieldViewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "view.context");
            int screenWidth = ViewUtils.getScreenWidth(context4);
            Intrinsics.checkNotNullExpressionValue(context, "c");
            // Field width is the larger of half the screen and 300dp, capped at screen width minus
            // 32dp. For example, a 1080px screen at density 2.75 gives 1080 - 88 = 992 as the cap
            // and max(540, 825) = 825, so the width is 825px. A 720px screen at density 2 gives
            // cap 656 and max(360, 600) = 600.
            int min = Math.min(screenWidth - ((int) ViewUtils.dpToPx(context, 32.0f)), Math.max(ViewUtils.getScreenWidth(context) / 2, (int) ViewUtils.dpToPx(context, 300.0f)));
            QuestionnaireItemMetadata questionnaireItemMetadata = textField.item.getMetadata();
            // Missing metadata or a null value type skips the switch and takes the default layout
            // at its end.
            String str = questionnaireItemMetadata == null ? null : questionnaireItemMetadata.getValueType();
            if (str != null) {
                // This is a string switch: each hash test is followed by equals on the literal.
                // Only the exact value types float, email and phone_number take a branch; anything
                // else, including a string with a colliding hash, falls through to the default
                // below.
                int hashCode = str.hashCode();
                if (hashCode != -612351174) {
                    if (hashCode != 96619420) {
                        if (hashCode == 97526364 && str.equals("float")) {
                            // Float fields size to their content instead of taking the computed
                            // width.
                            textFieldViewHolder.inputLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            textFieldViewHolder.inputField.setOnKeyListener(textFieldViewHolder);
                            textFieldViewHolder.inputField.setOnFocusChangeListener(textFieldViewHolder);
                            // Removing before adding keeps exactly one registration of this holder
                            // as TextWatcher across rebinds. The key and focus listeners are
                            // single-slot setters and simply replace the previous one.
                            textFieldViewHolder.inputField.removeTextChangedListener(textFieldViewHolder);
                            textFieldViewHolder.inputField.addTextChangedListener(textFieldViewHolder);
                            return;
                        }
                    } else if (str.equals("email")) {
                        // Email and phone_number get the same computed width and listeners as the
                        // default case; only float differs.
                        textFieldViewHolder.inputLayout.setLayoutParams(new LinearLayout.LayoutParams(min, LinearLayout.LayoutParams.WRAP_CONTENT));
                        textFieldViewHolder.inputField.setOnKeyListener(textFieldViewHolder);
                        textFieldViewHolder.inputField.setOnFocusChangeListener(textFieldViewHolder);
                        textFieldViewHolder.inputField.removeTextChangedListener(textFieldViewHolder);
                        textFieldViewHolder.inputField.addTextChangedListener(textFieldViewHolder);
                        return;
                    }
                } else if (str.equals("phone_number")) {
                    textFieldViewHolder.inputLayout.setLayoutParams(new LinearLayout.LayoutParams(min, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textFieldViewHolder.inputField.setOnKeyListener(textFieldViewHolder);
                    textFieldViewHolder.inputField.setOnFocusChangeListener(textFieldViewHolder);
                    textFieldViewHolder.inputField.removeTextChangedListener(textFieldViewHolder);
                    textFieldViewHolder.inputField.addTextChangedListener(textFieldViewHolder);
                    return;
                }
            }
            // Default for missing or unrecognised value types: computed width plus the same three
            // listeners.
            textFieldViewHolder.inputLayout.setLayoutParams(new LinearLayout.LayoutParams(min, LinearLayout.LayoutParams.WRAP_CONTENT));
            textFieldViewHolder.inputField.setOnKeyListener(textFieldViewHolder);
            textFieldViewHolder.inputField.setOnFocusChangeListener(textFieldViewHolder);
            textFieldViewHolder.inputField.removeTextChangedListener(textFieldViewHolder);
            textFieldViewHolder.inputField.addTextChangedListener(textFieldViewHolder);
        } else if (questionnaireViewHolder instanceof QuestionnaireViewHolder.HelperTextViewHolder) {
            if (!(questionnaireRow instanceof QuestionnaireRow.HelperText)) {
                return;
            }
            QuestionnaireRow.HelperText helperText = (QuestionnaireRow.HelperText) questionnaireRow;
            QuestionnaireViewHolder.HelperTextViewHolder helperTextViewHolder = (QuestionnaireViewHolder.HelperTextViewHolder) questionnaireViewHolder;
            Intrinsics.checkNotNullParameter(helperText, "item");
            helperTextViewHolder.simpleHtmlable.showLinkText(helperTextViewHolder.helperTextView, helperText.text);
        } else if (questionnaireViewHolder instanceof QuestionnaireViewHolder.ChoicesViewHolder) {
            if (questionnaireRow instanceof QuestionnaireRow.Choices) {
                QuestionnaireRow.Choices choices = (QuestionnaireRow.Choices) questionnaireRow;
                QuestionnaireViewHolder.ChoicesViewHolder choicesViewHolder = (QuestionnaireViewHolder.ChoicesViewHolder) questionnaireViewHolder;
                Intrinsics.checkNotNullParameter(choices, "item");
                final Context context5 = choicesViewHolder.itemView.getContext();
                // ChoicesViewHolder.onClick reads this tag to find the question a clicked button
                // belongs to.
                choicesViewHolder.itemView.setTag(choices.item);
                // Drops the buttons and spacers from the previous bind. Without this, a recycled
                // holder would keep the old choices ahead of the new ones.
                choicesViewHolder.choicesContainer.removeAllViews();
                for (QuestionnaireChoice questionnaireChoice : choices.item.getChoices()) {
                    int nextIndex = choiceIndex + 1;
                    // A 60dp-wide, zero-height spacer View goes before every button except the
                    // first. Three choices give button, spacer, button, spacer, button: five
                    // children in all.
                    if (choiceIndex != 0) {
                        View view2 = new View(context5);
                        view2.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.viewDpToPx(choicesViewHolder.itemView, 60.0f), 0));
                        choicesViewHolder.choicesContainer.addView(view2);
                    }
                    MaterialButton materialButton = new MaterialButton(context5, null, R.attr.radioButton);
                    // The button id is the choice index (0, 1, 2, ...). The choice object itself
                    // goes in the tag for onClick to read; spacers carry no tag.
                    materialButton.setId(choiceIndex);
                    materialButton.setTag(questionnaireChoice);
                    QuestionnaireItem questionnaireItem3 = choices.item;
                    Intrinsics.checkNotNullExpressionValue(context5, "c");
                    materialButton.setText(questionnaireChoice.localize(questionnaireItem3.getName(), context5));
                    Integer themeColor = ViewUtils.getThemeColor(context5, "textColorSecondary");
                    // The theme's textColorSecondary attribute is used when the theme resolves it;
                    // otherwise the colour resource of the same name is the fallback.
                    materialButton.setTextColor(themeColor == null ? ViewUtils.getColorCompat(context5, R.color.textColorSecondary) : themeColor.intValue());
                    String choiceValue = questionnaireChoice.getValue();
                    QuestionnaireAnswer questionnaireAnswer2 = choices.answer;
                    // areEqual compares null-safely. Each choice whose value equals the answer
                    // value gets radio_on and the rest get radio_off. With no answer, a choice
                    // gets radio_on only if its own value is also null.
                    if (Intrinsics.areEqual(choiceValue, questionnaireAnswer2 == null ? null : questionnaireAnswer2.value)) {
                        Context context7 = choicesViewHolder.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context7, "view.context");
                        ButtonStylesKt.applyIcon(materialButton, ViewUtils.getDrawableByName(context7, "radio_on"));
                    } else {
                        Context context8 = choicesViewHolder.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context8, "view.context");
                        ButtonStylesKt.applyIcon(materialButton, ViewUtils.getDrawableByName(context8, "radio_off"));
                    }
                    // All buttons share the holder as click listener, which tells them apart by
                    // the clicked view's tag.
                    materialButton.setOnClickListener(choicesViewHolder);
                    choicesViewHolder.choicesContainer.addView(materialButton);
                    choiceIndex = nextIndex;
                }
            } else if (questionnaireRow instanceof QuestionnaireRow.Checkboxes) {
                QuestionnaireRow.Checkboxes checkboxes = (QuestionnaireRow.Checkboxes) questionnaireRow;
                QuestionnaireViewHolder.ChoicesViewHolder choicesViewHolder2 = (QuestionnaireViewHolder.ChoicesViewHolder) questionnaireViewHolder;
                Intrinsics.checkNotNullParameter(checkboxes, "item");
                final Context context9 = choicesViewHolder2.itemView.getContext();
                choicesViewHolder2.itemView.setTag(checkboxes.item);
                choicesViewHolder2.choicesContainer.removeAllViews();
                for (QuestionnaireChoice questionnaireChoice2 : checkboxes.item.getChoices()) {
                    int nextIndex = choiceIndex + 1;
                    if (choiceIndex != 0) {
                        View view3 = new View(context9);
                        view3.setLayoutParams(new LinearLayout.LayoutParams((int) ViewUtils.viewDpToPx(choicesViewHolder2.itemView, 60.0f), 0));
                        choicesViewHolder2.choicesContainer.addView(view3);
                    }
                    MaterialButton materialButton2 = new MaterialButton(context9, null, R.attr.radioButton);
                    materialButton2.setId(choiceIndex);
                    materialButton2.setTag(questionnaireChoice2);
                    QuestionnaireItem questionnaireItem4 = checkboxes.item;
                    Intrinsics.checkNotNullExpressionValue(context9, "c");
                    materialButton2.setText(questionnaireChoice2.localize(questionnaireItem4.getName(), context9));
                    Integer themeColor2 = ViewUtils.getThemeColor(context9, "textColorSecondary");
                    materialButton2.setTextColor(themeColor2 == null ? ViewUtils.getColorCompat(context9, R.color.textColorSecondary) : themeColor2.intValue());
                    String choiceValue = questionnaireChoice2.getValue();
                    QuestionnaireAnswer questionnaireAnswer3 = checkboxes.answer;
                    // The comparison is against the row's single answer value, so only boxes whose
                    // value equals that one value show checkbox_checked.
                    if (Intrinsics.areEqual(choiceValue, questionnaireAnswer3 == null ? null : questionnaireAnswer3.value)) {
                        Context context11 = choicesViewHolder2.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context11, "view.context");
                        ButtonStylesKt.applyIcon(materialButton2, ViewUtils.getDrawableByName(context11, "checkbox_checked"));
                    } else {
                        Context context12 = choicesViewHolder2.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context12, "view.context");
                        ButtonStylesKt.applyIcon(materialButton2, ViewUtils.getDrawableByName(context12, "checkbox_unchecked"));
                    }
                    materialButton2.setOnClickListener(choicesViewHolder2);
                    choicesViewHolder2.choicesContainer.addView(materialButton2);
                    choiceIndex = nextIndex;
                }
            }
        }
    }

    /**
     * Inflates the layout for a view type code from getItemViewType without attaching it to the
     * parent, binds the current colour set and returns the matching holder. Colors come from the
     * AppState held by the StateStore found for the parent. A missing store or state leaves colors
     * null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int requestedViewType) {
        QuestionnaireViewHolder headerViewHolder;
        Colors colors;
        StateStore lensForGroup = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        Objects.requireNonNull(RowViewType.Companion);
        // Finds the row view type whose ordinal matches the requested view type.
        for (int viewType : EnumUtils.values(6)) {
            if (EnumUtils.ordinal(viewType) == requestedViewType) {
                // The nested branches map ordinal 0 to header, 1 to title, 2 to text field, 3 to
                // helper text, and both 4 and 5 to the choices layout with a ChoicesViewHolder.
                // Any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = EnumUtils.ordinal(viewType);
                if (ordinal == 0) {
                    TitleValueBinding titleValueBinding = (TitleValueBinding) BindingInflater.inflate(viewGroup, R.layout.questionnaire_medical_header, false);
                    if (lensForGroup == null) {
                        colors = null;
                    } else {
                        AppState appState = (AppState) lensForGroup.state;
                        colors = appState == null ? null : appState.colors;
                    }
                    titleValueBinding.setColors(colors);
                    // executePendingBindings applies colors immediately rather than at the next
                    // frame, so the view is styled before the holder is returned.
                    titleValueBinding.executePendingBindings();
                    View root = titleValueBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Header and helper text holders receive the HtmlTextHost, text field and
                    // choice holders receive the listener, and title holders receive neither.
                    headerViewHolder = new QuestionnaireViewHolder.HeaderViewHolder(root, this.simpleHtmlable);
                } else if (ordinal != 1) {
                    if (ordinal == 2) {
                        TextInputBinding6 textInputBinding6 = (TextInputBinding6) BindingInflater.inflate(viewGroup, R.layout.questionnaire_medical_text_field, false);
                        if (lensForGroup == null) {
                            colors = null;
                        } else {
                            AppState appState2 = (AppState) lensForGroup.state;
                            colors = appState2 == null ? null : appState2.colors;
                        }
                        textInputBinding6.setColors(colors);
                        textInputBinding6.executePendingBindings();
                        View root2 = textInputBinding6.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                        headerViewHolder = new QuestionnaireViewHolder.TextFieldViewHolder(root2, this.listener);
                    } else if (ordinal != 3) {
                        if (ordinal == 4) {
                            SingleLayoutBinding singleLayoutBinding = (SingleLayoutBinding) BindingInflater.inflate(viewGroup, R.layout.questionnaire_medical_choices, false);
                            if (lensForGroup == null) {
                                colors = null;
                            } else {
                                AppState appState3 = (AppState) lensForGroup.state;
                                colors = appState3 == null ? null : appState3.colors;
                            }
                            singleLayoutBinding.setColors(colors);
                            singleLayoutBinding.executePendingBindings();
                            View root3 = singleLayoutBinding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
                            // Choice and checkbox rows share this holder; onBindViewHolder tells
                            // them apart by row subclass.
                            headerViewHolder = new QuestionnaireViewHolder.ChoicesViewHolder(root3, this.listener);
                        } else if (ordinal != 5) {
                            throw new NoWhenBranchMatchedException();
                        } else {
                            SingleLayoutBinding singleLayoutBinding2 = (SingleLayoutBinding) BindingInflater.inflate(viewGroup, R.layout.questionnaire_medical_choices, false);
                            if (lensForGroup == null) {
                                colors = null;
                            } else {
                                AppState appState4 = (AppState) lensForGroup.state;
                                colors = appState4 == null ? null : appState4.colors;
                            }
                            singleLayoutBinding2.setColors(colors);
                            singleLayoutBinding2.executePendingBindings();
                            View root4 = singleLayoutBinding2.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root4, "binding.root");
                            headerViewHolder = new QuestionnaireViewHolder.ChoicesViewHolder(root4, this.listener);
                        }
                    } else {
                        TitleColorBinding titleColorBinding = (TitleColorBinding) BindingInflater.inflate(viewGroup, R.layout.questionnaire_medical_helper_text, false);
                        if (lensForGroup == null) {
                            colors = null;
                        } else {
                            AppState appState5 = (AppState) lensForGroup.state;
                            colors = appState5 == null ? null : appState5.colors;
                        }
                        titleColorBinding.setColors(colors);
                        titleColorBinding.executePendingBindings();
                        View root5 = titleColorBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root5, "binding.root");
                        headerViewHolder = new QuestionnaireViewHolder.HelperTextViewHolder(root5, this.simpleHtmlable);
                    }
                } else {
                    TextColorBindingBase2 textColorBindingBase2 = (TextColorBindingBase2) BindingInflater.inflate(viewGroup, R.layout.questionnaire_medical_title, false);
                    if (lensForGroup == null) {
                        colors = null;
                    } else {
                        AppState appState6 = (AppState) lensForGroup.state;
                        colors = appState6 == null ? null : appState6.colors;
                    }
                    textColorBindingBase2.setColors(colors);
                    textColorBindingBase2.executePendingBindings();
                    View root6 = textColorBindingBase2.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root6, "binding.root");
                    headerViewHolder = new QuestionnaireViewHolder.TitleViewHolder(root6);
                }
                return headerViewHolder;
            }
        }
        // Reached only when no row view type has ordinal requestedViewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Stores the given list reference itself as items; the unchecked cast only relabels List<?
     * extends QuestionnaireRow> for reading. A null argument makes the Intrinsics checks throw
     * before any field is set.
     */
    @SuppressWarnings("unchecked")
    public QuestionnaireAdapter(List<? extends QuestionnaireRow> list, QuestionnaireListener questionnaireListener, HtmlTextHost htmlTextHost) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(questionnaireListener, "listener");
        Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
        this.items = (List<QuestionnaireRow>) list;
        this.listener = questionnaireListener;
        this.simpleHtmlable = htmlTextHost;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The codes returned here must equal the ordinals onCreateViewHolder dispatches on; Choices
     * and Checkboxes both map to 4. A row of any other subclass throws
     * NoWhenBranchMatchedException, so a new row type needs a branch here and a holder in
     * onCreateViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        QuestionnaireRow questionnaireRow = this.items.get(position);
        if (questionnaireRow instanceof QuestionnaireRow.Header) {
            return 0;
        }
        if (questionnaireRow instanceof QuestionnaireRow.Title) {
            return 1;
        }
        if (questionnaireRow instanceof QuestionnaireRow.TextField) {
            return 2;
        }
        if (questionnaireRow instanceof QuestionnaireRow.HelperText) {
            return 3;
        }
        if ((questionnaireRow instanceof QuestionnaireRow.Choices) || (questionnaireRow instanceof QuestionnaireRow.Checkboxes)) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Base holder for every row type. It keeps its own itemView field holding the same view passed
     * to RecyclerView.ViewHolder, and the subclasses read bound tags from that field.
     */
    public abstract static class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        /**
         * Holds the container that onBindViewHolder fills with choice buttons and spacers, and
         * acts as the click listener for every button it adds.
         */
        public static final class ChoicesViewHolder extends QuestionnaireViewHolder implements View.OnClickListener {
            public final LinearLayout choicesContainer;
            public final QuestionnaireListener listener;

            public ChoicesViewHolder(View view, QuestionnaireListener questionnaireListener) {
                super(view);
                Intrinsics.checkNotNullParameter(questionnaireListener, "listener");
                this.listener = questionnaireListener;
                View findViewById = view.findViewById(R.id.questionnaire_medical_choices_container);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…edical_choices_container)");
                this.choicesContainer = (LinearLayout) findViewById;
            }

            @Override
            public final void onClick(View view) {
                // The item tag set at bind time identifies the question; without one the click is
                // ignored.
                Object tag = this.itemView.getTag();
                if (!(tag instanceof QuestionnaireItem)) {
                    tag = null;
                }
                QuestionnaireItem questionnaireItem = (QuestionnaireItem) tag;
                if (questionnaireItem == null) {
                    return;
                }
                // Spacer views, and any other view without a QuestionnaireChoice tag, are ignored.
                Object tag2 = view == null ? null : view.getTag();
                QuestionnaireChoice questionnaireChoice = null;
                if (tag2 instanceof QuestionnaireChoice) {
                    questionnaireChoice = (QuestionnaireChoice) tag2;
                }
                if (questionnaireChoice == null) {
                    return;
                }
                // Input type ordinal 0 reports a selection and ordinal 4 reports a toggle. Clicks
                // on items with any other input type do nothing.
                int ordinal = questionnaireItem.getInputType().ordinal();
                if (ordinal == 0) {
                    this.listener.onChoiceSelected(questionnaireChoice, questionnaireItem);
                } else if (ordinal == 4) {
                    this.listener.onChoiceToggled(questionnaireChoice, questionnaireItem);
                }
            }
        }

        /**
         * Looks up the helper text view once at creation; itemView2 keeps the root view as well.
         */
        public static final class HelperTextViewHolder extends QuestionnaireViewHolder {
            public final View itemView2;
            public final TextView helperTextView;
            public final HtmlTextHost simpleHtmlable;

            public HelperTextViewHolder(View view, HtmlTextHost htmlTextHost) {
                super(view);
                this.itemView2 = view;
                Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
                this.simpleHtmlable = htmlTextHost;
                View findViewById = view.findViewById(R.id.questionnaire_medical_helper_text);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…aire_medical_helper_text)");
                this.helperTextView = (TextView) findViewById;
            }
        }

        /**
         * Looks up notice and title views once at creation. Binding fills the notice through
         * HtmlTextHost and the title through ViewUtils.setText.
         */
        public static final class HeaderViewHolder extends QuestionnaireViewHolder {
            public final TextView noticeView;
            public final HtmlTextHost simpleHtmlable;
            public final TextView titleView;

            public HeaderViewHolder(View view, HtmlTextHost htmlTextHost) {
                super(view);
                Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
                this.simpleHtmlable = htmlTextHost;
                View findViewById = view.findViewById(R.id.questionnaire_medical_header_notice);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…re_medical_header_notice)");
                this.noticeView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.questionnaire_medical_header_title);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.q…ire_medical_header_title)");
                this.titleView = (TextView) findViewById2;
            }
        }

        /**
         * Each instance serves as TextWatcher, key listener and focus listener for its own field,
         * all registered in onBindViewHolder. Each callback resolves the question from the item
         * view tag and passes the field itself, not the event data, to the listener.
         */
        public static final class TextFieldViewHolder extends QuestionnaireViewHolder implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
            public final TextInputEditText inputField;
            /**
             * Its LayoutParams are replaced on every bind, with a width that depends on the item's
             * value type.
             */
            public final TextInputLayout inputLayout;
            public final QuestionnaireListener listener;
            public final TextView unitView;

            public TextFieldViewHolder(View view, QuestionnaireListener questionnaireListener) {
                super(view);
                Intrinsics.checkNotNullParameter(questionnaireListener, "listener");
                this.listener = questionnaireListener;
                View findViewById = view.findViewById(R.id.questionnaire_medical_textfield_input_layout);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…l_textfield_input_layout)");
                this.inputLayout = (TextInputLayout) findViewById;
                View findViewById2 = view.findViewById(R.id.questionnaire_medical_textfield_input);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.q…_medical_textfield_input)");
                this.inputField = (TextInputEditText) findViewById2;
                View findViewById3 = view.findViewById(R.id.questionnaire_medical_textfield_unit);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.q…e_medical_textfield_unit)");
                this.unitView = (TextView) findViewById3;
            }

            /**
             * Fires after every change to the field's text, including a setText made while this
             * watcher is registered.
             */
            @Override
            public final void afterTextChanged(Editable editable) {
                Object tag = this.itemView.getTag();
                if (!(tag instanceof QuestionnaireItem)) {
                    tag = null;
                }
                QuestionnaireItem questionnaireItem = (QuestionnaireItem) tag;
                if (questionnaireItem == null) {
                    return;
                }
                this.listener.onTextChanged(this.inputField, questionnaireItem);
            }

            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Only focus loss on an EditText is reported; gaining focus is ignored.
                if (!hasFocus && (view instanceof EditText)) {
                    Object tag = this.itemView.getTag();
                    if (!(tag instanceof QuestionnaireItem)) {
                        tag = null;
                    }
                    QuestionnaireItem questionnaireItem = (QuestionnaireItem) tag;
                    if (questionnaireItem == null) {
                        return;
                    }
                    this.listener.onTextFocusChanged(this.inputField, questionnaireItem);
                }
            }

            /**
             * Returns true, consuming the event, once the listener has been told of an Enter
             * release. Key-downs, other keys and a missing item tag return false and leave the
             * default key handling in place.
             */
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the release of Enter is reported, once per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    boolean isActionUp = false;
                    if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        isActionUp = true;
                    }
                    if (isActionUp && (view instanceof EditText)) {
                        Object tag = this.itemView.getTag();
                        if (!(tag instanceof QuestionnaireItem)) {
                            tag = null;
                        }
                        QuestionnaireItem questionnaireItem = (QuestionnaireItem) tag;
                        if (questionnaireItem == null) {
                            return false;
                        }
                        this.listener.onTextEditorAction((EditText) view, questionnaireItem);
                        return true;
                    }
                }
                return false;
            }

            /**
             * Required by TextWatcher; changes are handled only in afterTextChanged.
             */
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        }

        /**
         * Takes no listener or HtmlTextHost; onBindViewHolder sets its title through
         * ViewUtils.setText.
         */
        public static final class TitleViewHolder extends QuestionnaireViewHolder {
            public final TextView titleText;

            public TitleViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.questionnaire_medical_title_text);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…naire_medical_title_text)");
                this.titleText = (TextView) findViewById;
            }
        }

        /**
         * Stores the root view both in the superclass and in this class's itemView field.
         */
        public QuestionnaireViewHolder(View view) {
            super(view);
            this.itemView = view;
        }
    }
}
