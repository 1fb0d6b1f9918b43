/*
 * Holds a single text view and the colors variable for a layout whose subclass implements
 * setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColoredTextRowBinding extends ViewDataBinding  {
    // views
    public final android.widget.TextView textView;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public ColoredTextRowBinding(Object bindingComponent, View root, android.widget.TextView textView) {
        // Reserves three observed-object slots, though only colors is declared here.
        super(bindingComponent, root, 3
            );
        this.textView = textView;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
