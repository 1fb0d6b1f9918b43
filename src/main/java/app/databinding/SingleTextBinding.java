/*
 * Abstract base exposing one TextView in text and a Colors model in colors, with a single
 * observable slot that subclasses fill through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final android.widget.TextView text;
    public com.solbevia.fespli.model.Colors colors;

    public SingleTextBinding(Object _bindingComponent, View _root, android.widget.TextView text) {
        super(_bindingComponent, _root, 1);
        this.text = text;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
