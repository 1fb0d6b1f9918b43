/*
 * Abstract binding base that holds two AppCompatTextView references and a Colors model, with one
 * observed slot. Subclasses implement setColors to restyle the two texts.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsTwoTextBinding extends ViewDataBinding  {

    public ColorsTwoTextBinding(Object component, View root, AppCompatTextView firstText, AppCompatTextView secondText) {
        // Only one observable slot, index 0, exists here, so a subclass can register just a single
        // model for change notifications.
        super(component, root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public Colors colors;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
}
