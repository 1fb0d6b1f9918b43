/*
 * Colours a LinearLayout and its text view from a Colors object using the window background
 * colours. Colours occupy slot 0 (bit 0x1), strings occupy slot 1 (bit 0x2), and 0x4 marks a full
 * refresh. executeBindings tests 0x5, so only colours or a full refresh change the views. The root
 * gets windowBackground, and the text view gets windowBackgroundTint as its background tint and
 * textColorSecondary as its text colour.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final
class ThemedTextBinding extends TextStringsBinding  {

    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll assigns 0x4.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ThemedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Both entries are found by tag, with the root layout at index 0 and the text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ThemedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass colours the views even before any Colors is set.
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
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            // strings are accepted but not bound in this layout
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Slot 0 routes this Colors object's change callbacks to onFieldChange with localFieldId
        // 0, which sets bit 0x1.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(@Nullable LocalizableStrings strings) {}

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing, since that bit alone makes executeBindings apply
                // all three colours.
                dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to colours and slot 1 to strings. Any other slot returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks colours dirty. A single-property
            // notification returns false.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 lies outside the 0x5 mask in executeBindings, so this change recolours
            // nothing.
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
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int backgroundTintColor = 0;
        int backgroundColor = 0;
        int secondaryTextColor = 0;

        // If colors is null, all three values stay 0, so the background, tint and text colour all
        // become colour value 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    backgroundTintColor = colors.getColor("windowBackgroundTint", getRoot().getContext());
                    backgroundColor = colors.getColor("windowBackground", getRoot().getContext());
                    secondaryTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // Example: a strings-only change leaves 0x2, and 0x2 & 0x5 = 0, so nothing is applied.
        // After setColors, 0x1 & 0x5 = 1, so all three colours are pushed.
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.rootLayout);
            ColorBindingAdapters.setBackgroundTint(this.textView, backgroundTintColor);
            this.textView.setTextColor(secondaryTextColor);
        }
    }
}
