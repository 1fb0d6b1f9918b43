/*
 * Binds a menu cell layout to a Colors object, applying its textColorSecondary colour to the
 * inherited title view. Only colors is stored and registered for change notifications; drawables
 * and strings ids are accepted by setVariable and dropped. setColors, or a whole-object change on
 * the registered colors, ORs bit 1 into mDirtyFlags and schedules a rebind, after which
 * executeBindings clears the flags and recolours the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MapMenuBinding2 extends TitleBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon button has no binding expression, so it is found by ID into slot 2 of the
        // 3-slot array; slot 0 is the root FrameLayout and slot 1 the title.
        sViewsWithIds.put(R.id.map_menus_cell_icon, 2);
    }
    // bit 0: drawables, bit 1: colors, bit 2: strings, bit 3: full rebind
    public long mDirtyFlags = -1L;

    public MapMenuBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MapMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1]);
        final FloatingActionButton iconButton = (FloatingActionButton) bindings[2];
        // These views were located by their tags, so the tags are cleared before setRootTag stores
        // this binding on the root.
        this.titleView.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit alone replaces the initial -1; it is part of the 0xa mask,
                // so the first pass applies the title colour.
                mDirtyFlags = 0x8L;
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
        // Returning true for drawables and strings tells callers the ids belong to this layout
        // even though nothing is stored, and the casts still throw ClassCastException for a wrong
        // type.
        if (BR.drawables == variableId) {
            // accepted but not used by this layout
            com.solbevia.fespli.model.Drawables drawables = (com.solbevia.fespli.model.Drawables) variable;
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            // accepted but not used by this layout
            com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Observer slot 1 tracks the new colors and drops the previous one, so its notifications
        // arrive as case 1 below.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers only slot 1, in setColors, but the switch routes all three slot
        // ids; each handler reacts only to BR._all.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables drawables, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.solbevia.fespli.model.Colors colors = this.colors;
        int titleViewAndroidColorsColorTextSecondaryTitle0 = 0;

        // 0xa covers bit 1 (colors) and bit 3 (full rebind); bit 0 or bit 2 alone, from a
        // drawables or strings notification, leaves the title untouched.
        if ((dirtyFlags & 0xaL) != 0) {


                // Null colors leave the colour at 0, transparent, which is still applied.
                if (colors != null) {
                    // read colors.getColor("textColorSecondary", context)
                    titleViewAndroidColorsColorTextSecondaryTitle0 = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.titleView.setTextColor(titleViewAndroidColorsColorTextSecondaryTitle0);
        }
    }
}
