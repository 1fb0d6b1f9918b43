/*
 * Abstract base exposing a background view plus title and subtitle text views. It holds a Colors
 * value and reserves one observable slot; registering, storing and rebinding through setColors is
 * left to each concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorViewsBinding extends ViewDataBinding {
    public ColorViewsBinding(Object _bindingComponent, View _root
        , View backgroundView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, 1);
        this.backgroundView = backgroundView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public final View backgroundView;
    public final TextView titleView;
    public final TextView subtitleView;
    public Colors colors;


    public abstract void setColors(Colors colors);
}
