/*
 * Applies two colors from a Colors value to a layout's containers: groupedBackground goes to the
 * content container through BackgroundBindingAdapter, and tabBarBackground goes to the button
 * container through TicketUtils. setColors and whole-object change callbacks set dirty bit 0x1,
 * and invalidateAll sets 0x2. executeBindings consumes both bits under the object lock before it
 * looks up the two colors and writes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import unnamed.TicketUtils;

public final class QuestionnaireImageBinding extends ColorsOnlyBinding2 {


    /**
     * Ids map the recycler view to slot 2 and the done button to slot 3. Slots 0 and 1 hold the
     * two tagged containers read in the constructor.
     */
    public static final SparseIntArray viewIdMap;
    
    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.questionnaire_image_recycler_view, 2);
        viewIdMap.put(R.id.questionnaire_image_done_button, 3);
    }
    // views
    public final LinearLayout contentContainer;
    /**
     * Begins with all bits set; invalidateAll in the constructor immediately replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout buttonContainer;

    public QuestionnaireImageBinding(
        DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Four slots: two tagged containers at 0 and 1, plus the two id-mapped views at 2 and 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap );
        // these views are only type-checked, they are not bound
        MaterialButton doneButton = (MaterialButton) bindings[3];
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        this.contentContainer = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the container; the same follows for the button
        // container.
        this.contentContainer.setTag(null);
        this.buttonContainer = (FrameLayout) bindings[1];
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // Requests the first pass with bit 0x2, so both containers receive background colors,
        // which are 0 if no Colors has been set yet.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 2: colors
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.colors == variableId) {
                setColors((Colors) variable);
            }
            else {
                // Any other id is reported as not handled.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers colors as observable slot 0; when it signals a change, onFieldChange receives
        // localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Bit 0x1 is set before the rebind request, so the scheduled executeBindings sees the
        // colors change.
        super.requestRebind();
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
        // Only a whole-object change (BR._all) sets 0x1 and returns true. For example, a change
        // reported for one property id leaves the flags untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change made during binding for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsColors = this.colors;
        int colorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTabBarBackgroundGetContextJavaLangStringAndroidContentContextColor = 0;
        int colorsColorsGetColorTabBarBackgroundGetContextJavaLangStringAndroidContentContextColor = 0;

        // 0x3 covers both the colors bit and the invalidation bit, so either one triggers the
        // lookup.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Colors leaves both colors at 0, and those values are still written to the
                // containers.
                if (colorsColors != null) {
                    colorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTabBarBackgroundGetContextJavaLangStringAndroidContentContextColor = colorsColors.getColor("groupedBackground", getRoot().getContext());
                    colorsColorsGetColorTabBarBackgroundGetContextJavaLangStringAndroidContentContextColor = colorsColors.getColor("tabBarBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTabBarBackgroundGetContextJavaLangStringAndroidContentContextColor, this.contentContainer);
            TicketUtils.setBackgroundColor(colorsColorsGetColorTabBarBackgroundGetContextJavaLangStringAndroidContentContextColor, this.buttonContainer);
        }
    }
}
