/*
 * Binds a layout whose only mapped view is a LinearLayout container and keeps the usual dirty-bit
 * bookkeeping for a colors variable. Change notifications and invalidateAll set bits and request
 * rebinds. executeBindings only clears the bits and pushes nothing to the container.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

public final class SingleLayoutBinding2 extends SingleLayoutBinding {

    public long mDirtyFlags = -1L;

    public SingleLayoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root
                , (LinearLayout) mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        // mapBindings is asked for one slot, the root LinearLayout, which the base class stores as
        // container.
        this.container.setTag(null);
        this.setRootTag(root);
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
            // Bit 0x2 is the refresh flag, and the initial -1 is replaced here.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 2 is the colors variable
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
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
        // Only BR._all sets bit 0x1 and returns true, so that the base class requests a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings report false after this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
