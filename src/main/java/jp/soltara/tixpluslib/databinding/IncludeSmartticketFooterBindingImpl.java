/*
 * Wires the footer's six click handlers once in the constructor and binds the visibility of five
 * buttons from FooterViewItem. Each handler reads mViewModel when clicked and does nothing while
 * it is null, so the view model can be set before or after any rebind. setFooter, or a change in
 * any observed flag, sets bit 0. executeBindings then registers each flag's LiveData in its own
 * local field and shows or hides its button.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.BaseViewModel;
import jp.soltara.tixpluslib.ticket.FooterViewItem;

/**
 * Shows each footer button while its flag (FooterViewItem, LiveData) is true; a click goes to the
 * view model's button handler (send and trade carry their button label as the tag).
 */
public class IncludeSmartticketFooterBindingImpl extends IncludeSmartticketFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_send_button, 1);
        sViewsWithIds.put(R.id.footer_trade_button, 2);
        sViewsWithIds.put(R.id.footer_return_button, 3);
        sViewsWithIds.put(R.id.footer_privilege_button, 4);
        sViewsWithIds.put(R.id.footer_consume_button, 5);
        sViewsWithIds.put(R.id.footer_concert_details_button, 6);
    }
    /**
     * All ones at the start, narrowed to bit 0 by the constructor's invalidateAll. Bit 0 is the
     * only bit read.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSmartticketFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, and 1 to 6 are the buttons in the order listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields 0 to 4: the send, trade, return, privilege and consume flags.
        super(bindingComponent, root, 5
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Send and trade share onSendButton and differ only in the label they pass, which is read
        // from resources at click time.
        footerSendButton.setOnClickListener(v -> {
            BaseViewModel vm = mViewModel;
            if (vm != null) vm.onSendButton(v.getResources().getString(R.string.footer_button_send_ticket));
        });
        // Trade passes footer_button_trade_ticket, which is all that separates it from send on the
        // view model's side.
        footerTradeButton.setOnClickListener(v -> {
            BaseViewModel vm = mViewModel;
            if (vm != null) vm.onSendButton(v.getResources().getString(R.string.footer_button_trade_ticket));
        });
        // The remaining handlers each call their own view model method with no argument.
        footerReturnButton.setOnClickListener(v -> {
            BaseViewModel vm = mViewModel;
            if (vm != null) vm.onReturnButton();
        });
        footerPrivilegeButton.setOnClickListener(v -> {
            BaseViewModel vm = mViewModel;
            if (vm != null) vm.onPrivilegeButton();
        });
        footerConsumeButton.setOnClickListener(v -> {
            BaseViewModel vm = mViewModel;
            if (vm != null) vm.onConsumeButton();
        });
        // The concert details button has a handler but no flag, so its visibility stays as the
        // layout set it.
        footerConcertDetailsButton.setOnClickListener(v -> {
            BaseViewModel vm = mViewModel;
            if (vm != null) vm.onConcertDetailsButton();
        });
        // Tags the root so DataBindingUtil can return this binding for the footer view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.footer == variableId) {
            setFooter((FooterViewItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFooter(@Nullable FooterViewItem Footer) {
        this.mFooter = Footer;
        synchronized(this) {
            // Bit 0 makes the next pass register and apply all five flags for the new footer.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.footer);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested. The click handlers read the field
        // directly, so a new value takes effect on the next click.
        this.mViewModel = ViewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from any of the five flag LiveData marks bit 0 and returns true, so a rebind is
        // scheduled and the whole footer is reapplied.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field ids other than BR._all are ignored.
        return false;
    }

    /**
     * Registers the flag in the given local field, replacing whatever was held there before, and
     * shows the button only when the flag holds TRUE.
     */
    private void show(int localFieldId, LiveData<Boolean> flag, View button) {
        updateLiveDataRegistration(localFieldId, flag);
        // Uses GONE rather than INVISIBLE, so a hidden button gives up its space, and false or
        // null hides it. For example, sendButtonFlg posting true makes footerSendButton visible on
        // the next pass.
        button.setVisibility(Boolean.TRUE.equals(flag.getValue()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a flag change during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FooterViewItem footer = mFooter;
        // With bit 0 clear or a null footer, the buttons keep their last visibility.
        if ((dirtyFlags & 0x1L) == 0 || footer == null) {
            return;
        }
        // Local fields 0 to 4 fit the constructor's count of 5. Giving a second flag an index
        // already in use would replace that index's observer.
        show(0, footer.getSendButtonFlg(), footerSendButton);
        show(1, footer.getTradeButtonFlg(), footerTradeButton);
        show(2, footer.getReturnButtonFlg(), footerReturnButton);
        show(3, footer.getPrivilegeButtonFlg(), footerPrivilegeButton);
        show(4, footer.getConsumeButtonFlg(), footerConsumeButton);
    }
}
