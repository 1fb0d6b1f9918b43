/*
 * Binds a colors object to a LinearLayout container and its label TextView: groupedBackground
 * becomes the container background through BackgroundBindingAdapter, and textColorSecondary
 * becomes the label's text color. Setting colors or receiving a whole-object change on it sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings applies both colors whenever either bit is
 * pending.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;

public final class GroupedTextBinding4 extends SingleTextBinding3 {

    public final LinearLayout container;

    public GroupedTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged slots and no id map: slot 0 is the container, slot 1 the label passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private GroupedTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextView) bindings[1])
        );
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs with bit 0x2 before any colors are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since 0x2 alone already forces a full update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable other than colors, so the caller knows it was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public void setColors(@Nullable Colors colors) {
        // Slot 0 here must match case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object notification marks colors dirty; per-field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps a concurrent setColors from being
        // cleared before it is applied.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        Colors colors = this.colors;

        // read colors.getColor("groupedBackground", getContext())
        int colorsGetColorGroupedBackgroundColorsGetContext = 0;
        // read colors.getColor("textColorSecondary", getContext())
        int colorsGetColorTextColorSecondaryColorsGetContext = 0;

        // Example: flags 0x1 after setColors give 0x1 & 0x3 = 1, so both colors are read and
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null colors both ints stay 0, transparent, and are still written to the
                // views.
                if (colors != null) {
                    // read colors.getColor("groupedBackground", getContext())
                    colorsGetColorGroupedBackgroundColorsGetContext = colors.getColor("groupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getContext())
                    colorsGetColorTextColorSecondaryColorsGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackground(colorsGetColorGroupedBackgroundColorsGetContext, this.container);
            this.label.setTextColor(colorsGetColorTextColorSecondaryColorsGetContext);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
