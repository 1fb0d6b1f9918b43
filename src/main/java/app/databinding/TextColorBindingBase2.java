/*
 * Abstract binding base with a single title text view and the observable colors variable. A
 * concrete subclass supplies setColors, and the view arrives through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBindingBase2 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    // variables
    @Bindable
    public Colors colors;

    public TextColorBindingBase2(Object _bindingComponent, View _root, TextView titleView
        ) {
        // One observed-field slot matches the lone colors variable.
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
