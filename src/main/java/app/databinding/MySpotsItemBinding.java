/*
 * Paints a list row's background view and title text from a Colors object. setColors,
 * invalidateAll and whole-object change notifications on slot 0 set dirty bits and request a
 * rebind. executeBindings copies and clears the bits, reads two named colours and applies them.
 * The colours are computed fresh on each pass, so a later setColors fully replaces the earlier
 * look.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

/**
 * Binding of my_spots_item: colors the row's background and its title. The image is filled by
 * SpotsAdapter. Dirty bits: 0x1 colors, 0x2 full rebind.
 */
public final class MySpotsItemBinding extends ColorsOnlyBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_spots_item_background, 1);
        sViewsWithIds.put(R.id.my_spots_item_title, 2);
    }

    public final View backgroundView;

    public final TextView titleView;

    public Colors colors;

    public long mDirtyFlags = -1L;

    public MySpotsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: the root at 0, then the background and the title at the
        // indexes given in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MySpotsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((View) bindings[0]).setTag(null);
        // Only the root's tag is cleared; the two views come from the id map.
        this.backgroundView = (View) bindings[1];
        this.titleView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the new Colors at slot 0 so its change notifications reach onFieldChange,
        // replacing any earlier registration at that slot.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a bit set while the views are being painted triggers
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int background = 0;
        int textColorSecondary = 0;
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            background = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(background, this.backgroundView);
            // With null colors the value is 0, which as ARGB is fully transparent, so the title
            // becomes invisible.
            this.titleView.setTextColor(textColorSecondary);
        }
    }
}
