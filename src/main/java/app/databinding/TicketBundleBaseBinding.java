/*
 * Holds the nine views of a ticket bundle screen and the colors they are painted from. A subclass
 * passes the views in and implements setColors, storing the value into mColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of TicketBundleBinding (layout fragment_ticket_bundle): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class TicketBundleBaseBinding extends ViewDataBinding {

    public final LinearLayout backgroundView;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView captionText;
    public final TextView valueText;
    public final AppCompatTextView hintText;
    public final TextView statusText;
    public final TextView detailText;
    public final AppCompatTextView footerText;
    public Colors mColors;

    /**
     * Several parameters share a type, so a wrong order still compiles but swaps views; callers
     * must follow this order exactly.
     */
    protected TicketBundleBaseBinding(Object bindingComponent, View root, LinearLayout backgroundView, TextView titleText, ImageView iconView, TextView captionText, TextView valueText, AppCompatTextView hintText, TextView statusText, TextView detailText, AppCompatTextView footerText) {
        // Two observable slots for the subclass to register its watched values in.
        super(bindingComponent, root, 2);
        this.backgroundView = backgroundView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.captionText = captionText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public abstract void setColors(Colors colors);
}
