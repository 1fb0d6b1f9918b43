/*
 * Abstract binding base that holds two TextView references and a Colors model, with one observed
 * slot for the colors. Subclasses implement setColors to apply them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextColorsBinding extends ViewDataBinding  {

    public TwoTextColorsBinding(Object component, View root, TextView firstText, TextView secondText) {
        // One slot, index 0, is all that a subclass can register.
        super(component, root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public Colors colors;
    public final TextView firstText;
    public final TextView secondText;
}
