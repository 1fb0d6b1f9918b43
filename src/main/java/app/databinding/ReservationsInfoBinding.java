/*
 * Colors a reservations info block, setting its background, icon tint, separator and title text
 * from one Colors object. Changes only set bits in mDirtyFlags and request a rebind;
 * executeBindings reads and clears them, then applies all four colors together. Bit 0x1 marks
 * colors and 0x2 a full invalidate, which the constructor triggers once the views are mapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ReservationsInfoBinding extends ReservationsInfoBindingBase {
    /**
     * Maps a view id that carries no binding tag to its slot in the mapBindings array; the
     * background view lands in slot 4.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.reservations_info_background, 4);
    }

    /**
     * Replaced with 0x2 by invalidateAll in the constructor; accessed only while holding this.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout backgroundLayout;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Single-property notifications are ignored; only BR._all marks colors dirty and asks for
        // a rebind.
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
        // Taking and zeroing the flags under the lock lets a change made during the view updates
        // schedule a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsDividerColor = 0;

        // Mask 0x3 is colors (0x1) plus invalidate (0x2), so either one runs the update; right
        // after construction 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
            // Null colors leave all three values 0, so the views receive color int 0.
            if (colors != null) {
                colorsDividerColor = colors.getColor("dividerColor", getRoot().getContext());
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            unnamed.TicketUtils.setBackgroundColor(colorsSecondaryGroupedBackground, this.backgroundLayout);
            // The icon tint and the title text share textColorSecondary.
            app.adapter.ColorBindingAdapters.setImageTint(this.icon, colorsTextColorSecondary);
            unnamed.StringBuilders.setSeparatorColor(colorsDividerColor, this.separator);
            this.titleView.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the colors variable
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
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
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
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x2 alone is enough to pass the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public ReservationsInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the FrameLayout root, 1 the title, 2 the icon, 3 the separator, and 4 the
        // background found by id through viewIdToIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private ReservationsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (View) bindings[3], (AppCompatTextView) bindings[1]);
        this.backgroundLayout = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared only after mapping; invalidateAll runs last so executeBindings finds
        // every view assigned.
        this.backgroundLayout.setTag(null);
        this.icon.setTag(null);
        this.separator.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
