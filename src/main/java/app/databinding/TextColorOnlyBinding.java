/*
 * Holds a single text view and the colors variable, with setColors implemented by subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextColorOnlyBinding extends ViewDataBinding  {
    // views
    public final android.widget.TextView textView;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public TextColorOnlyBinding(Object bindingComponent, View root, android.widget.TextView textView) {
        // Reserves one observed-object slot for the colors.
        super(bindingComponent, root, 1
            );
        this.textView = textView;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
