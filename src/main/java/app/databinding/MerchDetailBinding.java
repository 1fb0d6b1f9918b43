/*
 * Applies a Colors object to a merchandise detail layout: the scroll view background, the action
 * button's text and tint, a container background and five text colors. The constructor maps the
 * views into a 15-slot array, passes seven to ShopActionBinding, clears their binding tags and
 * starts with a full rebind. setColors and onFieldChange only set bit 0x1 and request work.
 * executeBindings snapshots the flags and, when colors or rebind-all is pending, reads five named
 * colors and pushes them to the views.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class MerchDetailBinding extends ShopActionBinding  {

    /**
     * Ids for views with no binding expression go to slots 9 through 14; the constructor itself
     * reads only slots 0 through 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.merch_detail_swipe_refresh_layout, 9);
        sViewsWithIds.put(R.id.merch_detail_image_recycler_view, 10);
        sViewsWithIds.put(R.id.merch_detail_page_control, 11);
        sViewsWithIds.put(R.id.merch_detail_tags, 12);
        sViewsWithIds.put(R.id.merch_detail_divider, 13);
        sViewsWithIds.put(R.id.merch_detail_footer_image, 14);
    }
    // views
    public final ScrollView scrollRoot;

    public MerchDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots, one more than the highest index 14 used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private MerchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match ShopActionBinding's constructor, which takes the
        // MaterialButton first and the FrameLayout second, followed by five TextViews taken from
        // slots 2 to 6 out of sequence.
        super(bindingComponent, root, (MaterialButton) bindings[8]
            , (FrameLayout) bindings[7], (TextView) bindings[2]
            , (TextView) bindings[5], (TextView) bindings[3]
            , (TextView) bindings[6], (TextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The ScrollView at slot 1 is the only view kept as a field here; the outer LinearLayout
        // at slot 0 only has its tag cleared.
        this.scrollRoot = (ScrollView) bindings[1];
        this.scrollRoot.setTag(null);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x2, so the first pass
        // applies colors, or zeros if none is set yet.
        invalidateAll();
    }

    /**
     * Bit 0x2 lies inside the 0x3 mask, so this forces the whole color block to run on the next
     * pass.
     */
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
        // Only the colors id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // binding variable id 2 is colors
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers colors under slot 0, so case 0 of onFieldChange fires when that object reports
        // a whole-object change.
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
        // Only slot 0 exists here; any other slot, or a single-property change, returns false and
        // leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                // field id 0 means that every property changed
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change that arrives mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsGetColorTextColorSecondaryColorsGetColorWindowBackground = 0;
        int colorsGetColorPrimaryColorsGetColorWindowBackground = 0;
        int colorsGetColorTextColorPrimaryColorsGetColorWindowBackground = 0;
        int colorsGetColorWindowBackgroundColorsGetColorWindowBackground = 0;
        int colorsGetColorTabBarBackgroundColorsGetColorWindowBackground = 0;

        // 0x3 is colors plus rebind-all; flags of 0x1 after setColors or 0x2 after invalidateAll
        // both give a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {
                // With colors null the five locals stay 0, and every view receives color 0, fully
                // transparent.
                if(colors != null) {
                    // Keys: colorPrimary for the button tint, textColorPrimary for the button
                    // text, tabBarBackground for the container, windowBackground for the scroll
                    // view and textColorSecondary for the five texts.
                    colorsGetColorPrimaryColorsGetColorWindowBackground = colors.getColor("colorPrimary", getRoot().getContext());
                    colorsGetColorTextColorPrimaryColorsGetColorWindowBackground = colors.getColor("textColorPrimary", getRoot().getContext());
                    colorsGetColorTabBarBackgroundColorsGetColorWindowBackground = colors.getColor("tabBarBackground", getRoot().getContext());
                    colorsGetColorWindowBackgroundColorsGetColorWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                    colorsGetColorTextColorSecondaryColorsGetColorWindowBackground = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // The same mask is tested twice, once to read the colors and once to apply them, so the
        // two steps always run together.
        if ((dirtyFlags & 0x3L) != 0) {
            // A new ColorDrawable is created on every pass that reaches this block.
            this.scrollRoot.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetColorWindowBackground));
            this.actionButton.setTextColor(colorsGetColorTextColorPrimaryColorsGetColorWindowBackground);
            ColorBindingAdapters.setBackgroundTint(this.actionButton, colorsGetColorPrimaryColorsGetColorWindowBackground);
            // The container background goes through TicketUtils, which takes the color first and
            // the view second.
            TicketUtils.setBackgroundColor(colorsGetColorTabBarBackgroundColorsGetColorWindowBackground, this.container);
            this.firstText.setTextColor(colorsGetColorTextColorSecondaryColorsGetColorWindowBackground);
            this.secondText.setTextColor(colorsGetColorTextColorSecondaryColorsGetColorWindowBackground);
            this.thirdText.setTextColor(colorsGetColorTextColorSecondaryColorsGetColorWindowBackground);
            this.fourthText.setTextColor(colorsGetColorTextColorSecondaryColorsGetColorWindowBackground);
            this.fifthText.setTextColor(colorsGetColorTextColorSecondaryColorsGetColorWindowBackground);
        }
    }
    // dirty flags: 0x1L colors, 0x2L rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
