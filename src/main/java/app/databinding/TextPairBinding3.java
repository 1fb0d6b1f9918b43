/*
 * Abstract base holding two text views and a Colors variable, with two observer slots reserved,
 * leaving setColors to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextPairBinding3 extends ViewDataBinding {

    // variables
    public Colors colors;
    // views
    public final TextView titleText;
    public final TextView subtitleText;

    public TextPairBinding3(Object bindingComponent, View root
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        // The 2 is the number of observer slots available to updateRegistration.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);
}
