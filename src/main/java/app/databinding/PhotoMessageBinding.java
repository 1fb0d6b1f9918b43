/*
 * Binds a photo message frame but writes no view. Colours can arrive through setVariable, yet
 * setColors discards them, and executeBindings only clears the flags. hasPendingBindings reports
 * true from construction until the first executeBindings clears the 0x2 set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PhotoMessageBinding extends FrameColorBinding  {
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The message text view has no binding tag, so its id is mapped to slot 1 for mapBindings.
        sViewsWithIds.put(R.id.photo_message_text, 1);
    }

    public PhotoMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the FrameLayout passed to the superclass, 1 is the text view found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private PhotoMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (android.widget.FrameLayout) bindings[0]
            );
        // the message text view is only type-checked here, it is not kept
        AppCompatTextView messageText = (AppCompatTextView) bindings[1];
        // Clears the inflation tag on the frame before the binding is stored on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x2 and schedules a bind, which then
                // clears it.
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
        // A whole-object change sets 0x1, which the next executeBindings clears without touching a
        // view.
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
        // The colours id is reported as handled, and the value is passed on to setColors.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // colors are not bound to any view in this layout
    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole rebind; afterwards hasPendingBindings returns
            // false until a new bit is set.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
