/*
 * Abstract binding base that holds a Colors variable for subclasses to apply, and tells
 * ViewDataBinding that one observable local field exists.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsBaseBinding extends ViewDataBinding {
    
    // variables
    public com.solbevia.fespli.model.Colors colors;


    public ColorsBaseBinding(Object bindingComponent, View root
        ) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
