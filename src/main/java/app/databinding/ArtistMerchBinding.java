/*
 * Binds a color set onto a screen made of a tab strip, a page pager and one plain view. The
 * constructor maps the inflated layout into a slot array and checks that the included block holds
 * its message view. It then clears the mapping tags and marks everything dirty. setColors, or
 * setVariable with the colors id, stores the colors object, registers it as observable slot 0 and
 * sets dirty bit 0x1; a whole-object change notice sets the same bit. executeBindings takes and
 * clears the flags under the lock, reads three named colors and paints the views with them.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ArtistMerchBinding extends TabPagerBindingBase  {

    /**
     * Maps an id that has no binding tag to slot 4 of the array that mapBindings fills, so the
     * included block is found by its id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_merch_tba, 4);
    }
    public final android.view.View mboundView2;

    public ArtistMerchBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4: slots 0 to 3 come from the layout's binding tags and slot 4 comes
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ArtistMerchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // the included layout must contain its message view
        if (bindings[4] != null) {
            android.view.View tba = (android.view.View) bindings[4];
            // The cast throws ClassCastException if the included root is not a FrameLayout.
            FrameLayout tbaRoot = (FrameLayout) tba;
            // A missing message child fails here at construction, with a NullPointerException that
            // names the resource, rather than at first use.
            if ((TextView) util.ViewUtils.findChildViewById(tba, R.id.artist_merch_tba_message) == null) {
                String resourceName = tba.getResources().getResourceName(R.id.artist_merch_tba_message);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Clears the tags that mapBindings used to find these views, which leaves each view's tag
        // free.
        this.container.setTag(null);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, meaning "rebind everything", so executeBindings' 0x3 test passes even if
        // colors was never set.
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
            // Any set bit counts as pending, whether it came from a colors change or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the colors id is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException.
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
        // Slot 0 sends this object's change notices to onFieldChange with localFieldId 0.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object notice (BR._all) marks colors dirty. A single-property change
        // returns false and triggers no rebind.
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
        // Copies and resets the flags under the lock, so a setter that runs during this pass sets
        // its bit again and brings a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorUnselectedColorsGetColorColorUnselectedRootGetContext = 0;
        int colorPrimaryColorsGetColorColorPrimaryRootGetContext = 0;
        int windowBackgroundColorsGetColorWindowBackgroundRootGetContext = 0;

        // 0x3 is colors 0x1 plus invalidate 0x2. After only setColors the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the colors are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no colors object all three values stay 0, so the views get a fully
                // transparent color.
                if (colors != null) {
                    // read colors.getColor("colorUnselected", root.Context)
                    colorUnselectedColorsGetColorColorUnselectedRootGetContext = colors.getColor("colorUnselected", getRoot().getContext());
                    // read colors.getColor("colorPrimary", root.Context)
                    colorPrimaryColorsGetColorColorPrimaryRootGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("windowBackground", root.Context)
                    windowBackgroundColorsGetColorWindowBackgroundRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
                }
        }
        // Uses the same test as the read above. The tab strip and the pager share
        // windowBackground, the indicator takes colorPrimary and the plain view takes
        // colorUnselected.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tabs.setBackground(new ColorDrawable(windowBackgroundColorsGetColorWindowBackgroundRootGetContext));
            app.adapter.ColorBindingAdapters.setIndicatorColor(this.tabs, colorPrimaryColorsGetColorColorPrimaryRootGetContext);
            this.pager.setBackground(new ColorDrawable(windowBackgroundColorsGetColorWindowBackgroundRootGetContext));
            unnamed.StringBuilders.setViewColor(colorUnselectedColorsGetColorColorUnselectedRootGetContext, this.mboundView2);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2
     * alone.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
