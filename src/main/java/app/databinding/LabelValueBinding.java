package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base binding for a label and value pair, with one observable slot for colors.
 */
public abstract class LabelValueBinding extends ViewDataBinding {
    public final TextView label;
    public final TextView value;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public LabelValueBinding(Object bindingComponent, View view, TextView label, TextView value) {
        super(bindingComponent, view, 1);
        this.label = label;
        this.value = value;
    }
}
