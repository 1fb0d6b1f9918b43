/*
 * Abstract binding that exposes one TextView from the subclass constructor and a colors variable
 * whose setter a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleTextBinding4 extends ViewDataBinding {

    // views
    public final android.widget.TextView textView;
    // variables
    public Colors colors;

    public SingleTextBinding4(Object bindingComponent, View root, android.widget.TextView textView
        ) {
        // Reserves one observer slot, for colors.
        super(bindingComponent, root, 1);
        this.textView = textView;
    }
    public abstract void setColors(Colors colors);
}
