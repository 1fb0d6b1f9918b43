/*
 * Colors a date card. A background view gets secondaryGroupedBackground, and an image tint and the
 * text color both get textColorSecondary. The text view belongs to the superclass, which receives
 * it through its constructor. setColors stores the colors, observes them in slot 0, sets bit 0x1
 * and asks for a rebind. executeBindings swaps out the flags under the lock and applies the colors
 * when the colors bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class MyPageDateBinding extends SingleTextColorBinding {

    /**
     * Gives the border view, which has no binding expression, slot 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_page_date_background, 4);
    }
    // Dirty bits: 0x1 colors, 0x2 full rebind
    public long mDirtyFlags = -1L;
    // views
    public final android.view.View dateBackground;
    public final android.widget.ImageView dateImage;

    public MyPageDateBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 card, 1 date background, 2 text, 3 image, 4 border.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MyPageDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes up to the superclass, which exposes it as textView.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            );
        final android.view.View borderView = (android.view.View) bindings[4];
        final androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) bindings[0];
        card.setTag(null);
        this.dateBackground = (android.view.View) bindings[1];
        this.dateBackground.setTag(null);
        this.dateImage = (android.widget.ImageView) bindings[3];
        this.dateImage.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and the only mask, 0x3, includes it.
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
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock the setter uses, so a concurrent
            // setColors is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        // Both values remain 0, transparent, if colors is null, and the views are still written
        // with them.
        int colorsSecondaryGroupedBackgroundInt1 = 0;
        int colorsTextColorSecondaryInt2 = 0;

        // 0x3 is the colors bit 0x1 plus the full-rebind bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Colors != null) {
                    colorsSecondaryGroupedBackgroundInt1 = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // One lookup feeds both the image tint and the text color.
                    colorsTextColorSecondaryInt2 = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setViewBackground(colorsSecondaryGroupedBackgroundInt1, this.dateBackground);
            ColorBindingAdapters.setImageTint(this.dateImage, colorsTextColorSecondaryInt2);
            this.textView.setTextColor(colorsTextColorSecondaryInt2);
        }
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
        // Only a whole-object change sets the colors bit and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
