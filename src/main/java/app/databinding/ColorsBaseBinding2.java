/*
 * Abstract base for bindings that hold a single Colors variable, with one observable slot reserved
 * for it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBaseBinding2 extends ViewDataBinding {
    // variables
    public Colors mColors;

    public ColorsBaseBinding2(Object bindingComponent,
        View root_
        ) {
        super(bindingComponent, root_, 1);
    }

    public abstract void setColors(Colors colors);
}
