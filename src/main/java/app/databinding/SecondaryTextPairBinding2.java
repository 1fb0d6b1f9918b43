/*
 * Colours a pair of text views and their enclosing layout from a Colors object. Both texts take
 * the secondary text color, and the layout's background takes the secondary grouped background
 * color. setVariable accepts both colors and strings, but only colors is stored and observed.
 * executeBindings snapshots and clears mDirtyFlags under the lock, then updates the three views
 * when the colors bit or the invalidation bit is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;

public final class SecondaryTextPairBinding2 extends TwoTextColorBinding2 {

    /**
     * The root layout is kept as a field because executeBindings sets its background.
     */
    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    public SecondaryTextPairBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root layout, and 1 and 2 the two text views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private SecondaryTextPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Invalidation here uses bit 0x4, since 0x1 and 0x2 belong to colors and strings.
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
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    // The strings are not bound in this layout.
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        // Local field id 1 sets the 0x2 bit on a whole-object change; any other id or field
        // returns false.
        if (localFieldId == 1) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ColorsTextSecondaryGetColor = 0;
        com.solbevia.fespli.model.Colors colorsColors = colors;
        int ColorsGrouped2ndBgColorGetColor = 0;

        // 0x5 = 0x1 | 0x4, the colors and invalidation bits. A flags value of 0x2 alone gives 0x2
        // & 0x5 = 0, so nothing is re-read.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colorsColors != null) {
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    ColorsGrouped2ndBgColorGetColor = colorsColors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    ColorsTextSecondaryGetColor = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.firstText.setTextColor(ColorsTextSecondaryGetColor);
            this.secondText.setTextColor(ColorsTextSecondaryGetColor);
            // BackgroundBindingAdapter takes the color first and the view second. With no Colors
            // set, this call and both text colors receive 0.
            BackgroundBindingAdapter.setBackgroundColor(ColorsGrouped2ndBgColorGetColor, this.rootLayout);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): dirty
        flag mapping end*/
}
