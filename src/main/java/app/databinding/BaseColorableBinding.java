/*
 * Abstract data-binding base that holds one Colors variable, reserves one observable field slot
 * and leaves setColors for subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class BaseColorableBinding extends ViewDataBinding {

    public Colors colors;

    public BaseColorableBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1
        );
    }

    public abstract void setColors(Colors colors);

}
