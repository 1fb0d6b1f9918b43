/*
 * Holds the button, the two frame containers and the four texts of a ticket orderable detail
 * screen, plus the colors they are painted from. A subclass supplies the views and implements
 * setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import com.solbevia.fespli.model.Colors;

/**
 * Base of TicketOrderableDetailBinding (layout fragment_ticket_orderable_detail): the views its
 * layout binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class TicketOrderableDetailBindingBase extends ViewDataBinding {

    public final MaterialButton button;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final TextView titleView;
    public final TextView primaryTextView;
    public final AppCompatTextView secondaryTextView;
    public final AppCompatTextView subtitleView;
    public Colors mColors;

    /**
     * Same-typed parameters sit side by side (two frames, two texts, two compat texts), so a
     * swapped order compiles but binds the wrong view.
     */
    protected TicketOrderableDetailBindingBase(Object bindingComponent, View root, MaterialButton button, FrameLayout leftContainer, FrameLayout rightContainer, TextView titleView, TextView primaryTextView, AppCompatTextView secondaryTextView, AppCompatTextView subtitleView) {
        // One observable slot for the subclass's single watched value.
        super(bindingComponent, root, 1);
        this.button = button;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleView = titleView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(Colors colors);
}
