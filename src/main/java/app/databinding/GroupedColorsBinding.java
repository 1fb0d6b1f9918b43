/*
 * Colors a grouped row: the root layout gets the secondary grouped background, and the title and
 * subtitle both get the secondary text color. The layout accepts both a colors and a strings
 * variable, but only colors reaches the views. The setters and field-change callbacks set bits in
 * `mDirtyFlags`, and `executeBindings` clears them and redraws.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class GroupedColorsBinding extends TextPairBinding3 {

    /**
     * Bit 1 is colors, bit 2 is strings and bit 4 is invalidate-all. The initial -1 marks every
     * bit dirty.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public GroupedColorsBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots are mapped: 0 is the root layout, and slots 1 and 2 are the two text views.
        // Slot 2 is passed to the superclass first.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private GroupedColorsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // Forces the first bind, so the background and text colors are applied even before any
        // colors model is set.
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
        // Registration in slot 0 routes the model's change notices to `onChangeColors`.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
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
            // Bit 4 is inside the colors mask 5, so invalidating everything always repaints the
            // colors.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings != variableId) {
            return false;
        } else {
            // The strings variable is accepted but not bound by this layout.
            LocalizableStrings strings = (LocalizableStrings) variable;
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
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * This sets bit 2, but bit 2 is outside mask 5, so on its own it causes no visible change in
     * `executeBindings`.
     */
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
            // Snapshot and clear under the lock, so that a change made during binding marks the
            // flags again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int textColorSecondary = 0;
        int groupedBackground = 0;
        Colors colors = this.colors;
        // Mask 5 covers colors (1) and invalidate-all (4). For example, flags of 2 give 2 & 5 = 0,
        // so nothing is repainted.
        if ((dirtyFlags & 5) != 0) {
            // With null colors, both values stay 0 (transparent), and the views are still
            // repainted with 0.
            if (colors != null) {
                groupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
            BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.mboundView0);
            this.titleText.setTextColor(textColorSecondary);
            this.subtitleText.setTextColor(textColorSecondary);
        }
    }
}
