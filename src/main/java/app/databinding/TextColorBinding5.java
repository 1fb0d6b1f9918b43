/*
 * Abstract base holding a Colors reference and a title TextView; it passes 2 to ViewDataBinding,
 * reserving two observable slots for subclass registrations, and leaves setColors to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBinding5 extends ViewDataBinding {

    public Colors colors;
    public final TextView titleText;

    public abstract void setColors(Colors colors);

    public TextColorBinding5(Object bindingComponent, View view, TextView titleText) {
        super(bindingComponent, view, 2);
        this.titleText = titleText;
    }
}
