/*
 * Binds a questionnaire image confirmation screen's backgrounds and text colors to a Colors
 * object. Setting colors, or a whole-object change it reports, sets bit 0x1, invalidateAll sets
 * 0x2, and each of these requests a rebind. executeBindings takes and clears the flags under the
 * object lock and reads seven named colors when mask 0x3 matches. It applies them to the
 * container, button row, preview frame and four text views, through three helper classes and
 * direct setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.TicketUtils;

public final class QuestionnaireImageConfirmBinding2 extends QuadTextBinding  {

    /**
     * The preview image and the two buttons are id-only views in slots 7 to 9, after seven tagged
     * views in slots 0 to 6; that gives the size 10.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_image_confirm_preview_image, 7);
        sViewsWithIds.put(R.id.questionnaire_image_confirm_check_button, 8);
        sViewsWithIds.put(R.id.questionnaire_image_confirm_next_button, 9);
    }
    // views
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.LinearLayout buttonRow;
    public final android.widget.FrameLayout previewFrame;

    public QuestionnaireImageConfirmBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Takes the views looked up once by mapBindings
    private QuestionnaireImageConfirmBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four text views go to the parent in slot order 5, 1, 4, 3, so firstText is slot 5
        // and secondText slot 1; this order must match the parent constructor.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Slots 0, 2 and 6 are the container, the button row and the preview frame, held as fields
        // in this class.
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.buttonRow = (android.widget.LinearLayout) bindings[2];
        this.buttonRow.setTag(null);
        this.previewFrame = (android.widget.FrameLayout) bindings[6];
        this.previewFrame.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask covers, so the first pass after
                // construction binds every color.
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
        // Registering slot 0 before storing the field keeps the change listener on the Colors
        // object that is actually bound.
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
        // Only slot 0 is ever registered, so any other slot returns false without marking anything
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all counts; a change to a named property leaves the flags alone and returns
        // false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        // All seven colors default to 0, so with a null Colors every helper receives 0 and the
        // direct text colors become transparent.
        int groupedBackgroundColorsGetColorGroupedBackgroundGetRootContext = 0;
        int colorInfoColorsGetColorColorInfoGetRootContext = 0;
        int textColorPrimaryColorsGetColorTextColorPrimaryGetRootContext = 0;
        int textColorTertiaryColorsGetColorTextColorTertiaryGetRootContext = 0;
        int tabBarBackgroundColorsGetColorTabBarBackgroundGetRootContext = 0;
        int secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = 0;

        // Either flag passes: 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2; only 0, after a finished pass,
        // skips the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Colors != null) {
                    // read colors.getColor("groupedBackground", getRoot().getContext())
                    groupedBackgroundColorsGetColorGroupedBackgroundGetRootContext = Colors.getColor("groupedBackground", getRoot().getContext());
                    // read colors.getColor("colorInfo", getRoot().getContext())
                    colorInfoColorsGetColorColorInfoGetRootContext = Colors.getColor("colorInfo", getRoot().getContext());
                    // read colors.getColor("textColorPrimary", getRoot().getContext())
                    textColorPrimaryColorsGetColorTextColorPrimaryGetRootContext = Colors.getColor("textColorPrimary", getRoot().getContext());
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    textColorTertiaryColorsGetColorTextColorTertiaryGetRootContext = Colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("tabBarBackground", getRoot().getContext())
                    tabBarBackgroundColorsGetColorTabBarBackgroundGetRootContext = Colors.getColor("tabBarBackground", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The container, the button row and the preview frame each get their background
            // through a different helper, and argument order differs: BackgroundBindingAdapter and
            // TicketUtils take the color first, ColorBindingAdapters the view first.
            BackgroundBindingAdapter.setViewBackground(groupedBackgroundColorsGetColorGroupedBackgroundGetRootContext, this.containerLayout);
            ColorBindingAdapters.setBackground(this.buttonRow, secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext);
            this.firstText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext);
            // secondText alone gets both a background (colorInfo) and a text color (primary);
            // firstText and fourthText share the secondary color, and thirdText uses tertiary.
            ColorBindingAdapters.setBackground(this.secondText, colorInfoColorsGetColorColorInfoGetRootContext);
            this.secondText.setTextColor(textColorPrimaryColorsGetColorTextColorPrimaryGetRootContext);
            this.thirdText.setTextColor(textColorTertiaryColorsGetColorTextColorTertiaryGetRootContext);
            this.fourthText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext);
            TicketUtils.setBackgroundColor(tabBarBackgroundColorsGetColorTabBarBackgroundGetRootContext, this.previewFrame);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
