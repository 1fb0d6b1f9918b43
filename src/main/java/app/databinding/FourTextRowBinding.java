/*
 * Abstract data-binding base for a row layout with title, subtitle and value text views. It holds
 * a Colors value set through an abstract setter that concrete layouts implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class FourTextRowBinding extends ViewDataBinding {
    public final LinearLayout row;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public Colors colors;

    public FourTextRowBinding(Object _bindingComponent, View _root
            , LinearLayout row
            , TextView titleView
            , TextView subtitleView
            , TextView valueView
    ) {
        // Reserves one observed local field slot, matching the single Colors setter.
        super(_bindingComponent, _root, 1);
        this.row = row;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setColors(Colors colors);
}
