/*
 * Abstract binding that holds one title text view and a `Colors` model, which subclasses apply
 * through `setColors`.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsTextBinding2 extends ViewDataBinding {

    public Colors colors;
    public final TextView titleText;

    public abstract void setColors(Colors colors);

    public ColorsTextBinding2(Object _bindingComponent, View _root, TextView titleText) {
        // One observable slot is reserved, for the colors model.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
    }
}
