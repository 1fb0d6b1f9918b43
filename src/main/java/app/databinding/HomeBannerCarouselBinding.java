/*
 * Paints a carousel container with the window background colour from a colours model; the recycler
 * view inside is located during construction but not touched here. setColors, whole-object change
 * notices and invalidateAll set bits in dirtyFlags under the lock and request a rebind.
 * executeBindings takes those bits and, if either is set, applies the one colour through the
 * background adapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class HomeBannerCarouselBinding extends ColorsOnlyBinding7  {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler view carries no binding tag, so its id is mapped to slot 1 for mapBindings
        // to find it.
        sViewsWithIds.put(R.id.home_banner_carousel_recycler_view, 1);
    }

    public final android.widget.LinearLayout container;
    
    public HomeBannerCarouselBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the outer LinearLayout, 1 is the recycler view found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }
    private HomeBannerCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // the recycler view is only type-checked here, it is not kept
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x2 in place of the all-ones initial value and schedules
        // the first bind.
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
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change counts; other field ids return false and leave the flags
        // unchanged.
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
        // Registering under local field 0 is what makes case 0 of onFieldChange receive this
        // model's change notices.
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
        // Flags are copied and zeroed in one locked step, so a change arriving mid-bind schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap3 = 0;

        // 0x3 matches either bit, so a pending full rebind (0x2) and a colour change (0x1) both
        // reach the lookup.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the colour at 0, which is still passed to setBackground.
                if (colors != null) {
                    colorsColorMap3 = colors.getColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackground(colorsColorMap3, this.container);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
