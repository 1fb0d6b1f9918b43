/*
 * Binds a Colors object onto a batch item card: a background view gets the
 * "secondaryGroupedBackground" color, and an icon and a label get "textColorSecondary". setColors
 * and whole-object notices from the watched Colors set bit 0, and invalidateAll sets bit 1.
 * executeBindings copies and clears the flags, then pushes both colors when either bit is set. The
 * icon and label are held by the base class; the colored background is held here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.StringBuilders;

public final class ReservationBatchItemBinding extends IconTextColorsBindingBase  {
    /**
     * Maps a second background id to slot 4; slots 0 to 3 come from binding tags: the card, the
     * colored background, the label and the icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slot 1, the view whose background color is bound; it is a different view from the id-mapped
     * one in slot 4.
     */
    public final View backgroundView;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.reservation_order_batch_item_background, 4);
    }

    public ReservationBatchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ReservationBatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (android.widget.ImageView) bindings[3],
            (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        android.view.View batchItemBackgroundView = (android.view.View) bindings[4];
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.backgroundView = (android.view.View) bindings[1];
        this.backgroundView.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which the 0x3 mask in executeBindings accepts.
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            // Unknown variable ids return false and change nothing.
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Moves the listener to this Colors at slot 0, so its notices reach onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // Only a whole-object notice sets bit 0; a single-property notice returns false.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during the update
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        Colors colors = this.colors;

        // Both entries are read together, because every Colors change arrives as the same bit 0
        // and there is no finer split.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (colors != null) {
                // read colors.secondaryGroupedBackground
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                // read colors.textColorSecondary
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // StringBuilders.setBackgroundColor takes the color before the view, the reverse of
            // the ColorBindingAdapters call on the next line.
            StringBuilders.setBackgroundColor(colorsSecondaryGroupedBackground, this.backgroundView);
            ColorBindingAdapters.setIconTint(this.iconView, colorsTextColorSecondary);
            // The icon tint and the label text share one color value; with no Colors both get 0.
            this.labelView.setTextColor(colorsTextColorSecondary);
        }
    }
}
