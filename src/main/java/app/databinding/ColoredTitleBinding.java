/*
 * Holds a label TextView and the colors variable, leaving setColors to a subclass that applies the
 * colors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColoredTitleBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView label;
    // variables
    public com.solbevia.fespli.model.Colors colors;

    public ColoredTitleBinding(Object _bindingComponent, View _root, android.widget.TextView label) {
        // A single observable slot, matching the one colors variable.
        super(_bindingComponent, _root, 1);
        this.label = label;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
