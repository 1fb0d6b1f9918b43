/*
 * Tints the views of a pass card from five colors in the Colors model. Seven views come from the
 * FrameTextBinding base and three more (background, title, icon) are held here; mapBindings looks
 * up all ten once. setColors and whole-object change events set a dirty bit and request a rebind.
 * executeBindings then reads every color and applies them in one pass. Because a single flag
 * covers the whole model, any change reapplies all nine colored views.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.util.SparseIntArray;

public final class ReservationsPassBinding extends FrameTextBinding  {
    /**
     * Slots 10 and 11 are found by view id rather than by binding tag, while slots 0 to 9 hold the
     * tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quarizo.fes.R.id.reservations_pass_card, 10);
        sViewsWithIds.put(com.quarizo.fes.R.id.reservations_pass_background, 11);
    }
    public final android.view.View background;
    public final android.widget.TextView title;
    public final android.widget.ImageView icon;
    // 0x1: colors changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;
    public ReservationsPassBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Twelve slots: indices 0 to 9 for the views passed to the base class or kept here, and 10
        // and 11 for the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ReservationsPassBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order follows the base class constructor's parameter list, not slot order,
        // so bindings[6] is passed before bindings[5].
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.background = (android.view.View) bindings[1];
        this.background.setTag(null);
        this.title = (android.widget.TextView) bindings[7];
        this.title.setTag(null);
        this.icon = (android.widget.ImageView) bindings[8];
        this.icon.setTag(null);
        // Also clears the lookup tags on the base class views, now that every view is held in a
        // field.
        this.frameLayout.setTag(null);
        this.imageView.setTag(null);
        this.label.setTag(null);
        this.subtitle.setTag(null);
        this.plainText.setTag(null);
        this.caption.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
    public void setColors(com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(((com.solbevia.fespli.model.Colors) object), fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int colorPrimary = 0;
        int textColorTertiary = 0;
        int tertiaryGroupedBackground = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // If colors is null, each of the five values stays 0, so every text color becomes
                // transparent and the icons get tint value 0.
                if (Colors != null) {
                    colorPrimary = Colors.getColor("colorPrimary", getRoot().getContext());
                    textColorTertiary = Colors.getColor("textColorTertiary", getRoot().getContext());
                    tertiaryGroupedBackground = Colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                    secondaryGroupedBackground = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    textColorSecondary = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // colorPrimary marks the title and icon; textColorSecondary goes to imageView, label,
            // plainText and footer; textColorTertiary goes to subtitle and caption.
            unnamed.TicketUtils.setBackgroundColor(secondaryGroupedBackground, this.background);
            this.title.setTextColor(colorPrimary);
            app.adapter.ColorBindingAdapters.setImageTint(this.icon, colorPrimary);
            app.adapter.ColorBindingAdapters.setImageTint(this.imageView, textColorSecondary);
            this.label.setTextColor(textColorSecondary);
            this.subtitle.setTextColor(textColorTertiary);
            this.plainText.setTextColor(textColorSecondary);
            // A new ColorDrawable is built on each pass, so the previous background drawable of
            // plainText is replaced rather than changed.
            this.plainText.setBackground(new android.graphics.drawable.ColorDrawable(tertiaryGroupedBackground));
            this.caption.setTextColor(textColorTertiary);
            this.footer.setTextColor(textColorSecondary);
        }
    }
}
