/*
 * Colors a product row's title with the secondary text color and its detail with the tertiary.
 * setColors or a whole-object change of the colors sets bit 0x1 and requests a rebind, and
 * executeBindings takes and clears the bits before painting. Only the private constructor clears
 * the container tag, sets the root tag and starts a full rebind; the protected ones only store
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

/**
 * Binding of product_list_cell: colors the title and detail texts of a product row, and base of
 * the two other title/detail rows (TextPairBinding5, FrameTextPairBinding), which pass their views
 * in their own order. Extends ThreeLabelBinding2, which the photo list casts photo_section's
 * binding (TextPairBinding5) to: container, then title, then detail. Dirty bits: 0x1 colors,
 * 0x2 full rebind.
 */
public class TextPairBinding extends ThreeLabelBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the title and slot 2 the detail; slot 0 has no entry and is read as the
        // container.
        sViewsWithIds.put(R.id.product_list_cell_title, 1);
        sViewsWithIds.put(R.id.product_list_cell_detail, 2);
    }

    // TextPairBinding5's and this layout's views (the container is ThreeLabelBinding2's)
    public final AppCompatTextView detailText;
    public final AppCompatTextView titleText;

    // FrameTextPairBinding's views
    public final TextView textView;
    public final AppCompatTextView secondaryTextView;

    public Colors colors;

    /**
     * Starts with every bit set; the private constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: container, title, detail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the detail before the title because the protected constructor takes them in that
        // order.
        this(bindingComponent, root, (LinearLayout) bindings[0], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected TextPairBinding(Object bindingComponent, View root, LinearLayout container,
            AppCompatTextView detailText, AppCompatTextView titleText) {
        // Reorders the views to container, title, detail, the order ThreeLabelBinding2 takes.
        super(bindingComponent, root, container, titleText, detailText);
        this.detailText = detailText;
        this.titleText = titleText;
        this.textView = null;
        this.secondaryTextView = null;
    }

    protected TextPairBinding(Object bindingComponent, View root, TextView textView,
            AppCompatTextView secondaryTextView) {
        // Stores null for the container, title and detail both in the base and in this class; only
        // textView and secondaryTextView get views.
        super(bindingComponent, root, null, null, null);
        this.detailText = null;
        this.titleText = null;
        this.textView = textView;
        this.secondaryTextView = secondaryTextView;
    }

    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        // Stores into the inherited mColors, the field executeBindings reads.
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and only whole-object (BR._all) events mark it dirty; any
        // other event returns false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int textColorSecondary = 0;
        int textColorTertiary = 0;
        // 0x3 matches either bit: after invalidateAll the flags are 2, and 2 & 3 = 2, so the texts
        // are painted; with null colors both colors stay 0, which is fully transparent.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setTextColor(textColorSecondary);
            this.detailText.setTextColor(textColorTertiary);
        }
    }
}
