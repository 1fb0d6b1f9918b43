/*
 * Applies the textColorSecondary color of a Colors set to the text of a spot list group row. Here
 * colors are observed on local field 1 and drawables on field 0, which is the reverse of the other
 * bindings, so its bits are 1 = drawables, 2 = colors, 4 = strings and 8 = full invalidation.
 * executeBindings reads and clears the bits under the lock and acts on the colors or invalidation
 * bit. Drawables and strings are accepted by setVariable but never stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class SpotListGroupBinding extends ColoredTextRowBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 2 and 3, the background and icon, are found by id; slot 0 is the root and slot 1
        // the text.
        viewsWithIds.put(R.id.spot_list_group_bg, 2);
        viewsWithIds.put(R.id.spot_list_group_icon, 3);
    }

    /**
     * Case 1 is colors here because setColors registers on local field 1. Drawable or strings
     * notifications on fields 0 and 2 set bits that executeBindings never tests.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                Drawables drawables = (Drawables) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                }
                return false;
            case 1:
                Colors colors = (Colors) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
                return false;
            case 2:
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }


    public SpotListGroupBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots cover indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private SpotListGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the inherited textView. Slots 2 and 3 are cast as ImageView, so a view
        // type change throws ClassCastException at construction.
        super(bindingComponent, root, (TextView) bindings[1]);
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView = (ImageView) bindings[3];
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        super.textView.setTag(null);
        setRootTag(root);
        // Sets bit 8 and schedules the first pass, so the text color is applied once.
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
        // Local field 1, not 0, must stay in step with case 1 in onFieldChange; the matching dirty
        // bit is 2.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int color = 0;
        // Mask 10 is colors bit 2 plus invalidation bit 8. A drawables-only snapshot of 1 gives 1
        // & 10 = 0, so nothing is applied. Null colors yield 0, which is transparent.
        if (((dirtyFlags & 10) != 0) && colors != null) {
            color = colors.getColor("textColorSecondary", this.getRoot().getContext());
        }
        if ((dirtyFlags & 10) != 0) {
            TextView textView = super.textView;
            textView.setTextColor(color);
        }
    }

    /**
     * True while any bit is set, including drawables and strings bits that never change the view.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Assignment clears pending bits 1, 2 and 4; bit 8 still falls inside mask 10.
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Returns true for the drawables, colors and strings ids. Drawables and strings are cast, so a
     * wrong type throws ClassCastException, and are then dropped.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            Drawables drawables = (Drawables) variable;
        } else if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
