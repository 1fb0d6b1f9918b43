/*
 * Abstract binding base holding a title text view, a toolbar and the observable colors variable. A
 * concrete subclass implements setColors, and both views are passed in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarColorsBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Bindable
    public Colors colors;

    public ToolbarColorsBindingBase(Object _bindingComponent, View _root, TextView titleView, Toolbar toolbar
        ) {
        // Only colors is observed, so a single slot suffices. The two views are stored as given.
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
