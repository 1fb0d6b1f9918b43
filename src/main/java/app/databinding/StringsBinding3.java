/*
 * Holds the strings variable and declares setters for colors and strings, reserving two observable
 * slots for a subclass to register them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringsBinding3 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.LocalizableStrings strings;

    public StringsBinding3(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 2);
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
