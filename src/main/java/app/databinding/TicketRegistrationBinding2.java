/*
 * Binds Colors and LocalizableStrings to a ticket registration form: a scrolling container, a
 * title, a phone number input layout, and the fields, texts and buttons held by the superclass.
 * setColors and setStrings register their objects under local ids 0 and 1, set bits 0x1 and 0x2,
 * and request a rebind. Change events from either object come back through onFieldChange and set
 * the same bits. executeBindings snapshots and clears the flags and reads six colors and eight
 * strings for the groups whose bits are set. It then applies the colors to backgrounds, text and
 * placeholder colors and button tints, and the texts to labels, buttons and placeholders. Bit 0x4,
 * set by invalidateAll, takes part in both groups.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class TicketRegistrationBinding2 extends TextInputFormBinding  {

    // views
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleView;
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x4; every read and write
     * happens under synchronized(this).
     */
    public long dirtyFlags = -1;

    public TicketRegistrationBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 slots: slots 0, 1, 6 and 7 become this class's fields, and the other nine go to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private TicketRegistrationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order (2, 11, 9, 8, 10, 5, 3, 4, 12); the superclass
        // constructor's parameter order decides which field each one becomes, so reordering them
        // here swaps views.
        super(bindingComponent, root, (TextView) bindings[2], (MaterialButton) bindings[11], (TextView) bindings[9],
                (TextInputEditText) bindings[8], (MaterialButton) bindings[10], (TextInputEditText) bindings[5],
                (TextView) bindings[3], (TextInputLayout) bindings[4], (MaterialButton) bindings[12]);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.phoneLayout = (TextInputLayout) bindings[7];
        this.phoneLayout.setTag(null);
        // Clears the tags of the superclass views as well, after their fields are assigned.
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.subtitleText.setTag(null);
        this.nameInput.setTag(null);
        this.cancelButton.setTag(null);
        this.emailInput.setTag(null);
        this.hintText.setTag(null);
        this.inputLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind finds every field assigned and every tag cleared.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested by executeBindings (0x5 and 0x6), so this one flag
                // redoes every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts the colors and strings ids and returns false for any other; a value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        
          if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Id 0 matches case 0 in onFieldChange, which routes change events to onChangeColors.
        updateRegistration(0, colors);
    
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Id 1 matches case 1 in onFieldChange, which routes change events to onChangeStrings.
        updateRegistration(1, strings);
    
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId comes from updateRegistration; an unknown id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only whole-object changes (BR._all) set the colors bit; single-property events return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Follows the same rule for strings and sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a setter running during the
            // pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsWindowBackgroundTint = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsWindowBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        java.lang.String stringsTicketRegistrationSendAuthCode = null;
        java.lang.String stringsTicketRegistrationNoTicketHelp = null;
        java.lang.String stringsTicketRegistrationPhoneNumber = null;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsTicketRegistrationPhoneNumberDescription = null;
        java.lang.String stringsTicketRegistrationReferenceNumberPlaceHolder = null;
        java.lang.String stringsTicketRegistrationPhoneNumberPlaceHolder = null;
        java.lang.String stringsTicketRegistrationPhoneNumberHelp = null;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsTicketRegistrationReferenceNumber = null;
        int colorsTextColorTertiary = 0;

        // 0x5 is colors (0x1) plus full refresh (0x4). After setStrings alone the flags hold 0x2,
        // and 0x2 & 0x5 = 0, so no color is read and the views keep their current colors.
        if ((dirtyFlags & 0x5L) != 0) {
            if(colors != null) {
                // read colors.getColor("windowBackgroundTint", getRoot().getContext())
                colorsWindowBackgroundTint = colors.getColor("windowBackgroundTint", getRoot().getContext());
                // read colors.getColor("textColorTertiary", getRoot().getContext())
                colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                // read colors.getColor("colorPrimary", getRoot().getContext())
                colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                // read colors.getColor("textColorPrimary", getRoot().getContext())
                colorsTextColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
                // read colors.getColor("windowBackground", getRoot().getContext())
                colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        // 0x6 is strings (0x2) plus full refresh (0x4). When strings is null, all eight texts stay
        // null and are still handed to the views.
        if ((dirtyFlags & 0x6L) != 0) {
            if(strings != null) {
                // read strings.getString("ticket_registration_phone_number", getRoot().getContext())
                stringsTicketRegistrationPhoneNumber = strings.getString("ticket_registration_phone_number", getRoot().getContext());
                // read strings.getString("ticket_registration_phone_number_place_holder", getRoot().getContext())
                stringsTicketRegistrationPhoneNumberPlaceHolder = strings.getString("ticket_registration_phone_number_place_holder", getRoot().getContext());
                // read strings.getString("ticket_registration_send_auth_code", getRoot().getContext())
                stringsTicketRegistrationSendAuthCode = strings.getString("ticket_registration_send_auth_code", getRoot().getContext());
                // read strings.getString("ticket_registration_reference_number_place_holder", getRoot().getContext())
                stringsTicketRegistrationReferenceNumberPlaceHolder = strings.getString("ticket_registration_reference_number_place_holder", getRoot().getContext());
                // read strings.getString("ticket_registration_no_ticket_help", getRoot().getContext())
                stringsTicketRegistrationNoTicketHelp = strings.getString("ticket_registration_no_ticket_help", getRoot().getContext());
                // read strings.getString("ticket_registration_phone_number_help", getRoot().getContext())
                stringsTicketRegistrationPhoneNumberHelp = strings.getString("ticket_registration_phone_number_help", getRoot().getContext());
                // read strings.getString("ticket_registration_phone_number_description", getRoot().getContext())
                stringsTicketRegistrationPhoneNumberDescription = strings.getString("ticket_registration_phone_number_description", getRoot().getContext());
                // read strings.getString("ticket_registration_reference_number", getRoot().getContext())
                stringsTicketRegistrationReferenceNumber = strings.getString("ticket_registration_reference_number", getRoot().getContext());
            }
        }
        // Uses the same mask as the color read above, so colors are pushed only after being read;
        // when colors is null, every color here is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            // Builds a new ColorDrawable on each pass, while the container receives the same color
            // through BackgroundBindingAdapter.
            this.scrollView.setBackground(new ColorDrawable(colorsWindowBackground));
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.container);
            this.titleView.setTextColor(colorsTextColorSecondary);
            // Placeholder text color takes a ColorStateList, so ColorStateList.valueOf wraps the
            // int into one color for every state.
            this.phoneLayout.setPlaceholderTextColor(android.content.res.ColorStateList.valueOf(colorsTextColorTertiary));
            ColorBindingAdapters.setBackgroundTint(this.titleText, colorsWindowBackgroundTint);
            this.titleText.setTextColor(colorsTextColorSecondary);
            this.confirmButton.setTextColor(colorsColorPrimary);
            this.subtitleText.setTextColor(colorsTextColorTertiary);
            this.nameInput.setTextColor(colorsTextColorSecondary);
            this.cancelButton.setTextColor(colorsColorPrimary);
            this.emailInput.setTextColor(colorsTextColorSecondary);
            this.hintText.setTextColor(colorsTextColorSecondary);
            this.inputLayout.setPlaceholderTextColor(android.content.res.ColorStateList.valueOf(colorsTextColorTertiary));
            this.submitButton.setTextColor(colorsTextColorPrimary);
            // The submit button gets the primary text color for its label and the primary color as
            // its tint.
            ColorBindingAdapters.setTintColor(this.submitButton, colorsColorPrimary);
        }
        // Uses the same strings mask as the read above.
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.titleView, stringsTicketRegistrationPhoneNumber);
            // Placeholders are set directly on the TextInputLayout, while the other texts go
            // through TextBindingAdapter.
            this.phoneLayout.setPlaceholderText(stringsTicketRegistrationPhoneNumberPlaceHolder);
            TextBindingAdapter.setText(this.confirmButton, stringsTicketRegistrationNoTicketHelp);
            TextBindingAdapter.setText(this.subtitleText, stringsTicketRegistrationPhoneNumberDescription);
            TextBindingAdapter.setText(this.cancelButton, stringsTicketRegistrationPhoneNumberHelp);
            TextBindingAdapter.setText(this.hintText, stringsTicketRegistrationReferenceNumber);
            this.inputLayout.setPlaceholderText(stringsTicketRegistrationReferenceNumberPlaceHolder);
            TextBindingAdapter.setText(this.submitButton, stringsTicketRegistrationSendAuthCode);
        }
    }

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
