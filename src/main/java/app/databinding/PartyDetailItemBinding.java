/*
 * Binds a party detail item from the one Colors variable: the FrameLayout container takes a
 * grouped background color, and the image and title take the secondary text color. Three more
 * views, at slots 3 to 5, are only looked up by id. Setting or changing the observed Colors sets
 * bit 0x1 and requests a rebind, and executeBindings then reapplies all three colors together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PartyDetailItemBinding extends ImageTextBinding3 {

    /**
     * Ids for slots 3 to 5; slots 0 to 2 are the tagged container, title and image.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.party_detail_item_background, 3);
        sViewsWithIds.put(R.id.party_detail_item_icon, 4);
        sViewsWithIds.put(R.id.party_detail_item_detail, 5);
    }
    // views
    public final android.widget.FrameLayout container;

    public PartyDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PartyDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the superclass's imageView and slot 1 its titleView.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // views that are only looked up by id; cast to check their types
        View background = (View) bindings[3];
        androidx.appcompat.widget.AppCompatTextView detail = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        android.widget.ImageView icon = (android.widget.ImageView) bindings[4];
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Bit 0x2 from invalidateAll makes the first pass apply colors even if setColors is never
        // called.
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than colors returns false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Observes Colors under local field 0, which onFieldChange routes to onChangeColors.
        updateRegistration(0, colors);
        this.mColors = colors;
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
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change sets the colors bit; returning true lets ViewDataBinding
        // rebind.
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
            // Copying and clearing under the lock keeps a setColors made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;

        int ColorsColorsSecondaryGroupedBackgroundRootContextColor = 0;
        int ColorsColorsTextColorSecondaryRootContextColor = 0;

        // 0x3 covers colors and invalidate-all; with no Colors, both values stay 0 and are applied
        // as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // read colors.secondaryGroupedBackground
                ColorsColorsSecondaryGroupedBackgroundRootContextColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                // read colors.textColorSecondary
                ColorsColorsTextColorSecondaryRootContextColor = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            unnamed.TicketUtils.setBackgroundColor(ColorsColorsSecondaryGroupedBackgroundRootContextColor, this.container);
            // textColorSecondary is read once and used for both the image tint and the title text.
            app.adapter.ColorBindingAdapters.setTint(this.imageView, ColorsColorsTextColorSecondaryRootContextColor);
            this.titleView.setTextColor(ColorsColorsTextColorSecondaryRootContextColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
