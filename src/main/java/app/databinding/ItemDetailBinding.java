/*
 * Applies three Colors entries to a layout whose LinearLayout root holds a divider view and two
 * text views. "dividerColor" goes to the divider through StringBuilders.setBackground, and two
 * text entries become text colors. setColors, setVariable or a whole-object notification on the
 * registered Colors sets a dirty bit and requests a rebind, and executeBindings then consumes the
 * bits. The views live in ThreeViewColorsBinding fields that the constructor fills.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import unnamed.StringBuilders;

public final class ItemDetailBinding extends ThreeViewColorsBinding  {
    
    // bit 0: colors changed, bit 1: full rebind
    public long dirtyFlags;
    
    public ItemDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Binding slots 1, 3 and 2 are passed in that argument order, so array index does not
        // follow field order; slot 0 is the root.
        super(bindingComponent, view, (View) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        this.tertiaryView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public void setColors(Colors colors) {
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
        int textColorTertiary;
        int textColorSecondary;
        // Flags are read and zeroed under the lock before any color lookup. A setColors arriving
        // during the lookups sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int dividerColor = 0;
        // With no dirty bit or no Colors object every color stays 0. The 0 is still written
        // whenever a bit is set: for example, flags 2 with colors null sets all three views to 0.
        if ((dirtyFlags & 3) == 0 || colors == null) {
            textColorSecondary = 0;
            textColorTertiary = 0;
        } else {
            dividerColor = colors.getColor("dividerColor", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            StringBuilders.setBackground(dividerColor, this.primaryView);
            this.secondaryView.setTextColor(textColorTertiary);
            this.tertiaryView.setTextColor(textColorSecondary);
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
