/*
 * Concrete binding for a list item that colors a LinearLayout container, a title, an image tint
 * and a detail text from a Colors object. In mDirtyFlags, bit 1 means colors, bit 2 strings and
 * bit 4 a full rebind; setColors, onFieldChange and invalidateAll set these bits and request a
 * rebind. executeBindings takes and clears the bits under the lock and applies colors when bit 1
 * or 4 is set. setStrings does nothing, so strings passed through setVariable change no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class OrderBatchItemBinding extends ItemWithImageBinding {
    /**
     * Lets mapBindings place the view with this id at index 5 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout container;
    /**
     * All bits stay set until the constructor's invalidateAll assigns 4.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.reservation_space_order_batch_item_bg, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public OrderBatchItemBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 is the root FrameLayout, 1 the container, 2 to 4 the views passed up, and 5
        // the background mapped by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private OrderBatchItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        // Background view with an id that no binding expression uses
        View background = (View) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.container = linearLayout;
        // Tags are cleared on every bound view once it is mapped; setRootTag then links the root
        // view back to this binding.
        linearLayout.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.detail.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Colors registration and 1 is the strings slot; any other id is
        // ignored.
        if (localFieldId == 0) {
            return onChangeColors((Colors) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStrings(LocalizableStrings localizableStrings, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.databinding.ItemWithImageBinding
    public final void setColors(Colors colors) {
        // Registering under local field 0 routes later Colors notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    // Strings are not bound by this layout
    @Override // app.databinding.ItemWithImageBinding
    public final void setStrings(LocalizableStrings localizableStrings) {}

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        int titleColor;
        int detailColor;
        // Mask 5 selects colors (1) or a full rebind (4). The first pass after construction has 4,
        // and 4 & 5 = 4, so all colors are applied.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            // The title uses the tertiary text color, while the image tint and the detail text
            // share textColorSecondary.
            titleColor = colors.getColor("textColorTertiary", getRoot().getContext());
            backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            detailColor = colors.getColor("textColorSecondary", getRoot().getContext());
        } else {
            titleColor = 0;
            detailColor = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.container);
            this.title.setTextColor(titleColor);
            ColorBindingAdapters.setImageTint(this.image, detailColor);
            this.detail.setTextColor(detailColor);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than colors and strings, so the caller can tell the variable
        // was not used.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings != variableId) {
            return false;
        } else {
            setStrings((LocalizableStrings) variable);
        }
        return true;
    }
}
