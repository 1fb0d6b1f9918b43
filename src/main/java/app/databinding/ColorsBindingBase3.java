/*
 * Abstract binding that holds a public colors field, one observable slot, and an abstract setter
 * that concrete bindings implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBindingBase3 extends ViewDataBinding {
    public Colors colors;

    public ColorsBindingBase3(Object bindingComponent, View root) {
        // The third argument gives ViewDataBinding one local observable slot, index 0.
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);
}
