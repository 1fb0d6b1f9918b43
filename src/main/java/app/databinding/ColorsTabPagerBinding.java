/*
 * Binds a colors object to a tab layout, its view pager and a separate indicator view:
 * windowBackground fills the tab layout and pager, and colorUnselected goes to the indicator
 * through StringBuilders.setIndicatorColor. As in the sibling bindings, setColors and
 * colors-change notifications set bit 0x1, invalidateAll sets 0x2, and executeBindings consumes
 * both under the lock before touching views.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

import unnamed.StringBuilders;

public final class ColorsTabPagerBinding extends ColorTabsBinding {

    public final View indicator;

    public ColorsTabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots and no id map, so every bound view is found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ColorsTabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 0, 1 and 3; slot 2, the indicator, is kept in this class's
        // own field.
        super(bindingComponent, root, ((FrameLayout) bindings[0])
                , ((TabLayout) bindings[1])
                , ((ViewPager) bindings[3])
                );
        this.indicator = (View) bindings[2];
        this.indicator.setTag(null);
        this.container.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the invalidate bit so views get colors even before
        // setColors is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors colors) {
        // Re-points the slot 0 listener at the new colors object, so its later notifications reach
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all marks the bit; a notification for one named field returns false without
        // scheduling a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags inside the lock means bits set while views are being
        // updated stay for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        Colors colors = this.colors;

        // read colors.getColor("colorUnselected", getContext())
        int colorsGetColorColorUnselectedColorsGetContext = 0;
        // read colors.getColor("windowBackground", getContext())
        int colorsGetColorWindowBackgroundColorsGetContext = 0;

        // Mask 0x3 covers both the colors bit and the invalidate bit, so either cause rereads the
        // two colors.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null colors both ints stay 0, fully transparent, and are still applied
                // below.
                if (colors != null) {
                    // read colors.getColor("colorUnselected", getContext())
                    colorsGetColorColorUnselectedColorsGetContext = colors.getColor("colorUnselected", getRoot().getContext());
                    // read colors.getColor("windowBackground", getContext())
                    colorsGetColorWindowBackgroundColorsGetContext = colors.getColor("windowBackground", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            StringBuilders.setIndicatorColor(colorsGetColorColorUnselectedColorsGetContext, this.indicator);
            // Each view gets its own ColorDrawable instance built from the same color.
            this.tabLayout.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));
            this.viewPager.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundColorsGetContext));
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
