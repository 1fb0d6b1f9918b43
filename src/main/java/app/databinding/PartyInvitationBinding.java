/*
 * Binds a party-invitation layout whose root frame layout takes its background from the
 * groupedBackground entry of the colors variable. setColors and the colors change callback set bit
 * 0x1 in mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings consumes the bits and
 * reapplies the background whenever either one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class PartyInvitationBinding extends ColorsBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler view is mapped by id to slot 1, so mapBindings finds it, but no field holds
        // it here.
        sViewsWithIds.put(R.id.party_invitation_recycler_view, 1);
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout container;

    public PartyInvitationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Two slots: 0 is the root frame layout, kept as container, and 1 is the recycler view.
        this.container = (FrameLayout) mapBindings(bindingComponent, root, 2, null, sViewsWithIds)[0];
        this.container.setTag(null);
        setRootTag(root);
        // Runs after container is assigned, so the first scheduled pass can paint it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the full-invalidation bit, which the 0x3 mask in executeBindings
                // includes, so the first pass after construction always applies the background.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only colors is accepted. Any other variable id returns false and leaves state untouched.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Slot 0 ties later colors notifications to case 0 in onFieldChange. Registering a new
        // object replaces whatever was observed in that slot.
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
    private boolean onChangeColors(Colors object, int fieldId) {
        // Only a whole-object change marks the binding dirty; a single-property change is ignored.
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
            // Copying and zeroing under the lock lets concurrent setters add new bits for a later
            // pass without losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int groupedBackground = 0;
        Colors colors = this.colors;

        // 0x3 joins the colors bit and the invalidation bit. For example, right after construction
        // dirtyFlags is 0x2, so with colors still null groupedBackground stays 0.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
                    // read colors.groupedBackground
                    groupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
        }
        // The value is applied even when it is the default 0 from a null colors.
        if ((dirtyFlags & 0x3L) != 0) {
            TicketUtils.setBackgroundColor(groupedBackground, this.container);
        }
    }

}
// flag mapping
//            flag 0 (0x1L): colors
//            flag 1 (0x2L): null
// flag mapping end
