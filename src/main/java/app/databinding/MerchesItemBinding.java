/*
 * Colors the two text views of an item layout from an observable colors set: the title gets
 * "textColorTertiary" and the subtitle gets "textColorSecondary". Setting colors, or receiving a
 * whole-object change from them, sets bit 0x1 and schedules a rebind. executeBindings reapplies
 * both colors whenever bit 0x1 or the rebind-all bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MerchesItemBinding extends ColorsTwoTextBinding2  {
    /**
     * Three id-only views take indexes 3 to 5 of the six-element array that mapBindings fills.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.merches_item_container, 3);
        sViewsWithIds.put(R.id.merches_item_image, 4);
        sViewsWithIds.put(R.id.merches_item_tags, 5);
    }
    // dirty flags: 0x1 colors, 0x2 rebind all
    public  long dirtyFlags = -1L;
    public MerchesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * Index 0 is the outer LinearLayout; its tag is cleared, but it is not kept as a field.
     */
    private MerchesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending bits, which is harmless, since 0x2 is inside the
                // 0x3 mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 must stay paired with case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.mColors = colors;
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
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only whole-object changes count; a notification for a single property returns false and
        // triggers no rebind.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so updates made during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsTextColorTertiaryCharSequenceEmptyCharSequenceEmpty = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorSecondaryCharSequenceEmptyCharSequenceEmpty = 0;

        // 0x3 covers colors and rebind-all. The setters run inside the same check, so with null
        // colors both texts are set to 0, a fully transparent color.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsTextColorTertiaryCharSequenceEmptyCharSequenceEmpty = colors.getColor(
                        "textColorTertiary"
                        , getRoot().getContext());
                colorsTextColorSecondaryCharSequenceEmptyCharSequenceEmpty = colors.getColor(
                        "textColorSecondary"
                        , getRoot().getContext());
            }
            this.titleView.setTextColor(colorsTextColorTertiaryCharSequenceEmptyCharSequenceEmpty);
            this.subtitleView.setTextColor(colorsTextColorSecondaryCharSequenceEmptyCharSequenceEmpty);
        }
    }
}
