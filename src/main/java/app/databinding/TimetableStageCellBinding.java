/*
 * Binding for a cell layout with several root views; it keeps its frame views but binds no data to
 * them. Colors passed through setVariable or setColors are dropped, executeBindings only clears
 * the dirty bits, and getColors returns null. The invalidateAll call in the constructor still
 * leaves the binding pending until the first executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.RoundFrameLayout;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TimetableStageCellBinding extends RoundFrameBinding {

    /**
     * Gives the image and title views binding indices 2 and 3, found by view id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timetable_stage_cell_image, 2);
        sViewsWithIds.put(R.id.timetable_stage_cell_title, 3);
    }

    public long dirtyFlags = -1L;

    public TimetableStageCellBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Mapping runs over all roots and fills four slots: round frame at 0, frame at 1, then the
        // id-mapped image and title.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private TimetableStageCellBinding(DataBindingComponent bindingComponent,
                                      View[] roots,
                                      Object[] bindings) {
        // Only the first root is handed to the superclass as its root view.
        super(bindingComponent, roots[0]
                , (FrameLayout) bindings[1]
                , (RoundFrameLayout) bindings[0]
        );
        // the image and title views are only type-checked here
        ImageView image = (ImageView) bindings[2];
        AppCompatTextView title = (AppCompatTextView) bindings[3];
        this.frame.setTag(null);
        this.roundFrame.setTag(null);

        // Tags every root, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeColors((Colors) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.colors == variableId) {
            // this layout binds no colors; the value is only type-checked
            Colors colors = (Colors) variable;
            // A value of the wrong type still throws ClassCastException from the cast above.
            return true;
        }

        return false;
    }

    // INDEX: 0
    private boolean onChangeColors(final Colors colors, final int fieldId) {

        // Only whole-object changes set bit 0x1, and executeBindings clears it without updating
        // any view.
        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    // this layout binds no colors
    @Override
    public final void setColors(final Colors value) {
    }

    @Override
    public final void executeBindings() {
        // No view depends on colors, so the bits are cleared unread; hasPendingBindings then
        // returns false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // From here hasPendingBindings reports true until executeBindings clears the bits.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    /* flag mapping
	    flag 0 (0x1L): colors
	    flag 1 (0x2L): invalidate all
	flag mapping end*/

    /**
     * This layout keeps no colors (setColors drops them); with setColors it makes the "colors"
     * property.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return null;
    }
}
