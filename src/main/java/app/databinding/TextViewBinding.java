/*
 * Abstract data-binding base exposing one TextView and a Colors value that subclasses apply
 * through setColors; ViewDataBinding tracks one observable local field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextViewBinding extends ViewDataBinding {

    public Colors colors;

    public final TextView text;

    public TextViewBinding(Object bindingComponent, View root, TextView text) {
        super(bindingComponent, root, 1);
        this.text = text;
    }

    public abstract void setColors(Colors colors);

}
