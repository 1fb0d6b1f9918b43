/*
 * Holds a single text view and the colors variable, with setColors left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColoredTextViewBinding extends ViewDataBinding  {
    // views
    public final android.widget.TextView textView;
    // variables
    public Colors colors;
    public ColoredTextViewBinding(Object bindingComponent, View root, android.widget.TextView textView) {
        // Reserves one slot, for the observed colors.
        super(bindingComponent, root, 1
            );
        this.textView = textView;
    }
    public abstract void setColors(Colors colors);
}
