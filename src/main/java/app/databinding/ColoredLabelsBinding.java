/*
 * Colours a LinearLayout row's background, icon, title and subtitle from a Colors object.
 * Drawables occupies slot 0 (bit 0x1), colours occupy slot 1 (bit 0x2), and 0x4 marks a full
 * refresh. executeBindings acts only on the 0x6 mask, so of the two variables only colours change
 * what is drawn. After requestRebind, the framework calls executeBindings, which clears the bits
 * under the lock and applies three named colours.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public final
class ColoredLabelsBinding extends ImageTextsBinding  {

    /**
     * Starting at -1 sets every bit until invalidateAll in the constructor assigns 0x4.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ColoredLabelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so all four entries are found by tag, with the root layout at index
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ColoredLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass colours every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            // Drawables are accepted but not bound in this layout
            Drawables drawables = (Drawables) variable;
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Colours use slot 1 here, so their change callbacks reach onFieldChange as localFieldId 1
        // and set bit 0x2.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing, since that bit alone makes executeBindings apply
                // every colour.
                dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x1 lies outside the 0x6 mask that executeBindings tests, so it does
                        // not recolour any view.
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // Only a whole-object change (BR._all) marks colours dirty. A single-property
                // notification returns false and schedules nothing.
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock, so a change that arrives during the pass
            // sets new bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int tertiaryTextColor = 0;
        int backgroundColor = 0;
        int secondaryTextColor = 0;

        // 0x6 covers colours plus full refresh. If colors is null, all three values stay 0 and the
        // views receive colour value 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (colors != null) {
                    tertiaryTextColor = colors.getColor("textColorTertiary", getRoot().getContext());
                    backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    secondaryTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // Example: setColors leaves 0x2, and 0x2 & 0x6 = 2. The root gets
        // secondaryGroupedBackground, the icon tint and subtitle get textColorSecondary, and the
        // title gets textColorTertiary.
        if ((dirtyFlags & 0x6L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, rootLayout);
            ColorBindingAdapters.setImageTint(this.iconView, secondaryTextColor);
            this.titleView.setTextColor(tertiaryTextColor);
            this.subtitleView.setTextColor(secondaryTextColor);
        }
    }
}
