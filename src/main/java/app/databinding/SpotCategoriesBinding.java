/*
 * Paints a categories layout's background with the "secondaryGroupedBackground" color from a
 * Colors object. setVariable or setColors observes the object in slot 0 and sets dirty bit 0x1,
 * while invalidateAll sets 0x2, and each requests a rebind. executeBindings takes the bits under
 * the lock and, when either is set, reads the color and applies it. The recycler view is found by
 * id but not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class SpotCategoriesBinding extends ColorsBinding6 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view's id goes to index 1 of the bindings array.
        sViewsWithIds.put(R.id.spot_categories_recycler_view, 1);
    }

    public final LinearLayout categoriesLayout;
    /**
     * Starts at -1 (all bits) so a pass is pending; invalidateAll then sets it to exactly 0x2.
     */
    public long mDirtyFlags = -1L;

    public SpotCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: 0 the categories layout from its tag, 1 the recycler view from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by binding position
    private SpotCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        final RecyclerView bindingTmp = (RecyclerView) bindings[1];
        // The root-position layout is kept as the field whose background gets colored.
        this.categoriesLayout = (LinearLayout) bindings[0];
        this.categoriesLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass; with no colors yet, the background is set to 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for rebind everything and is tested along with 0x1 through 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts only BR.colors and reports false for anything else.
        boolean variableSet = true;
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
        // Points the slot 0 observer at the new object before storing it and marking it dirty.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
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
    /**
     * A whole-object change marks 0x1 and asks for a rebind; single-property changes return false.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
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
            // Copies and clears under the lock so no update between the read and the reset is
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsSecondaryGroupedBackgroundGetColor = 0;

            // E.g. invalidateAll then setColors before a frame leaves 0x2 | 0x1 = 0x3, and one
            // pass handles both.
            if ((dirtyFlags & 0x3L) != 0) {

                    // Null colors skips the lookup, so the background color stays 0.
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsSecondaryGroupedBackgroundGetColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    }
            }

        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundGetColor, this.categoriesLayout);
        }
    }
}
