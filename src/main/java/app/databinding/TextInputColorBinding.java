/*
 * Abstract data-binding base for a form layout with two label text views and a Material text
 * input. It holds a Colors value that subclasses apply through the abstract setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

public abstract class TextInputColorBinding extends ViewDataBinding {
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextInputEditText input;
    public Colors colors;

    public TextInputColorBinding(Object _bindingComponent, View _root
            , TextView labelOne
            , TextView labelTwo
            , TextInputEditText input
    ) {
        // Reserves one observed local field slot for the Colors value.
        super(_bindingComponent, _root, 1);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.input = input;
    }

    public abstract void setColors(Colors colors);
}
