/*
 * Binds a news list row to a Colors object: the primary text takes textColorTertiary while the
 * secondary and tertiary texts share textColorSecondary. Colors is the only variable; setting it,
 * or a whole-object change on it, sets bit 0 of mDirtyFlags and schedules a rebind, and
 * executeBindings takes and clears the flags before recolouring all three texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class NewsListItemBinding extends ColorsTripleTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The thumbnail has no binding expression, so it is found by ID into slot 4 of the 5-slot
        // array.
        sViewsWithIds.put(R.id.news_list_item_thumbnail, 4);
    }
    // bit 0: colors, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public NewsListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NewsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 2 go to the superclass in that order; the views it exposes as
        // primaryText, secondaryText and tertiaryText are recoloured below.
        super(bindingComponent, root, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        final android.widget.ImageView thumbnailView = (android.widget.ImageView) bindings[4];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit and replaces the initial -1, so the first pass
                // recolours even with no colors set.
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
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
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Observer slot 0 tracks the new colors, so its notifications reach onFieldChange as case
        // 0.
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
        // A notification for a single property returns false and leaves the flags unchanged.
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
            // Taking and clearing the flags together under the lock keeps bits set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int primaryTextAndroidColorsColorTextTertiaryTitle0 = 0;
        int primaryTextAndroidColorsColorTextSecondaryTitlesecondaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle = 0;

        // 0x3 is bit 0 (colors) or bit 1 (full rebind), so both a setColors call (0x1) and the
        // constructor's invalidateAll (0x2) reach this block and the one below.
        if ((dirtyFlags & 0x3L) != 0) {


                // Null colors leave both colours 0, transparent, and they are still applied.
                if (colors != null) {
                    // read colors.getColor("textColorTertiary", context)
                    primaryTextAndroidColorsColorTextTertiaryTitle0 = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", context)
                    primaryTextAndroidColorsColorTextSecondaryTitlesecondaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The primary text alone uses the tertiary colour; the other two share the secondary
            // one.
            this.primaryText.setTextColor(primaryTextAndroidColorsColorTextTertiaryTitle0);
            this.secondaryText.setTextColor(primaryTextAndroidColorsColorTextSecondaryTitlesecondaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle);
            this.tertiaryText.setTextColor(primaryTextAndroidColorsColorTextSecondaryTitlesecondaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle);
        }
    }
}
