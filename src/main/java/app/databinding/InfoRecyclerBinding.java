/*
 * Paints a FrameLayout container with the grouped background color, the only value this binding
 * applies to a view. There are three observable slots: drawables is 0, colors is 1 and strings is
 * 2. Of the setters, only setColors registers and stores its object. The dirty bits follow the
 * slots (0x1 drawables, 0x2 colors, 0x4 strings), and invalidateAll adds 0x8. executeBindings
 * takes and clears all the bits under the lock but acts only on 0x2 and 0x8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class InfoRecyclerBinding extends DrawableColorsBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The RecyclerView is found by this id and placed in slot 1; slot 0 holds the container,
        // so mapBindings is asked for two slots.
        viewIds.put(R.id.info_recycler_view, 1);
    }
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 8.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout container;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors 描画色
        int colorsColorsBackground = 0;
        Colors colors = this.colors;
        // Mask 10 is 0x8 | 0x2, so invalidateAll (8) and setColors (2) cause a repaint. A
        // drawables flag (1) or strings flag (4) on its own gives 0.
        long dataBinding = dirtyFlags & 10;
        if (dataBinding != 0) {
            // A null Colors leaves the value at 0, so the container is given a transparent color.
            if (colors != null) {
                colorsColorsBackground = colors.getColor("groupedBackground", getRoot().getContext());
            }
        }

        if (dataBinding != 0) {
            TicketUtils.setBackgroundColor(colorsColorsBackground, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches one handler, and each handler sets bit 1 << id: 0 gives 0x1, 1
        // gives 0x2 and 2 gives 0x4.
        switch (localFieldId) {
            case 2 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications set a bit; property-specific ones return false and
            // cause no rebind.
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors object, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables object, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids for drawables, colors and strings are each accepted and return true; any other id
        // returns false.
        if (BR.drawables == variableId) {
            setDrawables((Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDrawables(Drawables drawables) {
    }
    @Override
    public final void setColors(Colors colors) {
        // Local id 1 must match case 1 in onFieldChange so that changes on this Colors reach
        // onChangeColors and set bit 0x2.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    public InfoRecyclerBinding(DataBindingComponent dataBinding,  View view) {
        super(dataBinding, view);
        Object[] views = ViewDataBinding.mapBindings(dataBinding, view, 2, null, viewIds);
        RecyclerView recyclerView = (RecyclerView) views[1];
        this.container = (FrameLayout) views[0];
        // Clears the container's tag and tags the root with this binding before invalidateAll
        // schedules the first paint.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * This layout keeps no drawables (setDrawables drops them); with setDrawables it makes the
     * "drawables" property.
     */
    public Drawables getDrawables() {
        return null;
    }

    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public LocalizableStrings getStrings() {
        return null;
    }
}
