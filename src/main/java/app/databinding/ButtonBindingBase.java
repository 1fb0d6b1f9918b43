/*
 * Abstract binding base that exposes a layout's action button and two text views and holds a
 * Colors value. Concrete subclasses must supply setStrings and setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    public Colors colors;

    public ButtonBindingBase(Object bindingComponent, @NonNull View root_
        , @NonNull MaterialButton actionButton, @NonNull TextView firstText
        , @NonNull TextView secondText) {
        // The 2 is the number of observable slots that subclasses can fill through
        // updateRegistration.
        super(bindingComponent, root_, 2);
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    public abstract void setColors(@Nullable Colors colors);
}
