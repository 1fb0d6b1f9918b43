/*
 * Binds a label/value pair inside a LinearLayout to one Colors object. The colors set the
 * container background, tertiary text for one view and secondary text for the other. An
 * availability text and an order button are located by id and only checked for type. The setter
 * and the change callback set bit 0x1, invalidateAll sets 0x2, and executeBindings applies all
 * three colors when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class ReservationOrderableBinding extends LabelValueBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 3 and 4, after the root at 0 and the two tagged text views at 1
        // and 2.
        sViewsWithIds.put(R.id.reservation_detail_orderable_availability, 3);
        sViewsWithIds.put(R.id.reservation_detail_orderable_button, 4);
    }

    /**
     * Assigned from slot 0 in the constructor and used only for the background.
     */
    public final LinearLayout container;

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 matches the single case in onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsTextColorTertiary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x3 covers the colors bit (0x1) and the full-pass bit (0x2). Example: calling
        // setColors(null) gives a snapshot of 0x1, which skips the reads but passes the next test,
        // so the background and both text colors become 0.
        if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
            colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
            colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackground(colorsSecondaryGroupedBackground, this.container);
            this.label.setTextColor(colorsTextColorTertiary);
            this.value.setTextColor(colorsTextColorSecondary);
        }
    }

    public ReservationOrderableBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, two tagged text views and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ReservationOrderableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // views bound by id only; the casts check their types
        TextView availabilityView = (TextView) bindings[3];
        MaterialButton orderButton = (MaterialButton) bindings[4];
        // The container is assigned after super because the base constructor takes only the two
        // text views.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        this.value.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // This assignment replaces a pending 0x1, because 0x2 alone already triggers
                  // every update.
                  mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than colors.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change sets 0x1 and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // 0x1: colors changed, 0x2: full rebind pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
