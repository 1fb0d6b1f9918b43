package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

/**
 * Colors the root frame's background and two text colors from the current Colors.
 */
public final class SettingsItemBinding2 extends SettingsItemBaseBinding  {

    public static final SparseIntArray _viewsWithIds;
    // bit 0: colors changed, bit 1: full rebind
    public long dirtyFlags;
    public final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        _viewsWithIds = sparseIntArray;
        // Slot 3 is captured only for the type check in the constructor.
        sparseIntArray.put(R.id.settings_item_background, 3);
    }

    public SettingsItemBinding2(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0, the two texts at 1 and 2, and the background view at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, _viewsWithIds));
    }

    private SettingsItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1]);
        // Type check for the background view, which is not bound here.
        View backgroundView = (View) objArr[3];
        // Short-lived: invalidateAll below replaces it with bit 1 alone.
        this.dirtyFlags = -1;
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        this.firstText.setTag((Object) null);
        this.secondText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        int i;
        int i2;
        int i3;
        long j;
        synchronized (this) {
            long j2 = this.dirtyFlags;
            // Read and clear under the lock, so a change arriving during binding is not lost.
            this.dirtyFlags = 0;
            j = j2;
        }
        Colors colors = this.colors;
        // Mask 3 means colors changed or full rebind. With a null Colors every value is 0 and
        // still applied, leaving both texts fully transparent.
        if ((j & 3) == 0 || colors == null) {
            i = 0;
            i2 = 0;
            i3 = 0;
        } else {
            i2 = colors.getColor("textColorTertiary", getRoot().getContext());
            i = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            i3 = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if ((j & 3) != 0) {
            // This layout's root background goes through TicketUtils, not
            // BackgroundBindingAdapter.
            TicketUtils.setBackgroundColor(i, this.mboundView0);
            this.firstText.setTextColor(i2);
            this.secondText.setTextColor(i3);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 1 rewrites every view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeColors((Colors) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors colors, int i) {
        // Only property id 0, a whole-object change, marks the binding dirty.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public boolean setVariable(int i, Object obj) {
        switch (i) {
            // Variable id 2 is colors. Unknown ids return false.
            case 2:
                setColors((Colors) obj);
                return true;
            default:
                return false;
        }
    }
}
