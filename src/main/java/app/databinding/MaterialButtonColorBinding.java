/*
 * Abstract data-binding base for a layout with one Material button. It holds a Colors value and
 * reserves one observed local field slot for its abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class MaterialButtonColorBinding extends ViewDataBinding {
    public final MaterialButton button;
    public Colors colors;

    public MaterialButtonColorBinding(Object _bindingComponent, View _root
            , MaterialButton button
    ) {
        super(_bindingComponent, _root, 1);
        this.button = button;
    }

    public abstract void setColors(Colors colors);
}
