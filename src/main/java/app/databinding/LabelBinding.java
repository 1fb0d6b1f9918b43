/*
 * Abstract binding base for a single label TextView, with one observable slot and a Colors field
 * that subclasses set through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class LabelBinding  extends ViewDataBinding {

    public Colors colors;
    public final TextView label;

    public LabelBinding(Object dataBinding, View view, TextView textLabel) {
        super(dataBinding, view, 1);
        this.label = textLabel;

    }

    abstract public void setColors(Colors colors);

}
