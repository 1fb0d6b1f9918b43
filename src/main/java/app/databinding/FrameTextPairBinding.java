/*
 * Binds a Colors palette onto a frame and its two text views. setColors and onFieldChange set bits
 * in mDirtyFlags under a lock, and requestRebind schedules a pass. executeBindings then takes and
 * clears those bits, reads two named colors and applies them. The root frame gets the
 * "secondaryGroupedBackground" color, and both texts get "textColorSecondary". invalidateAll in
 * the constructor sets the catch-all bit, so the first pass always applies colors.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public final class FrameTextPairBinding extends TextPairBinding  {

    // views
    public final FrameLayout frameContainer;

    public FrameTextPairBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the tagged views under root, with no ID map.
        // Slot 0 is the frame, slot 1 the secondary text view and slot 2 the primary text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private FrameTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 2 and 1 in that order; the base class defines which field each
        // one fills.
        super(bindingComponent, root, (TextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.frameContainer = (FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so they no longer carry
        // binding markers.
        this.frameContainer.setTag(null);
        this.textView.setTag(null);
        this.secondaryTextView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((Colors) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(final Colors colors) {
        // Slot 0 matches case 0 in onFieldChange. updateRegistration moves the change listener to
        // the new Colors object, so its later notifications mark this binding dirty.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 is the catch-all bit. Both masks in executeBindings
            // contain it, so every view is refreshed even if colors never changed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Only BR._all counts as a change. Other field IDs return false, so no rebind follows.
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
        synchronized(this) {
            // The bits are read and cleared together under the lock. A setColors that races with
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0x3 covers colors (0x1) and the catch-all (0x2). For example, a pass after only
        // setColors sees 0x1, and 0x1 & 0x3 = 1, so colors are reread. When colors is null, both
        // ints stay 0, which is a fully transparent color.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Applies the same mask as the read above, so views are written only on passes
                // where the values were recomputed.
                unnamed.TicketUtils.setBackgroundColor(colorsSecondaryGroupedBackground, this.frameContainer);
                this.textView.setTextColor(colorsTextColorSecondary);
                this.secondaryTextView.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
