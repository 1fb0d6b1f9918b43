/*
 * Binds a colours model onto a button and a label. setColors, setVariable, onFieldChange and
 * invalidateAll each set a bit in dirtyFlags and ask for a rebind, and executeBindings later
 * consumes those bits, looks up two named colours and writes them as text colours. dirtyFlags is
 * the state they share, and every access to it synchronizes on this. The constructor ends with
 * invalidateAll, so the first rebind writes every bound view.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

public final class ButtonTextBinding5 extends ButtonTextBinding4  {

    public ButtonTextBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy into a three-slot array: slot 0 holds the outer
        // LinearLayout, slot 1 the label and slot 2 the button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ButtonTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppCompatButton) bindings[2],
            (TextView) bindings[1]
        );
        android.widget.LinearLayout container = (android.widget.LinearLayout) bindings[0];
        // The binding tags left on these views by inflation are cleared before setRootTag stores
        // this binding on the root view.
        container.setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of dirtyFlags with 0x2, so the first executeBindings
        // sees only the full-rebind bit.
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
        // Only a whole-object change (BR._all) marks the colours dirty; any other field id returns
        // false and leaves the flags as they were.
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
        // Registering the model under local field 0 is what routes its change callbacks to case 0
        // of onFieldChange.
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
        // Flags are read and cleared in one locked step, so a change that lands while views are
        // being written sets a fresh bit and gets another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap = 0;
        int colorsColorMap1 = 0;

        // Mask 0x3 covers both bits: after construction the flags are 0x2 and 0x2 & 0x3 = 2, and
        // after setColors alone 0x1 & 0x3 = 1, so either case reaches the views.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both colours stay 0 and are still written, so the button and
                // label get colour value 0.
                if (colors != null) {
                    colorsColorMap = colors.getColor("colorPrimary", getRoot().getContext());
                    colorsColorMap1 = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setTextColor(colorsColorMap);
            this.label.setTextColor(colorsColorMap1);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
