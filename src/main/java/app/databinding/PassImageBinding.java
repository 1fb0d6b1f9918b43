/*
 * Binds an image layout whose root is a FrameLayout, with an image and a zoom button found by id,
 * and sets the frame's background from an observed Colors object. setColors registers slot 0 and
 * marks bit 0x1, a strings change event marks 0x2, and invalidateAll marks 0x4. executeBindings
 * snapshots and clears the bits, then looks up the window background color and passes it with the
 * frame to StringBuilders.setBackgroundColor whenever the colors bit or the full-rebind bit was
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.StringBuilders;
public final class PassImageBinding extends FrameStringsBinding {

    /**
     * The image takes slot 1 and the zoom button slot 2 by id; slot 0 is the frame, found from its
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pass_image_img, 1);
        sViewsWithIds.put(R.id.pass_image_zoom_button, 2);
    }

    public PassImageBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the frame at 0 and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PassImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frame from slot 0 is the only view the base receives.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so the next pass reapplies the background.
                mDirtyFlags = 0x4L;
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
        // Returns true for the colors and strings ids and false for any other.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setLocalizableStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 must match case 0 in onFieldChange so that change events from this object reach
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
    public final void setLocalizableStrings(LocalizableStrings LocalizableStrings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the colors handler (bit 0x1) and slot 1 to the strings handler (bit 0x2);
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeLocalizableStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalizableStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set meanwhile survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsWindow = 0;
        Colors colors = this.colors;

        // 0x5 is 0x1 | 0x4; a strings change alone gives 0x2 & 0x5 = 0 and skips both the lookup
        // and the view update.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {

                    // read Colors.windowBackground
                    colorsWindow = colors.getColor("windowBackground", getRoot().getContext());
                }
        if ((dirtyFlags & 0x5L) != 0) {
            // The color comes first and the view second; with colors null the value passed is 0.
            StringBuilders.setBackgroundColor(colorsWindow, this.frame);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): LocalizableStrings
        flag 2 (0x4L): null
    flag mapping end*/
}
