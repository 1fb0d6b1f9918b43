/*
 * Colors a settings row whose FrameLayout root holds two AppCompatTextViews. It paints the root
 * with "secondaryGroupedBackground" via TicketUtils.setBackgroundColor and gives each text a
 * color. The static id map lets mapBindings find a background view by resource id instead of by
 * tag; that view gets no color here. Dirty bits set by setColors, invalidateAll or a whole-object
 * Colors change drive executeBindings, which reads and clears them under the lock before touching
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class SettingsItemBinding2 extends SettingsItemBaseBinding  {

    /**
     * Maps resource ids of untagged views to binding-array slots; slot 3 is reachable only through
     * this table.
     */
    public static final SparseIntArray _viewsWithIds;
    // bit 0: colors changed, bit 1: full rebind
    public long dirtyFlags;
    public final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        _viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.settings_item_background, 3);
    }

    public SettingsItemBinding2(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root, 1 and 2 are the tagged texts, and 3 is the id-mapped
        // background.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, _viewsWithIds));
    }

    private SettingsItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[2] becomes firstText and bindings[1] becomes secondText, the reverse of their
        // slot order.
        super(bindingComponent, view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        // Type check for the background view, which is not bound here.
        View backgroundView = (View) bindings[3];
        this.dirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setColors(Colors colors) {
        // Registering in slot 0 moves the listener from any previous Colors to this one, so only
        // the current object can mark the row dirty.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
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
        int textColorTertiary;
        int textColorSecondary;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        // Example: after construction the flags are 2, and 2 & 3 is nonzero, so the three colors
        // are looked up once colors is non-null. With colors still null they stay 0, and 0 is
        // written to all three views.
        if ((dirtyFlags & 3) == 0 || colors == null) {
            backgroundColor = 0;
            textColorTertiary = 0;
            textColorSecondary = 0;
        } else {
            textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
            backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            TicketUtils.setBackgroundColor(backgroundColor, this.mboundView0);
            this.firstText.setTextColor(textColorTertiary);
            this.secondText.setTextColor(textColorSecondary);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all counts; property-specific notifications return false and schedule nothing.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors:
                setColors((Colors) variable);
                return true;
            default:
                return false;
        }
    }
}
