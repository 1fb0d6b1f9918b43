/*
 * Paints the single plain View inside a LinearLayout root with the "dividerColor" entry of a
 * Colors object, passing it to StringBuilders.setBackground. setColors, invalidateAll and
 * whole-object changes of the registered Colors set dirty bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock and applies the color.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import unnamed.StringBuilders;

public final class DividerBinding extends ColorsBaseBinding4  {

    // bit 0: colors changed, bit 1: full rebind
    public long dirtyFlags;
    public final View mboundView1;

    public DividerBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns two slots, the root and the divider view, both found by binding tag;
        // no ids or includes are mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private DividerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setColors(Colors colors) {
        // Slot 0 makes this binding a listener on the new Colors, so its notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        // Example: flags 1 after setColors or flags 2 after invalidateAll give a nonzero result
        // under mask 3, so the color is looked up. A null colors gives 0, and flags 0 skips the
        // write below.
        int color = ((dirtyFlags & 3) == 0 || colors == null) ? 0 : colors.getColor("dividerColor", getRoot().getContext());
        if ((dirtyFlags & 3) != 0) {
            StringBuilders.setBackground(color, this.mboundView1);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks the view dirty; returning true lets the
        // framework request the rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors:
                setColors((Colors) variable);
                return true;
            default:
                return false;
        }
    }
}
