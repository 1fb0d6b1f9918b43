/*
 * Binds a layout of a title, a subtitle, an icon and a background container to a colors model,
 * repainting them from named palette entries. Setters and observable change callbacks OR bits into
 * mDirtyFlags and call requestRebind. executeBindings later snapshots and clears those bits, then
 * reapplies the colors if the colors bit or the full-rebind bit is set. The strings variable is
 * accepted through setVariable and tracked by onChangeStrings, but no view reads it. The three
 * child views come from HeaderItemBinding, and the inner LinearLayout is held here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class CartPickupDateBinding extends HeaderItemBinding {

    /**
     * Maps the background view's id to slot 5 of the bindings array so mapBindings can find it
     * without a binding tag; that slot is filled but not kept in a field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cart_pickup_date_bg, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // Dirty Flag
    public long mDirtyFlags = -1L;

    public CartPickupDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the frame root, 1 the linear layout, 2 the subtitle, 3 the title, 4 the
        // icon, 5 the id-mapped background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CartPickupDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[2]);
        // Clearing the layout tags that mapBindings used to locate these views leaves them as
        // plain views.
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass; with no colors set yet, that pass writes color
        // value 0 to every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks colors, 0x2 strings and 0x4 a full rebind. This assigns rather than
            // ORs, so it replaces the initial -1; 0x4 alone still passes the 0x5 mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the strings bit 0x2, which executeBindings never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for the colors and strings ids and false for any other id, so callers
            // can tell whether this layout declares the variable.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the colors registration and 1 is strings, matching the index given to
        // updateRegistration in setColors.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) dirties the binding; notices for single properties
        // return false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setter running meanwhile sets its bit on the
            // fresh value and gets its own pass, instead of being wiped after the read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read colors
            com.solbevia.fespli.model.Colors colors = this.colors;
            // read colors.getColor("textColorTertiary", root.context)
            int colorsGetColorCustomColorsTextColorTertiaryRootContext = 0;
            // read colors.getColor("secondaryGroupedBackground", root.context)
            int colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext = 0;
            // read colors.getColor("textColorSecondary", root.context)
            int colorsGetColorCustomColorsTextColorSecondaryRootContext = 0;

        // Mask 0x5 is colors (0x1) or full rebind (0x4). For example, a strings-only change leaves
        // 0x2, and 0x2 & 0x5 is 0, so nothing is read or written.
        if ((dirtyFlags & 0x5L) != 0) {
            // read colors

            if (colors != null) {
                // read colors.getColor("textColorTertiary", root.context)
                colorsGetColorCustomColorsTextColorTertiaryRootContext = colors.getColor("textColorTertiary", getRoot().getContext());
                // read colors.getColor("secondaryGroupedBackground", root.context)
                colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                // read colors.getColor("textColorSecondary", root.context)
                colorsGetColorCustomColorsTextColorSecondaryRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Title and subtitle take different palette entries, while the icon tint and the
            // subtitle share textColorSecondary; if colors was null, all four receive 0.
            this.titleText.setTextColor(colorsGetColorCustomColorsTextColorTertiaryRootContext);
            ColorBindingAdapters.setImageTint(this.iconView, colorsGetColorCustomColorsTextColorSecondaryRootContext);
            this.subtitleText.setTextColor(colorsGetColorCustomColorsTextColorSecondaryRootContext);
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext, this.mboundView0);
        }
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Moves the observer on slot 0 to the new model so its later BR._all notices reach
        // onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors property changed, then the rebind is
        // scheduled.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings) {
        // strings are not bound in this layout
    }
}
