/*
 * Binds a Colors object to the four text views of a notice panel. The title, description and
 * footer get the secondary text color, and the subtitle gets the tertiary one. setColors registers
 * the object under local id 0, sets bit 0x1 and requests a rebind, and change events from the
 * object reach onFieldChange and set the same bit. executeBindings takes and clears the flags
 * under the lock and recolors the texts when bit 0x1 or the full-refresh bit 0x2 is set. Three
 * congestion views are found by id but receive no bound values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class NoticeBoardBinding extends InfoPanelBinding  {

    /**
     * Maps the three congestion view ids to slots 5, 6 and 7 of the array that mapBindings fills.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notice_board_congestion_message, 5);
        sViewsWithIds.put(R.id.notice_board_congestion_image, 6);
        sViewsWithIds.put(R.id.notice_board_congestion_indicator, 7);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x2; it is guarded by
     * synchronized(this).
     */
    public long dirtyFlags = -1;

    public NoticeBoardBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 to 4 hold the container and the four texts passed to the superclass, and 5 to
        // 7 hold the congestion views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NoticeBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 0, 3, 2, 1, 4; the superclass parameter order
        // decides which field each one fills, so reordering them here swaps views.
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[3],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (TextView) bindings[4]);
        ImageView congestionImage = (ImageView) bindings[6];
        ImageView congestionIndicator = (ImageView) bindings[7];
        TextView congestionMessage = (TextView) bindings[5];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in the mask 0x3 that executeBindings tests, so it forces a full
                // recolor.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors id is accepted; any other id returns false.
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
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Id 0 matches case 0 of onFieldChange, which routes change events to onChangeColors.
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
        // An unknown local field id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) counts; single-property events return false and
        // request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so bits set during the pass
            // survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // 0x3 is colors (0x1) plus full refresh (0x2). The first pass after construction sees 0x2,
        // and 0x2 & 0x3 = 2, so the colors are read. When colors is null, both values stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colors != null) {
                // read colors.getColor("textColorTertiary", getRoot().getContext())
                colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        // Uses the same mask as the read, so the texts are recolored only when colors were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setTextColor(colorsTextColorSecondary);
            this.subtitleText.setTextColor(colorsTextColorTertiary);
            this.descriptionText.setTextColor(colorsTextColorSecondary);
            this.footerText.setTextColor(colorsTextColorSecondary);
        }
    }

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
