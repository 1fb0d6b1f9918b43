/*
 * Abstract base binding that exposes one material button and a nullable colors model; subclasses
 * implement setColors to push that model into the button.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding5 extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors colors;

    public ButtonBinding5(Object bindingComponent, @NonNull View root, @NonNull com.google.android.material.button.MaterialButton button) {
        // The 2 passed up is the number of observable local field slots the base class reserves
        // for model registrations.
        super(bindingComponent, root, 2);
        this.button = button;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
