/*
 * Paints the header's single LinearLayout with the groupedBackground colour of the bound Colors
 * object. setColors registers an observer in slot 0 and sets bit 0x1, invalidateAll replaces the
 * flags with 0x2, and onFieldChange sets 0x1 when the colors object reports a whole-object change.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, reads the
 * colour and hands it to BackgroundBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import com.solbevia.fespli.model.Colors;

/**
 * Binding of admission_completion_header: colors the header background. Dirty bits: 0x1 colors,
 * 0x2 full rebind.
 */
public final class AdmissionCompletionHeaderBinding extends ViewDataBinding {

    /**
     * No entries are put in this map, so mapBindings is given no id-to-slot pairs for the one slot
     * it fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout container;

    public Colors mColors;

    /**
     * Every bit starts set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    public AdmissionCompletionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private AdmissionCompletionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public Colors getColors() {
        return mColors;
    }

    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes count, and only from slot 0, the colors registration;
        // per-field notifications and any higher slot return false and request no rebind.
        if (fieldId != BR._all || localFieldId > 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int groupedBackground = 0;
        // Mask 0x3 covers both bits, so a setColors after invalidateAll (flags 0x3) still reads
        // the colour once. With null colors, groupedBackground stays 0, a fully transparent
        // colour, and is still applied below.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            groupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.container);
        }
    }
}
