/*
 * Applies two colors to a questionnaire agreement screen: tabBarBackground to a container and
 * windowBackground to the inherited item list. Colors are observed on local field 0 and strings on
 * field 1. Setters and callbacks set bits under the lock, and executeBindings reads and clears
 * them together. It acts only on the colors bit or the full-invalidation bit, so a strings
 * notification is recorded but changes nothing on screen.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class QuestionnaireAgreementBinding extends RecyclerColorsBinding3 {
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout container;
    /**
     * Bits: 1 = colors, 2 = strings, 4 = full invalidation. The initial -1 is replaced by 4 at the
     * end of construction.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 3 is the next button, found by its id; tagged slots 0 to 2 are the root, list and
        // container.
        viewsWithIds.put(R.id.questionnaire_agreement_next_button, 3);
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int color2 = 0;
        int color1 = 0;
        // Mask 5 is colors plus invalidation. A strings-only snapshot of 2 gives 2 & 5 = 0, so
        // nothing is applied. Null colors leave both values 0, which is transparent.
        if (((dirtyFlags & 5) != 0) && colors != null) {
            color2 = colors.getColor("windowBackground", this.getRoot().getContext());
            color1 = colors.getColor("tabBarBackground", this.getRoot().getContext());
        }
        if ((dirtyFlags & 5) != 0) {
            FrameLayout frameLayout = this.container;
            TicketUtils.setBackgroundColor(color1, frameLayout);
            RecyclerView recyclerView = super.itemList;
            // A new ColorDrawable is built on every pass that gets this far.
            ColorDrawable colorDrawable = new ColorDrawable(color2);
            recyclerView.setBackground(colorDrawable);
        }
    }


    /**
     * Case numbers follow the local field ids; setColors registers field 0. A strings notification
     * on field 1 sets bit 2, which executeBindings ignores.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                }
                return false;
            case 1:
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }


    /**
     * 4 slots cover indexes 0 to 3.
     */
    public QuestionnaireAgreementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private QuestionnaireAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the inherited itemList. The button at slot 3 and the root at slot 0 are
        // cast here, so a view type change throws ClassCastException at construction.
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        MaterialButton materialButton = (MaterialButton) bindings[3];
        LinearLayout ll = (LinearLayout) bindings[0];
        ll.setTag(null);
        container = (FrameLayout) bindings[2];
        container.setTag(null);
        super.itemList.setTag(null);
        setRootTag(root);
        // Sets bit 4 and schedules the first pass, so both colors are applied once.
        invalidateAll();
    }

    /**
     * Registers on local field 0, sets bit 1, notifies the colors property and schedules a pass.
     */
    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    /**
     * Stores and registers nothing, so getStrings keeps returning null.
     */
    @Override
    public final void setStrings(LocalizableStrings strings) {}

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assignment clears any pending colors or strings bit; bit 4 alone still falls inside mask 5.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returns true for the colors and strings ids. A strings value is cast, then dropped.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return null;
    }
}
