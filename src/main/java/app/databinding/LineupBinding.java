/*
 * Paints the lineup screen (a tab layout, a view pager and a TBA view) from a Colors object.
 * setColors or invalidateAll set bits in dirtyFlags and request a rebind, then executeBindings
 * takes and clears those bits under the lock and repaints. onFieldChange handles change
 * notifications from the registered Colors by setting the same bit. The constructor maps the
 * views, checks that the included TBA layout holds its message view, and forces the first paint.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class LineupBinding extends TabPagerBinding3 {

    /**
     * Maps R.id.lineup_tba to slot 4 of the array that mapBindings fills; the static block at the
     * end fills it.
     */
    public static final android.util.SparseIntArray viewIdMap;

    public final android.view.View tbaView;

    /**
     * Bit 0x1 marks a colors change and bit 0x2 a full invalidation; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    public long dirtyFlags = -1;

    public LineupBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: 0 the container, 1 the tab layout, 2 the TBA view, 3 the
        // view pager, 4 the root of the included TBA layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private LineupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (TabLayout) bindings[1], (ViewPager) bindings[3]);
        // The included TBA layout must contain its message view.
        if (bindings[4] != null) {
            final android.view.View tbaRoot = (android.view.View) bindings[4];
            // Fails at inflation, naming the missing resource, instead of failing later when the
            // message view is used.
            if ((TextView) util.ViewUtils.findRequiredView(tbaRoot, R.id.lineup_tba_message) == null) {
                String resourceName = tbaRoot.getResources().getResourceName(R.id.lineup_tba_message);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.container.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        this.tbaView = (android.view.View) bindings[2];
        this.tbaView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the views are painted even if colors are never
        // set.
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

    // Variable id 2 = colors.
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            // Any other id returns false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the Colors registered by setColors; any other id is ignored.
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks the colors dirty; a change to a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registering under local field 0 routes this object's change notifications to
        // onFieldChange.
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
        // Reading and clearing under the lock means a change that arrives during painting sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsColorUnselectedTbaViewGetContext = 0;
        int colorsColorPrimaryTabLayoutGetContext = 0;
        int colorsWindowBackgroundRootGetContext = 0;
        Colors colors = this.colors;

        // Mask 0x3 covers both a colors change and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {





                // With null colors all three values stay 0, so the backgrounds become fully
                // transparent and the indicator and border get color 0.
                if (colors != null) {
                    // read colors.getColor("colorUnselected", getRoot().getContext())
                    colorsColorUnselectedTbaViewGetContext = colors.getColor("colorUnselected", getRoot().getContext());
                    // read colors.getColor("colorPrimary", getRoot().getContext())
                    colorsColorPrimaryTabLayoutGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackgroundRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The tab layout and view pager share windowBackground, the indicator takes
            // colorPrimary and the TBA border takes colorUnselected; each pass creates new
            // drawables.
            this.tabLayout.setBackground(new ColorDrawable(colorsWindowBackgroundRootGetContext));
            app.adapter.ColorBindingAdapters.setTabIndicatorColor(this.tabLayout, colorsColorPrimaryTabLayoutGetContext);
            this.viewPager.setBackground(new ColorDrawable(colorsWindowBackgroundRootGetContext));
            app.backgrounds.BackgroundBindingAdapter.setBorderColor(colorsColorUnselectedTbaViewGetContext, tbaView);
        }
    }

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.lineup_tba, 4);
    }

}
