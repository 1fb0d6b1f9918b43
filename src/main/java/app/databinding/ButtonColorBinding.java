/*
 * Abstract base for a layout binding that exposes one MaterialButton and holds a Colors value; the
 * 1 passed to the base constructor reserves a single observable local field slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonColorBinding extends ViewDataBinding {
    public ButtonColorBinding(Object _bindingComponent, View _root
        , MaterialButton button
    ) {
        super(_bindingComponent, _root, 1);
        this.button = button;
    }
    public final MaterialButton button;
    public Colors colors;


    public abstract void setColors(Colors colors);
}
