/*
 * Abstract binding base that carries only the observable colors variable and leaves setColors to a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBindingBase extends ViewDataBinding {

    // variables
    @Bindable
    public Colors colors;

    public ColorsBindingBase(Object _bindingComponent, View _root
        ) {
        // One observed-field slot is enough for the single colors variable.
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
