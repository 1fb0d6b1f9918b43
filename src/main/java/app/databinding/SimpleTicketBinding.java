/*
 * Binds a colors object to a ticket row made of title, subtitle, value and detail text views, an
 * icon and a container. setVariable with the colors id stores the object in mColors, registers it
 * in slot 0, sets bit 0 and requests a rebind; invalidateAll sets bit 2. executeBindings clears
 * the flags under the lock and, when mask 0x5 matches, writes the colors: the accent color to the
 * title, the tertiary grouped background to the subtitle background, and the secondary text color
 * to the icon tint and the remaining texts.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class SimpleTicketBinding extends SimpleTicketBindingBase  {

    /**
     * Only the check and disclosure icons are found by id, at slots 6 and 7; slots 0 to 5 are
     * filled without the id map and passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.simple_ticket_check, 6);
        sViewsWithIds.put(R.id.simple_ticket_disclosure, 7);
    }

    public SimpleTicketBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SimpleTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[2]);
        ImageView checkView = (ImageView) bindings[6];
        ImageView disclosureView = (ImageView) bindings[7];
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Colors is handled inline here rather than through a setter; it writes mColors, the field
        // that executeBindings reads.
        if (BR.colors == variableId) {
            Colors colors = (Colors) variable;
            updateRegistration(0, colors);
            mColors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            return false;
        }
        return true;
    }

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
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only whole-object notifications set the colors bit; per-property ones return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        // Mask 0x5 combines the colors bit (0x1) with the full-rebind bit (0x4); a strings
        // notification sets 0x2, which falls outside it, e.g. 0x2 & 0x5 = 0, so no view changes.
        long colorsDirty = dirtyFlags & 0x5L;
        int colorAccent = 0;
        int textColorSecondary = 0;
        int tertiaryGroupedBackground = 0;
        if (colorsDirty != 0 && colors != null) {
            tertiaryGroupedBackground = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            colorAccent = colors.getColor("colorAccent", getRoot().getContext());
        }
        if (colorsDirty != 0) {
            this.titleView.setTextColor(colorAccent);
            this.subtitleView.setTextColor(textColorSecondary);
            // A new ColorDrawable is built on every pass that reaches here, replacing the
            // subtitle's previous background.
            this.subtitleView.setBackground(new ColorDrawable(tertiaryGroupedBackground));
            // The icon tint and the subtitle, value and detail text all use textColorSecondary,
            // which is fetched once.
            ColorBindingAdapters.setTint(this.iconView, textColorSecondary);
            this.valueView.setTextColor(textColorSecondary);
            this.detailView.setTextColor(textColorSecondary);
        }
    }
    // Bit 0: colors changed, bit 1: strings changed, bit 2: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Colors object read by executeBindings; within this class it is written only by setVariable.
     */
    public Colors mColors;
}
