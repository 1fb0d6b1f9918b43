/*
 * Colors a questionnaire item: a card's background comes from the "textColorQuarternary" key and a
 * text view's color from "textColorSecondary", both read from one Colors palette. setColors
 * registers the palette in slot 0 and sets bit 0x1, and invalidateAll sets the catch-all bit 0x2.
 * executeBindings applies both colors whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;

public final class QuestionnaireItemBinding extends LinearLayoutTextBinding  {

    /**
     * Maps three view IDs to slots 3, 4 and 5, after the tagged container, text view and card in
     * slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_personal_info_button_value, 3);
        sViewsWithIds.put(R.id.questionnaire_personal_info_button_image, 4);
        sViewsWithIds.put(R.id.questionnaire_personal_info_button_background, 5);
    }
    // views
    public final CardView cardView;

    public QuestionnaireItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: container 0, text 1, card 2, and the three ID-mapped views 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuestionnaireItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[1]);
        View background = (View) bindings[5];
        ImageView image = (ImageView) bindings[4];
        TextView value = (TextView) bindings[3];
        // The card comes from slot 2 and is the view whose background is recolored.
        this.cardView = (CardView) bindings[2];
        this.cardView.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((Colors) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(final Colors colors) {
        // Slot 0 matches case 0 in onFieldChange, so notifications from the registered Colors
        // reach onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the catch-all bit inside the 0x3 mask, so the first pass sets both colors.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Any field ID other than BR._all is ignored, returning false so no rebind is scheduled.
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
            // Bits are read and cleared together under the lock, so a change made during this pass
            // starts another pass.
            mDirtyFlags = 0;
        }
        int colorsTextColorQuarternary = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0x3 = colors (0x1) + catch-all (0x2). If colors is null, both values remain 0 and the
        // card background becomes transparent.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.getColor("textColorQuarternary", getRoot().getContext())
                    colorsTextColorQuarternary = colors.getColor("textColorQuarternary", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // The card background goes through ColorBindingAdapters.setCardBackgroundColor,
                // while the text color is set on the view directly.
                ColorBindingAdapters.setCardBackgroundColor(this.cardView, colorsTextColorQuarternary);
                this.textView.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
