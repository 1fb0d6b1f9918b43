/*
 * Maps the smart ticket layout's eight binding slots to views and included bindings, and keeps one
 * dirty bit for the view model. Setting the view model or invalidating sets bit 0 and schedules a
 * rebind. executeBindings then passes the view model to the footer and flushes both included
 * bindings, so their pending work runs in the same pass as the parent's.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel;

/**
 * Binds the smart ticket screen: hands the view model and the lifecycle owner on to the included
 * footer (whose buttons call the view model) and navigation bar.
 */
public class FragmentSmartticketBindingImpl extends FragmentSmartticketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes the navigation bar (slot 1); slot 5 (tagged "binding_5",
        // inside the main layout) includes the footer (slot 2).
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"include_smartticket_navigation_bar"},
                new int[] {1}, new int[] {R.layout.include_smartticket_navigation_bar});
        sIncludes.setIncludes(5, new String[] {"include_smartticket_footer"},
                new int[] {2}, new int[] {R.layout.include_smartticket_footer});
        // Views found by id only. Slots 0 and 5 are absent because they are reached through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gate_pass_enter, 3);
        sViewsWithIds.put(R.id.smart_ticket_main_layout, 4);
        sViewsWithIds.put(R.id.smart_ticket_recycler_view, 6);
        sViewsWithIds.put(R.id.vaccine_view_frame, 7);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to bit 0, the only
     * bit this binding reads.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSmartticketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into 8 slots: 0 is the root, 1 and 2 the included
        // bindings, 3, 4, 6 and 7 the views found by id, and 5 the footer's container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSmartticketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no LiveData or observable field of
        // its own.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (IncludeSmartticketNavigationBarBinding) bindings[1]
            , (IncludeSmartticketFooterBinding) bindings[2]
            , (jp.soltara.tixpluslib.ticket.MyConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[5]).setTag(null);
        // Ties this binding to the root view so DataBindingUtil can look it up from the view. The
        // tags of slots 0 and 5 were cleared just above, once mapping had used them.
        setRootTag(root);
        // Schedules the first pass, so executeBindings runs once even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated too, so a full refresh also reaches the navigation bar and
        // the footer.
        includeSmartTicketNavigationBar.invalidateAll();
        includeSmartticketFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        return includeSmartTicketNavigationBar.hasPendingBindings() || includeSmartticketFooter.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((SmartTicketViewModel) variable);
        } else {
            // An id this layout does not declare returns false and changes nothing.
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SmartTicketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 makes the next executeBindings push the view model to the footer. The
            // requestRebind below schedules that pass rather than running it now.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is given to both included bindings, and the footer observes its LiveData
        // button flags through it.
        super.setLifecycleOwner(lifecycleOwner);
        includeSmartTicketNavigationBar.setLifecycleOwner(lifecycleOwner);
        includeSmartticketFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because, with no local fields, there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setViewModel during this pass
            // sets bit 0 again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The footer gets the view model only when bit 0 was dirty, and a null view model is
        // passed on as null. A SmartTicketViewModel goes in where the footer expects a
        // BaseViewModel.
        if ((dirtyFlags & 0x1L) != 0) {
            includeSmartticketFooter.setViewModel(mViewModel);
        }
        // The children are flushed after the footer's setViewModel, so their rebinds run in this
        // frame rather than a later one.
        includeSmartTicketNavigationBar.executePendingBindings();
        includeSmartticketFooter.executePendingBindings();
    }
}
