/*
 * Abstract binding that exposes a title TextView and a container LinearLayout, passed in by the
 * subclass constructor, plus a colors variable; setColors is left to a subclass, and one observer
 * slot is reserved.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextAndContainerBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout containerLayout;
    // variables
    public Colors mColors;

    public TextAndContainerBinding(Object bindingComponent, View root, android.widget.TextView titleView
        , android.widget.LinearLayout containerLayout) {
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
    }
    public abstract void setColors(Colors colors);
}
