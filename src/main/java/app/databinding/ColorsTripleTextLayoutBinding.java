/*
 * Abstract binding that holds three text views and a `Colors` model. Subclasses implement
 * `setColors` and choose a color for each view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsTripleTextLayoutBinding extends ViewDataBinding {

    public Colors colors;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    public abstract void setColors(Colors colors);

    public ColorsTripleTextLayoutBinding(Object _bindingComponent, View _root, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        // One observable slot is reserved, for the colors model.
        super(_bindingComponent, _root, 1);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
