/*
 * Abstract base that holds a Colors palette and lets callers set it without knowing the concrete
 * binding class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBinding5 extends ViewDataBinding {
    public Colors colors;

    public ColorsBinding5(Object _bindingComponent, View _root) {
        // Reserves one observable slot.
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(Colors colors);
}
