/*
 * Abstract base that holds a Colors value and reserves one observable slot; it names no views and
 * leaves setColors to the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleColorBinding extends ViewDataBinding {
    public SingleColorBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1);
    }
    public Colors colors;


    public abstract void setColors(Colors colors);
}
