/*
 * Abstract base that holds colors, strings and two TextView labels, which subclass constructors
 * pass in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TwoLabelBinding extends ViewDataBinding {
    public Colors colors;
    public LocalizableStrings strings;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TwoLabelBinding(Object _bindingComponent, View _root, TextView firstLabel, TextView secondLabel) {
        // Reserves two observable slots for subclasses.
        super(_bindingComponent, _root, 2);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public abstract void setColors(Colors colors);
}
