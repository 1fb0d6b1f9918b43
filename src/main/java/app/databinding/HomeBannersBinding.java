/*
 * Paints a banner layout's background from the Colors variable. setColors or invalidateAll sets a
 * bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock, reads windowBackground from colors and passes it to BackgroundBindingAdapter for the
 * container. Change notifications from the registered Colors object reach onFieldChange as field 0
 * and set the same bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class HomeBannersBinding extends LinearLayoutColorBinding {

    /**
     * Maps the recycler view's id to binding slot 1, so mapBindings finds that view by id rather
     * than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_banners_recycler_view, 1);
    }

    /**
     * Bit 0x1 means colors changed and 0x2 means rebind everything. The value -1 sets every bit
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public HomeBannersBinding(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root) {
        // mapBindings fills a 2-slot array: slot 0 is cast to LinearLayout for the superclass and
        // slot 1 holds the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeBannersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        // reserved all spread views for static binders.
        RecyclerView recyclerviewHomeBannersRecyclerView = (RecyclerView) bindings[1];
        // Clears the tag that mapping relied on, leaving it free for other use.
        this.container.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run with the invalidate-all bit set, even while colors
        // is still null.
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

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only whole-object notifications (BR._all) mark colors dirty, and returning true makes
        // ViewDataBinding schedule a rebind. A specific property id returns false and is ignored.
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
        // An unknown variable id returns false without touching any state. A non-Colors value
        // throws ClassCastException, while null is accepted.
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
        // Registers the new object in slot 0, dropping any earlier one, before storing it, so
        // later changes on it arrive through onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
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
            // Copying and clearing under the lock means a setter running during the pass sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorWindowBackground = 0;
        final Colors colors = this.colors;

            // Mask 0x3 covers the colors bit and the invalidate-all bit. After invalidateAll the
            // flags are 0x2, and 0x2 & 0x3 = 0x2, so the color is read. With colors null the value
            // stays 0, and 0 is what the container receives.
            if ((dirtyFlags & 0x3L) != 0) {
                if(colors != null) {
                    // read colors.windowBackground
                    colorWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                BackgroundBindingAdapter.setBackgroundColor(colorWindowBackground, this.container);
            }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
