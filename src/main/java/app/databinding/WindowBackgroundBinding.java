/*
 * Applies windowBackground to the root FrameLayout and textColorTertiary to its TextView, both
 * read by key from the Colors model. Setters and change events only mark mDirtyFlags and call
 * requestRebind, leaving view updates to executeBindings. That method copies and zeroes the flags
 * inside one synchronized block. This way it binds each change once, and a change that lands
 * afterward sets a bit and requests another pass.
 */
package app.databinding;

import com.quarizo.fes.BR;

public final class WindowBackgroundBinding extends TextBinding  {
    public final android.widget.FrameLayout rootLayout;
    // 0x1: colors changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;
    public WindowBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Both slots are found by binding tag and none by id, hence the null id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private WindowBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used, since both views are now fields.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor also runs this, so the first pass binds every view even before
                // colors is supplied.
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
        // Passing null unregisters the listener on the old Colors; bit 0x1 is still set, so the
        // next pass paints both views with 0.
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
        int windowBackground = 0;
        int textColorTertiary = 0;

        // Flags of 0x1 or 0x2 each pass mask 0x3. If colors is null, the background is 0, which is
        // transparent, and text color 0 makes the text invisible because it has zero alpha.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Colors != null) {
                    windowBackground = Colors.getColor("windowBackground", getRoot().getContext());
                    textColorTertiary = Colors.getColor("textColorTertiary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            util.ViewUtils.setBackgroundColor(windowBackground, this.rootLayout);
            this.text.setTextColor(textColorTertiary);
        }
    }
}
