/*
 * Binds a photo detail screen with a button bar to observable colors and strings objects held in
 * slots 0 and 1. Each setter, and each whole-object notification from those objects, sets its own
 * dirty bit and requests a rebind. executeBindings snapshots the bits and recomputes only the
 * groups they select. The colors group paints the photo container, the first button and the button
 * bar, and the strings group sets the texts of the other three buttons. The photo frame, photo and
 * watermark views are located by id but not kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PhotoDetailBinding extends ButtonBarBinding  {

    /**
     * These ids go to indices 6 to 8 of the nine-slot bindings array, after the views at 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.photo_detail_photo_container, 6);
        sViewsWithIds.put(R.id.photo_detail_photo, 7);
        sViewsWithIds.put(R.id.photo_detail_watermark, 8);
    }
    // views
    public final LinearLayout photoContainer;

    public PhotoDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PhotoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1 to 5 are handed to the button-bar base class in the order its constructor
        // takes them, not in index order.
        super(bindingComponent, root, (MaterialButton) bindings[5], (LinearLayout) bindings[4], (MaterialButton) bindings[2], (MaterialButton) bindings[1], (MaterialButton) bindings[3]);
        // views that are only looked up by id
        ImageView photoView = (ImageView) bindings[7];
        FrameLayout photoFrame = (FrameLayout) bindings[6];
        ImageView watermarkView = (ImageView) bindings[8];
        // Index 0 is the root layout of this binding, which is kept as photoContainer.
        this.photoContainer = (LinearLayout) bindings[0];
        this.photoContainer.setTag(null);
        // Clears the markers mapBindings read on every kept view before the binding is attached to
        // the root and a first full bind is scheduled.
        this.firstButton.setTag(null);
        this.mboundView0.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 appears in both masks, 0x5 and 0x6, so a full invalidate reruns both the
                // colors group and the strings group.
                mDirtyFlags = 0x4L;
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
    /**
     * Only a BR._all notification sets the colors bit 0x1. Any other field id returns false and
     * causes no rebind.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Same rule for slot 1: only BR._all sets the strings bit 0x2.
     */
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes slot 0 to colors and slot 1 to strings, the slots their setters registered. Any other
     * slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Moves the slot-1 listener to the new strings object, so its later whole-object changes
        // reach onChangeStrings.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    /**
     * A null value passes either cast and clears that variable. For strings, the next pass then
     * hands null to each button's setText.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            if (BR.strings != variableId) {
                return false;
            }
            setStrings((LocalizableStrings) variable);
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // Zeroing the flags under the lock lets changes made during this pass set new bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        Colors colors = this.colors;
        // strings
        LocalizableStrings strings = this.strings;
        // colors.getColor("colorPrimary", getRoot().getContext())
        int colorsGetColorColorPrimaryGetRootGetContext = 0;
        // colors.getColor("textColorPrimary", getRoot().getContext())
        int colorsGetColorTextColorPrimaryGetRootGetContext = 0;
        // colors.getColor("windowBackground", getRoot().getContext())
        int colorsGetColorWindowBackgroundGetRootGetContext = 0;
        // colors.getColor("tabBarBackground", getRoot().getContext())
        int colorsGetColorTabBarBackgroundGetRootGetContext = 0;
        // strings.getString("download", getRoot().getContext())
        String stringsGetStringDownloadGetRootGetContext = null;
        // strings.getString("share", getRoot().getContext())
        String stringsGetStringShareGetRootGetContext = null;
        // strings.getString("product_list_photo_title", getRoot().getContext())
        String stringsGetStringProductListPhotoTitleGetRootGetContext = null;

        // Mask 0x5 is colors plus invalidate-all. For example, after setStrings alone the flags
        // are 0x2, and 0x2 & 0x5 is 0, so the four colors are not looked up again and the colored
        // views are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {

                // read colors.getColor("colorPrimary", getRoot().getContext())
                colorsGetColorColorPrimaryGetRootGetContext = ((colors != null) ? colors.getColor("colorPrimary", getRoot().getContext()) : 0);
                // read colors.getColor("textColorPrimary", getRoot().getContext())
                colorsGetColorTextColorPrimaryGetRootGetContext = ((colors != null) ? colors.getColor("textColorPrimary", getRoot().getContext()) : 0);
                // read colors.getColor("tabBarBackground", getRoot().getContext())
                colorsGetColorTabBarBackgroundGetRootGetContext = ((colors != null) ? colors.getColor("tabBarBackground", getRoot().getContext()) : 0);
                // read colors.getColor("windowBackground", getRoot().getContext())
                colorsGetColorWindowBackgroundGetRootGetContext = ((colors != null) ? colors.getColor("windowBackground", getRoot().getContext()) : 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // One null check guards all three lookups, unlike the separate checks per color.
                // With strings null, every text stays null.
                if (strings != null) {
                    // read strings.getString("product_list_photo_title", getRoot().getContext())
                    stringsGetStringProductListPhotoTitleGetRootGetContext = strings.getString("product_list_photo_title", getRoot().getContext());
                    // read strings.getString("download", getRoot().getContext())
                    stringsGetStringDownloadGetRootGetContext = strings.getString("download", getRoot().getContext());
                    // read strings.getString("share", getRoot().getContext())
                    stringsGetStringShareGetRootGetContext = strings.getString("share", getRoot().getContext());
                }
        }
        // The apply blocks use the same masks as the read blocks, so each view is only touched
        // when its group was recomputed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorWindowBackgroundGetRootGetContext, this.photoContainer);
            this.firstButton.setTextColor(colorsGetColorTextColorPrimaryGetRootGetContext);
            ColorBindingAdapters.setButtonBackgroundTint(this.firstButton, colorsGetColorColorPrimaryGetRootGetContext);
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorTabBarBackgroundGetRootGetContext, this.mboundView0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.secondButton, stringsGetStringDownloadGetRootGetContext);
            TextBindingAdapter.setText(this.thirdButton, stringsGetStringProductListPhotoTitleGetRootGetContext);
            TextBindingAdapter.setText(this.fourthButton, stringsGetStringShareGetRootGetContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
