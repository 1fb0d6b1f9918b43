/*
 * Colors the toolbar of a dialog layout with the navigation bar background from Colors, passing it
 * to Helpers.setToolbarColor. A Colors change sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and repaints when either was set. The
 * constructor maps three views, gives slot 1 to the base class as the toolbar and starts with a
 * full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;

public final class NavigationDialogBinding extends ToolbarColorBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slot 2 is found by id; slot 0 holds a LinearLayout and slot 1 holds the toolbar.
        viewIds.put(R.id.navigation_dialog_child_container, 2);
    }
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors 描画色
        int colorsColorsNavigationBar = 0;
        Colors colors = this.colors;
        // Mask 3 covers both bits: 1 after setColors and 2 after invalidateAll. A null Colors
        // passes 0 as the color.
        long dataBinding = dirtyFlags & 3;
        if (dataBinding != 0) {
            if (colors != null) {
                colorsColorsNavigationBar = colors.getColor("navigationBarBackground", getRoot().getContext());
            }
        }

        if (dataBinding != 0) {
            Helpers.setToolbarColor(colorsColorsNavigationBar, this.toolbar);
        }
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
            // Assigning 2 replaces pending bits; since 2 & 3 is nonzero, the next pass still
            // repaints the toolbar.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors object, int fieldId) {
        // Only BR._all marks colors dirty; other field ids return false.
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the colors variable is accepted; any other id returns false so the caller knows it
        // was not applied.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Local id 0 pairs with case 0 in onFieldChange, and it replaces any Colors registered
        // earlier in that slot.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public NavigationDialogBinding(DataBindingComponent dataBinding,  View view) {
        this(dataBinding, view, ViewDataBinding.mapBindings(dataBinding, view, 3, null, viewIds));
    }

    private NavigationDialogBinding(DataBindingComponent dataBinding, View view, Object[] views) {
        super(dataBinding, view, (Toolbar) views[1]);
        FrameLayout childContainer = (FrameLayout) views[2];
        ((LinearLayout) views[0]).setTag(null);
        // Clears the tags on the mapped views, then tags the root with this binding before
        // invalidateAll queues the first paint.
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
