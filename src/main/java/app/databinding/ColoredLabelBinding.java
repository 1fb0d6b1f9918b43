/*
 * Holds a label TextView and the colors variable; a subclass implements setColors to bind them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColoredLabelBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView label;
    // variables
    public com.solbevia.fespli.model.Colors colors;

    public ColoredLabelBinding(Object _bindingComponent, View _root, android.widget.TextView label) {
        // Reserves two observable slots for updateRegistration calls made by a subclass.
        super(_bindingComponent, _root, 2);
        this.label = label;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
