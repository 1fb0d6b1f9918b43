/*
 * Colors a two-line header. The constructor finds four views, gives the title and subtitle to
 * TextPairColorBinding2 and asks for a full rebind. Colors is the only variable, so the dirty bits
 * are 0x1 for colors and 0x2 for full rebind. When either bit is set, executeBindings applies
 * colorPrimary to the title and textColorSecondary to the subtitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireHeaderBinding extends TextPairColorBinding2 {

    /**
     * Puts the logo view at slot 3; the constructor reads only slots 0 to 2, so nothing here
     * touches the logo.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionnaire_header_logo, 3);
    }

    /**
     * Starts at -1 and is narrowed to 0x2 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    public QuestionnaireHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views found by mapBindings so the layout is scanned only once
    private QuestionnaireHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (TextView) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full rebind is bit 0x2 here, because this class has only the single colors bit below
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any ID other than colors, strings included, returns false.
        switch (variableId) {
            case BR.colors :
                setColors((com.solbevia.fespli.model.Colors) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers the object at slot 0, so whole-object changes reach onChangeColors.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists in this class; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks colors dirty; a single-property change returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorPrimaryColorsGetColorGetRootContext = 0;
        int colorsTextColorSecondaryColorsGetColorGetRootContext = 0;

        // The mask 0x3 is the colors bit 0x1 plus the full-rebind bit 0x2. Example: setColors
        // after construction leaves 0x2 | 0x1 = 0x3, so both colors are looked up; after the pass
        // the flags are 0, and hasPendingBindings returns false.
        if ((dirtyFlags & 0x3L) != 0) {

                // If colors is null, both text colors stay 0, which is transparent.
                if (colors != null) {
                    colorsColorPrimaryColorsGetColorGetRootContext = colors.getColor("colorPrimary", getRoot().getContext());
                    colorsTextColorSecondaryColorsGetColorGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title gets colorPrimary rather than a text-color key.
            this.titleView.setTextColor(colorsColorPrimaryColorsGetColorGetRootContext);
            this.subtitleView.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
        }
    }
}
