/*
 * Colours a grouped row from a colours model: the container's background, plus the background tint
 * and text colour of one text view. setColors and whole-object change notices set bit 0x1 and
 * invalidateAll sets 0x2, all under the lock. executeBindings swaps the flags out and, when either
 * bit is present, looks up three named colours and pushes them to the views through the adapter
 * helpers.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class GroupedBackgroundBinding8 extends TextColorOnlyBinding  {
    public final android.widget.LinearLayout container;

    public GroupedBackgroundBinding8(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the outer LinearLayout kept as container, 1 is the text view handed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private GroupedBackgroundBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (android.widget.TextView) bindings[1]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, replacing the all-ones initial value, and schedules the first
        // bind.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Any field id other than BR._all returns false without marking anything dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Local field 0 ties the model's notifications to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means bits set during the view writes survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap3 = 0;
        int colorsColorMap1 = 0;
        int colorsColorMap2 = 0;

        // Example: a pending full rebind gives 0x2 & 0x3 = 2 and a colour change gives 0x1 & 0x3 =
        // 1, so both paths reach the lookups.
        if ((dirtyFlags & 0x3L) != 0) {

                // If colours is null, all three values stay 0, and the background, the tint and
                // the text colour are all set to 0.
                if (colors != null) {
                    colorsColorMap3 = colors.getColor("groupedBackground", getRoot().getContext());
                    colorsColorMap1 = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    colorsColorMap2 = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackground(colorsColorMap3, this.container);
            ColorBindingAdapters.setBackgroundTint(this.textView, colorsColorMap1);
            this.textView.setTextColor(colorsColorMap2);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
