/*
 * Holds the button, the label and the colors variable for a layout whose concrete binding supplies
 * setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding4 extends ViewDataBinding  {
    // views
    public final androidx.appcompat.widget.AppCompatButton button;
    public final android.widget.TextView label;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public ButtonTextBinding4(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatButton button, android.widget.TextView label) {
        // Reserves one slot for an observed object.
        super(bindingComponent, root, 1
            );
        this.button = button;
        this.label = label;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
