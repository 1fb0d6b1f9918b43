/*
 * Paints the root FrameLayout of a news list with the windowBackground color from a Colors
 * palette. Only two bits are used: 0x1 when colors is set or reports a whole-object change, and
 * 0x2 for invalidateAll. executeBindings acts when either bit is present (mask 0x3).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class NewsListBinding extends ColorsOnlyBinding5 {

    /**
     * Fills slots 1 and 2 of the three-slot bindings array; slot 0 is the root.
     */
    public static final android.util.SparseIntArray viewIdMap;

    public final android.widget.FrameLayout root;

    public long dirtyFlags = -1;

    public NewsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private NewsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Here 0x2 is the everything bit, unlike the two-variable bindings, where 0x2 means
            // strings.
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
        boolean variableSet = true;
        // Unknown ids return false; a non-Colors value fails the cast.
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
        // Only a whole-object change marks colors dirty; property-level reports return false and
        // request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registers the object in observer slot 0 for onChangeColors; null is allowed and leaves
        // the background at color 0 on the next pass.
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
        synchronized(this) {
            // Snapshot-and-clear under the lock; bits set by a concurrent setter are kept for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsWindowBackgroundRootGetContext = 0;
        Colors colors = this.colors;

        // Example: after setColors the flags are 0x1, and 0x1 & 0x3 is 1, so the color is read and
        // applied. After invalidateAll the flags are 0x2, which also matches.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackgroundRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackgroundRootGetContext, this.root);
        }
    }

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.news_list_swipe_refresh_layout, 1);
        viewIdMap.put(R.id.news_list_recycler_view, 2);
    }

}
