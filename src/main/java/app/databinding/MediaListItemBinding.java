/*
 * Colours the caption of a card list item from a colours model. The image and background views are
 * only located when the binding is built. setColors, whole-object change notices and invalidateAll
 * set bits in dirtyFlags under the lock and request a rebind. executeBindings consumes the bits
 * and, if any is set, writes one text colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MediaListItemBinding extends ColoredTextBinding2  {
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and background views have no binding tags, so their ids are mapped to slots 2
        // and 3.
        sViewsWithIds.put(R.id.media_list_item_image, 2);
        sViewsWithIds.put(R.id.media_list_item_background, 3);
    }

    public MediaListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the CardView, 1 the caption text view, 2 and 3 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MediaListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppCompatTextView) bindings[1]
        );
        // the background and image views are only type-checked here, they are not kept
        View background = (View) bindings[3];
        ImageView image = (ImageView) bindings[2];
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the inflation tags on the card and caption before the binding is stored on the
        // root.
        card.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x2 so the first bind runs as a full rebind.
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
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks the colours dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Local field 0 routes this model's notices to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under one lock, so updates that arrive mid-bind trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap = 0;

        // Either bit passes 0x3, for example 0x2 & 0x3 = 2 after construction.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the colour at 0, which is still written to the caption.
                if (colors != null) {
                    colorsColorMap = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView.setTextColor(colorsColorMap);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
