/*
 * Abstract binding base holding two text views and the observable colors variable. A concrete
 * subclass supplies setColors, and both views come in through the constructor in the order first,
 * then second.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextColorsBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    // variables
    @Bindable
    public Colors colors;

    public TwoTextColorsBindingBase(Object _bindingComponent, View _root, TextView firstTextView, TextView secondTextView
        ) {
        // A single observed-field slot is reserved, because colors is the only bindable variable
        // here.
        super(_bindingComponent, _root, 1);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
