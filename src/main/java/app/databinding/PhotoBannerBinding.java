/*
 * Wraps a FrameLayout banner container that holds a card, background views, a title, a subtitle
 * and an image, all found by id. setVariable accepts the colors id, and dirtyFlags tracks a colors
 * bit and a full-refresh bit. executeBindings only clears the flags and writes nothing to the
 * views. As a result, hasPendingBindings reports true from construction until the first
 * executeBindings runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PhotoBannerBinding extends FrameContainerBinding  {

    /**
     * Maps seven view ids to slots 1 to 7 of the array that mapBindings fills; slot 0 is the root
     * container.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_banner_card, 1);
        sViewsWithIds.put(R.id.photo_banner_background, 2);
        sViewsWithIds.put(R.id.photo_banner_background_image, 3);
        sViewsWithIds.put(R.id.photo_banner_title, 4);
        sViewsWithIds.put(R.id.photo_banner_subtitle, 5);
        sViewsWithIds.put(R.id.photo_banner_image, 6);
        sViewsWithIds.put(R.id.photo_banner_selectable, 7);
    }

    /**
     * Starts at -1 until invalidateAll sets it to 0x2; it is accessed under synchronized(this).
     */
    public long dirtyFlags = -1;

    public PhotoBannerBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: slot 0 plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PhotoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        View backgroundView = (View) bindings[2];
        ImageView backgroundImage = (ImageView) bindings[3];
        CardView card = (CardView) bindings[1];
        ImageView image = (ImageView) bindings[6];
        View selectableView = (View) bindings[7];
        AppCompatTextView subtitle = (AppCompatTextView) bindings[5];
        AppCompatTextView title = (AppCompatTextView) bindings[4];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and schedules a pass; executeBindings then clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the colors id and false for any other; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        
          if (BR.colors == variableId) {
            com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local field id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Sets bit 0x1 only for whole-object changes (BR._all).
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every pending bit, so hasPendingBindings returns false until the next
        // invalidateAll or change event.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
