/*
 * Abstract binding base exposing three text views and a Colors field with a single observable
 * slot. Concrete subclasses must implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextTripleBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    public Colors colors;

    public TextTripleBindingBase(Object bindingComponent, @NonNull View root_
        , @NonNull TextView firstText, @NonNull TextView secondText
        , @NonNull TextView thirdText) {
        // One observable slot is reserved for updateRegistration.
        super(bindingComponent, root_, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public abstract void setColors(@Nullable Colors colors);
}
