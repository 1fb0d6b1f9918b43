/*
 * Holds a panel's container and four text views (title, subtitle, description and footer) plus the
 * colors variable, for a subclass that implements setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    public final android.widget.TextView footerText;
    // variables
    public com.solbevia.fespli.model.Colors colors;

    public InfoPanelBinding(Object _bindingComponent, View _root, android.widget.LinearLayout container, android.widget.TextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView descriptionText,
        android.widget.TextView footerText) {
        // A single observable slot is reserved for colors; the five views are stored exactly as
        // passed, so a subclass must keep the parameter order.
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
