/*
 * Abstract base holding one text view and a colors variable, with one observable local field slot;
 * subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleViewBinding extends ViewDataBinding {
    public final TextView text;

    public Colors colors;

    public SingleViewBinding(Object _bindingComponent, View _root, TextView text) {
        super(_bindingComponent, _root, 1);
        this.text = text;
    }

    public abstract void setColors(Colors colors);
}
