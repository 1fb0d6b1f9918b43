/*
 * Binds an info item: an ImageView, a title TextView and a subtitle TextView inside a FrameLayout,
 * filled from title, subtitle, image and colors values kept in inherited fields. Only Colors is
 * observed through updateRegistration; title, subtitle and image are plain values that change on
 * screen only when their setter runs again. Each setter sets one bit of mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits and touches only the views whose mask matches,
 * so a new title leaves the image and colors untouched.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ItemInfoBinding extends BaseHeaderBinding {

    // views
    public final android.widget.ImageView image2;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed: all four views are found by their tags, with the FrameLayout at 0,
        // the image at 1, the title at 2 and the subtitle at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.image2 = (android.widget.ImageView) bindings[1];
        this.image2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit, which every mask in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // An id outside these five returns false; a value of the wrong type fails the cast.
            if (BR.subtitle == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (BR.image == variableId) {
                setImage((com.solbevia.fespli.model.Image) variable);
            }
            else if (BR.colors == variableId) {
                setColors((com.solbevia.fespli.model.Colors) variable);
            }
            else if (BR.strings == variableId) {
                setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
            }
            else if (BR.title == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Colors are observed under local field 0, which onFieldChange sends to onChangeColors.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(java.lang.String Subtitle) {
        // Unlike colors, the subtitle is not observed; only this setter marks it dirty, with 0x10.
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public final void setImage(com.solbevia.fespli.model.Image Image) {
        // The image is stored without observation; bit 0x8 drives the ImageBindingAdapter call.
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {}
    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Colors registration; returning true makes ViewDataBinding request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change marks colors dirty; a single-property notification returns
        // false and skips the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps setter calls made during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        com.solbevia.fespli.model.Image image = mImage;
        com.solbevia.fespli.model.Colors colors = mColors;
        java.lang.String title = mTitle;
        int ColorsColorsColorPrimaryRootContextColor = 0;
        // This local shadows the titleView field: the local holds the text, while this.titleView
        // below is the view.
        java.lang.String titleView = null;
        int ColorsColorsTextColorSecondaryRootContextColor = 0;
        java.lang.String subtitleView = null;

        // 0x24 is title plus invalidate-all. For example, setTitle leaves the flags at 0x4, which
        // passes here and at the matching text block while the colors and image blocks are
        // skipped.
        if ((dirtyFlags & 0x24L) != 0) {
            titleView = title;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            subtitleView = subtitle;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Without Colors, both colors stay 0 and are still passed to the tint and text color
            // calls.
            if (colors != null) {
                // read colors.colorPrimary
                ColorsColorsColorPrimaryRootContextColor = colors.getColor("colorPrimary", getRoot().getContext());
                // read colors.textColorSecondary
                ColorsColorsTextColorSecondaryRootContextColor = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }

        // 0x28 is image plus invalidate-all; the adapter is called even when the image is null.
        if ((dirtyFlags & 0x28L) != 0) {
            app.image.ImageBindingAdapter.setImage(this.image2, image);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            app.adapter.ColorBindingAdapters.setTint(this.image2, ColorsColorsColorPrimaryRootContextColor);
            this.titleView.setTextColor(ColorsColorsTextColorSecondaryRootContextColor);
            this.subtitleView.setTextColor(ColorsColorsTextColorSecondaryRootContextColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            app.text.TextBindingAdapter.setText(this.titleView, titleView);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            app.text.TextBindingAdapter.setText(this.subtitleView, subtitleView);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): title
        flag 3 (0x8L): image
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
