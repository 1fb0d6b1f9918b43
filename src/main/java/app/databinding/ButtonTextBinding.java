/*
 * Abstract data-binding base for a layout with one MaterialButton and one TextView; subclasses
 * apply the Colors and LocalizableStrings values given to its two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public Colors colors;

    public final MaterialButton button;

    public final TextView text;

    public ButtonTextBinding(Object bindingComponent, View root, MaterialButton button, TextView text) {
        // The 2 tells ViewDataBinding to track two observable local fields, one per bound value.
        super(bindingComponent, root, 2);
        this.button = button;
        this.text = text;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

}
