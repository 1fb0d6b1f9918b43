/*
 * Abstract base for a layout with a button and two text views, holding a Colors variable that
 * subclasses must apply through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ColoredButtonBinding extends ViewDataBinding {

    // variables
    public Colors colors;
    // views
    public final MaterialButton button;
    public final TextView titleText;
    public final TextView subtitleText;

    public ColoredButtonBinding(Object bindingComponent, View root
        , com.google.android.material.button.MaterialButton button
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        // The 2 reserves two observer slots that subclasses use through updateRegistration.
        super(bindingComponent, root, 2);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);
}
