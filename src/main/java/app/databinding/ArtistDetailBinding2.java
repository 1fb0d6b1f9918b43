/*
 * Binds a colors object to a layout whose root is a frame holding a recycler view, and paints the
 * root with the colors' window background. setColors (or setVariable with the colors id) stores
 * the object, registers for its change notifications, sets dirty bit 0 and requests a rebind.
 * invalidateAll sets bit 1 instead and also requests a rebind. executeBindings later takes the
 * bits out under the lock and writes the background only when one of the two bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class ArtistDetailBinding2 extends ColorBinding  {

    /**
     * Maps the recycler's view id to slot 1 of the array that mapBindings returns, so the
     * constructor can cast bindings[1]; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_recycler_view, 1);
    }

    public final FrameLayout mboundView0;

    public ArtistDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ArtistDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings paints the background even before
        // any colors object is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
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
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int windowBackground = 0;
        Colors colors = this.colors;
        long colorsDirty = dirtyFlags & 0x3L;
        // With no colors object the background falls back to color int 0, which is fully
        // transparent; e.g. after invalidateAll alone, flags 0x2 & 0x3 = 0x2 is nonzero, so the
        // root gets 0.
        if (colorsDirty != 0 && colors != null) {
            windowBackground = colors.getColor("windowBackground", getRoot().getContext());
        }
        if (colorsDirty != 0) {
            TicketUtils.setBackgroundColor(windowBackground, this.mboundView0);
        }
    }
    // Bit 0: colors changed, bit 1: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
