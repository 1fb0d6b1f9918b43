/*
 * Binds a pass message layout to a Colors object, painting the root FrameLayout with
 * windowBackground through TicketUtils.setBackgroundColor and the inherited title with
 * textColorSecondary. A strings variable is accepted, but setStrings stores and registers nothing.
 * Colour changes set bit 0 of mDirtyFlags and schedule a rebind; executeBindings takes and clears
 * the flags and reapplies both colours when bit 0 or the full-rebind bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.TicketUtils;

public final class PassMessageBinding extends ColorsTitleStringsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The message container has no binding expression, so it is found by ID into slot 2 of the
        // 3-slot array.
        sViewsWithIds.put(R.id.pass_message_container, 2);
    }
    /**
     * Root FrameLayout from slot 0, whose background receives windowBackground.
     */
    @NonNull
    public final android.widget.FrameLayout containerLayout;
    // bit 0: colors, bit 1: strings, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public PassMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PassMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1]);
        final android.widget.LinearLayout messageContainer = (android.widget.LinearLayout) bindings[2];
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 2, the full-rebind bit, is set, replacing the initial -1 so the first
                // pass applies both colours.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Strings returns true because the id belongs to this layout, even though setStrings
        // discards the value.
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
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Observer slot 0 tracks colors, so its notifications arrive as case 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    // strings are not used by this layout
    @Override
    public final void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers only slot 0; case 1 sets bit 1, which the 0x5 mask in
        // executeBindings excludes, so it never changes a view.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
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
            // Snapshot and clear happen under one lock so bits set during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int containerLayoutAndroidColorsColorBackgroundWindowBackground0 = 0;
        int titleTextAndroidColorsColorTextSecondaryTitle0 = 0;

        // 0x5 is bit 0 (colors) or bit 2 (full rebind); flags of 0x2 from a strings notification
        // skip both blocks.
        if ((dirtyFlags & 0x5L) != 0) {


                // Null colors leave both values 0, transparent, which are still applied.
                if (colors != null) {
                    // read colors.getColor("windowBackground", context)
                    containerLayoutAndroidColorsColorBackgroundWindowBackground0 = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", context)
                    titleTextAndroidColorsColorTextSecondaryTitle0 = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TicketUtils.setBackgroundColor takes the colour first and the view second.
            TicketUtils.setBackgroundColor(containerLayoutAndroidColorsColorBackgroundWindowBackground0, this.containerLayout);
            this.titleText.setTextColor(titleTextAndroidColorsColorTextSecondaryTitle0);
        }
    }
}
