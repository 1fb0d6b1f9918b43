/*
 * Binds a questionnaire dialog layout whose only variable is an observable colors object.
 * setColors and whole-object changes from that object set bit 0x1 and request a rebind.
 * executeBindings then reads the navigation bar and secondary text colors and applies them to the
 * toolbar background and title. The root layout and the two containers are located during
 * construction but not kept as fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;

public final class QuestionnaireDialogBinding extends ToolbarBinding2  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids go to indices 2 and 3 of the four-slot bindings array. Index 0 is the root
        // layout and index 1 the toolbar.
        sViewsWithIds.put(R.id.questionnaire_image_camera_dialog_main_container, 2);
        sViewsWithIds.put(R.id.questionnaire_image_camera_dialog_child_container, 3);
    }

    public QuestionnaireDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private QuestionnaireDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1]);
        // views that are only looked up by id
        FrameLayout childContainer = (FrameLayout) bindings[3];
        FrameLayout mainContainer = (FrameLayout) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // The markers mapBindings read are cleared on the root layout and the toolbar. The binding
        // is then attached to the root and a first full bind is scheduled.
        this.toolbar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the only mask in executeBindings, 0x3, includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    /**
     * Only a BR._all notification dirties colors. Single-property notifications return false and
     * trigger no rebind.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 0 is the only registered observable. Every other slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Moves the slot-0 listener from the previous colors object to this one, so only the
        // current object's changes reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    /**
     * Returns true only for BR.colors. A value of another type fails at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and zeroed under the lock, so a change arriving mid-pass is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        Colors colors = this.colors;
        // colors.getColor("navigationBarBackground", getRoot().getContext())
        int colorsGetColorNavigationBarBackgroundGetRootGetContext = 0;
        // colors.getColor("textColorSecondary", getRoot().getContext())
        int colorsGetColorTextColorSecondaryGetRootGetContext = 0;


        // Mask 0x3 is colors plus invalidate-all. With colors null, both values stay 0 and no
        // lookup runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // read colors.getColor("navigationBarBackground", getRoot().getContext())
                colorsGetColorNavigationBarBackgroundGetRootGetContext = ((colors != null) ? colors.getColor("navigationBarBackground", getRoot().getContext()) : 0);
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsGetColorTextColorSecondaryGetRootGetContext = ((colors != null) ? colors.getColor("textColorSecondary", getRoot().getContext()) : 0);
        }
        // Uses the same mask as the read block, so the toolbar always receives colors read in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {
            Helpers.setToolbarColor(colorsGetColorNavigationBarBackgroundGetRootGetContext, this.toolbar);
            this.toolbar.setTitleTextColor(colorsGetColorTextColorSecondaryGetRootGetContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
