/*
 * Colours a LinearLayout and its single text view from a Colors object. Colours occupy slot 0 (bit
 * 0x1) and 0x2 marks a full refresh. setColors and invalidateAll set bits and request a rebind.
 * executeBindings clears the bits under the lock and, if either was set, applies
 * secondaryGroupedBackground to the root and textColorSecondary to the text.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;

public final
class SecondaryTextBinding3 extends TextColorBinding4  {

    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll assigns 0x2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public SecondaryTextBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Both entries are found by tag, with the root layout at index 0 and the text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SecondaryTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass colours both views even without a Colors object.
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
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Slot 0 ties this Colors object's change callbacks to onFieldChange with localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which alone makes executeBindings recolour both views.
                dirtyFlags = 0x2;
        }
        requestRebind();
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
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks colours dirty. A single-property
            // notification returns false and triggers nothing.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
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
            // Reads and clears the bits under the lock, so a change that arrives while the views
            // update sets new bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        int secondaryTextColor = 0;

        // Example: after setColors the flags are 0x1, and 0x1 & 0x3 = 1, so both colours are read.
        // If colors is null, both views receive colour value 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    secondaryTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.rootLayout);
            this.textView.setTextColor(secondaryTextColor);
        }
    }
}
