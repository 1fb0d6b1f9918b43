/*
 * Tints an image and colors a text view with the "colorPrimary" value of a bound Colors object;
 * the layout's other views go to the base constructor. Bit 0x1 marks a new or changed Colors and
 * bit 0x2 a full invalidation. setVariable and onChangeColors set these bits under the object's
 * lock, and executeBindings takes and clears them before applying the color. setVariable performs
 * the registration and flag work inline rather than through a setColors method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ReservationsSpacePassBinding extends FourViewBinding {

    /**
     * Slots 0 to 2 are left out of this map: they are the root, a text view and the image view,
     * which this class binds.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservations_space_pass_background, 3);
        sViewsWithIds.put(R.id.reservations_space_pass_title, 4);
        sViewsWithIds.put(R.id.reservations_space_pass_subtitle, 5);
        sViewsWithIds.put(R.id.reservations_space_pass_icon, 6);
        sViewsWithIds.put(R.id.reservations_space_pass_area_name, 7);
        sViewsWithIds.put(R.id.reservations_space_pass_area_label, 8);
        sViewsWithIds.put(R.id.reservations_space_pass_blocks, 9);
    }
    // views
    public final android.widget.ImageView mboundView2;

    public ReservationsSpacePassBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 through 9, are mapped before delegating, since the private constructor must
        // pass array elements to super as its first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ReservationsSpacePassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the area label, background, blocks container and slot 1 text view to the base; the
        // argument order fixes which base field holds each view. The root in slot 0 is not kept as
        // a field, only its tag is cleared.
        super(bindingComponent, root, (TextView) bindings[8]
            , (View) bindings[3]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        ((TextView) this.viewThree).setTag(null);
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
            com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
            // Observes the new Colors at local id 0, so a later change reported for all its
            // properties reaches onChangeColors through onFieldChange.
            updateRegistration(0, colors);
            this.colors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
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
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks the binding dirty; a change reported for a single property returns
        // false and leaves the views as they are.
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
        int colorsGetColorContextColorPrimary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        // Stays null unless colors is non-null, since the context is needed only for the lookup.
        android.content.Context rootContext = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    rootContext = getRoot().getContext();
                    colorsGetColorContextColorPrimary = colors.getColor("colorPrimary",
                        rootContext);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same color; with null colors the tint and the text color are 0.
            ColorBindingAdapters.setImageTint(this.mboundView2, colorsGetColorContextColorPrimary);
            ((TextView) this.viewThree).setTextColor(colorsGetColorContextColorPrimary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
