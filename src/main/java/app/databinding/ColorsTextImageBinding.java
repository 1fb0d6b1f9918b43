/*
 * Declares title, subtitle and detail text views, an image view and the Colors variable for
 * bindings of a layout with those views; subclasses supply setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsTextImageBinding extends ViewDataBinding {


    // variables
    public com.solbevia.fespli.model.Colors colors;
    public final TextView detailText;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final TextView titleText;

    public ColorsTextImageBinding(Object _bindingComponent, View _root, TextView detailText, ImageView imageView, TextView subtitleText, TextView titleText) {
    // Reserves two local observable slots for subclasses' updateRegistration calls.
    super(_bindingComponent, _root, 2);
        this.detailText = detailText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
