/*
 * Concrete binding that colors a button and a label with the secondary text color, and a
 * LinearLayout container with the window background, from a Colors object. In mDirtyFlags, bit 1
 * means colors, bit 2 strings and bit 4 a full rebind; setVariable, BR._all notifications and
 * invalidateAll set these bits and request a rebind. executeBindings takes and clears the bits
 * under the lock and reapplies colors only when bit 1 or 4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class TimetableTagsBinding extends ButtonTextBinding6 {
    /**
     * Maps four view ids to indices 3 to 6, so mapBindings can return them within the seven-slot
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout container;
    /**
     * Starts with every bit set; the constructor's invalidateAll assigns 4.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.artist_detail_timetable_tags, 3);
        sViewsWithIds.put(R.id.artist_detail_timetable_reserved_button, 4);
        sViewsWithIds.put(R.id.artist_detail_timetable_reserve_button, 5);
        sViewsWithIds.put(R.id.artist_detail_like_button, 6);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes mask 5 in executeBindings, so a full rebind always reapplies colors.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public TimetableTagsBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 is the container, 1 the label, 2 the button, and 3 to 6 the views mapped
        // by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private TimetableTagsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[2], (TextView) bindings[1]);
        // Views with ids that no binding expression uses
        ImageButton likeButton = (ImageButton) bindings[6];
        MaterialButton reserveButton = (MaterialButton) bindings[5];
        MaterialButton reservedButton = (MaterialButton) bindings[4];
        LinearLayout tags = (LinearLayout) bindings[3];
        // Tags are cleared only on the three bound views; setRootTag links the root to this
        // binding before invalidateAll schedules the first bind.
        this.button.setTag(null);
        this.label.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.container = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 carries the Colors registration made in setVariable; field 1 goes to
        // onChangeStrings, and other ids report no change.
        if (localFieldId == 0) {
            return onChangeColors((Colors) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // A BR._all notification marks bit 1 and returns true, which makes ViewDataBinding request
        // a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStrings(LocalizableStrings localizableStrings, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int textColor = 0;
        int backgroundColor;
        // Mask 5 means colors (1) or a full rebind (4). A strings-only change gives dirtyFlags = 2, and 2 &
        // 5 = 0, so colors are left alone.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            backgroundColor = colors.getColor("windowBackground", getRoot().getContext());
            textColor = colors.getColor("textColorSecondary", getRoot().getContext());
        } else {
            backgroundColor = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // The button and the label share textColorSecondary; the container gets
            // windowBackground.
            this.button.setTextColor(textColor);
            this.label.setTextColor(textColor);
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.container);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            // Registers colors under local field 0 before storing it, marks bit 1, notifies
            // observers of the colors property and schedules a rebind.
            Colors colors = (Colors) variable;
            updateRegistration(0, colors);
            this.colors = colors;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        } else if (BR.strings != variableId) {
            return false;
        } else {
            // Strings are accepted but not bound by this layout
            LocalizableStrings localizableStrings = (LocalizableStrings) variable;
        }
        return true;
    }
}
