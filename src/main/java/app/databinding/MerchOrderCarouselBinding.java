/*
 * Binding for a FrameLayout container that holds a BannerView located by id. It accepts a colors
 * variable through setVariable, but setColors keeps nothing and executeBindings only clears the
 * dirty flags, so binding changes no view. The remaining code keeps the usual flag bookkeeping:
 * invalidateAll marks a full pass as pending, and hasPendingBindings reports it until
 * executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.home.BannerView;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MerchOrderCarouselBinding extends ContainerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The banner's view id maps to slot 1, so mapBindings places that view at bindings[1]
        // through its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_order_carousel_banner_view, 1);
    }

    @Override
    public final void setColors(Colors colors) {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public MerchOrderCarouselBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 is the root container and 1 is the banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MerchOrderCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[0]
                );
        // view bound by id only; the cast checks its type
        BannerView bannerView = (BannerView) bindings[1];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // Here the full-pass bit is 0x2 and the colors bit is 0x1.
                  mDirtyFlags = 0x2;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // colors is reported as handled, returning true, even though setColors stores nothing.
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
        // Only a whole-object change sets 0x1. executeBindings clears every bit without checking
        // which one is set.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // 0x1: colors changed, 0x2: full rebind pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
