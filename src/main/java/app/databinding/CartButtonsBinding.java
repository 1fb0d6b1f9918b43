/*
 * Binds a cart panel's title and two buttons to the shared `Colors` and `LocalizableStrings`
 * models: the root background and title color come from colors, and the two button labels come
 * from strings. The setters and the field-change callbacks only set bits in `mDirtyFlags` and
 * request a rebind. `executeBindings` later takes and clears those bits and redraws only the
 * groups whose bits are set. Because of this, the views change only when the binding framework
 * runs `executeBindings`, never inside a setter.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class CartButtonsBinding extends TextButtonsBinding {

    /**
     * Bit 1 means colors changed, bit 2 means strings changed, and bit 4 means everything must be
     * redrawn. The starting value of -1 has every bit set, so nothing reads as clean before the
     * first bind.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public CartButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // Four view slots are mapped: 0 is the root layout, 1 the title, 2 the primary button and
        // 3 the secondary button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private CartButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags on each bound view, then tagging the root, lets the framework find
        // this binding from the root view.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(view);
        // Marking everything dirty makes the first `executeBindings` fill in both the colors group
        // and the strings group, even when neither variable has been set.
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
        // Registering in slot 0 means that a change the model later reports arrives in
        // `onFieldChange` with `localFieldId` 0. Replacing the object drops the listener on the
        // previous one.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings LocalizableStrings) {
        // Slot 1 pairs with case 1 in `onFieldChange`.
        updateRegistration(1, LocalizableStrings);
        this.strings = LocalizableStrings;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns the value rather than OR-ing into it, but bit 4 is inside both masks (5
            // and 6), so either way every group is redrawn.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings != variableId) {
            // Returning false tells the caller that this layout has no variable with that id.
            return false;
        } else {
            setStrings((LocalizableStrings) variable);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors object, int fieldId) {
        // Only a whole-object change (`_all`) marks the colors dirty. A change to a single
        // property is ignored and reported as not handled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during binding
            // marks the flags again and triggers a later pass, and its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String registrationButton = null;
        int groupedBackground = 0;
        int textColorSecondary = 0;
        String signinButton = null;
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // For example, after only `setStrings` the flags are 2: 2 & 5 is 0, so the colors block is
        // skipped, and 2 & 6 is 2, so the labels are redrawn.
        if ((dirtyFlags & 5) != 0) {
            // With null colors, both values stay 0, which is a fully transparent color int, and
            // they are still applied.
            if (colors != null) {
                groupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
                textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
            BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.mboundView0);
            this.titleText.setTextColor(textColorSecondary);
        }
        if ((dirtyFlags & 6) != 0) {
            // With null strings, both button labels are set to null.
            if (strings != null) {
                registrationButton = strings.getString("cart_registration_button", getRoot().getContext());
                signinButton = strings.getString("cart_signin_button", getRoot().getContext());
            }
            TextBindingAdapter.setText((TextView) this.primaryButton, registrationButton);
            TextBindingAdapter.setText((TextView) this.secondaryButton, signinButton);
        }
    }
}
