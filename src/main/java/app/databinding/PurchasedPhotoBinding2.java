/*
 * Binds three observable sources, drawables, colors and strings, onto an empty-state screen with a
 * floating action button and two texts above a refreshable list. Each setter registers its object
 * in its own observable slot (0, 1, 2) and sets its own dirty bit (0x1, 0x2, 0x4); invalidateAll
 * sets 0x8. Whole-object notices route through onFieldChange to the same bits. executeBindings
 * copies and clears the flags, then for each source whose bit or 0x8 is set, reads its values and
 * applies them. As a result, a change to one source repaints only the views that source feeds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PurchasedPhotoBinding2 extends FabBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and the list have ids but no binding tags, so they take slots 4 and 5
        // after tagged slots 0 to 3.
        sViewsWithIds.put(R.id.purchased_photo_swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.purchased_photo_recycler_view, 5);
    }

    public PurchasedPhotoBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PurchasedPhotoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // views with ids that have no bindings of their own
        RecyclerView recyclerView = (RecyclerView) bindings[5];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        this.fab.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which every mask in executeBindings includes, so the first pass reads all
        // three sources.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The drawables, colors and strings ids each go to their setter; any other id returns
        // false. A value of the wrong type throws ClassCastException.
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDrawables(com.solbevia.fespli.model.Drawables drawables) {
        // Slot 0 matches the case 0 branch of onFieldChange; colors use slot 1 and strings slot 2.
        updateRegistration(0, drawables);
        this.drawables = drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        updateRegistration(2, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot index must match the one used in the setter that registered it; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables drawables, int fieldId) {
        // In all three handlers only BR._all sets a bit; a single-property notice returns false
        // and brings no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets under the lock, so a setter that runs during the pass sets its bit
        // again for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Image drawablesFindImageDownloadIconRootGetContextDrawablesFindImageDownloadIconRootGetContext = null;
        com.solbevia.fespli.model.Drawables drawables = this.drawables;
        com.solbevia.fespli.model.Colors colors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsStringPurchasedPhotoEmptyMessageRootGetContextStringsStringPurchasedPhotoEmptyMessageRootGetContext = null;
        java.lang.String stringsStringPurchasedPhotoEmptyMessageDetailRootGetContextStringsStringPurchasedPhotoEmptyMessageDetailRootGetContext = null;
        int textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = 0;
        int fabTintColorColorsGetColorFabTintColorRootGetContext = 0;
        int fabBackgroundColorColorsGetColorFabBackgroundColorRootGetContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = 0;

        // 0x9 is drawables 0x1 plus invalidate 0x8. For example, after setStrings alone the flags
        // are 0x4: 0x4 & 0x9 = 0 and 0x4 & 0xa = 0, but 0x4 & 0xc = 4, so only the two texts are
        // redone.
        if ((dirtyFlags & 0x9L) != 0) {
                // With drawables null the image stays null, and that null is still passed to the
                // image helper below.
                if (drawables != null) {
                    // read drawables.findImage("download_icon", root.Context)
                    drawablesFindImageDownloadIconRootGetContextDrawablesFindImageDownloadIconRootGetContext = drawables.findImage("download_icon", getRoot().getContext());
                }
        }
        // 0xa is colors 0x2 plus invalidate 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                // With colors null all four values stay 0, so the tint, the background and the
                // text colors become fully transparent.
                if (colors != null) {
                    // read colors.getColor("textColorTertiary", root.Context)
                    textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("fabTintColor", root.Context)
                    fabTintColorColorsGetColorFabTintColorRootGetContext = colors.getColor("fabTintColor", getRoot().getContext());
                    // read colors.getColor("fabBackgroundColor", root.Context)
                    fabBackgroundColorColorsGetColorFabBackgroundColorRootGetContext = colors.getColor("fabBackgroundColor", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", root.Context)
                    textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // 0xc is strings 0x4 plus invalidate 0x8. With strings null both texts stay null and are
        // passed on as null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (strings != null) {
                    // read strings.getString("purchased_photo_empty_message", root.Context)
                    stringsStringPurchasedPhotoEmptyMessageRootGetContextStringsStringPurchasedPhotoEmptyMessageRootGetContext = strings.getString("purchased_photo_empty_message", getRoot().getContext());
                    // read strings.getString("purchased_photo_empty_message_detail", root.Context)
                    stringsStringPurchasedPhotoEmptyMessageDetailRootGetContextStringsStringPurchasedPhotoEmptyMessageDetailRootGetContext = strings.getString("purchased_photo_empty_message_detail", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The fab takes fabTintColor for its icon tint and fabBackgroundColor for its
            // background tint; the first text is secondary and the second tertiary.
            app.adapter.ColorBindingAdapters.setIconTint(this.fab, fabTintColorColorsGetColorFabTintColorRootGetContext);
            app.adapter.ColorBindingAdapters.setBackgroundTint(this.fab, fabBackgroundColorColorsGetColorFabBackgroundColorRootGetContext);
            this.firstText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.secondText.setTextColor(textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs after the color block, so within a pass the fab icon is set after its tint.
            app.image.ImageBindingAdapter.setImage(this.fab, drawablesFindImageDownloadIconRootGetContextDrawablesFindImageDownloadIconRootGetContext);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The first text gets the empty message and the second gets the detail line.
            app.text.TextBindingAdapter.setText(this.firstText, stringsStringPurchasedPhotoEmptyMessageRootGetContextStringsStringPurchasedPhotoEmptyMessageRootGetContext);
            app.text.TextBindingAdapter.setText(this.secondText, stringsStringPurchasedPhotoEmptyMessageDetailRootGetContextStringsStringPurchasedPhotoEmptyMessageDetailRootGetContext);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
