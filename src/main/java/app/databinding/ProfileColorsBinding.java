/*
 * Colours a LinearLayout row and its seven child views from a Colors object. Drawables occupies
 * slot 0 (bit 0x1), colours occupy slot 1 (bit 0x2), and 0x4 marks a full refresh. executeBindings
 * tests only 0x6, so only colours or a full refresh change the views. The textColorTertiary colour
 * goes to disclosureView alone, and textColorSecondary goes to the other text views and the icon
 * tint. The framework runs executeBindings after requestRebind, clearing the bits under the lock
 * before reading the colours.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public final
class ProfileColorsBinding extends TicketRowBinding  {

    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll assigns 0x4.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ProfileColorsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight entries found by tag, with the root layout at index 0 and the
        // seven child views at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ProfileColorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (AppCompatTextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[7], (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        this.disclosureView.setTag(null);
        this.detailView.setTag(null);
        this.valueView.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass colours every view even with no Colors set yet.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            // Drawables are accepted but not bound in this layout
            Drawables drawables = (Drawables) variable;
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Colours use slot 1, so their change callbacks arrive in onFieldChange as localFieldId 1.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing, since that bit alone makes executeBindings apply
                // everything.
                dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to drawables and slot 1 to colours. Any other slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x1 falls outside the 0x6 mask in executeBindings, so this change
                        // leaves the views as they are.
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks colours dirty. A single-property
            // notification returns false.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a change that arrives during the
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int tertiaryTextColor = 0;
        int backgroundColor = 0;
        int secondaryTextColor = 0;

        // If colors is null, all three values stay 0 and every view receives colour value 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (colors != null) {
                    tertiaryTextColor = colors.getColor("textColorTertiary", getRoot().getContext());
                    backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    secondaryTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // Example: invalidateAll leaves 0x4, and 0x4 & 0x6 = 4. The root gets
        // secondaryGroupedBackground, disclosureView gets textColorTertiary, and the other texts
        // and the icon tint get textColorSecondary.
        if ((dirtyFlags & 0x6L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.rootLayout);
            ColorBindingAdapters.setImageTint(this.iconView, secondaryTextColor);
            this.nameView.setTextColor(secondaryTextColor);
            this.infoView.setTextColor(secondaryTextColor);
            this.disclosureView.setTextColor(tertiaryTextColor);
            this.detailView.setTextColor(secondaryTextColor);
            this.valueView.setTextColor(secondaryTextColor);
            this.extraView.setTextColor(secondaryTextColor);
        }
    }
}
