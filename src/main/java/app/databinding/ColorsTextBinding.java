/*
 * Declares the three text views and the Colors variable shared by bindings of a layout with title,
 * subtitle and detail text; subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsTextBinding extends ViewDataBinding {


    // variables
    public final TextView detailText;
    public final TextView subtitleText;
    public com.solbevia.fespli.model.Colors colors;
    public final TextView titleText;

    public ColorsTextBinding(Object _bindingComponent, View _root, TextView detailText, TextView subtitleText, TextView titleText) {
    // Reserves one local observable slot for subclasses' updateRegistration calls.
    super(_bindingComponent, _root, 1);
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
