/*
 * Holds one caption TextView and the colors variable for a subclass whose setColors applies them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColoredCaptionBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView captionText;
    // variables
    public com.solbevia.fespli.model.Colors colors;

    public ColoredCaptionBinding(Object _bindingComponent, View _root, android.widget.TextView captionText) {
        // One observable slot, enough to register the single colors variable.
        super(_bindingComponent, _root, 1);
        this.captionText = captionText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
