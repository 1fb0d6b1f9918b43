/*
 * Binds a theme Colors object onto a button bar layout, where a container, a floating action
 * button, a frame, a button and a text view each get a color looked up by key. setColors,
 * setVariable and the observable change callbacks mark bits in mDirtyFlags and request a rebind.
 * executeBindings later takes the flags, resets them to zero under the lock, and repaints the
 * views when the colors bit (0x1) or the full-invalidate bit (0x2) is set. The constructor maps
 * the inflated views, clears their binding tags and calls invalidateAll, so the first pass is a
 * complete bind.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class ButtonBarBinding2 extends ColorsBinding7  {

    public final android.widget.LinearLayout container;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final android.widget.FrameLayout frameContainer;
    /**
     * Bit 0x1 means colors changed and 0x2 means everything must be rebound. The -1 start value is
     * overwritten with 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during the
        // bind sets fresh bits for the next pass, and those bits are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsWindowBackground = 0;
        int colorsColorSuccess = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers both bits. After setColors the flags are 0x1 and 0x1 & 0x3 = 1, and
        // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2, so either path reads all six colors.
        // A null colors object yields Color.TRANSPARENT for each.
        if ((dirtyFlags & 0x3L) != 0) {



                // read colors != null ? colors.getColor("colorPrimary", getRoot().getContext()) : Color.TRANSPARENT
                colorsColorPrimary = ((colors) != (null)) ? (colors.getColor("colorPrimary", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorPrimary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorPrimary = ((colors) != (null)) ? (colors.getColor("textColorPrimary", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("tabBarBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsTabBarBackground = ((colors) != (null)) ? (colors.getColor("tabBarBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("windowBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsWindowBackground = ((colors) != (null)) ? (colors.getColor("windowBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("colorSuccess", getRoot().getContext()) : Color.TRANSPARENT
                colorsColorSuccess = ((colors) != (null)) ? (colors.getColor("colorSuccess", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorSecondary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorSecondary = ((colors) != (null)) ? (colors.getColor("textColorSecondary", getRoot().getContext())) : (Color.TRANSPARENT);
        }
        // Uses the same mask as the reads, so views are written only on a pass that computed new
        // values. Without this guard, a pass with no dirty bits would paint every view with the 0
        // defaults.
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.container);
            ColorBindingAdapters.setFabTint(this.fab, colorsColorSuccess);
            unnamed.TicketUtils.setBackgroundColor(colorsTabBarBackground, this.frameContainer);
            this.button.setTextColor(colorsTextColorPrimary);
            ColorBindingAdapters.setButtonTint(this.button, colorsColorPrimary);
            this.textView.setTextColor(colorsTextColorSecondary);
        }
    }
    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registering under local field id 0 ties later change notifications from this Colors
        // object to case 0 in onFieldChange. A new object replaces the previous registration in
        // that slot.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding see the colors property change. requestRebind schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings take
                // every branch.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is registered (by setColors), so any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty. A notification for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than BR.colors makes this return false, which tells the caller the
        // layout does not take that variable.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ButtonBarBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a five-slot array indexed by each view's
        // binding tag. The last argument is null, so no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ButtonBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to the parent as the button and slot 2 as the text view. Slots 0, 1 and 3
        // stay here as container, fab and frameContainer.
        super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Each collected view has its binding tag cleared, and setRootTag then gives the root the
        // binding's own tag.
        this.container.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[3];
        this.frameContainer.setTag(null);
        this.button.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Starting with flags 0x2 makes the first executeBindings read and apply every color.
        invalidateAll();
    }

}
