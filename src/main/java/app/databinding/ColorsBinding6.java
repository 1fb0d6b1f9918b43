/*
 * Holds only the colors variable and no view fields, for a subclass to implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsBinding6 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors colors;

    public ColorsBinding6(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
