/*
 * Abstract binding base for a layout with one MaterialButton and five TextViews, keeping final
 * references to each so callers reach them directly. Subclasses implement setColors and setStrings
 * to apply the Colors and LocalizableStrings models. The current Colors is kept in mColors, and
 * the super call reserves two observed field slots for the base class to track.
 */
package app.databinding;

import android.view.View;

public abstract class ReservationActionsBinding extends androidx.databinding.ViewDataBinding {

    public com.solbevia.fespli.model.Colors mColors;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final android.widget.TextView labelFour;
    public final android.widget.TextView labelFive;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

    public ReservationActionsBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton actionButton, android.widget.TextView labelOne, android.widget.TextView labelTwo, android.widget.TextView labelThree, android.widget.TextView labelFour, android.widget.TextView labelFive) {
        super(_bindingComponent, _root, 2);
        this.actionButton = actionButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
