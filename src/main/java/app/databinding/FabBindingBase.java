/*
 * Abstract binding base exposing a floating action button and two text views, with fields for
 * strings, colours and drawables. Concrete subclasses must implement a setter for each of the
 * three values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FabBindingBase extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    public LocalizableStrings strings;
    public Colors colors;
    public Drawables drawables;

    public FabBindingBase(Object bindingComponent, @NonNull View root_
        , @NonNull FloatingActionButton fab, @NonNull TextView firstText
        , @NonNull TextView secondText) {
        // The 3 is the number of observable slots available to updateRegistration, the same count
        // as the three model fields.
        super(bindingComponent, root_, 3);
        this.fab = fab;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setDrawables(@Nullable Drawables drawables);
}
