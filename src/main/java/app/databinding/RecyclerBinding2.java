/*
 * Wraps a layout whose only view is a RecyclerView, which is passed to RecyclerBinding as the
 * list. Colors are accepted through setVariable, but setColors ignores them and registers nothing.
 * executeBindings therefore only clears the dirty bits, which is what makes hasPendingBindings
 * turn false after the first pass.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class RecyclerBinding2 extends RecyclerBinding {
    public long mDirtyFlags = -1;

    public RecyclerBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 is both the root and the list, so the array is used inline.
        super(bindingComponent, root,
                (androidx.recyclerview.widget.RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);

        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; the pass it schedules does nothing beyond clearing the flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                // Returns true even though setColors discards the value.
                setColors((com.solbevia.fespli.model.Colors) variable);
                return true;
        }
        return false;
    }

    // Colors are accepted but nothing in this layout is bound to them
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
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view is updated here; clearing the flags is what lets hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
