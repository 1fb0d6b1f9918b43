/*
 * Sets the text color of a section header title from the textColorSecondary entry of a Colors
 * value. The title view is handed to the superclass, and the root LinearLayout is only untagged
 * and not kept. Dirty bit 0x1 records a colors change and 0x2 a full invalidation. executeBindings
 * consumes both under the object lock and applies the color when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ReservationOrderBatchHeaderBinding extends SimpleTextBinding {


    /**
     * Sends the icon id to slot 2; slots 0 and 1 are the tagged root layout and the title.
     */
    public static final SparseIntArray viewIdMap;
    
    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.reservation_order_batch_section_header_icon, 2);
    }
    /**
     * Holds all bits until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ReservationOrderBatchHeaderBinding(
        DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the title at 1 and the icon at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ReservationOrderBatchHeaderBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        // the icon view is only type-checked, it is not bound
        ImageView icon = (ImageView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the title's binding tag, as was just done for the root layout.
        this.reservationOrderBatchSectionHeaderTitle2.setTag(null);
        setRootTag(root);
        // Queues the first pass with 0x2, so the title gets a text color even before setColors;
        // with no Colors that color is 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 2: colors
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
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
    public final void setColors(Colors colors) {
        // Observes colors in slot 0, so its change callbacks are routed through onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The dirty bit is set first, so the requested pass applies the new color.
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
        // Only a whole-object change returns true and sets 0x1; per-property notifications are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the same lock that the setters use, so no update is
        // lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsColors = this.colors;
        int colorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColorsSecondaryTextColor = 0;

        // 0x3 accepts either a colors change or the invalidation bit. For example, 0x1 & 0x3 = 1,
        // so a setColors call alone is enough.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colorsColors != null) {
                    colorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColorsSecondaryTextColor = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.reservationOrderBatchSectionHeaderTitle2.setTextColor(colorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColorsSecondaryTextColor);
        }
    }
}
