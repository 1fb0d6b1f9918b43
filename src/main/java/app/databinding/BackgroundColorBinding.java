/*
 * Abstract binding for a layout with one Colors variable: the 1 passed to the superclass reserves
 * one observed slot, and subclasses implement setColors to fill the public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class BackgroundColorBinding extends ViewDataBinding {

    public Colors colors;

    public BackgroundColorBinding(Object bindingComponent, View root
    ) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);

}
