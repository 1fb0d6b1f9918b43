/*
 * Colors a ticket quantity row: the LinearLayout root gets "secondaryGroupedBackground", the icon
 * is tinted, and two texts get text colors. setVariable accepts Colors and Drawables, but only
 * Colors is stored and registered, in observable slot 1. Tagged views occupy slots 0 to 3, and
 * four quantity controls are found by resource id in slots 4 to 7 without being themed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class TicketQuantityBinding2 extends TicketQuantityBaseBinding  {

    public static final SparseIntArray _viewsWithIds;
    // bit 0: drawables changed, bit 1: colors changed, bit 2: full rebind
    public long dirtyFlags;
    public final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        _viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ticket_order_payment_orderable_quantity, 4);
        sparseIntArray.put(R.id.ticket_order_payment_orderable_minus, 5);
        sparseIntArray.put(R.id.ticket_order_payment_orderable_quantity_value, 6);
        sparseIntArray.put(R.id.ticket_order_payment_orderable_plus, 7);
    }

    public TicketQuantityBinding2(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 is the root, 1 to 3 are tagged views, and 4 to 7 come from _viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, _viewsWithIds));
    }

    private TicketQuantityBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives slot 1 as the ImageView and slots 3 and 2 as the two
        // AppCompatTextViews, in that argument order.
        super(bindingComponent, view, (ImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // Type checks for views of the layout that are not bound here.
        ImageView minusButton = (ImageView) bindings[5];
        ImageView plusButton = (ImageView) bindings[7];
        TextView quantityText = (TextView) bindings[4];
        TextView quantityValueText = (TextView) bindings[6];
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setColors(Colors colors) {
        // Colors use observable slot 1 here, so their change bit is 2 (1 << 1); slot 0 belongs to
        // Drawables in onFieldChange.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        int backgroundColor;
        int textColorSecondary;
        int textColorTertiary;
        long dirtyFlags;
        // Flags are taken and cleared together, so bits set during the lookups trigger a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        // Mask 6 selects bit 1 (colors) and bit 2 (full rebind). Bit 0 alone, as in flags 1, skips
        // both the lookup and the view writes, while hasPendingBindings still reports true until
        // the next pass clears it.
        if ((dirtyFlags & 6) == 0 || colors == null) {
            backgroundColor = 0;
            textColorSecondary = 0;
            textColorTertiary = 0;
        } else {
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
            backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        }
        if ((dirtyFlags & 6) != 0) {
            // The icon tint and subtitleText share textColorSecondary, while titleText takes
            // textColorTertiary.
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.mboundView0);
            ColorBindingAdapters.setImageTint(this.iconView, textColorSecondary);
            this.titleText.setTextColor(textColorTertiary);
            this.subtitleText.setTextColor(textColorSecondary);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Full rebind is bit 2 in this class because bits 0 and 1 belong to the two observable
            // slots. Since 4 & 6 is nonzero, the first pass applies all colors.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 routes to Drawables and 1 routes to
     * Colors.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDrawables((Drawables) object, fieldId);
            case 1:
                return onChangeColors((Colors) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        // As with colors, only a whole-object notification (BR._all) sets a bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors:
                setColors((Colors) variable);
                return true;
            case BR.drawables:
                // Drawables are accepted but not bound in this layout.
                Drawables drawables = (Drawables) variable;
                return true;
            default:
                return false;
        }
    }
}
