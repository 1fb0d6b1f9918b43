/*
 * Colors a title and detail text pair from a Colors model: the title takes the secondary text
 * color and the detail takes the tertiary one. setColors registers the model and sets bit 0x1, and
 * invalidateAll sets refresh bit 0x2. executeBindings clears both bits under the lock and
 * reapplies the colors when either is pending.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

public final class TextPairBinding5 extends TextPairBinding {

    public long mDirtyFlags = -1L;

    public TextPairBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are mapped by id alone, so mapBindings gets null and fills three slots from the
        // layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextPairBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]
        );
        // Slot 0 is the container root, slot 1 the title text and slot 2 the detail text.
        this.container.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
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
            // Bit 0x2 is the full-refresh flag and overwrites earlier bits.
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
        // Only BR._all marks colors dirty, and returning true prompts the base class to rebind.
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
        // Field 0 holds the colors subscription. Passing null unregisters it, and the next pass
        // sets both texts to color 0, which is transparent.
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
            // Swapping the flags out under the lock keeps bits set mid-pass for another rebind.
            mDirtyFlags = 0;
        }
        Colors colorsColors = mColors;

        int colorsColorsTextColorTertiaryColorInt = 0;
        int colorsColorsTextColorSecondaryColorInt = 0;

        // Mask 0x3 covers both bits. For example, flags of 1 after setColors give 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorsColors != null) {
                    // read colors.textColorTertiary
                    colorsColorsTextColorTertiaryColorInt = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsColorsTextColorSecondaryColorInt = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.detailText.setTextColor(colorsColorsTextColorTertiaryColorInt);
            this.titleText.setTextColor(colorsColorsTextColorSecondaryColorInt);
        }
    }
}
