/*
 * Declares the blur overlay binding: three text views and three variables (the blur item, a smart
 * ticket main cell and a ticket page), with abstract setters that the subclass implements. Only
 * the blur item feeds the texts. The other two are kept so layouts can pass them in and callers
 * can read them back.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;

/** The binding of layout include_smartticket_blur (the blur over a ticket that is sent, traded, shared or mirrored); IncludeSmartticketBlurBindingImpl binds it. */
public abstract class IncludeSmartticketBlurBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView blurTitle;
    @NonNull public final android.widget.TextView blurMessage;
    @NonNull public final android.widget.TextView blurButtonText;

    /**
     * The source of the title, message and button texts, each of which the implementation reads as
     * LiveData.
     */
    @Nullable protected jp.soltara.tixpluslib.ticket.BlurViewItem mBlur;
    /**
     * Stored and returned, but the implementation binds nothing from it.
     */
    @Nullable protected jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell mMaincell;
    @Nullable protected jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem mTicketPage;

    protected IncludeSmartticketBlurBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView blurTitle, android.widget.TextView blurMessage, android.widget.TextView blurButtonText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurTitle = blurTitle;
        this.blurMessage = blurMessage;
        this.blurButtonText = blurButtonText;
    }

    /**
     * In the implementation, setting a blur sets bit 0 and schedules a rebind of the three texts.
     */
    public abstract void setBlur(@Nullable jp.soltara.tixpluslib.ticket.BlurViewItem blur);

    @Nullable
    public jp.soltara.tixpluslib.ticket.BlurViewItem getBlur() {
        return mBlur;
    }

    /**
     * The implementation stores and announces the cell without a rebind.
     */
    public abstract void setMaincell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell maincell);

    @Nullable
    public jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell getMaincell() {
        return mMaincell;
    }

    /** The ticket page the blur lies over (include_ticket_page and its full-screen form). */
    public abstract void setTicketPage(@Nullable jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem ticketPage);

    /**
     * Returns whatever setTicketPage stored last, or null.
     */
    @Nullable
    public jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem getTicketPage() {
        return mTicketPage;
    }

    /**
     * Inflates include_smartticket_blur under root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static IncludeSmartticketBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_smartticket_blur, root, attachToRoot);
    }

    /**
     * Wraps a view already inflated from include_smartticket_blur.
     */
    @NonNull
    public static IncludeSmartticketBlurBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
