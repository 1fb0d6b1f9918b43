/*
 * Abstract base for a generated binding that holds direct references to the views of a row layout,
 * so callers can reach them without looking them up again. Two constructors serve two layout
 * shapes: a row of four views with one observed field slot, and a row of three MaterialButtons
 * with two observed field slots.
 */
package app.databinding;

import android.view.View;

public abstract class ButtonRowBinding extends androidx.databinding.ViewDataBinding {

    public com.solbevia.fespli.model.Colors colors;
    public final android.view.View firstView;
    public final android.widget.TextView titleText;
    public final android.view.View secondView;
    /**
     * Unlike the other views this field is not final, so the three-button constructor can leave it
     * null.
     */
    public View thirdView;

    public ButtonRowBinding(Object _bindingComponent, View _root, android.view.View firstView, androidx.appcompat.widget.AppCompatTextView titleText, android.widget.ImageView secondView, androidx.appcompat.widget.AppCompatTextView thirdView) {
        super(_bindingComponent, _root, 1);
        this.firstView = firstView;
        this.titleText = titleText;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public ButtonRowBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton firstView, com.google.android.material.button.MaterialButton titleText, com.google.android.material.button.MaterialButton secondView) {
        super(_bindingComponent, _root, 2);
        this.firstView = firstView;
        this.titleText = titleText;
        this.secondView = secondView;
    }
}
