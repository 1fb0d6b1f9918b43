/*
 * Colors a notification list row from a Colors model: the detail and title text take the secondary
 * text color, and the caption takes the tertiary one. setColors registers the model and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2. executeBindings clears the bits under the lock and
 * pushes the colors whenever either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class NotificationListItemBinding extends NotificationListItemBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the image view, found by its id, into slot 4 of the five-slot array that
        // mapBindings builds.
        sViewsWithIds.put(R.id.notification_list_item_image, 4);
    }
    /**
     * Bit 0x1 means colors changed and bit 0x2 a full refresh. The initial -1 marks everything
     * pending until the first bind.
     */
    public long mDirtyFlags = -1L;

    public NotificationListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NotificationListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.detailText.setTag(null);
        this.captionText.setTag(null);
        this.titleText.setTag(null);
        // Attaches the binding to the root view before invalidateAll queues the first pass.
        this.setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            // Only one observable variable exists here, so the refresh bit is 0x2 rather than the
            // 0x4 used by the bindings with two variables.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 2 is the colors variable
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            variableSet = true;
        } else {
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
        // Field-specific notifications are ignored. Only BR._all marks colors dirty and makes the
        // base class rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Passing null removes the registration under local field 0 but still forces a rebind, and
        // that rebind zeroes the colors.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsColors = mColors;

        int colorsColorsTextColorTertiaryColorInt = 0;
        int colorsColorsTextColorSecondaryColorInt = 0;

        // Mask 0x3 covers both bits. For example, flags of 2 after invalidateAll give 2 & 3 = 2,
        // so the colors are applied.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both ints 0, and color 0 renders the text transparent.
                if (colorsColors != null) {
                    // read colors.textColorTertiary
                    colorsColorsTextColorTertiaryColorInt = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsColorsTextColorSecondaryColorInt = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.detailText.setTextColor(colorsColorsTextColorSecondaryColorInt);
            this.captionText.setTextColor(colorsColorsTextColorTertiaryColorInt);
            this.titleText.setTextColor(colorsColorsTextColorSecondaryColorInt);
        }
    }
}
