/*
 * Paints the background of a list screen's root frame from the windowBackground palette entry of a
 * colors model. A swipe-refresh layout and a recycler view are located by id but not kept.
 * setColors and whole-object change notices set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears both bits and repaints when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MediaListBinding extends ColorsOnlyBinding9 {

    /**
     * Ids for views without binding tags, mapped to slots 1 and 2 of the three-slot bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.media_list_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.media_list_recycler_view, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // Dirty Flag
    public long mDirtyFlags = -1L;

    public MediaListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The parent takes no views, so the array is built after the super call and only slot 0 is
        // kept.
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit here because this binding has only one variable bit, 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.colors == variableId) {
                setColors((com.solbevia.fespli.model.Colors) variable);
            }
        else {
            // Any variable other than colors is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Single-property notices are ignored; only BR._all marks colors dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock so bits set by a concurrent setter are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read colors
            com.solbevia.fespli.model.Colors colors = this.colors;
            // read colors.getColor("windowBackground", root.context)
            int colorsGetColorCustomColorsWindowBackgroundRootContext = 0;

        // 0x3 covers both the colors bit and the full-rebind bit; for example, right after
        // construction dirtyFlags is 0x2, and the background is painted.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors

            if (colors != null) {
                // read colors.getColor("windowBackground", root.context)
                colorsGetColorCustomColorsWindowBackgroundRootContext = colors.getColor("windowBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null colors model the frame gets color value 0.
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsGetColorCustomColorsWindowBackgroundRootContext, this.mboundView0);
        }
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Re-points observable slot 0 at the new model before storing it.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
}
