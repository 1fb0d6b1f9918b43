/*
 * Abstract binding base with two observed slots, one for colors and one for localizable strings,
 * whose setters subclasses implement. Only the colors value is stored here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsStringsBinding3 extends ViewDataBinding  {

    public Colors colors;

    public ColorsStringsBinding3(Object component, View root) {
        super(component, root, 2);
    }

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
