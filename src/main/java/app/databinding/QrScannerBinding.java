/*
 * Binding for a scanner layout that keeps and binds no colors: setColors ignores its argument,
 * getColors returns null, and executeBindings only clears the pending bits. It keeps one view, the
 * container in slot 0. invalidateAll still sets 0x2 and requests a rebind, so hasPendingBindings
 * reports true until that pass runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QrScannerBinding extends FrameColorsBinding2 {

    /**
     * Fills slots 1 to 3 of the four-slot bindings array; none of those views is kept in a field.
     */
    public static final android.util.SparseIntArray viewIdMap;

    public long dirtyFlags = -1;

    public QrScannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private QrScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container the superclass holds.
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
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

    // Variable id 2 = colors.
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for the colors id even though setColors stores nothing.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Sets 0x1 on a whole-object change, but executeBindings clears every bit without reading
        // any of them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // The colors are not used by this layout.
    @Override
    public final void setColors(@Nullable Colors colors) {}

    @Override
    public final void executeBindings() {
        // Clearing the bits under the lock is the whole pass; no view is changed.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.qr_scanner_preview_view, 1);
        viewIdMap.put(R.id.qr_scanner_frame, 2);
        viewIdMap.put(R.id.qr_scanner_frame_image, 3);
    }

    /**
     * This layout keeps no colors (setColors drops them); with setColors it makes the "colors"
     * property.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return null;
    }
}
