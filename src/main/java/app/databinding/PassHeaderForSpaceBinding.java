/*
 * Binds a Colors object to the background of a pass header's container; the title, icon, area and
 * block views are located but receive no bound values. setColors registers the colors for change
 * events, sets bit 0x1 and requests a rebind. executeBindings repaints the container when bit 0x1
 * or the invalidation bit 0x4 is set. Strings notifications set bit 0x2, which the 0x5 mask
 * excludes, so a strings bit alone does not trigger a repaint.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PassHeaderForSpaceBinding extends ColorsAndStringsBinding {

    /**
     * Maps the five header view ids to slots 1 through 5 of the array filled by mapBindings,
     * leaving slot 0 for the container.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pass_header_for_space_title, 1);
        sViewsWithIds.put(R.id.pass_header_for_space_icon, 2);
        sViewsWithIds.put(R.id.pass_header_for_space_area_name, 3);
        sViewsWithIds.put(R.id.pass_header_for_space_area_label, 4);
        sViewsWithIds.put(R.id.pass_header_for_space_blocks, 5);
    }
    // views
    public final LinearLayout container;

    // StateFields
    public long mDirtyFlags = -1L;

    public PassHeaderForSpaceBinding(DataBindingComponent bindingComponent, View root) {
        // Uses six slots in all: the container at 0 and the sViewsWithIds views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PassHeaderForSpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views without bindings are only type-checked
        TextView areaLabel = (TextView) bindings[4];
        TextView areaName = (TextView) bindings[3];
        LinearLayout blocks = (LinearLayout) bindings[5];
        ImageView icon = (ImageView) bindings[2];
        TextView title = (TextView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and schedules the first repaint.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorWindowBackground = 0;

        // Example: flags of 0x1 from setColors give 0x1 & 0x5 = 0x1, so the background is read and
        // set; flags of 0x2 from onChangeStrings give 0, and the pass changes nothing.
        if ((dirtyFlags & 0x5L) != 0) {



                    // Without colors, the background is set with the color value 0.
                    if (colors != null) {
                        // read colors.getColor("windowBackground", root.getContext())
                        colorWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorWindowBackground, this.container);
        }
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers colors in slot 0, the localFieldId that onFieldChange sends to onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Not Used
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Marks the flags dirty and returns true only when fieldId equals BR._all; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for the colors or strings id and false for any other.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
