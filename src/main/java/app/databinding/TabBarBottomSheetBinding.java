/*
 * Paints a questionnaire description sheet from a Colors object. The setters and whole-object
 * change events only set dirty bits and request a rebind. executeBindings later takes and clears
 * those bits under the lock, then colors the container and its five texts. Only the colors bit and
 * the full-rebind bit lead to painting, so a strings change alone touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Binding of fragment_questionnaire_description: colors the sheet background and its texts; the
 * fragment fills the texts. Dirty bits: 0x1 colors, 0x2 strings, 0x4 full rebind.
 */
public final class TabBarBottomSheetBinding extends ViewDataBinding {

    /**
     * Maps each text's view id to its slot in the array mapBindings fills; slot 0 has no entry
     * here and is read as the container.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.questionnaire_description_title, 1);
        sViewsWithIds.put(R.id.questionnaire_description_summary, 2);
        sViewsWithIds.put(R.id.questionnaire_description_detail, 3);
        sViewsWithIds.put(R.id.questionnaire_description_privacy, 4);
        sViewsWithIds.put(R.id.questionnaire_description_notice, 5);
    }

    public final LinearLayout container;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView detailText;
    public final TextView privacyText;
    public final TextView noticeText;

    public Colors mColors;
    public LocalizableStrings mStrings;

    /**
     * Starts with every bit set so the binding counts as pending; the constructor's invalidateAll
     * replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public TabBarBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the container plus the five mapped texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TabBarBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for colors and 1 for strings, matching the updateRegistration
        // calls and onFieldChange.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.titleText = (TextView) bindings[1];
        this.summaryText = (TextView) bindings[2];
        this.detailText = (TextView) bindings[3];
        this.privacyText = (TextView) bindings[4];
        this.noticeText = (TextView) bindings[5];
        this.container.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first executeBindings paints with whatever colors
        // are set by then, or with 0 if none are.
        invalidateAll();
    }

    public Colors getColors() {
        return mColors;
    }

    public void setColors(Colors colors) {
        // Moves the slot-0 listener to the new object, so later changes of the previous one no
        // longer mark this binding dirty.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public LocalizableStrings getStrings() {
        return mStrings;
    }

    /** Strings are watched but no view of this layout shows one of them. */
    public void setStrings(LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.mStrings = strings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout doesn't declare; a value of the wrong type fails its
        // cast with ClassCastException.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bits, and again
            // after any setter or accepted change event.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object events (BR._all) from slot 0 or 1 count, and a single-property change
        // is refused; for example, localFieldId 1 with BR._all sets 0x2, which executeBindings
        // then skips.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter called during
            // painting sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int windowBackground = 0;
        int textColorPrimary = 0;
        int textColorSecondary = 0;
        int textColorTertiary = 0;
        // 0x5 covers the colors bit and the full-rebind bit: flags 0x4 after invalidateAll give
        // 0x4 & 0x5 = 4 and paint, while flags 0x2 after setStrings give 0 and paint nothing.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            windowBackground = colors.getColor("windowBackground", getRoot().getContext());
            textColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
        }
        // With null colors this still runs, giving every view 0, which as an ARGB color is fully
        // transparent.
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.container);
            // The title gets the primary text color, the summary and detail the secondary, and the
            // privacy and notice texts the tertiary.
            this.titleText.setTextColor(textColorPrimary);
            this.summaryText.setTextColor(textColorSecondary);
            this.detailText.setTextColor(textColorSecondary);
            this.privacyText.setTextColor(textColorTertiary);
            this.noticeText.setTextColor(textColorTertiary);
        }
    }
}
