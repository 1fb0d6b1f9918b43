/*
 * Abstract base for a layout with two text labels and two TextInputEditText fields plus a Colors
 * reference; one observable slot is reserved, and subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

public abstract class TwoInputColorBinding extends ViewDataBinding {

    public Colors colors;
    public final TextInputEditText firstInput;
    public final TextView firstText;
    public final TextInputEditText secondInput;
    public final TextView secondText;

    public abstract void setColors(Colors colors);

    /**
     * Each view is assigned to its field by name; the argument order lists both labels before both
     * inputs.
     */
    public TwoInputColorBinding(Object bindingComponent, View view, TextView firstText, TextView secondText, TextInputEditText firstInput, TextInputEditText secondInput) {
        super(bindingComponent, view, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
}
