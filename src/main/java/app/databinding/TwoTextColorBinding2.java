/*
 * Abstract base for a two-text layout with Colors and LocalizableStrings setters that subclasses
 * implement; passing 2 to ViewDataBinding reserves two observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TwoTextColorBinding2 extends ViewDataBinding {

    public Colors colors;
    public final TextView firstText;
    public final TextView secondText;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public TwoTextColorBinding2(Object bindingComponent, View view, TextView firstText, TextView secondText) {
        super(bindingComponent, view, 2);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
