/*
 * Abstract binding that exposes a title TextView and a subtitle TextView, passed in by the
 * subclass constructor, plus a colors variable whose setter a subclass supplies; one observer slot
 * is reserved.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextBinding3 extends ViewDataBinding {

    // views
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    // variables
    public Colors colors;

    public TwoTextBinding3(Object bindingComponent, View root, android.widget.TextView titleView
        , android.widget.TextView subtitleView) {
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setColors(Colors colors);
}
