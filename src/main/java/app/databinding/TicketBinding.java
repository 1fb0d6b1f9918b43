/*
 * Binds a ticket card so that one of its views takes the secondaryGroupedBackground entry of the
 * colors variable as its background color. setColors and the colors change callback set bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings clears both bits and reapplies the background
 * through StringBuilders.applyBackgroundColor whenever either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.StringBuilders;

public final class TicketBinding extends ColorsBaseBinding  {

    /**
     * Two views are mapped by id to slots 2 and 3. Neither is kept in a field here, unlike
     * ticketBackground in slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my_page_ticket_background, 2);
        sViewsWithIds.put(R.id.my_page_ticket_container, 3);
    }
    /**
     * All bits start set, until the constructor's invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final View ticketBackground;

    public TicketBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card-view root, 1 the view stored as ticketBackground, and 2 and 3
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes no views, so this class stores ticketBackground itself.
        super(bindingComponent, root);
        ((CardView) bindings[0]).setTag(null);
        this.ticketBackground = (View) bindings[1];
        this.ticketBackground.setTag(null);
        setRootTag(root);
        // Runs after ticketBackground is assigned, since the pass it schedules writes to that
        // view.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.colors == variableId) {
            // Only colors is a known variable; any other id returns false.
            setColors((Colors) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registration in slot 0 routes later notifications to case 0 of onFieldChange.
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
        // A BR._all notification marks colors dirty; narrower ones return false.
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
            // The bits are read and reset atomically, so bits set during the pass remain for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int secondaryGroupedBackground = 0;

        // Mask 0x3 covers a colors change and a full invalidation. With colors null, the value
        // stays 0.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
                    // read colors.secondaryGroupedBackground
                    secondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        }
        // When colors was null, 0 is still passed on to StringBuilders.applyBackgroundColor.
        if ((dirtyFlags & 0x3L) != 0) {
            StringBuilders.applyBackgroundColor(secondaryGroupedBackground, this.ticketBackground);
        }
    }

}
// flag mapping
//            flag 0 (0x1L): colors
//            flag 1 (0x2L): null
// flag mapping end
