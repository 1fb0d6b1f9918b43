/*
 * Abstract base for bindings driven by a single colors object; the superclass is told of one
 * observable registration slot, and subclasses implement the colors setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorBinding2 extends ViewDataBinding {
    public Colors colors;

    public ColorBinding2(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(@Nullable Colors colors);

}
