/*
 * Paints a pass screen from a Colors object: the list gets the window background and the toolbar
 * the navigation bar background. Setters and whole-object change events mark dirty bits and
 * request a rebind. executeBindings takes and clears the bits under the lock. Only the colors and
 * full-rebind bits lead to painting, so a strings change alone repaints nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import unnamed.Helpers;

/**
 * Binding of fragment_pass: colors the pass list background and the toolbar. Dirty bits: 0x1
 * colors, 0x2 strings, 0x4 full rebind.
 */
public final class ToolbarColorsBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the list and slot 2 the toolbar; slot 0 has no entry and is read as the
        // container.
        sViewsWithIds.put(R.id.pass_recycler_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public Colors mColors;
    public LocalizableStrings mStrings;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ToolbarColorsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolbarColorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for colors, 1 for strings.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.recyclerView = (RecyclerView) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public Colors getColors() {
        return mColors;
    }

    public void setColors(Colors colors) {
        // Switches the slot-0 listener to the new object, so changes of the previous one are no
        // longer reported here.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public LocalizableStrings getStrings() {
        return mStrings;
    }

    /** Strings are watched but no view of this layout shows one of them. */
    public void setStrings(LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.mStrings = strings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for undeclared ids; a value of the wrong type fails its cast with
        // ClassCastException.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 maps to 0x1 and 1 to 0x2; events about a single property rather than
        // BR._all, or from any other slot, are refused.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step, so bits set during painting trigger another pass
        // rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int windowBackground = 0;
        int navigationBarBackground = 0;
        // For example, flags 0x1 after setColors give 0x1 & 0x5 = 1, so both colors are read;
        // flags 0x2 give 0, and nothing is read or painted.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            windowBackground = colors.getColor("windowBackground", getRoot().getContext());
            navigationBarBackground = colors.getColor("navigationBarBackground", getRoot().getContext());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The background goes on the list, not on the container; with null colors both calls
            // receive 0.
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.recyclerView);
            Helpers.setToolbarColor(navigationBarBackground, this.toolbar);
        }
    }
}
