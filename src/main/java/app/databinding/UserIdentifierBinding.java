/*
 * Binds one button: its label comes from `LocalizableStrings` and its text color from the primary
 * color in `Colors`. `setColors` and `setStrings` register their models in slots 0 and 1 and set
 * bits 1 and 2, and `invalidateAll` sets bit 4. `executeBindings` then redraws the label when mask
 * 6 matches and the color when mask 5 matches, so the two models update the button independently.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class UserIdentifierBinding extends ButtonBinding2 {

    /**
     * Bit 1 is colors, bit 2 is strings and bit 4 is invalidate-all. -1 marks all of them as
     * dirty.
     */
    public long mDirtyFlags = -1L;

    public UserIdentifierBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots are mapped: 0 is the root frame and 1 is the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private UserIdentifierBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        setRootTag(view);
        // Ensures that the first bind sets both the label and the color, even with no models set.
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 pairs with case 0 in `onFieldChange`, so the model's change notices mark the
        // colors dirty.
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
        // Slot 1 pairs with case 1 in `onFieldChange`, which marks the strings dirty.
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
            // Bit 4 falls inside both masks, 5 and 6, so an invalidation redraws both the label
            // and the color.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings != variableId) {
            // Any id other than colors or strings is rejected with false.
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
        // Only a whole-object change counts. A change to a single property returns false and
        // leaves the flags unchanged.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
        // The same whole-object rule applies to strings, and a match sets bit 2.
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
        int colorPrimary;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so updates made during
            // binding are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            colorPrimary = 0;
            this.mDirtyFlags = 0;
        }
        String identifier_edit = null;
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // Example: flags of 1 give 1 & 5 = 1, so the color is read, and 1 & 6 = 0, so the label is
        // left as it is.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            colorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
        }
        // Null strings leave the label null. When mask 6 matches, the button's text is still set
        // to that null.
        if ((dirtyFlags & 6) != 0 && strings != null) {
            identifier_edit = strings.getString("user_identifier_edit", getRoot().getContext());
        }
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText((TextView) this.button, identifier_edit);
        }
        // With null colors, the text color is set to 0 (transparent) whenever mask 5 matches.
        if ((dirtyFlags & 5) != 0) {
            this.button.setTextColor(colorPrimary);
        }
    }
}
