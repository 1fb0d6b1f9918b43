/*
 * Binds a Colors palette to a layout with three text labels and a LinearLayout container. The
 * constructor locates the views once through mapBindings and forces a first pass with
 * invalidateAll. setColors or setVariable registers the palette for observation, sets a dirty bit
 * and requests a rebind. executeBindings then reads and clears dirtyFlags under the lock, resolves
 * four named colors and applies them. A whole-object change notification from the palette sets the
 * same dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class AdmissionCompletionImageBinding extends TextColorsBinding {
    /**
     * Maps view ids to array slots for mapBindings; these two ids fill slots 5 and 6, which are
     * found by id rather than by layout tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 0x1 marks a colors change and 0x2 a full invalidation; starting at -1 sets every bit, so
     * hasPendingBindings reports true before the constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;

    static {
        viewIdMap.put(R.id.admission_completion_image_image_container, 5);
        viewIdMap.put(R.id.admission_completion_image_image_view, 6);
    }

    public AdmissionCompletionImageBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 4 come from tagged views, and 5 and 6 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Receives the mapped views so they can be handed to the super constructor.
    private AdmissionCompletionImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (AppCompatTextView) bindings[2]);
        // Clears the layout tags that mapBindings used to find each view; the root's tag is
        // replaced by setRootTag below.
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Makes the first executeBindings apply every color, even if setColors is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending bits with the full-invalidation
            // bit, which the 0x3 mask in executeBindings still catches.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a setColors that arrives while
            // views are being updated sets its bit again and triggers another pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsTextColorPrimary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsColorInfo = 0;
        // 0x3 matches either a colors change (0x1) or a full invalidation (0x2); after
        // invalidateAll, 0x2 & 0x3 = 0x2, so the colors are applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no palette all four ints stay 0, and the views are set to fully transparent
            // rather than keeping their old colors.
            if (colors != null) {
                colorsColorInfo = colors.getColor("colorInfo", getRoot().getContext());
                colorsTextColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ColorBindingAdapters.setTextBackgroundColor(this.firstLabel, colorsColorInfo);
            this.firstLabel.setTextColor(colorsTextColorPrimary);
            this.secondLabel.setTextColor(colorsTextColorSecondary);
            this.thirdLabel.setTextColor(colorsTextColorSecondary);
            BackgroundBindingAdapter.setBackground(colorsSecondaryGroupedBackground, this.container);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                Colors colors = (Colors) object;
                // Only a whole-object notification marks the palette dirty; a change to a single
                // property returns false and causes no rebind.
                if (fieldId == BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Moves observation in slot 0 from the old palette to this one, so later notifications
        // reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors variable changed; the next line
        // schedules executeBindings.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any variable other than colors; a value of the wrong type fails the
        // cast.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
