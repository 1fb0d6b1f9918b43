/*
 * Colors an identity row from the Colors model: the root FrameLayout gets
 * secondaryGroupedBackground, and both the title and subtitle texts get textColorSecondary. The
 * title and subtitle views are passed to the TitleSubtitleBinding base, while the background, icon
 * and indicator are located only by id. Setting colors, or a whole-object change event, sets dirty
 * bit 0x1 and schedules a rebind, and executeBindings then applies both colors in one pass.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.util.SparseIntArray;

public final class UserEditIdentityBinding extends TitleSubtitleBinding  {
    /**
     * Maps the three views that have only an id to slots 3 to 5 of the mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quarizo.fes.R.id.user_edit_identity_background, 3);
        sViewsWithIds.put(com.quarizo.fes.R.id.user_edit_identity_icon, 4);
        sViewsWithIds.put(com.quarizo.fes.R.id.user_edit_identity_indicator, 5);
    }
    public final android.widget.FrameLayout rootLayout;
    // 0x1: colors changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;
    public UserEditIdentityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Six slots: the root at index 0, the two text views at 1 and 2, and the three views
        // mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private UserEditIdentityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // bindings[2] is passed before bindings[1] because the arguments follow the base class
        // parameter order rather than slot order.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 matches case 0 in onFieldChange; passing null drops the listener on the previous
        // Colors.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(((com.solbevia.fespli.model.Colors) object), fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all counts; a single-property event returns false, so the base class requests
        // no rebind for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;

        // If colors is null, both values stay 0, so the background is transparent and both texts
        // become invisible; one pair of lookups drives all three views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Colors != null) {
                    secondaryGroupedBackground = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    textColorSecondary = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            util.ViewUtils.setBackgroundColor(secondaryGroupedBackground, this.rootLayout);
            this.title.setTextColor(textColorSecondary);
            this.subtitle.setTextColor(textColorSecondary);
        }
    }
}
