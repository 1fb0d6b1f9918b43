/*
 * Abstract base for layouts with two variables, Colors and LocalizableStrings. The 2 reserves two
 * observable local fields, and the colors are held in mColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringsBinding extends ViewDataBinding {

    public com.solbevia.fespli.model.Colors mColors;

    public StringsBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 2);
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

}
