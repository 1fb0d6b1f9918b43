/*
 * Applies the windowBackground color from a Colors value to a linear container through
 * BackgroundBindingAdapter. setColors and whole-object change callbacks set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears both bits under the object lock and rebinds when
 * either is set. An absent Colors leaves the color at 0, which is still applied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class VideoCarouselBinding extends ColorBindingBase {


    /**
     * Puts the recycler view's id in slot 1; the tagged container fills slot 0.
     */
    public static final SparseIntArray viewIdMap;
    
    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.artist_detail_video_carousel_recycler_view, 1);
    }
    // views
    public final LinearLayout carouselContainer;
    /**
     * Initialized to all bits and reset to 0x2 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public VideoCarouselBinding(
        DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Two slots: the container at 0 and the recycler view at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap );
        // the recycler view is only type-checked, it is not bound
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        this.carouselContainer = (LinearLayout) bindings[0];
        this.carouselContainer.setTag(null);
        setRootTag(root);
        // Queues the first pass; 0x2 is inside the 0x3 mask, so the container is colored right
        // away.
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

    // variable id 2: colors
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.colors == variableId) {
                setColors((Colors) variable);
            }
            else {
                // Unrecognized ids leave the binding unchanged and return false.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Observes colors in slot 0, so its whole-object changes reach onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The bit is set before the rebind is requested, so the pass sees it.
        super.requestRebind();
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
        // Only BR._all marks the colors dirty. For example, a single-property change returns false
        // and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps changes made mid-binding for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsColors = this.colors;
        int colorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With colors null, the color stays 0 and is still passed to the container below.
                if (colorsColors != null) {
                    colorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = colorsColors.getColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor, this.carouselContainer);
        }
    }
}
