/*
 * Colours a title/detail pair from a colours model: a grouped background on the container and
 * separate text colours on the two text views. setColors, whole-object change notices and
 * invalidateAll set bits in dirtyFlags under the lock and request a rebind. executeBindings takes
 * and clears the bits and, when either is set, looks up three named colours and applies them.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;

public final class TextPairBinding4 extends TitleDetailTextBinding  {
    public final android.widget.LinearLayout container;

    public TextPairBinding4(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the outer LinearLayout kept as container, 1 and 2 the two text views
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private TextPairBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppCompatTextView) bindings[2],
            (TextView) bindings[1]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 in place of the all-ones initial value and schedules the first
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
        // Only BR._all marks the colours dirty; any other field id returns false.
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
        // Registering under local field 0 routes this model's notices to case 0 of onFieldChange.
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
        // Copying and clearing the flags under one lock keeps changes made during the view writes
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap = 0;
        int colorsColorMap1 = 0;
        int colorsColorMap2 = 0;

        // Example: after construction 0x2 & 0x3 = 2, and after setColors 0x1 & 0x3 = 1; either
        // value reaches the three lookups.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all three values stay 0, and the background and both text
                // colours are set to 0.
                if (colors != null) {
                    colorsColorMap = colors.getColor("textColorTertiary", getRoot().getContext());
                    colorsColorMap1 = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    colorsColorMap2 = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackground(colorsColorMap1, this.container);
            this.titleView.setTextColor(colorsColorMap);
            this.detailView.setTextColor(colorsColorMap2);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
