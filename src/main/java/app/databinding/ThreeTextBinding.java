/*
 * Abstract base that keeps a palette and three TextViews passed in by the subclass constructor, so
 * callers can reach the texts and set colors through one type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public Colors colors;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    public ThreeTextBinding(Object _bindingComponent, View _root, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        // Reserves one observable slot.
        super(_bindingComponent, _root, 1);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setColors(Colors colors);
}
