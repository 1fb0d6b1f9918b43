/*
 * Binding for a single FrameLayout container that applies no bound values: executeBindings only
 * clears the dirty flags, so the visible work is locating the container, clearing its tag and
 * registering the binding on the root.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

public final class SingleFrameBinding extends FrameContainerBinding2 {

    public long dirtyFlags = -1L;

    public SingleFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 is the container, cast and passed straight to the superclass
        // constructor.
        super(bindingComponent, root, (android.widget.FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the invalidation bit so hasPendingBindings reports true until the next
                // executeBindings clears it.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A colors value is accepted and reported as set, but nothing is stored or registered; a
        // value of the wrong type still throws ClassCastException from the cast.
        if (BR.colors == variableId) {
            com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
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
        // Resetting to 0 under the lock ends the pending state without touching any view.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    /**
     * This layout keeps no colors (setColors drops them); with setColors it makes the "colors"
     * property.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return null;
    }
}
