/*
 * Abstract binding that holds one Colors variable in one observed slot; concrete subclasses
 * implement setColors to store it and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBaseBinding3 extends ViewDataBinding {
    public Colors colors;

    public ColorsBaseBinding3(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);

}
