/*
 * Declares the footer binding: six action buttons, a FooterViewItem whose flags decide which
 * buttons show, and a BaseViewModel that receives the clicks. The subclass implements the abstract
 * setters, and the factories go through DataBindingUtil.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.BaseViewModel;
import jp.soltara.tixpluslib.ticket.FooterViewItem;

/** The binding of layout include_smartticket_footer (the ticket pages' action buttons); IncludeSmartticketFooterBindingImpl binds it. */
public abstract class IncludeSmartticketFooterBinding extends ViewDataBinding {
    @NonNull public final Button footerSendButton;
    @NonNull public final Button footerTradeButton;
    @NonNull public final Button footerReturnButton;
    @NonNull public final Button footerPrivilegeButton;
    @NonNull public final Button footerConsumeButton;
    /**
     * The implementation sets a click handler on this button but never changes its visibility.
     */
    @NonNull public final Button footerConcertDetailsButton;

    /**
     * Drives the visibility of five buttons. If it is null, they are left as they are.
     */
    @Nullable protected FooterViewItem mFooter;
    /**
     * Read when a button is clicked, not at bind time, so a later view model takes over the
     * buttons without a rebind.
     */
    @Nullable protected BaseViewModel mViewModel;

    protected IncludeSmartticketFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button footerSendButton, Button footerTradeButton, Button footerReturnButton,
            Button footerPrivilegeButton, Button footerConsumeButton, Button footerConcertDetailsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerSendButton = footerSendButton;
        this.footerTradeButton = footerTradeButton;
        this.footerReturnButton = footerReturnButton;
        this.footerPrivilegeButton = footerPrivilegeButton;
        this.footerConsumeButton = footerConsumeButton;
        this.footerConcertDetailsButton = footerConcertDetailsButton;
    }

    /**
     * In the implementation, setting a footer sets bit 0 and schedules a rebind of the button
     * visibilities.
     */
    public abstract void setFooter(@Nullable FooterViewItem footer);

    @Nullable
    public FooterViewItem getFooter() {
        return mFooter;
    }

    /**
     * The implementation only stores the view model, and the click handlers pick it up on the next
     * click.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates include_smartticket_footer under root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static IncludeSmartticketFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_smartticket_footer, root, attachToRoot);
    }

    /**
     * Wraps a view already inflated from include_smartticket_footer.
     */
    @NonNull
    public static IncludeSmartticketFooterBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
