/*
 * Binds a Colors model onto a settings row. A FrameLayout background gets
 * secondaryGroupedBackground, and the title text gets textColorSecondary. The switch and a
 * separate background view are found by id through viewsWithIds during mapping. setColors sets
 * dirty bit 0, invalidateAll sets bit 1, and executeBindings applies both colors when either bit
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class SettingsSwitchItemBinding extends ColorsBindingBase2  {

    public SettingsSwitchItemBinding(DataBindingComponent component, View root) {
        // Four slots are mapped: index 0 is the frame, 1 is the title, and 2 and 3 are filled by
        // id from viewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewsWithIds));
    }

    private SettingsSwitchItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Only the title text goes to the base class; the frame is kept in this class's own field.
        super(component, root, (AppCompatTextView) bindings[1]);
        View background = (View) bindings[2];
        SwitchMaterial switchView = (SwitchMaterial) bindings[3];
        this.backgroundFrame = (FrameLayout) bindings[0];
        this.backgroundFrame.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // A full rebind is queued at construction, so the row is colored at the first frame.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 outright. A pending 0x1 is subsumed, since mask 0x3 covers both bits.
                mDirtyFlags = 0x2l;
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
        // Stays true only for the colors id.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Registers the model in slot 0, matching case 0 in onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.colors);
        // The views are updated later, in executeBindings.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // BR._all alone marks colors dirty; other field ids return false.
            case BR._all:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit set during binding is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int colorColorSecondaryGroupedBackgroundBackgroundFrameBackgroundColor = 0;
        int colorColorTextSecondaryTitleTextTextColor = 0;

        // Either bit recomputes both colors. With no model, both stay 0.
        if ((dirtyFlags & 0x3l) != 0) {

                if (Colors != null) {
                    colorColorSecondaryGroupedBackgroundBackgroundFrameBackgroundColor = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    colorColorTextSecondaryTitleTextTextColor = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // The background goes through TicketUtils.setBackgroundColor, which takes the color
            // before the view.
            TicketUtils.setBackgroundColor(colorColorSecondaryGroupedBackgroundBackgroundFrameBackgroundColor, this.backgroundFrame);
            this.titleText.setTextColor(colorColorTextSecondaryTitleTextTextColor);
        }
    }
    // bit 0: colors changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Maps the ids of the background view and the switch to indices 2 and 3.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.settings_switch_item_background, 2);
        viewsWithIds.put(R.id.settings_switch_item_switch, 3);
    }
    /**
     * Root FrameLayout from index 0. It receives the secondaryGroupedBackground color.
     */
    public final FrameLayout backgroundFrame;
}
