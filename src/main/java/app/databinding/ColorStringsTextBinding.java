/*
 * Abstract base for a layout with a title and a subtitle text view. It reserves two observable
 * slots through the base constructor, one more than a colors-only binding. It declares setters for
 * colors and strings but stores only colors itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorStringsTextBinding extends ViewDataBinding {
    public ColorStringsTextBinding(Object _bindingComponent, View _root
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, 2);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public final TextView titleView;
    public final TextView subtitleView;
    public Colors colors;


    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
