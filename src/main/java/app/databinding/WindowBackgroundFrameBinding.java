/*
 * Colors a frame and its text: the frame's background comes from "windowBackground" and the text
 * color from "textColorTertiary", both taken from a Colors palette. setColors registers the
 * palette in slot 0 and sets bit 0x1, and invalidateAll sets the catch-all bit 0x2.
 * executeBindings reads and clears those bits under a lock, then applies both colors whenever
 * either bit is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public final class WindowBackgroundFrameBinding extends TextViewBinding2  {

    // views
    public final FrameLayout frameContainer;

    public WindowBackgroundFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Two tagged slots with no ID map: the frame at 0 and the text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private WindowBackgroundFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view from slot 1 goes to the parent, which exposes it as textView.
        super(bindingComponent, root, (TextView) bindings[1]);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.textView.setTag(null);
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
        // Slot 0 pairs with case 0 in onFieldChange, so changes on the registered Colors reach
        // onChangeColors.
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
            // 0x2 is in the 0x3 mask, so the first pass after construction applies both colors.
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
        // Field IDs other than BR._all return false, so no rebind follows.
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
            dirtyFlags = mDirtyFlags;
            // The read and the reset share one lock, so a setColors racing this pass leaves bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        int colorsWindowBackground = 0;
        int colorsTextColorTertiary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0x3 = colors (0x1) + catch-all (0x2). For example, after setColors the bits are 0x1, so
        // both colors are reread. With colors null they stay 0, which is transparent.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // The frame's background goes through unnamed.TicketUtils.setBackgroundColor with
                // the color first and the view second.
                unnamed.TicketUtils.setBackgroundColor(colorsWindowBackground, this.frameContainer);
                this.textView.setTextColor(colorsTextColorTertiary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
