/*
 * Binds a merch order header layout whose only variable is Colors. It gives two inner
 * LinearLayouts and the container background colors, tints a floating action button and colors the
 * title text. Eleven further views, such as the pickup date, reference number and status rows, are
 * only looked up by id and are never written here. setColors, and change notifications from the
 * observed Colors, set bit 0x1 and request a rebind. executeBindings then takes and clears the
 * flags and reapplies all five colors together, since every view shares the one mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MerchOrderHeaderBinding extends TextAndContainerBinding {

    /**
     * Slots 6 to 16 of the mapBindings array come from these ids; slots 0 to 5 are the tagged
     * views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_order_header_group, 6);
        sViewsWithIds.put(R.id.merch_order_header_pickup_date, 7);
        sViewsWithIds.put(R.id.merch_order_header_pickup_date_value, 8);
        sViewsWithIds.put(R.id.merch_order_header_dotted_line, 9);
        sViewsWithIds.put(R.id.merch_order_header_ref_number, 10);
        sViewsWithIds.put(R.id.merch_order_header_ref_number_value, 11);
        sViewsWithIds.put(R.id.merch_order_header_image, 12);
        sViewsWithIds.put(R.id.merch_order_header_status_container, 13);
        sViewsWithIds.put(R.id.merch_order_header_status, 14);
        sViewsWithIds.put(R.id.merch_order_header_status_message, 15);
        sViewsWithIds.put(R.id.merch_order_header_spot_button, 16);
    }
    // views
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.LinearLayout mboundView2;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton spotButton;

    public MerchOrderHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots in total, matching the highest index, 16, in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private MerchOrderHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the superclass's titleView and slot 5 its containerLayout.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // views that are only looked up by id; cast to check their types
        View dottedLine = (View) bindings[9];
        // None of these locals is stored, so nothing after the constructor can reach these views
        // through this binding.
        android.widget.TextView group = (android.widget.TextView) bindings[6];
        android.widget.ImageView image = (android.widget.ImageView) bindings[12];
        android.widget.TextView pickupDate = (android.widget.TextView) bindings[7];
        android.widget.TextView pickupDateValue = (android.widget.TextView) bindings[8];
        android.widget.TextView refNumber = (android.widget.TextView) bindings[10];
        android.widget.TextView refNumberValue = (android.widget.TextView) bindings[11];
        // This MaterialButton at slot 16 is distinct from spotButton, the floating action button
        // at slot 4 that gets the tint.
        com.google.android.material.button.MaterialButton spotMaterialButton = (com.google.android.material.button.MaterialButton) bindings[16];
        android.widget.TextView status = (android.widget.TextView) bindings[14];
        android.widget.LinearLayout statusContainer = (android.widget.LinearLayout) bindings[13];
        android.widget.TextView statusMessage = (android.widget.TextView) bindings[15];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.spotButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4];
        this.spotButton.setTag(null);
        // The superclass's views were found by tag like the others, so their tags are cleared here
        // as well.
        this.titleView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass applies colors even before setColors is called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones start; the 0x3 mask in executeBindings
                // includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Colors is the only variable; any other id returns false.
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
        // Observes the Colors under local field 0, dropping the listener on any earlier object.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true from here makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change marks colors dirty; other field ids return false.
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
            // Flags are copied and zeroed under the lock so that a setColors during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;

        int ColorsColorsWindowBackgroundTintRootContextColor = 0;
        int ColorsColorsTextColorTertiaryRootContextColor = 0;
        int ColorsColorsColorSuccessRootContextColor = 0;
        int ColorsColorsWindowBackgroundRootContextColor = 0;

        // 0x3 is colors plus invalidate-all, so either a new Colors or the first pass gets
        // through; without a Colors, all four values stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.windowBackgroundTint
                ColorsColorsWindowBackgroundTintRootContextColor = colors.getColor("windowBackgroundTint", getRoot().getContext());
                // read colors.textColorTertiary
                ColorsColorsTextColorTertiaryRootContextColor = colors.getColor("textColorTertiary", getRoot().getContext());
                // read colors.windowBackground
                ColorsColorsWindowBackgroundRootContextColor = colors.getColor("windowBackground", getRoot().getContext());
                // read colors.colorSuccess
                ColorsColorsColorSuccessRootContextColor = colors.getColor("colorSuccess", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // windowBackground is read once and applied to both mboundView1 and the container.
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(ColorsColorsWindowBackgroundRootContextColor, this.mboundView1);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(ColorsColorsWindowBackgroundTintRootContextColor, this.mboundView2);
            app.adapter.ColorBindingAdapters.setBackgroundTint(this.spotButton, ColorsColorsColorSuccessRootContextColor);
            this.titleView.setTextColor(ColorsColorsTextColorTertiaryRootContextColor);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(ColorsColorsWindowBackgroundRootContextColor, this.containerLayout);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
