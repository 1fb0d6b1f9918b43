/*
 * Binds a FrameLayout's background to the groupedBackground color from the Colors model.
 * setColors, or a whole-object change on the observed Colors, sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings later takes a snapshot of those bits and clears them under
 * the lock, then looks up the color and applies it. invalidateAll forces the same pass, and the
 * constructor calls it, so the first frame is bound even before any Colors is supplied.
 */
package app.databinding;

import com.quarizo.fes.BR;

public final class GroupedBackgroundBinding extends ColorsBinding2  {
    public final android.widget.FrameLayout rootLayout;
    // 0x1: colors changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;
    public GroupedBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Slot count 1: only the root at index 0 is located, and no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private GroupedBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Only whole-object notifications mark the view dirty; a change to a single property
        // returns false, so it triggers no rebind.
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
        int groupedBackground = 0;

        // Mask 0x3 covers both bits, so a colors change and invalidateAll take the same path. For
        // example, setColors(null) sets bit 0x1, this test passes, the color stays 0 (fully
        // transparent) and the background is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Colors != null) {
                    groupedBackground = Colors.getColor("groupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            util.ViewUtils.setBackgroundColor(groupedBackground, this.rootLayout);
        }
    }
}
