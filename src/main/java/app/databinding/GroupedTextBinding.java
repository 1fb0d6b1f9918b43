/*
 * Colors a LinearLayout and its TextView from the Colors model: the layout gets groupedBackground
 * and the text gets textColorTertiary. Changes reach the views only through mDirtyFlags. setColors
 * and whole-object change events set bit 0x1, invalidateAll sets 0x2, and each of them schedules a
 * rebind. executeBindings takes the flags and zeroes them under the lock, so a change that arrives
 * mid-pass sets a bit again and leads to another pass.
 */
package app.databinding;

import com.quarizo.fes.BR;

public final class GroupedTextBinding extends SingleTextBinding  {
    public final android.widget.LinearLayout rootLayout;
    // 0x1: colors changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;
    public GroupedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two slots: index 0 is the root layout and index 1 is the TextView handed to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private GroupedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.text.setTag(null);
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
        int textColorTertiary = 0;

        // If colors is null, both values stay 0, so the background becomes transparent and the
        // text invisible, because color int 0 has zero alpha.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Colors != null) {
                    groupedBackground = Colors.getColor("groupedBackground", getRoot().getContext());
                    textColorTertiary = Colors.getColor("textColorTertiary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.rootLayout);
            this.text.setTextColor(textColorTertiary);
        }
    }
}
