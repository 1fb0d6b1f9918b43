/*
 * Abstract data-binding base pairing a label text view with a value text view. It holds a Colors
 * value and reserves one observed local field slot for its abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextPairColorBinding3 extends ViewDataBinding {
    public final TextView label;
    public final AppCompatTextView value;
    public Colors colors;

    public TextPairColorBinding3(Object _bindingComponent, View _root
            , TextView label
            , AppCompatTextView value
    ) {
        super(_bindingComponent, _root, 1);
        this.label = label;
        this.value = value;
    }

    public abstract void setColors(Colors colors);
}
