/*
 * Colors a section header from the Colors variable. The root LinearLayout gets windowBackground
 * through BackgroundBindingAdapter, and the inherited text view gets textColorSecondary. Setters
 * and change notifications only set bits in dirtyFlags and request a rebind; executeBindings then
 * applies both colors in one pass.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;

public final class SectionHeaderBinding2 extends SingleViewBinding {

    // views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bit 0x1 is colors and 0x2 is invalidate-all. The value -1 holds every bit until the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SectionHeaderBinding2(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root) {
        // No id map is passed, so both views are found by binding tags: slot 0 is the root
        // LinearLayout and slot 1 is the TextView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SectionHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing both tags after mapping leaves the views' tags free for other code.
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 so the first pass binds both views even before colors is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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

    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only BR._all counts. A notification for a single property returns false and schedules no
        // rebind from here.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.colors returns false, which tells callers the variable does not
        // belong to this layout.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors Colors) {
        // Moves the slot-0 listener to the new Colors object before storing it, so notifications
        // from the previous object stop reaching onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means bits set during this pass remain
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorTextSecondary = 0;
        int drawableBackgroundColorMode0 = 0;
        final Colors Colors = colors;

            // The mask 0x3 is colors plus invalidate-all. With colors null both ints stay 0, so
            // the layout background gets 0 and the text color is set to 0.
            if ((dirtyFlags & 0x3L) != 0) {
                if(Colors != null) {
                    // read Colors.windowBackground
                    drawableBackgroundColorMode0 = Colors.getColor("windowBackground", getRoot().getContext());
                    // read Colors.textColorSecondary
                    colorTextSecondary = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                BackgroundBindingAdapter.setBackgroundColor(drawableBackgroundColorMode0, this.rootLayout);
                this.text.setTextColor(colorTextSecondary);
            }
    }
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
