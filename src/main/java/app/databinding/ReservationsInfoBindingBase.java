/*
 * Abstract base holding an icon, a separator view and a title view for a layout, with a colors
 * setter that subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ReservationsInfoBindingBase extends ViewDataBinding {
    public final ImageView icon;
    public final View separator;
    public final AppCompatTextView titleView;

    public com.solbevia.fespli.model.Colors mColors;

    public ReservationsInfoBindingBase(Object _bindingComponent, View _root
        , ImageView icon
        , View separator
        , AppCompatTextView titleView
    ) {
        // The 1 passed on reserves a single observed-object slot, local field id 0.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.separator = separator;
        this.titleView = titleView;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
