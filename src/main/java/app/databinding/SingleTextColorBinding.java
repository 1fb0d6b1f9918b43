/*
 * Abstract base holding one text view and one colours model; the 1 passed to the superclass
 * reserves the observable slot that subclasses register as local field 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextColorBinding extends ViewDataBinding {

        public final android.widget.TextView textView;

    public SingleTextColorBinding(Object bindingComponent, View root
        , android.widget.TextView textView) {
        super(bindingComponent, root, 1);
        this.textView = textView;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public com.solbevia.fespli.model.Colors colors;
}
