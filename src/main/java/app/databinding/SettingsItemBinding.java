/*
 * Binds a colors object to a settings row and paints the frame root with the secondary grouped
 * background color. The background, name, info and disclosure views are located by id, but only
 * the root is written. Setting colors registers the object in slot 0, sets bit 0 and requests a
 * rebind, while invalidateAll sets bit 1. executeBindings takes the bits under the lock and
 * applies the color when mask 0x3 matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class SettingsItemBinding extends ColorsBaseBinding3  {

    /**
     * Places the four id-located views at slots 1 to 4 of the five-slot array from mapBindings;
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_item_background, 1);
        sViewsWithIds.put(R.id.settings_item_name, 2);
        sViewsWithIds.put(R.id.settings_item_info, 3);
        sViewsWithIds.put(R.id.settings_item_disclosure, 4);
    }

    public final FrameLayout mboundView0;

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        View backgroundView = (View) bindings[1];
        ImageView disclosureView = (ImageView) bindings[4];
        TextView infoView = (TextView) bindings[3];
        AppCompatTextView nameView = (AppCompatTextView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag on the bound root after mapBindings has used it to locate the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // After registration, whole-object notifications from this colors object reach
        // onFieldChange under local field 0; passing a different object replaces the earlier
        // registration in that slot.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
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
        Colors colors = this.colors;
        int secondaryGroupedBackground = 0;
        long colorsDirty = dirtyFlags & 0x3L;
        // Both a colors change (0x1) and a full rebind (0x2) pass mask 0x3; with colors null the
        // root gets color int 0, which is fully transparent.
        if (colorsDirty != 0 && colors != null) {
            secondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        }
        if (colorsDirty != 0) {
            TicketUtils.setBackgroundColor(secondaryGroupedBackground, this.mboundView0);
        }
    }
    // Bit 0: colors changed, bit 1: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
