/*
 * Keeps a card's divider, background and two text colors in step with a Colors object. Setting
 * colors, or a whole-object change reported by it, sets bit 0x1 in mDirtyFlags and requests a
 * rebind; invalidateAll sets 0x2. executeBindings later takes and clears that word under the
 * object lock. It then reads three named colors from Colors using the root view's context and
 * applies them to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.StringBuilders;

public final class AdmissionRegistrationBinding2 extends CardInfoBinding  {

    /**
     * Gives seven id-only views slots 5 to 11 in the array that mapBindings fills, after the five
     * tagged views in slots 0 to 4; hence the size 12 passed below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.admission_registration_item_header, 5);
        sViewsWithIds.put(R.id.admission_registration_item_header_image, 6);
        sViewsWithIds.put(R.id.admission_registration_normal_container, 7);
        sViewsWithIds.put(R.id.admission_registration_dates_toggle_button, 8);
        sViewsWithIds.put(R.id.admission_registration_date_container, 9);
        sViewsWithIds.put(R.id.admission_registration_date_description, 10);
        sViewsWithIds.put(R.id.admission_registration_completion_button, 11);
    }

    public AdmissionRegistrationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // Takes the views looked up once by mapBindings
    private AdmissionRegistrationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameters: slot 1 is the CardView,
        // slot 0 the FrameLayout and slot 4 the divider.
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Tags are cleared once the views are held in fields; setRootTag links the root to this
        // binding, and invalidateAll schedules the first full bind.
        this.cardView.setTag(null);
        this.frameLayout.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending colors bit is replaced by 0x2, which the
                // 0x3 mask in executeBindings still covers.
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only the colors id is accepted; any other id yields false so the caller knows this
        // layout has no such variable.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Registering in slot 0 first moves the change listener from the old Colors to the new
        // one, or drops it on null; the bit is set before the rebind request so the pass sees it.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty and returns true, which makes
        // the caller request a rebind; a change to a single named property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out in one locked step means a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int dividerColorColorsGetColorDividerColorGetRootContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = 0;
        int secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext = 0;

        // With a null Colors the three values stay 0, so the card background and text colors
        // become 0, which is fully transparent. After construction the flags are 0x2, and 0x2 &
        // 0x3 is nonzero, so this runs once even before colors is set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Colors != null) {
                    // read colors.getColor("dividerColor", getRoot().getContext())
                    dividerColorColorsGetColorDividerColorGetRootContext = Colors.getColor("dividerColor", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            StringBuilders.setDividerColor(dividerColorColorsGetColorDividerColorGetRootContext, this.divider);
            this.cardView.setCardBackgroundColor(secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext);
            this.subtitleText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext);
            this.titleText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
