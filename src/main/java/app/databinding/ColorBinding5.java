/*
 * Abstract binding with no view fields, holding only a colors variable whose setter a subclass
 * supplies; one observer slot is reserved.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorBinding5 extends ViewDataBinding {

    // variables
    public Colors colors;

    public ColorBinding5(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
    public abstract void setColors(Colors colors);
}
