/*
 * Binds a timetable made of several top-level views, coloring a header text and a spreadsheet view
 * from a Colors object. The constructors take an array of roots, map bindings across all of them,
 * and use the first one as the binding root. Dirty bit 0x1 marks a colors change and bit 0x2 a
 * full rebind. executeBindings snapshots and clears the bits, then applies both colors when either
 * bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TimetableViewBinding extends ScrollableTimetableBinding  {

    /**
     * Three header views are found by id and placed in slots 6 to 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timetable_view_hour_header, 6);
        sViewsWithIds.put(R.id.timetable_view_stage_header, 7);
        sViewsWithIds.put(R.id.timetable_view_hour_header_right, 8);
    }
    // 0x1: colors changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public TimetableViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Nine slots are filled across all roots: 0 to 5 from tagged views and 6 to 8 from the id
        // map.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }

    private TimetableViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the stored root, so getRoot() and the context used to resolve colors
        // come from it; the array must therefore hold at least one view.
        super(bindingComponent, roots[0]
            , (android.widget.ScrollView) bindings[0], (android.widget.ScrollView) bindings[5], (com.otaliastudios.zoom.ZoomLayout) bindings[1], (android.widget.TextView) bindings[3], (com.solbevia.fespli.view.HorizontalScrollView) bindings[4]
            , (com.solbevia.fespli.view.timetable.SpreadSheetView) bindings[2]
            );
        // Clears the layout tags on the six tag-found views so those tags are free for other use.
        this.verticalScrollView.setTag(null);
        this.secondaryScrollView.setTag(null);
        this.zoomLayout.setTag(null);
        this.headerText.setTag(null);
        this.horizontalScrollView.setTag(null);
        this.spreadSheet.setTag(null);
        // Attaches this binding to every root in the array, not only the first.
        setRootTag(roots);
        // The first pass applies both colors even before any Colors is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since 0x2 alone passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the colors id is accepted; any other id returns false.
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
        // Slot 0 links the object to case 0 of onFieldChange and replaces the previous
        // observation.
        updateRegistration(0, colors);
        // Stores the value in the superclass field colors, which executeBindings reads back.
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The rebind is deferred, so several calls lead to one pass.
        super.requestRebind();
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
        // Only a whole-object change dirties the binding; returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes made during this pass for a later one.
            mDirtyFlags = 0;
        }
        int colorsGetColorColorOnSurfaceViewGetContext = 0;
        int colorsGetColorTimetableBackgroundViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        if ((dirtyFlags & 0x3L) != 0) {



                // If colors is null, both values stay 0: the header text gets color 0 and the
                // spreadsheet a transparent background.
                if (colors != null) {
                    colorsGetColorColorOnSurfaceViewGetContext = colors.getColor("colorOnSurface", getRoot().getContext());
                    colorsGetColorTimetableBackgroundViewGetContext = colors.getColor("timetableBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerText.setTextColor(colorsGetColorColorOnSurfaceViewGetContext);
            // A new ColorDrawable is created on every pass that reaches this line.
            this.spreadSheet.setBackground(new ColorDrawable(colorsGetColorTimetableBackgroundViewGetContext));
        }
    }
}
