/*
 * Colours a sponsor section from a colours model: the window background on the container and a
 * secondary text colour on the title. It observes two slots, colours at local field 0 and strings
 * at local field 1, and tracks three bits in mDirtyFlags: 0x1 colours, 0x2 strings, 0x4 full
 * rebind. The setters, onFieldChange and invalidateAll set bits under the lock, and
 * executeBindings takes and clears them before writing the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class HomeSponsorBannersBinding extends TextStringsBinding2  {
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The banners container has no binding tag, so its id is mapped to slot 2 for mapBindings.
        sViewsWithIds.put(R.id.home_sponsor_banners_container, 2);
    }
    public final android.widget.LinearLayout container;

    public HomeSponsorBannersBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the outer LinearLayout, 1 the title text view, 2 the banners container
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HomeSponsorBannersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[1]
        );
        // the banners container is only type-checked here, it is not kept
        LinearLayout bannersContainer = (LinearLayout) bindings[2];
        this.titleView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flags to the full-rebind bit 0x4 and schedules the first bind.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local field the model was registered under: 0 for colours, 1 for
        // strings.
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
        // A whole-object strings change sets 0x2; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            // Any id other than colours or strings returns false and changes nothing.
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Local field 0 links this model to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {}

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step keeps bits set during the view writes for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap3 = 0;
        int colorsColorMap = 0;

        // 0x5 is 0x1 | 0x4: after construction 0x4 & 0x5 = 4 and after setColors 0x1 & 0x5 = 1, so
        // both reach the colour lookups.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model both colours stay 0 and are still applied to the title and the
                // container.
                if (colors != null) {
                    colorsColorMap3 = colors.getColor("windowBackground", getRoot().getContext());
                    colorsColorMap = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.titleView.setTextColor(colorsColorMap);
            BackgroundBindingAdapter.setBackground(colorsColorMap3, this.container);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 strings changed, 0x4 full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
