/*
 * Colors a questionnaire personal-info screen. A frame gets tabBarBackground through
 * TicketUtils.setBackgroundColor, and the item list, passed to the superclass as itemList, gets a
 * ColorDrawable of windowBackground. setColors stores the object in mColors, observes it in slot
 * 0, sets bit 0x1 and asks for a rebind. executeBindings takes and clears the flags under the lock
 * and applies both colors when bit 0x1 or the full-rebind bit 0x4 is set. setStrings has an empty
 * body, and bit 0x2 lies outside the only mask, 0x5, so strings alone update no view.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class QuestionnairePersonalInfoBinding2 extends RecyclerStringsBinding {

    /**
     * Gives the next button, which has no binding expression, slot 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_personal_info_next_button, 3);
    }
    // Dirty bits: 0x1 colors, 0x2 strings, 0x4 full rebind
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout frame;

    public QuestionnairePersonalInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 container, 1 item list, 2 frame, 3 next button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private QuestionnairePersonalInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes up to the superclass, which exposes it as itemList.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        final android.widget.LinearLayout container = (android.widget.LinearLayout) bindings[0];
        container.setTag(null);
        final com.google.android.material.button.MaterialButton nextButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.frame = (android.widget.FrameLayout) bindings[2];
        this.frame.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning the full-rebind bit is enough, since mask 0x5 includes it.
                mDirtyFlags = 0x4L;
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 matches case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so bits set during the pass carry over
            // to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsWindowBackgroundInt1 = 0;
        int colorsTabBarBackgroundInt2 = 0;

        // 0x5 is the colors bit 0x1 plus the full-rebind bit 0x4. Flags of 0x2 alone give 0x2 &
        // 0x5 = 0, so nothing is looked up or applied.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no colors object, both ints stay 0 and both views are given color 0.
                if (colors != null) {
                    colorsWindowBackgroundInt1 = colors.getColor("windowBackground", getRoot().getContext());
                    colorsTabBarBackgroundInt2 = colors.getColor("tabBarBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TicketUtils.setBackgroundColor(colorsTabBarBackgroundInt2, this.frame);
            // A new ColorDrawable wraps the windowBackground int on every pass that reaches this
            // line.
            this.itemList.setBackground(new ColorDrawable(colorsWindowBackgroundInt1));
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is colors and slot 1 is strings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Only BR._all marks strings dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
