/*
 * Binds a colors object to a linear layout and its text label, setting the layout's background,
 * the label's background tint and the label's text color. Setting colors registers for its change
 * notifications and sets bit 0; invalidateAll sets bit 1; either one requests a rebind.
 * executeBindings takes and clears the bits under the lock, reads three named colors and writes
 * them to the views only when a bit covered by mask 0x3 is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;

public final class ColorContainerBinding extends ColoredTitleBinding  {

    public final LinearLayout mboundView0;

    public ColorContainerBinding(DataBindingComponent bindingComponent, View root) {
        // With a null id map, only the views the layout marks for binding are collected: the root
        // at index 0 and the label at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ColorContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Ends construction with the full-rebind bit set, so the first pass applies the default
        // colors even if setColors is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only the whole-object notification marks colors dirty; notifications for single
        // properties return false and leave the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        long colorsDirty = dirtyFlags & 0x3L;
        int groupedBackground = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;
        // Each color stays 0 when colors is null, so a rebind without colors sets the background,
        // tint and text color to transparent rather than skipping them.
        if (colorsDirty != 0 && colors != null) {
            groupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
            secondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if (colorsDirty != 0) {
            BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.mboundView0);
            ColorBindingAdapters.setBackgroundTint(this.label, secondaryGroupedBackground);
            this.label.setTextColor(textColorSecondary);
        }
    }
    // Bit 0: colors changed, bit 1: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
