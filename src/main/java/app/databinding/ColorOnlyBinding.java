/*
 * Abstract data-binding base with no view references. It holds only a Colors value and its
 * abstract setter, and reserves one observed local field slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorOnlyBinding extends ViewDataBinding {
    public Colors colors;

    public ColorOnlyBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(Colors colors);
}
