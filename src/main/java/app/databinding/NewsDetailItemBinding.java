/*
 * Binds a color set onto a scrolling detail item with three texts and a thumbnail. The constructor
 * maps five slots, clears the tags of the bound views and calls invalidateAll, which sets bit 0x2.
 * setColors, or setVariable with the colors id, stores the object, registers observable slot 0 and
 * sets bit 0x1; a whole-object notice sets the same bit. executeBindings takes and clears the
 * flags, reads three named colors, and paints the scroll view background and the three text
 * colors.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class NewsDetailItemBinding extends TextTripleBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The thumbnail has an id but no binding tag, so it takes slot 4 after tagged slots 0 to
        // 3.
        sViewsWithIds.put(R.id.news_detail_item_thumbnail, 4);
    }
    public final android.widget.ScrollView mboundView0;

    public NewsDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NewsDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tagged texts are passed as slots 3, 1, 2, in the order of the base parameters;
        // reordering them swaps which view each base field holds.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // view with an id that has no binding of its own
        ImageView thumbnail = (ImageView) bindings[4];
        // Slot 0 is the root scroll view that takes windowBackground.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Sets only 0x2, the "rebind everything" bit, so the first pass runs even without colors.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the colors id is accepted; a value of another type throws ClassCastException.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            // Any other id returns false to show this layout does not use it.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 routes this object's notices to the case 0 branch of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks colors dirty; single-property notices return false.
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
        // Copies and resets under the lock, so a setter that runs during the pass sets its bit
        // again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int windowBackgroundColorsGetColorWindowBackgroundRootGetContext = 0;
        int textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = 0;

        // 0x3 is colors 0x1 plus invalidate 0x2. After setColors alone, 0x1 & 0x3 = 1, so the
        // colors are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null colors object leaves all three values at 0, so the background and the
                // texts become fully transparent.
                if (colors != null) {
                    // read colors.getColor("windowBackground", root.Context)
                    windowBackgroundColorsGetColorWindowBackgroundRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorTertiary", root.Context)
                    textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", root.Context)
                    textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // The first and third texts share textColorSecondary; the second takes textColorTertiary.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setBackground(new ColorDrawable(windowBackgroundColorsGetColorWindowBackgroundRootGetContext));
            this.firstText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.secondText.setTextColor(textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext);
            this.thirdText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
