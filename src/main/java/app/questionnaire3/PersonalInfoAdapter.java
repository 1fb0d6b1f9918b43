/*
 * Binds a list of questionnaire items as rows of three kinds (a text field, a checkbox and a
 * tappable button row) and passes user interaction to a PersonalInfoListener. Each item's input
 * type picks the row kind. onCreateViewHolder inflates the matching data binding with theme
 * colors, and onBindViewHolder fills it, using the listener's getHint result as the item's current
 * value. Each interactive view is tagged with a PersonalInfoIndexPath that holds the group index
 * and the row position. The adapter itself is the click, key and focus listener: it reads that tag
 * back, finds the item in the same list and calls the listener.
 */
package app.questionnaire3;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.model.QuestionnaireItem;
import com.solbevia.fespli.model.QuestionnaireItemMetadata;
import com.quarizo.fes.R;

import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.ColorsInputFieldBinding;
import app.databinding.LinearLayoutTextBinding;
import app.databinding.ThreeTextBinding;
import app.action.AppState;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import store.StateStore;

import kotlin.NoWhenBranchMatchedException;

import unnamed.TicketUtils;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class PersonalInfoAdapter extends RecyclerView.Adapter<PersonalInfoAdapter.PersonalInfoViewHolder>
        implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * The ordinal of each constant is the int view type that getItemViewType returns and
     * onCreateViewHolder matches back. Both sides go through ordinal(), so they stay in step.
     */
    public enum PersonalInfoViewType {
        TEXTFIELD,
        CHECKBOX,
        BUTTON,
    }

    /**
     * The same list reference is handed to every TextFieldViewHolder, and the row positions stored
     * in tags are looked up in it. The list must not be reordered or shrunk without a rebind, or a
     * tag could point at the wrong item or past the end.
     */
    public final ArrayList<QuestionnaireItem> items;
    /**
     * Copied into every PersonalInfoIndexPath tag, so listener callbacks can tell which group a
     * row belongs to, as well as its position.
     */
    public final int groupIndex;
    public final PersonalInfoListener listener;
    /**
     * Used only to show the checkbox row's message text.
     */
    public final HtmlTextHost simpleHtmlable;

    public PersonalInfoAdapter(ArrayList<QuestionnaireItem> items, int groupIndex, PersonalInfoListener listener,
            HtmlTextHost simpleHtmlable) {
        this.items = items;
        this.groupIndex = groupIndex;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // view type chosen by the ordinal of the item's input type
        switch (items.get(position).getInputType().ordinal()) {
            // Maps the item's input type by ordinal. Ordinals 0, 1, 5 and 6 give BUTTON rows, 2
            // and 3 give TEXTFIELD, and 4 gives CHECKBOX. Any other ordinal falls to the throwing
            // default, so a new input type needs a case here.
            case 0:
            case 1:
            case 5:
            case 6:
                return PersonalInfoViewType.BUTTON.ordinal();
            case 2:
            case 3:
                return PersonalInfoViewType.TEXTFIELD.ordinal();
            case 4:
                return PersonalInfoViewType.CHECKBOX.ordinal();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public PersonalInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each binding's colors come from this store's state, cast to AppState. When the store or
        // its state is null, the binding is given null colors instead of failing.
        StateStore l = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Searches linearly for the constant whose ordinal equals viewType. A viewType that
        // matches no constant ends at the NoSuchElementException after the loop.
        for (PersonalInfoViewType type : PersonalInfoViewType.values()) {
            if (type.ordinal() == viewType) {
                switch (type) {
                    case TEXTFIELD: {
                        ColorsInputFieldBinding binding = (ColorsInputFieldBinding) BindingInflater.inflateBinding(parent,
                                R.layout.questionnaire_personal_info_textfield_item, false);
                        binding.setColors(l == null || l.state == null ? null : ((AppState) l.state).colors);
                        // Applies the colors at once, so the row is themed before it is first
                        // bound and laid out.
                        binding.executePendingBindings();
                        // The text field holder gets the list and the listener because it is its
                        // own TextWatcher and looks the item up itself when the text changes.
                        return new PersonalInfoViewHolder.TextFieldViewHolder(binding.getRoot(), items, listener);
                    }
                    case CHECKBOX: {
                        ThreeTextBinding binding = (ThreeTextBinding) BindingInflater.inflateBinding(parent,
                                R.layout.questionnaire_personal_info_checkbox_item, false);
                        binding.setColors(l == null || l.state == null ? null : ((AppState) l.state).colors);
                        binding.executePendingBindings();
                        return new PersonalInfoViewHolder.CheckboxViewHolder(binding.getRoot(), items, listener);
                    }
                    case BUTTON: {
                        LinearLayoutTextBinding binding = (LinearLayoutTextBinding) BindingInflater.inflateBinding(parent,
                                R.layout.questionnaire_personal_info_button_item, false);
                        binding.setColors(l == null || l.state == null ? null : ((AppState) l.state).colors);
                        binding.executePendingBindings();
                        // Button rows keep no listener; their clicks go through this adapter's
                        // onClick via the tag set when bound.
                        return new PersonalInfoViewHolder.ButtonViewHolder(binding.getRoot());
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(PersonalInfoViewHolder holder, int position) {
        Context c = holder.itemView.getContext();
        QuestionnaireItem item = items.get(position);
        // getHint supplies the item's stored value, not a placeholder. The text field shows it as
        // text, the checkbox counts any non-empty value as checked, and the button row shows it in
        // place of the placeholder.
        String value = listener.getHint(item);
        if (holder instanceof PersonalInfoViewHolder.TextFieldViewHolder) {
            PersonalInfoViewHolder.TextFieldViewHolder textField = (PersonalInfoViewHolder.TextFieldViewHolder) holder;
            textField.titleView.setText(item.resolveTitle(c));
            // The holder's watcher is detached before setText, so putting the stored value into a
            // recycled field is not reported to the listener as user typing. The watcher is
            // attached again once the text is set.
            textField.inputView.removeTextChangedListener(textField);
            textField.inputView.setText(value);
            textField.inputView.setHint(item.resolvePlaceholder(c));
            textField.inputView.setOnKeyListener(this);
            textField.inputView.setOnFocusChangeListener(this);
            textField.inputView.removeTextChangedListener(textField);
            textField.inputView.addTextChangedListener(textField);
            // Replaces any tag left from an earlier binding of this recycled view, so key, focus
            // and text callbacks resolve to this position and group.
            textField.inputView.setTag(new PersonalInfoIndexPath(groupIndex, position));
            QuestionnaireItemMetadata metadata = item.getMetadata();
            // Only a metadata mode of exactly "fixed" makes the field read-only. Null metadata or
            // any other mode keeps it editable.
            boolean isFixed = "fixed".equals(metadata == null ? null : metadata.mode);
            if (isFixed) {
                textField.inputView.setEnabled(false);
                // Each color is first looked up by name and falls back to the resource color when
                // that lookup returns null. The same pattern repeats for every color below.
                Integer textColor = ViewUtils.findColorByName(c, "textColorTertiary");
                textField.inputView.setTextColor(textColor != null ? textColor : ViewUtils.getColorRes(c, R.color.textColorTertiary));
                Integer background = ViewUtils.findColorByName(c, "tertiaryGroupedBackground");
                textField.inputLayout.setBoxBackgroundColor(background != null ? background : ViewUtils.getColorRes(c, R.color.tertiaryGroupedBackground));
            } else {
                textField.inputView.setEnabled(true);
                Integer textColor = ViewUtils.findColorByName(c, "textColorSecondary");
                textField.inputView.setTextColor(textColor != null ? textColor : ViewUtils.getColorRes(c, R.color.textColorSecondary));
                Integer background = ViewUtils.findColorByName(c, "secondaryGroupedBackground");
                textField.inputLayout.setBoxBackgroundColor(background != null ? background : ViewUtils.getColorRes(c, R.color.secondaryGroupedBackground));
            }
        } else if (holder instanceof PersonalInfoViewHolder.CheckboxViewHolder) {
            PersonalInfoViewHolder.CheckboxViewHolder checkbox = (PersonalInfoViewHolder.CheckboxViewHolder) holder;
            ViewUtils.setTextOrHide(checkbox.titleView, item.resolveTitle(c));
            simpleHtmlable.showLinkText(checkbox.messageView, item.resolveMessage(c));
            // A null or "" value shows the unchecked image; any non-empty value, such as "yes",
            // shows the checked one.
            if (value == null || value.length() == 0)
                ImageViewKt.setImage(checkbox.checkboxImage, ViewUtils.getDrawableByName(c, "checkbox_unchecked"), null, null, null, false, null, 30);
            else
                ImageViewKt.setImage(checkbox.checkboxImage, ViewUtils.getDrawableByName(c, "checkbox_checked"), null, null, null, false, null, 30);
            checkbox.checkboxText.setText(item.resolveLabel(c));
            checkbox.checkboxView.setTag(item);
            // This index path is the tag in effect when onClick runs on the checkbox area.
            checkbox.checkboxView.setTag(new PersonalInfoIndexPath(groupIndex, position));
            checkbox.checkboxView.setOnClickListener(this);
            // The bottom spacer shows only on the last row. For example, with 3 items only
            // position 2 shows it, and positions 0 and 1 hide it.
            if (position == items.size() - 1)
                ViewUtils.showView(checkbox.bottomSpace);
            else
                ViewUtils.hideView(checkbox.bottomSpace);
        } else if (holder instanceof PersonalInfoViewHolder.ButtonViewHolder) {
            PersonalInfoViewHolder.ButtonViewHolder button = (PersonalInfoViewHolder.ButtonViewHolder) holder;
            button.backgroundView.setTag(new PersonalInfoIndexPath(groupIndex, position));
            button.backgroundView.setOnClickListener(this);
            button.labelView.setText(item.resolveTitle(c));
            // A non-empty value is shown in the secondary text color. Otherwise the placeholder is
            // shown in the quaternary color, so it reads as a prompt and not as an answer.
            if (value != null && value.length() != 0) {
                button.valueView.setText(value);
                Integer textColor = ViewUtils.findColorByName(c, "textColorSecondary");
                button.valueView.setTextColor(textColor != null ? textColor : ViewUtils.getColorRes(c, R.color.textColorSecondary));
            } else {
                button.valueView.setText(item.resolvePlaceholder(c));
                Integer textColor = ViewUtils.findColorByName(c, "textColorQuarternary");
                button.valueView.setTextColor(textColor != null ? textColor : ViewUtils.getColorRes(c, R.color.textColorQuarternary));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null view, or one whose tag is not a PersonalInfoIndexPath, is ignored.
        Object tag = v == null ? null : v.getTag();
        PersonalInfoIndexPath index = tag instanceof PersonalInfoIndexPath ? (PersonalInfoIndexPath) tag : null;
        if (index == null)
            return;
        // The item is found by the tag's row position in this adapter's list. The whole index path
        // is passed along, so the listener also gets the group index.
        listener.onItemSelected(items.get(index.item), index);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter is handled. Key-down events and other keys return false, so
        // the EditText still processes them itself.
        if (keyCode != KeyEvent.KEYCODE_ENTER || !(event != null && event.getAction() == KeyEvent.ACTION_UP))
            return false;

        // Only tagged EditText views are acted on; anything else is left unhandled.
        if (!(v instanceof EditText))
            return false;
        EditText t = (EditText) v;
        Object tag = t.getTag();
        PersonalInfoIndexPath index = tag instanceof PersonalInfoIndexPath ? (PersonalInfoIndexPath) tag : null;
        if (index == null)
            return false;
        listener.onTextEditingFinished(t, items.get(index.item), index);
        // Returning true consumes the Enter release once the listener has been told that editing
        // finished.
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when an EditText loses focus, which is treated as the end of editing. Gaining
        // focus is ignored.
        if (hasFocus || !(v instanceof EditText))
            return;

        EditText t = (EditText) v;
        Object tag = t.getTag();
        PersonalInfoIndexPath index = tag instanceof PersonalInfoIndexPath ? (PersonalInfoIndexPath) tag : null;
        if (index == null)
            return;
        // Like onKey, this resolves the item through the view's index-path tag, so it reports
        // whichever position the field is bound to at that moment.
        listener.onTextFocusChanged(t, items.get(index.item), index);
    }

    public abstract static class PersonalInfoViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        /**
         * Keeps its own reference to the row's root view, the same view handed to super.
         */
        public PersonalInfoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Only afterTextChanged reports changes. The other two TextWatcher methods are left empty
         * on purpose.
         */
        public static final class TextFieldViewHolder extends PersonalInfoViewHolder implements TextWatcher {
            public final ArrayList<QuestionnaireItem> items;
            public final PersonalInfoListener listener;
            public final TextView titleView;
            public final EditText inputView;
            public final TextInputLayout inputLayout;

            public TextFieldViewHolder(View itemView, ArrayList<QuestionnaireItem> items, PersonalInfoListener listener) {
                super(itemView);
                this.items = items;
                this.listener = listener;
                titleView = itemView.findViewById(R.id.questionnaire_personal_info_textfield_label);
                inputView = itemView.findViewById(R.id.questionnaire_personal_info_textfield_input);
                inputLayout = itemView.findViewById(R.id.questionnaire_personal_info_textfield_input_layout);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag is read when the change happens, so the change is reported for the
                // position the view is bound to at that time, even after recycling.
                Object tag = inputView.getTag();
                PersonalInfoIndexPath index = tag instanceof PersonalInfoIndexPath ? (PersonalInfoIndexPath) tag : null;
                if (index == null)
                    return;
                listener.onTextChanged(inputView, items.get(index.item), index);
            }
        }

        public static final class CheckboxViewHolder extends PersonalInfoViewHolder implements InsetItemDecoration.NoInset {
            public final PersonalInfoListener listener;
            public final TextView titleView;
            public final TextView messageView;
            public final View checkboxView;
            public final ImageView checkboxImage;
            public final TextView checkboxText;
            public final View bottomSpace;

            public CheckboxViewHolder(View itemView, ArrayList<QuestionnaireItem> items, PersonalInfoListener listener) {
                super(itemView);
                this.listener = listener;
                titleView = itemView.findViewById(R.id.questionnaire_personal_info_checkbox_item_title);
                messageView = itemView.findViewById(R.id.questionnaire_personal_info_checkbox_item_message);
                checkboxView = itemView.findViewById(R.id.questionnaire_personal_info_checkbox_item_checkbox);
                checkboxImage = itemView.findViewById(R.id.questionnaire_personal_info_checkbox_item_checkbox_image);
                checkboxText = itemView.findViewById(R.id.questionnaire_personal_info_checkbox_item_checkbox_text);
                bottomSpace = itemView.findViewById(R.id.questionnaire_personal_info_checkbox_item_bottom_space);
            }
        }

        public static final class ButtonViewHolder extends PersonalInfoViewHolder {
            public final TextView labelView;
            public final TextView valueView;
            public final View backgroundView;

            public ButtonViewHolder(View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.questionnaire_personal_info_button_label);
                valueView = itemView.findViewById(R.id.questionnaire_personal_info_button_value);
                backgroundView = itemView.findViewById(R.id.questionnaire_personal_info_button_background);
            }
        }
    }
}
