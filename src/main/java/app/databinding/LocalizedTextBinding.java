/*
 * Abstract base for a layout with one title view, declaring strings and colors setters that
 * subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.LocalizableStrings;

public abstract class LocalizedTextBinding extends ViewDataBinding {
    public final TextView titleView;

    public com.solbevia.fespli.model.Colors mColors;

    public LocalizedTextBinding(Object _bindingComponent, View _root
        , TextView titleView
    ) {
        // Passes 2 as the count of observed objects a subclass may register, under local field ids
        // 0 and 1.
        super(_bindingComponent, _root, 2);
        this.titleView = titleView;
    }
    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
