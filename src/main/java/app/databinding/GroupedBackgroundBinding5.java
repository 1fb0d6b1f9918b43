/*
 * Paints one FrameLayout with the secondary grouped background color from Colors, using
 * TicketUtils.setBackgroundColor. setColors, or a whole-object change on the registered Colors,
 * sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under
 * the lock and repaints when either bit was present. The constructor maps the single view, tags
 * the root and calls invalidateAll, so the first pass paints.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

import unnamed.TicketUtils;

public final class GroupedBackgroundBinding5 extends ColorBindingBase2  {

    /**
     * Bit 0x1 marks colors dirty and 0x2 marks a full invalidate; the all-ones start keeps
     * hasPendingBindings true before the first bind.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors 描画色
        int colorsColorsSecondaryGroupedBackground = 0;
        Colors colors = this.colors;
        // Mask 3 lets either bit through: 1 after setColors and 2 after invalidateAll. With a null
        // Colors the color stays 0, which is transparent.
        long dataBinding = dirtyFlags & 3;
        if (dataBinding != 0) {
            if (colors != null) {
                colorsColorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            }
        }

        if (dataBinding != 0) {
            TicketUtils.setBackgroundColor(colorsColorsSecondaryGroupedBackground, this.container);
        }
    }



    public final FrameLayout container;
    public GroupedBackgroundBinding5(DataBindingComponent dataBinding,  View view) {
        super(dataBinding, view);
        // With a view count of 1 and no include or id tables, only slot 0 exists, and it must hold
        // a FrameLayout.
        Object[] views = mapBindings(dataBinding, view, 1, null, null);
        this.container = (FrameLayout) views[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers under local id 0, which matches case 0 in onFieldChange; any Colors registered
        // earlier in that slot is replaced.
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
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Because 2 & 3 is nonzero, the next pass repaints the container.
            mDirtyFlags = 2L;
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

    private boolean onChangeColors(Colors object, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks colors dirty; a property-specific notification
            // returns false.
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
