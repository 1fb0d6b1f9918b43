/*
 * Binds a shop order carousel banner whose views have no bound values. The constructor locates
 * eight views, clears the root container's tag and registers the binding on the root. setVariable
 * answers true for colors, but setColors has an empty body and registers nothing, so colors never
 * reach the views. The dirty flags still follow the usual cycle: invalidateAll sets the
 * full-rebind bit, hasPendingBindings reports it and the next pass resets it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ShopOrderBannerBinding extends FrameLayoutBinding2 {

    /**
     * Seven ids take slots 1 to 7; the root container fills slot 0 from its own tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shop_order_carousel_banner_card, 1);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_background, 2);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_background_image, 3);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_title, 4);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_subtitle, 5);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_image, 6);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_selectable, 7);
    }
    // Dirty bits: 0x1 colors, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ShopOrderBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 container, 1 card, 2 background dim layer, 3 background image, 4 title, 5
        // subtitle, 6 image, 7 selectable view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ShopOrderBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes up to the superclass, which exposes it as container.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            );
        final android.view.View backgroundDimLayout = (android.view.View) bindings[2];
        final android.widget.ImageView backgroundImg = (android.widget.ImageView) bindings[3];
        final androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) bindings[1];
        final android.widget.ImageView image = (android.widget.ImageView) bindings[6];
        final android.view.View selectable = (android.view.View) bindings[7];
        final androidx.appcompat.widget.AppCompatTextView subtitle = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        final androidx.appcompat.widget.AppCompatTextView title = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind here. Its only effect is to keep hasPendingBindings true
                // until executeBindings resets it.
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
        // Returns true for colors, so callers see the variable as accepted even though setColors
        // keeps nothing.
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
    }

    // Nothing in this layout is bound; only the dirty flags are cleared.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
        // A whole-object change sets bit 0x1 and returns true to request a rebind, and that rebind
        // only clears the flags again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * This layout keeps no colors (setColors drops them); with setColors it makes the "colors"
     * property.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return null;
    }
}
