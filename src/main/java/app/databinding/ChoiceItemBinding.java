/*
 * Binding for a card layout that accepts a Colors variable but applies nothing from it: setColors
 * is empty and executeBindings only clears the pending flags. The usual framework calls still
 * work, so the binding can be driven like its siblings. hasPendingBindings stays true until the
 * first executeBindings pass after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ChoiceItemBinding extends CardBinding  {
    /**
     * Places the choice button at slot 1 of the two-slot bindings array; slot 0 is the card.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.choice_item_button, 1);
    }

    public ChoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the card root and the choice button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (androidx.cardview.widget.CardView) bindings[0]);
        androidx.appcompat.widget.AppCompatTextView choiceItemButton = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1; here only hasPendingBindings reads it.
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for the colors variable, so callers see it as accepted even though
        // setColors discards it.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    // The layout binds no colors, so nothing is registered or rebound.
    @Override
    public final void setColors(Colors colors) {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // A whole-object notice sets bit 0 and returns true; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
            // Clears every bit without touching any view, so hasPendingBindings turns false after
            // one pass.
            synchronized(this) {
                    dirtyFlags = 0;
            }
    }
}
