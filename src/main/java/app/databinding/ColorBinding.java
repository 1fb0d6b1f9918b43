/*
 * Abstract binding for a layout bound to a single Colors object: one observed slot is reserved,
 * and subclasses supply setColors to store and observe it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorBinding extends ViewDataBinding {

    public Colors colors;

    public ColorBinding(Object bindingComponent, View root
    ) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);

}
