/*
 * Abstract binding base that pairs an icon view and a label view with the observable colors
 * variable. A concrete subclass implements setColors, and callers hand both views to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class IconTextColorsBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final ImageView iconView;
    // variables
    @Bindable
    public Colors colors;

    public IconTextColorsBindingBase(Object _bindingComponent, View _root, ImageView iconView, AppCompatTextView labelView
        ) {
        // Only colors is observed, so one slot is reserved. The constructor takes iconView before
        // labelView, the reverse of the field order, so callers must pass them in parameter order.
        super(_bindingComponent, _root, 1);
        this.labelView = labelView;
        this.iconView = iconView;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
