/*
 * Implements the navigation-bar binding. setNavigationBar stores the item, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then sets the title's text size from the item's
 * getDeviceSizeFlg. Only that size is bound here; the back button and the title text are not
 * touched. Flags are swapped under the instance lock.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.NavigationBarItem;

/**
 * The navigation bar of the ticket pages: the title is set by the fragment; the bar's size class
 * (deviceSizeFlg, 0 below 360dp width) picks a smaller title on small screens.
 */
public class IncludeSmartticketNavigationBarBindingImpl extends IncludeSmartticketNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout and the back button and title take slots 1 and 2, so
        // only those two need id mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.header_title, 2);
    }
    /**
     * Starts with every bit set, so the binding reports pending work before invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSmartticketNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots in all, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (jp.soltara.tixpluslib.ticket.TextViewWrap) bindings[2]
            );
        // The root is a typed field here, so its tag is cleared through navigationMainLayout
        // rather than through a cast of slot 0.
        this.navigationMainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Answers inside the lock; there is no nested binding to ask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false; a value that is not a NavigationBarItem fails the cast with
        // ClassCastException.
        if (BR.navigationBar == variableId) {
            setNavigationBar((NavigationBarItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNavigationBar(@Nullable NavigationBarItem NavigationBar) {
        this.mNavigationBar = NavigationBar;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind, so the scheduled pass sees
            // the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.navigationBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is registered as an observable, so field changes never cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a concurrent setter's bit is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationBarItem bar = mNavigationBar;
        if ((dirtyFlags & 0x1L) != 0 && bar != null) {
            // Example: a flag of 0 gives 14sp, and any other value, such as 1, gives 17sp;
            // COMPLEX_UNIT_SP makes the size follow the user's font scale.
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, bar.getDeviceSizeFlg() == 0 ? 14f : 17f);
        }
    }
}
