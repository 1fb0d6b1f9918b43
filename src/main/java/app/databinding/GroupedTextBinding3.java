/*
 * Colors a two-line row from a `Colors` model: the root gets the grouped background, the first
 * text gets the tertiary text color, and the second gets the secondary text color. The layout has
 * only the colors variable. `setColors` and model change notices set bit 1, `invalidateAll` sets
 * bit 2, and `executeBindings` repaints when either bit is present.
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

public final class GroupedTextBinding3 extends TwoTextBinding {

    /**
     * Bit 1 is colors and bit 2 is invalidate-all. The initial -1 marks everything as dirty.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public GroupedTextBinding3(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the root layout, and slots 2 and 1 are passed to the superclass in
        // that order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private GroupedTextBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(view);
        // Ensures the first bind repaints even if no colors model has been set.
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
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
            // Assigning 2 replaces any pending bit 1. This is harmless because mask 3 covers both
            // bits.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        // Any variable other than colors, including strings, is rejected with false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors object, int fieldId) {
        // Only a whole-object change marks the colors dirty. A change to a single property returns
        // false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so changes that arrive during binding
            // are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int textColorTertiary = 0;
        int groupedBackground = 0;
        int textColorSecondary = 0;
        Colors colors = this.colors;
        // Mask 3 matches either a colors change (1) or an invalidate-all (2). With flags of 0,
        // nothing is touched.
        if ((dirtyFlags & 3) != 0) {
            // With null colors, every value stays 0 (transparent), and the root and texts are
            // still set to it.
            if (colors != null) {
                groupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
                textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
            BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.mboundView0);
            this.primaryText.setTextColor(textColorTertiary);
            this.secondaryText.setTextColor(textColorSecondary);
        }
    }
}
