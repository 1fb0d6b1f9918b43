/*
 * Paints an instruction screen from Colors. The NestedScrollView gets a ColorDrawable of the
 * grouped background, the content LinearLayout gets the secondary grouped background, the footer
 * gets the tab bar background, and the base class's text view gets the secondary text color. A
 * Colors change sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the bits
 * under the lock and repaints all four views when either was set. The constructor maps seven views
 * and hands slot 3 to the base class.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import unnamed.TicketUtils;

public final class QuestionnaireImageInstructionBinding extends TextColorBinding3 {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 5 and 6 are found by id; slots 0 to 4 hold the views kept by the constructor,
        // which makes seven in all.
        viewIds.put(R.id.questionnaire_image_instruction_images_container, 5);
        viewIds.put(R.id.questionnaire_image_instruction_next_button, 6);
    }
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors 描画色
        int colorsColorsGroupedBackground = 0;
        int colorsColorsTabBarBackground = 0;
        int colorsColorsSecondaryGroupedBackground = 0;
        int colorsColorsTextColorSecondary = 0;
        // Mask 3 gives 1 after setColors and 2 after invalidateAll. A null Colors leaves all four
        // values at 0, so every color applied is 0.
        Colors colors = this.colors;        long dataBinding = dirtyFlags & 3;
        if (dataBinding != 0) {
            if (colors != null) {
                colorsColorsGroupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
                colorsColorsTabBarBackground = colors.getColor("tabBarBackground", getRoot().getContext());
                colorsColorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                colorsColorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }

        if (dataBinding != 0) {
            //java.lang.Integer / int -> android.graphics.drawable.Drawable
            this.scrollView.setBackground(new ColorDrawable(colorsColorsGroupedBackground));
            // Each view gets its own color: content takes the secondary grouped background, the
            // footer takes the tab bar background and the text takes the secondary text color.
            BackgroundBindingAdapter.setBackgroundColor(colorsColorsSecondaryGroupedBackground, this.contentLayout);
            TicketUtils.setBackgroundColor(colorsColorsTabBarBackground, this.footer);
            this.textView.setTextColor(colorsColorsTextColorSecondary);
        }
    }

    public QuestionnaireImageInstructionBinding(DataBindingComponent dataBinding,  View view) {
        this(dataBinding, view, ViewDataBinding.mapBindings(dataBinding, view, 7, null, viewIds));
    }

    private QuestionnaireImageInstructionBinding(DataBindingComponent dataBinding, View view, Object[] views) {
        // Slot 3 becomes the base class's textView, which executeBindings colors with the
        // secondary text color.
        super(dataBinding, view, (TextView) views[3]);
        LinearLayout instructionImagesContainer = (LinearLayout) views[5];
        MaterialButton nextButton = (MaterialButton) views[6];
        // These final fields are assigned before invalidateAll, so they are already set by the
        // time a rebind can run executeBindings.
        this.contentLayout = (LinearLayout) views[2];
        this.contentLayout.setTag(null);
        this.footer = (FrameLayout) views[4];
        this.footer.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.scrollView = (NestedScrollView) views[1];
        this.scrollView.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    public final FrameLayout footer;

    @Override
    public final void setColors(Colors colors) {
        // Local id 0 matches case 0 in onFieldChange and replaces any Colors registered earlier in
        // that slot.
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
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Since 2 & 3 is nonzero, the next pass repaints all four views.
            mDirtyFlags = 2L;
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

    private boolean onChangeColors(Colors object, int fieldId) {
        // Only BR._all marks colors dirty; property-specific notifications return false.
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
        // Any other variable id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
