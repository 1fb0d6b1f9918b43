/*
 * Abstract binding with a single observable field slot, declaring a setColors method that each
 * concrete subclass must supply for its Colors variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding extends ViewDataBinding {

    public ColorsOnlyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);
}
