/*
 * Abstract base that holds a palette and one TextView label for a layout binding, with a single
 * observable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleLabelBinding extends ViewDataBinding {
    public Colors colors;
    public final TextView label;

    public SingleLabelBinding(Object _bindingComponent, View _root, TextView label) {
        super(_bindingComponent, _root, 1);
        this.label = label;
    }

    /**
     * Lets callers set colors through this type without knowing the concrete layout binding.
     */
    public abstract void setColors(Colors colors);
}
