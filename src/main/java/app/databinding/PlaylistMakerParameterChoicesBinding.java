/*
 * Binds one title text view to the tertiary text color of a Colors object, while a recycler view
 * in the layout is found by id but not bound. Setting colors or invalidating marks mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears the bits and sets the title color.
 * The registered Colors object reports changes through onFieldChange, which sets the colors bit
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PlaylistMakerParameterChoicesBinding extends SingleTextColorBinding2 {

    /**
     * Maps the recycler view's resource id to slot 2, so mapBindings stores that view at that
     * index of its array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playlist_maker_parameter_choices_recycler_view, 2);
    }

    public long mDirtyFlags;

    public PlaylistMakerParameterChoicesBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root layout, 1 the title text, 2 the recycler view; only slots 0 and
        // 1 are used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PlaylistMakerParameterChoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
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
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers colors as observed object 0, so its change notifications reach onFieldChange
        // with localFieldId 0; passing null drops the earlier registration.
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
        if (localFieldId != 0) {
            return false;
        }
        // Only a whole-object change (BR._all) marks the colors bit; a change to a single property
        // returns false and schedules nothing.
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
            mDirtyFlags = 0;
        }
        int ColorsTextTertiaryGetColor = 0;
        com.solbevia.fespli.model.Colors colorsColors = colors;

        // 0x3 is the colors bit OR the invalidation bit. After setColors the flags are 0x1, and
        // 0x1 & 0x3 != 0, so the tertiary color is fetched.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorsColors != null) {
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    ColorsTextTertiaryGetColor = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setTextColor(ColorsTextTertiaryGetColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): dirty
        flag mapping end*/
}
