/*
 * Binds a colors object to a ticket header: a LinearLayout and three TextViews, with an icon found
 * by id but not bound. executeBindings gives all three texts textColorSecondary, fills the title
 * with a tertiaryGroupedBackground ColorDrawable and sets the header to groupedBackground through
 * BackgroundBindingAdapter. As in the sibling bindings, bit 0x1 marks colors dirty, 0x2 marks a
 * full invalidate, and both are consumed together under the lock.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketHeaderBinding extends ThreeTextBinding5 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is looked up by id into slot 4 and not kept as a field.
        sViewsWithIds.put(R.id.id_ticket_header_icon, 4);
    }
    public final LinearLayout ticketHeader;

    public TicketHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 header, 1 to 3 the text views, 4 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TicketHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the TextViews from slots 3, 1 and 2 in that order.
        super(bindingComponent, root, ((TextView) bindings[3])
                , ((TextView) bindings[1])
                , ((TextView) bindings[2])
                );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        this.ticketHeader = (LinearLayout) bindings[0];
        this.ticketHeader.setTag(null);
        setRootTag(root);
        // Starting with bit 0x2 makes the first pass color every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Colors is the only variable here; anything else returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors colors) {
        // Slot 0 must match case 0 in onFieldChange so notifications from this object are routed
        // back.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only the whole-object id sets the bit; single-field notifications return false and skip
        // the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The pending flags are captured and reset together, so a setColors during this pass keeps
        // its bit for the next.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        Colors colors = this.colors;

        // read colors.getColor("tertiaryGroupedBackground", getContext())
        int colorsGetColorTertiaryGroupedBackgroundColorsGetContext = 0;
        // read new ColorDrawable(colors.getColor("tertiaryGroupedBackground", getContext()))
        ColorDrawable newAndroidGraphicsDrawableColorDrawableColorsGetColorTertiaryGroupedBackgroundColorsGetContext = null;
        // read colors.getColor("groupedBackground", getContext())
        int colorsGetColorGroupedBackgroundColorsGetContext = 0;
        // read colors.getColor("textColorSecondary", getContext())
        int colorsGetColorTextColorSecondaryColorsGetContext = 0;

        // Example: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so all three colors are
        // reread.
        if ((dirtyFlags & 0x3L) != 0) {
                // Null colors leave each int at 0, fully transparent, and the drawable is still
                // built from it.
                if (colors != null) {
                    // read colors.getColor("groupedBackground", getContext())
                    colorsGetColorGroupedBackgroundColorsGetContext = colors.getColor("groupedBackground", getRoot().getContext());
                    // read colors.getColor("tertiaryGroupedBackground", getContext())
                    colorsGetColorTertiaryGroupedBackgroundColorsGetContext = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getContext())
                    colorsGetColorTextColorSecondaryColorsGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
                // read new ColorDrawable(colors.getColor("tertiaryGroupedBackground", getContext()))
                newAndroidGraphicsDrawableColorDrawableColorsGetColorTertiaryGroupedBackgroundColorsGetContext = new ColorDrawable(colorsGetColorTertiaryGroupedBackgroundColorsGetContext);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The three texts share one color read; only the title also gets its own background
            // drawable.
            this.title.setTextColor(colorsGetColorTextColorSecondaryColorsGetContext);
            this.title.setBackground(newAndroidGraphicsDrawableColorDrawableColorsGetColorTertiaryGroupedBackgroundColorsGetContext);
            this.subtitle.setTextColor(colorsGetColorTextColorSecondaryColorsGetContext);
            this.caption.setTextColor(colorsGetColorTextColorSecondaryColorsGetContext);
            // The outer header takes the groupedBackground color while the title above uses the
            // tertiary one.
            BackgroundBindingAdapter.setBackground(colorsGetColorGroupedBackgroundColorsGetContext, this.ticketHeader);

        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
