/*
 * Shows a questionnaire's answers for confirmation as a RecyclerView list of ConfirmItem entries,
 * each drawn by a matching ConfirmViewHolder subclass. getItemViewType maps each item class to a
 * number from 0 to 4, and onCreateViewHolder inflates the layout for that number and applies the
 * colors from the app state. onBindViewHolder then fills labels, values and text colors, checking
 * the holder type and the item type together. Invalid answers are drawn in the alert color, and a
 * text area's detail field is shown only for those. Clicks on the button row go through the
 * adapter to the Refreshable listener's refresh method.
 */
package app.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ActionButtonBinding;
import app.databinding.SingleTextBinding4;
import app.databinding.TextInputBinding;
import app.databinding.TwoInputColorBinding;
import app.databinding.TwoTextColorsBindingBase;
import store.StateStore;
import app.ui.InsetItemDecoration;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;

public final class ConfirmAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Holds the list exactly as passed to the constructor; the cast there re-types the same object
     * rather than copying it, so positions index straight into the caller's list.
     */
    public final List<ConfirmItem> items;
    /**
     * Receives refresh() whenever the confirm button is clicked, through this adapter's onClick;
     * it is also handed to the button holder when that holder is created.
     */
    public final Refreshable listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Ignores which view was clicked; the only view this adapter registers itself on is the
     * confirm button, in onBindViewHolder.
     */
    @Override
    public final void onClick(View view) {
        this.listener.refresh();
    }

    public ConfirmAdapter(List<? extends ConfirmItem> list, Refreshable listener) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Unchecked cast from the wildcard list; the same list object is kept, so later changes
        // the caller makes to it show up here.
        this.items = (List<ConfirmItem>) list;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConfirmViewHolder holder = (ConfirmViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context c = holder.getView().getContext();
        ConfirmItem item = this.items.get(position);
        boolean isIdentity = holder instanceof ConfirmViewHolder.IdentityViewHolder;
        // Shared fallback color for the TextField and Normal branches. It stays 0, which as an
        // ARGB int is fully transparent, when the theme attribute can't be resolved. Only one
        // branch runs per call, so no earlier assignment carries over into another branch.
        int intValue = 0;
        if (isIdentity) {
            if (item instanceof ConfirmItem.Identity2) {
                ConfirmViewHolder.IdentityViewHolder identityViewHolder = (ConfirmViewHolder.IdentityViewHolder) holder;
                identityViewHolder.emailView.setText(((ConfirmItem.Identity2) item).email);
                identityViewHolder.nameView.setText(((ConfirmItem.Identity2) item).name);
            }
        } else if (holder instanceof ConfirmViewHolder.TextFieldViewHolder) {
            if (item instanceof ConfirmItem.TextField) {
                ConfirmViewHolder.TextFieldViewHolder textFieldViewHolder = (ConfirmViewHolder.TextFieldViewHolder) holder;
                TextView textView = textFieldViewHolder.labelView;
                Context context = holder.getView().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.view.context");
                // The label is a string resource looked up by name. A TextField's name is always
                // today_temp, so this reads medical_questionnaire_answer_today_temp.
                textView.setText(ViewUtils.getStringByName(context, Intrinsics.stringPlus("medical_questionnaire_answer_", ((ConfirmItem.TextField) item).name)));
                textFieldViewHolder.valueView.setText(((ConfirmItem.TextField) item).value);
                // Valid text-field values use the theme's textColorSecondary, and invalid ones use
                // colorAlert.
                if (((ConfirmItem.TextField) item).isValid) {
                    TextView textView2 = textFieldViewHolder.valueView;
                    Intrinsics.checkNotNullExpressionValue(c, "c");
                    Integer color = ViewUtils.resolveColorAttribute(c, "textColorSecondary");
                    if (color != null) {
                        intValue = color.intValue();
                    }
                    textView2.setTextColor(intValue);
                } else {
                    TextView textView3 = textFieldViewHolder.valueView;
                    Intrinsics.checkNotNullExpressionValue(c, "c");
                    Integer color = ViewUtils.resolveColorAttribute(c, "colorAlert");
                    if (color != null) {
                        intValue = color.intValue();
                    }
                    textView3.setTextColor(intValue);
                }
            }
        } else if (holder instanceof ConfirmViewHolder.TextAreaViewHolder) {
            if (item instanceof ConfirmItem.TextArea) {
                ConfirmViewHolder.TextAreaViewHolder textAreaViewHolder = (ConfirmViewHolder.TextAreaViewHolder) holder;
                TextView textView4 = textAreaViewHolder.labelView;
                Context context2 = holder.getView().getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "holder.view.context");
                // Same label scheme as the other field rows: an item named X reads the string
                // resource medical_questionnaire_answer_X.
                textView4.setText(ViewUtils.getStringByName(context2, Intrinsics.stringPlus("medical_questionnaire_answer_", ((ConfirmItem.TextArea) item).name)));
                textAreaViewHolder.valueView.setText(((ConfirmItem.TextArea) item).value);
                // A valid text area gets colorPrimary and a hidden detail field. An invalid one
                // gets colorAlert, its detailValue and a visible detail field. Both paths set
                // color and visibility on every bind because holders are reused between items.
                if (((ConfirmItem.TextArea) item).isValid) {
                    TextView textView5 = textAreaViewHolder.valueView;
                    Context context3 = holder.getView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "holder.view.context");
                    Integer color = ViewUtils.resolveColorAttribute(context3, "colorPrimary");
                    // Falls back to 0 inline when the attribute is missing, the same result the
                    // shared intValue gives in the other branches.
                    textView5.setTextColor(color != null ? color.intValue() : 0);
                    ViewUtils.hide(textAreaViewHolder.detailLayout);
                } else {
                    TextView textView6 = textAreaViewHolder.valueView;
                    Context context4 = holder.getView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "holder.view.context");
                    Integer color = ViewUtils.resolveColorAttribute(context4, "colorAlert");
                    textView6.setTextColor(color != null ? color.intValue() : 0);
                    textAreaViewHolder.detailValueView.setText(((ConfirmItem.TextArea) item).detailValue);
                    ViewUtils.show(textAreaViewHolder.detailLayout);
                }
            }
        } else if (holder instanceof ConfirmViewHolder.NormalViewHolder) {
            if (item instanceof ConfirmItem.Normal) {
                ConfirmViewHolder.NormalViewHolder normalViewHolder = (ConfirmViewHolder.NormalViewHolder) holder;
                TextView textView7 = normalViewHolder.labelView;
                Context context5 = holder.getView().getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "holder.view.context");
                // Normal rows use the same name-based label lookup as text fields and text areas.
                textView7.setText(ViewUtils.getStringByName(context5, Intrinsics.stringPlus("medical_questionnaire_answer_", ((ConfirmItem.Normal) item).name)));
                normalViewHolder.valueView.setText(((ConfirmItem.Normal) item).value);
                // Unlike a TextField, a valid Normal value is drawn in colorPrimary; colorAlert
                // marks an invalid one.
                if (((ConfirmItem.Normal) item).isValid) {
                    TextView textView8 = normalViewHolder.valueView;
                    Context context6 = holder.getView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context6, "holder.view.context");
                    Integer color = ViewUtils.resolveColorAttribute(context6, "colorPrimary");
                    if (color != null) {
                        intValue = color.intValue();
                    }
                    textView8.setTextColor(intValue);
                } else {
                    TextView textView9 = normalViewHolder.valueView;
                    Context context7 = holder.getView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context7, "holder.view.context");
                    Integer color = ViewUtils.resolveColorAttribute(context7, "colorAlert");
                    if (color != null) {
                        intValue = color.intValue();
                    }
                    textView9.setTextColor(intValue);
                }
            }
        } else if ((holder instanceof ConfirmViewHolder.ConfirmButtonViewHolder) && (item instanceof ConfirmItem.ButtonItem)) {
            ((ConfirmViewHolder.ConfirmButtonViewHolder) holder).button.setOnClickListener(this);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        ConfirmItem item = this.items.get(position);
        if (item instanceof ConfirmItem.Identity2) {
            return 0;
        }
        if (item instanceof ConfirmItem.TextField) {
            return 1;
        }
        if (item instanceof ConfirmItem.TextArea) {
            return 2;
        }
        if (item instanceof ConfirmItem.Normal) {
            return 3;
        }
        if (item instanceof ConfirmItem.ButtonItem) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The state store is obtained from the parent view and may be null; in that case every
        // binding gets null colors, and the button binding also gets null strings.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        boolean matches;
        View root;
        Colors colors;
        ConfirmViewHolder holder = null;
        // Walks the values from EnumUtils.values(5) and takes the first whose ordinal equals
        // viewType; for example, viewType 2 selects the text-area layout. If no value matches, the
        // loop ends and NoSuchElementException is thrown.
        for (final int number : EnumUtils.values(5)) {
            matches = EnumUtils.ordinal(number) == viewType;
            if (matches) {
                switch (EnumUtils.ordinal(number)) {
                    case 0:
                        TwoInputColorBinding binding = (TwoInputColorBinding) BindingInflater.inflate(parent, R.layout.questionnaire_confirm_identity, false);
                        // Colors come from the store's current AppState; a missing store or a
                        // missing state yields null colors rather than an exception.
                        if (store == null) {
                            colors = null;
                        } else {
                            AppState appState = (AppState) store.state;
                            if (appState == null) {
                                colors = null;
                            } else {
                                colors = appState.colors;
                            }
                        }
                        binding.setColors(colors);
                        // Applies the bound colors immediately, so the row is themed before
                        // RecyclerView lays it out or binds it.
                        binding.executePendingBindings();
                        root = binding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        holder = new ConfirmViewHolder.IdentityViewHolder(root);
                        break;
                    case 1:
                        TextInputBinding binding2 = (TextInputBinding) BindingInflater.inflate(parent, R.layout.questionnaire_confirm_textfield, false);
                        if (store == null) {
                            colors = null;
                        } else {
                            AppState appState = (AppState) store.state;
                            if (appState == null) {
                                colors = null;
                            } else {
                                colors = appState.colors;
                            }
                        }
                        binding2.setColors(colors);
                        binding2.executePendingBindings();
                        root = binding2.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        holder = new ConfirmViewHolder.TextFieldViewHolder(root);
                        break;
                    case 2:
                        TwoTextColorsBindingBase binding3 = (TwoTextColorsBindingBase) BindingInflater.inflate(parent, R.layout.questionnaire_confirm_textarea, false);
                        if (store == null) {
                            colors = null;
                        } else {
                            AppState appState = (AppState) store.state;
                            if (appState == null) {
                                colors = null;
                            } else {
                                colors = appState.colors;
                            }
                        }
                        binding3.setColors(colors);
                        binding3.executePendingBindings();
                        root = binding3.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        holder = new ConfirmViewHolder.TextAreaViewHolder(root);
                        break;
                    case 3:
                        SingleTextBinding4 binding4 = (SingleTextBinding4) BindingInflater.inflate(parent, R.layout.questionnaire_confirm_normal, false);
                        if (store == null) {
                            colors = null;
                        } else {
                            AppState appState = (AppState) store.state;
                            if (appState == null) {
                                colors = null;
                            } else {
                                colors = appState.colors;
                            }
                        }
                        binding4.setColors(colors);
                        binding4.executePendingBindings();
                        root = binding4.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        holder = new ConfirmViewHolder.NormalViewHolder(root);
                        break;
                    case 4:
                        // The button layout also needs localized strings, read from the same
                        // AppState with the same null fallback.
                        ActionButtonBinding binding5 = (ActionButtonBinding) BindingInflater.inflate(parent, R.layout.questionnaire_confirm_button, false);
                        Colors colors2;
                        if (store == null) {
                            colors2 = null;
                        } else {
                            AppState appState = (AppState) store.state;
                            if (appState == null) {
                                colors2 = null;
                            } else {
                                colors2 = appState.colors;
                            }
                        }
                        binding5.setColors(colors2);
                        LocalizableStrings strings;
                        if (store == null) {
                            strings = null;
                        } else {
                            AppState appState = (AppState) store.state;
                            if (appState == null) {
                                strings = null;
                            } else {
                                strings = appState.strings;
                            }
                        }
                        binding5.setStrings(strings);
                        binding5.executePendingBindings();
                        root = binding5.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        // The holder only null-checks this listener; clicks actually reach it
                        // through the adapter's onClick, which onBindViewHolder installs.
                        holder = new ConfirmViewHolder.ConfirmButtonViewHolder(root, this.listener);
                        break;
                }
                // Returns as soon as the matching ordinal has been handled, so later values are
                // never examined.
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Common base for the confirmation rows; it keeps the root view so the binding code can reach
     * its Context through getView.
     */
    public static abstract class ConfirmViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        /**
         * Keeps its own view field alongside the base one; both hold the same object passed to the
         * constructor, and getView returns it.
         */
        public static final class ConfirmButtonViewHolder extends ConfirmViewHolder implements InsetItemDecoration.NoInset {
            public final View view;
            public final Button button;

            public ConfirmButtonViewHolder(View view, Refreshable refreshable) {
                super(view);
                this.view = view;
                // The listener is checked for null but not stored; the button's click handler is
                // set later, when the adapter binds the row.
                Intrinsics.checkNotNullParameter(refreshable, "listener");
                View findViewById = view.findViewById(R.id.questionnaire_confirm_button);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…tionnaire_confirm_button)");
                this.button = (Button) findViewById;
            }

            @Override
            public final View getView() {
                return this.view;
            }
        }

        /**
         * Identity row: the name and email views are found by id and filled from an Identity2 item
         * during binding.
         */
        public static final class IdentityViewHolder extends ConfirmViewHolder {
            public final TextView emailView;
            public final TextView nameView;

            public IdentityViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.questionnaire_confirm_identity_name_value);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…firm_identity_name_value)");
                this.nameView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.questionnaire_confirm_identity_email_value);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.q…irm_identity_email_value)");
                this.emailView = (TextView) findViewById2;
            }
        }

        public static final class NormalViewHolder extends ConfirmViewHolder {
            public final TextView labelView;
            public final TextView valueView;

            public NormalViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.questionnaire_confirm_normal_label);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…ire_confirm_normal_label)");
                this.labelView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.questionnaire_confirm_normal_value);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.q…ire_confirm_normal_value)");
                this.valueView = (TextView) findViewById2;
            }
        }

        /**
         * Text-area row: detailLayout is shown or hidden on each bind according to isValid, and
         * detailValueView receives detailValue only for invalid items.
         */
        public static final class TextAreaViewHolder extends ConfirmViewHolder {
            public final TextInputLayout detailLayout;
            public final TextView detailValueView;
            public final TextView labelView;
            public final TextView valueView;

            public TextAreaViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.questionnaire_confirm_textarea_label);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…e_confirm_textarea_label)");
                this.labelView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.questionnaire_confirm_textarea_value);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.q…e_confirm_textarea_value)");
                this.valueView = (TextView) findViewById2;
                View findViewById3 = view.findViewById(R.id.questionnaire_confirm_textarea_detail_value);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.q…rm_textarea_detail_value)");
                this.detailValueView = (TextView) findViewById3;
                View findViewById4 = view.findViewById(R.id.questionnaire_confirm_textarea_detail_value_layout);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.q…area_detail_value_layout)");
                this.detailLayout = (TextInputLayout) findViewById4;
            }
        }

        /**
         * Text-field row with one label view and one value view, both found by id.
         */
        public static final class TextFieldViewHolder extends ConfirmViewHolder {
            public final TextView labelView;
            public final TextView valueView;

            public TextFieldViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.questionnaire_confirm_textfield_label);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.q…_confirm_textfield_label)");
                this.labelView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.questionnaire_confirm_textfield_value);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.q…_confirm_textfield_value)");
                this.valueView = (TextView) findViewById2;
            }
        }

        public ConfirmViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return this.view;
        }
    }
}
