/*
 * Binds the home screen layout. The constructor maps the inflated view tree into an array of
 * views, and each setter registers its observable model object, marks a dirty bit and requests a
 * rebind. executeBindings then snapshots and clears the bits and looks up the logo image and the
 * navigation bar color only for the groups whose bits are set. It pushes those values into the
 * logo view and the toolbar. Whole-object changes from the models arrive through onFieldChange,
 * which sets the same bits as the setters, and all dirty-flag access is synchronized on the
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;

public final class HomeBinding extends ToolbarContainerBinding  {

    /**
     * Maps view ids to slots in the array mapBindings returns, so the recycler view lands at index
     * 3 and the child container at index 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_recycler_view, 3);
        sViewsWithIds.put(R.id.home_child_container, 4);
    }
    // views
    public final ImageView logoView;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // Five is the size of the bindings array, covering the indices 0 to 4 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (Toolbar) bindings[1]);
        // views that are only looked up by id
        FrameLayout childContainer = (FrameLayout) bindings[4];
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        // Clears the binding markers that mapBindings read to locate these views.
        this.containerLayout.setTag(null);
        this.toolbar.setTag(null);
        this.logoView = (ImageView) bindings[2];
        this.logoView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because both masks in
                // executeBindings, 0x9 and 0xa, include it, so every binding group runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter, onFieldChange or invalidateAll has not yet been consumed
     * by executeBindings, which zeroes the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only BR._all, a whole-object change, marks drawables dirty. Returning false for any other
     * field id tells the framework that no rebind is needed.
     */
    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Dispatches on the slot given to updateRegistration: 0 is drawables, 1 colors and 2 strings.
     * Any other slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
            case 2 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setDrawables(Drawables drawables) {
        // Moves the change listener from the previous drawables object to this one in slot 0, so
        // its later notifications reach onFieldChange.
        updateRegistration(0, drawables);
        this.drawables = drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    @Override
    public final void setColors(Colors colors) {
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {}

    /**
     * Returns true when the BR id belongs to this layout. A value of the wrong type fails at the
     * cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.drawables == variableId) {
            setDrawables((Drawables) variable);
        } else if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            if (BR.strings != variableId) {
                return false;
            }
            // strings are accepted but not bound in this layout
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // Reading and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // drawables
        Drawables drawables = this.drawables;
        // drawables.findImage("navi_logo", getRoot().getContext())
        Image drawablesFindImageNaviLogoGetRootGetContext = null;
        // colors
        Colors colors = this.colors;
        // colors.getColor("navigationBarBackground", getRoot().getContext())
        int colorsGetColorNavigationBarBackgroundGetRootGetContext = 0;

        // Mask 0x9 is drawables plus invalidate-all. For example, after setColors alone the flags
        // are 0x2, and 0x2 & 0x9 is 0, so the image is not looked up again.
        if ((dirtyFlags & 0x9L) != 0) {

                // read drawables.findImage("navi_logo", getRoot().getContext())
                drawablesFindImageNaviLogoGetRootGetContext = ((drawables != null) ? drawables.findImage("navi_logo", getRoot().getContext()) : null);
        }
        // Mask 0xa is colors plus invalidate-all. A null colors yields 0 without a lookup.
        if ((dirtyFlags & 0xaL) != 0) {

                // read colors.getColor("navigationBarBackground", getRoot().getContext())
                colorsGetColorNavigationBarBackgroundGetRootGetContext = ((colors != null) ? colors.getColor("navigationBarBackground", getRoot().getContext()) : 0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Helpers.setToolbarColor(colorsGetColorNavigationBarBackgroundGetRootGetContext, this.toolbar);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.setImage(this.logoView, drawablesFindImageNaviLogoGetRootGetContext, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
