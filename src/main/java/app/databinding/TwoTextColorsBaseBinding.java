/*
 * Abstract base for bindings with a title TextView, a subtitle TextView and one Colors variable
 * that subclasses bind through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextColorsBaseBinding extends ViewDataBinding {
    // views
    public final TextView subtitleText;
    public final TextView titleText;
    // variables
    public Colors mColors;

    public TwoTextColorsBaseBinding(Object bindingComponent,
        View root_,
        TextView subtitleText,
        TextView titleText
        ) {
        // Reserves one observable slot, for the colors.
        super(bindingComponent, root_, 1);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);
}
