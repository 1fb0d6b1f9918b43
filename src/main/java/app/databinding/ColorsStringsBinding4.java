/*
 * Abstract base for bindings that observe a colours model and a strings model; the 2 passed to the
 * superclass reserves two observable slots, and the public fields hold the current models for
 * executeBindings to read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsStringsBinding4 extends ViewDataBinding {

    public ColorsStringsBinding4(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;
}
