/*
 * Colors one AppCompatButton inside a FrameLayout with a tertiaryGroupedBackground background and
 * textColorSecondary text, applied through ColorBindingAdapters. The single variable, colors, sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears both bits in one step and
 * applies the two colors when either bit was set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

import app.adapter.ColorBindingAdapters;

public final class TertiaryButtonBinding extends ButtonColorBinding3 {

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 matches case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags under the same lock as the read keeps a bit that is set during
            // the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsTertiaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x3 is 0x1 or 0x2. Example: calling setColors(null) gives a snapshot of 0x1, which skips
        // the reads, so the button gets 0 for both text and background.
        if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
            colorsTertiaryGroupedBackground = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
            colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both values go through the adapter class rather than being set on the button
            // directly.
            ColorBindingAdapters.setTextColor(this.button, colorsTextColorSecondary);
            ColorBindingAdapters.setBackgroundColor(this.button, colorsTertiaryGroupedBackground);
        }
    }

    public TertiaryButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the FrameLayout root at 0 and the button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private TertiaryButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatButton) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Clearing the tags on the root and the button removes the markers mapBindings used to
        // find them.
        this.button.setTag(null);

        setRootTag(root);
        // Runs after the button field is set, so the first full pass can reach it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // This is an assignment, so a pending 0x1 folds into the full pass.
                  mDirtyFlags = 0x2L;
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
        // Id 2 matches notifyPropertyChanged(BR.colors). Other ids are reported false.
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
        // Only slot 0 exists here. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change sets 0x1 and requests a rebind. A change to a single property
        // does not.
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
