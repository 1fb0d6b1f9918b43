/*
 * Binds a Colors object to one FrameLayout, setting its background to the color looked up under
 * "groupedBackground". setColors registers the object for change events, sets dirty bit 0x1 and
 * requests a rebind; onFieldChange sets the same bit when the registered object reports a change
 * to all its properties. executeBindings later takes and clears the dirty bits under the lock and
 * applies the color when bit 0x1 or the invalidate-all bit 0x2 is set. Every read or write of the
 * dirty bits synchronizes on the binding itself.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import unnamed.TicketUtils;

public final class GroupedBackgroundBinding3 extends GroupedBackgroundBindingBase2 {

    /**
     * Starts with all bits set; the constructor's invalidateAll call then replaces it with just
     * 0x2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;

    public GroupedBackgroundBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array; index 0 is the FrameLayout, found by its binding tag
        // since no id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private GroupedBackgroundBinding3(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        super(bindingComponent, root);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the binding tag the layout put on the view, now that the view has been found.
        this.frameLayout.setTag(null);

        setRootTag(root);
        // Forces the first executeBindings to set the background even if setColors is never
        // called.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeColors((Colors) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }

        return false;
    }

    // INDEX: 0
    private boolean onChangeColors(final Colors colors, final int fieldId) {

        // Only a whole-object change marks colors dirty; changes to single property ids are
        // ignored and return false.
        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setColors(final Colors value) {
        updateRegistration(0, value);

        this.colors = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of "colors"
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int backgroundColor = 0;
        final Colors colorsElement1 = this.colors;
        // Example: after setColors alone the flags are 0x1 and 0x1 & 0x3 = 1, so the color is
        // applied; after invalidateAll they are 0x2, which also passes.
        long colorsDirty = dirtyFlags & 0x3L;

        // With colors null the background is still set below, to 0.
        if (colorsDirty != 0L && colorsElement1 != null) {
            backgroundColor = colorsElement1.getColor("groupedBackground", getRoot().getContext());
        }

        if (colorsDirty != 0L) {
            TicketUtils.setBackgroundColor(backgroundColor, this.frameLayout);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    /* flag mapping
	    flag 0 (0x1L): colors
	    flag 1 (0x2L): invalidate all
	flag mapping end*/
}
