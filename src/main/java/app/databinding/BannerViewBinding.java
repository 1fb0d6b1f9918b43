/*
 * Holds the views of a banner layout for a base class and accepts a Colors variable, but binds no
 * expressions: executeBindings only clears the dirty bits. The public constructor maps eight slots
 * from the root and hands four of them to the base constructor. setVariable stores colors without
 * observing it or marking it dirty, so hasPendingBindings turns true only after invalidateAll or
 * onChangeColors sets a bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class BannerViewBinding extends FourViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view__card, 1);
        sViewsWithIds.put(R.id.banner_view_background, 2);
        sViewsWithIds.put(R.id.banner_view_background_image, 3);
        sViewsWithIds.put(R.id.banner_view_title, 4);
        sViewsWithIds.put(R.id.banner_view_subtitle, 5);
        sViewsWithIds.put(R.id.banner_view_image, 6);
        sViewsWithIds.put(R.id.banner_view_selectable, 7);
    }

    public BannerViewBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the slots first and delegates, because Java requires the super call before any
        // other statement and the base constructor needs views from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BannerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout and slots 1 to 7 follow sViewsWithIds, so this passes the
        // background view, the card, the root and the selectable view; changing the slot numbers
        // in the map requires changing these indices.
        super(bindingComponent, root, (View) bindings[2]
            , (CardView) bindings[1]
            , (FrameLayout) bindings[0]
            , (View) bindings[7]
            );
        ((FrameLayout) this.viewThree).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (BR.colors == variableId) {
            // Only stores the value: there is no registration, no dirty bit and no rebind request
            // here.
            this.colors = (com.solbevia.fespli.model.Colors) variable;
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
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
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
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
