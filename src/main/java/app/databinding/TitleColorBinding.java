/*
 * Abstract base for a layout with a title TextView themed by Colors; one observable slot is
 * reserved with ViewDataBinding, and subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TitleColorBinding extends ViewDataBinding {

    public Colors colors;
    public final TextView titleText;

    public abstract void setColors(Colors colors);

    public TitleColorBinding(Object bindingComponent, View view, TextView titleText) {
        super(bindingComponent, view, 1);
        this.titleText = titleText;
    }
}
