/*
 * Binds a registration panel, made of a container and two material buttons, to observable colors
 * and strings. The container background uses "windowBackground", the sign-in text uses
 * "colorPrimary", and the register button uses "textColorPrimary" for its text and "colorPrimary"
 * for its tint. The register label comes from the string key "ticket_registration_tickets_send".
 * Colors changes set bit 0x1 and strings changes set 0x2. executeBindings redoes the color work
 * under mask 0x5 and the text under mask 0x6; both include the rebind-all bit 0x4.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class TicketRegistrationBinding4 extends ButtonsColorsStringsBinding  {
    // views
    public final android.widget.LinearLayout container;
    // dirty flags: 0x1 colors, 0x2 strings, 0x4 rebind all
    public  long dirtyFlags = -1L;
    public TicketRegistrationBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are no id-only views, so null stands in for the id map; the three tagged views
        // fill indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private TicketRegistrationBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 1 and 2 are handed to the parent as its two button fields; index 0 is kept here
        // as the container.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.signInButton.setTag(null);
        this.registerButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops pending bits, but 0x4 alone passes both the 0x5 and 0x6 checks.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only the strings and colors ids are accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 must match case 0 in onFieldChange, and slot 1 in setStrings must match case 1.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.mStrings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change marks a variable dirty; a single property notification
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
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
        // Copies and clears the flags atomically, so changes during the pass trigger another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsColorPrimaryCharSequenceEmptyCharSequenceEmpty = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorPrimaryCharSequenceEmptyCharSequenceEmpty = 0;
        int colorsWindowBackgroundNullable = 0;
        java.lang.String stringsTicketRegistrationTicketsSendStringNullable = null;
        // colorPrimary is read once and reused for both the sign-in text and the register button
        // tint.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorsColorPrimaryCharSequenceEmptyCharSequenceEmpty = colors.getColor(
                        "colorPrimary"
                        , getRoot().getContext());
                colorsTextColorPrimaryCharSequenceEmptyCharSequenceEmpty = colors.getColor(
                        "textColorPrimary"
                        , getRoot().getContext());
            }
            // If colors is null, the background color stays 0, which is fully transparent.
            if (colors != null) {
                colorsWindowBackgroundNullable = colors.getColor(
                        "windowBackground"
                        , getRoot().getContext());
            }
        }
        // For example, after only setStrings the flags are 0x2: 0x2 & 0x6 is nonzero, so the label
        // is read, while 0x2 & 0x5 is 0, so the colors stay untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // With null strings, the label value stays null and is still passed to
            // TextBindingAdapter.setText.
            if (strings != null) {
                stringsTicketRegistrationTicketsSendStringNullable = strings.getString(
                        "ticket_registration_tickets_send"
                        , getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackgroundNullable, container);
            this.signInButton.setTextColor(colorsColorPrimaryCharSequenceEmptyCharSequenceEmpty);
            this.registerButton.setTextColor(colorsTextColorPrimaryCharSequenceEmptyCharSequenceEmpty);
            ColorBindingAdapters.setBackgroundTint(registerButton, colorsColorPrimaryCharSequenceEmptyCharSequenceEmpty);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(registerButton, stringsTicketRegistrationTicketsSendStringNullable);
        }
    }
}
