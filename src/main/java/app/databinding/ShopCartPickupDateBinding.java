/*
 * Tints a pickup date row, setting a background layout, a text, an icon and a title from a Colors
 * object. setVariable does the colors work inline: it registers on slot 0, stores the object, sets
 * dirty bit 0x1 and requests a rebind. Strings are stored in mStrings with no registration or
 * dirty bit. Bits are 0x1 colors, 0x2 strings and 0x4 invalidate, and executeBindings acts only on
 * 0x5.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ShopCartPickupDateBinding extends ShopCartPickupDateBindingBase {
    /**
     * Maps a view id without a binding tag to slot 5 of the mapBindings array.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.shop_cart_pickup_date_bg, 5);
    }

    /**
     * Starts as all ones and is replaced by 0x4 when the constructor calls invalidateAll; guarded
     * by this.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout pickupDateLayout;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot id given to updateRegistration; unknown ids return false and
        // request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change marks colors dirty and returns true so a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        // Sets 0x2, a bit that the 0x5 mask in executeBindings does not include.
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
        // Snapshot and clear under the lock so changes arriving mid-update trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 = colors 0x1 | invalidate 0x4; flags 0x1 & 0x5 = 1 runs the update, while flags 0x2
        // & 0x5 = 0 skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            // Null colors leave all three values 0.
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackground(colorsSecondaryGroupedBackground, this.pickupDateLayout);
            ((androidx.appcompat.widget.AppCompatTextView) this.secondView).setTextColor(colorsTextColorTertiary);
            app.adapter.ColorBindingAdapters.setImageTint((android.widget.ImageView)this.thirdView, colorsTextColorSecondary);
            this.titleView.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the colors variable, 17 the strings variable
        if (BR.colors == variableId) {
            com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
            // Same order as the colors setters in this package: register on slot 0, store, mark
            // 0x1, notify, then rebind.
            updateRegistration(0, colors);
            this.mColors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            // Strings are only stored; no registration, dirty bit or rebind follows.
            this.mStrings = (com.solbevia.fespli.model.LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, which passes the 0x5 mask, so all four views
                // are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public ShopCartPickupDateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 a FrameLayout root, 1 the pickup date LinearLayout, 2 a TextView, 3 an
        // AppCompatTextView, 4 an ImageView, 5 the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private ShopCartPickupDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[5], (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.pickupDateLayout = (android.widget.LinearLayout) bindings[1];
        // Tags are cleared after mapping, and invalidateAll comes last so the first pass sees
        // every view set.
        this.pickupDateLayout.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
