/*
 * Binds the sign-in form, with email and password inputs, three buttons and a description text, to
 * the observable colors and strings. setVariable stores either object, registers it in observed
 * slot 0 or 1, sets its dirty bit and requests a rebind. The change callbacks set the same bits
 * when a whole registered object changes. executeBindings reads text colors only when colors or a
 * full invalidation is pending, and localized texts only when strings or a full invalidation is
 * pending, then applies each group to its views.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.text.TextBindingAdapter;

public final class SigninBinding extends SigninBindingBase  {

    /**
     * Bits per the flag mapping: 0x1 colors, 0x2 strings, 0x4 full invalidation. It starts with
     * all bits set until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView descriptionText;

    public SigninBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots and no id map: 0 is the scroll-view root and 1 the description text. Slots 2
        // to 6 are the inputs and buttons handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SigninBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (MaterialButton) bindings[5], (MaterialButton) bindings[6], (MaterialButton) bindings[4]);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.registerButton.setTag(null);
        this.resetPasswordButton.setTag(null);
        this.signinButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // The description text is kept in this class, not in the base.
        this.descriptionText = (TextView) bindings[1];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees every view field assigned. It sets only bit 0x4,
        // which both masks in executeBindings include.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Handled inline, not through a setter: the value is stored, registered in slot 0, marked
        // with bit 0x1, announced as BR.colors, and then a rebind is scheduled.
        if (BR.colors == variableId) {
            Colors colors = (Colors) variable;
            updateRegistration(0, colors);
            this.colors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
            // Slot 1 matches case 1 in onFieldChange, so a later whole change of this strings
            // object marks bit 0x2.
            updateRegistration(1, strings);
            this.strings = strings;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.strings);
            super.requestRebind();
        }
        else {
            // An unknown id leaves every field and flag untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number that was passed to updateRegistration in setVariable;
        // other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors object, int fieldId) {
        // Only a BR._all notification on colors sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
        // Likewise, only a whole change of strings sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed under the lock, so updates arriving mid-pass are kept
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        int textColorTertiary = 0;
        int textColorSecondary = 0;
        String emailPlaceholder = null;
        String resetPasswordText = null;
        String description = null;
        String registrationText = null;
        String signinButtonText = null;
        String passwordPlaceholder = null;

        // Mask 0x5 means colors or full invalidation. For example, a strings-only change (0x2)
        // skips this read, leaving both colors at 0. The 0x5 test below then skips applying them
        // too, so the inputs keep their current colors.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
                    // read colors.textColorTertiary
                    textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.textColorSecondary
                    textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        // Mask 0x6 means strings or full invalidation. After only a colors change, 0x1 & 0x6 is 0
        // and no string lookups happen. If strings is null, all six texts stay null and are still
        // applied below.
        if ((dirtyFlags & 0x6L) != 0 && strings != null) {
                    // read strings.sigin_email_placeholder
                    emailPlaceholder = strings.getString("sigin_email_placeholder", getRoot().getContext());
                    // read strings.signin_reset_password
                    resetPasswordText = strings.getString("signin_reset_password", getRoot().getContext());
                    // read strings.signin_description
                    description = strings.getString("signin_description", getRoot().getContext());
                    // read strings.signin_registration
                    registrationText = strings.getString("signin_registration", getRoot().getContext());
                    // read strings.signin_button
                    signinButtonText = strings.getString("signin_button", getRoot().getContext());
                    // read strings.sigin_password_placeholder
                    passwordPlaceholder = strings.getString("sigin_password_placeholder", getRoot().getContext());
        }
        // The inputs use the secondary color for typed text and the tertiary color for hints. With
        // colors null, both values are 0.
        if ((dirtyFlags & 0x5L) != 0) {
                this.emailInput.setTextColor(textColorSecondary);
                this.emailInput.setHintTextColor(textColorTertiary);
                this.passwordInput.setTextColor(textColorSecondary);
                this.passwordInput.setHintTextColor(textColorTertiary);
        }
        // Hints are set directly, while the button and description texts go through
        // TextBindingAdapter.setText. If strings was null, each receives null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.emailInput.setHint(emailPlaceholder);
            this.passwordInput.setHint(passwordPlaceholder);
                TextBindingAdapter.setText(this.registerButton, registrationText);
                TextBindingAdapter.setText(this.resetPasswordButton, resetPasswordText);
                TextBindingAdapter.setText(this.signinButton, signinButtonText);
                TextBindingAdapter.setText(this.descriptionText, description);
        }
    }

}
// flag mapping
//            flag 0 (0x1L): colors
//            flag 1 (0x2L): strings
//            flag 2 (0x4L): null
// flag mapping end
