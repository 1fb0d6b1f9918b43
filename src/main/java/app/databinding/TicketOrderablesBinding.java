/*
 * Binds a Colors object to a ticket orderables screen, coloring a text view's text and background
 * and a FrameLayout's background. setColors registers the object in slot 0, sets bit 0x1 and
 * requests a rebind; executeBindings clears the bits under the lock and applies all three colors
 * when bit 0x1 or the invalidate-all bit 0x2 is set. The recycler view and swipe refresh layout
 * are mapped but receive no bindings here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import unnamed.TicketUtils;

public final class TicketOrderablesBinding extends TicketOrderablesBindingBase {

    /**
     * Gives the swipe refresh layout and recycler view binding indices 2 and 3, found by view id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_orderables_swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.ticket_orderables_recycler_view, 3);
    }

    public long dirtyFlags = -1L;

    public TicketOrderablesBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the FrameLayout at 0 and the text view at 1 by tag, then the two id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TicketOrderablesBinding(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // the recycler view and swipe refresh layout are only type-checked here
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        // Both superclass-held views have their layout tags cleared once found.
        this.textView.setTag(null);
        this.frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeColors((Colors) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }

        return false;
    }

    // INDEX: 0
    private boolean onChangeColors(final Colors colors, final int fieldId) {

        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void setColors(final Colors value) {
        // Slot 0 matches onFieldChange case 0, so later whole-object changes in this colors object
        // reach onChangeColors.
        updateRegistration(0, value);

        this.colors = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of "colors"
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Colors colorsElement1 = this.colors;
        // Mask 0x3 covers colors 0x1 and invalidate-all 0x2. Example: flags 0x1 after setColors
        // give 1, so all three colors are reapplied.
        long colorsDirty = dirtyFlags & 0x3L;
        int textColorSecondary = 0;
        int secondaryGroupedBackground;
        int groupedBackground;

        // Null colors leave all three values at 0, and they are still applied.
        if (colorsDirty != 0L && colorsElement1 != null) {
            groupedBackground = colorsElement1.getColor("groupedBackground", getRoot().getContext());
            secondaryGroupedBackground = colorsElement1.getColor("secondaryGroupedBackground", getRoot().getContext());
            textColorSecondary = colorsElement1.getColor("textColorSecondary", getRoot().getContext());
        } else {
            secondaryGroupedBackground = 0;
            groupedBackground = 0;
        }

        if (colorsDirty != 0L) {
            this.textView.setTextColor(textColorSecondary);
            // The text view gets both a text color and, through the adapter, the
            // secondaryGroupedBackground color as its background.
            ColorBindingAdapters.setBackgroundColor(this.textView, secondaryGroupedBackground);
            // The FrameLayout takes the other background, groupedBackground.
            TicketUtils.setBackgroundColor(groupedBackground, this.frameLayout);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, the invalidate-all bit, dropping any pending colors bit, which 0x2
            // already covers.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    /* flag mapping
	    flag 0 (0x1L): colors
	    flag 1 (0x2L): invalidate all
	flag mapping end*/
}
