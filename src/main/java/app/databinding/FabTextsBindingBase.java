/*
 * Abstract binding base exposing three text views and a floating action button, with a Colors
 * field and one observable slot. Unlike the other bases, it declares no abstract setter, so
 * subclasses need not provide setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;

public abstract class FabTextsBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView thirdText;
    public Colors colors;

    public FabTextsBindingBase(Object bindingComponent, @NonNull View root_
        , @NonNull TextView firstText, @NonNull TextView secondText
        , @NonNull FloatingActionButton fab, @NonNull TextView thirdText) {
        // One observable slot is reserved for updateRegistration.
        super(bindingComponent, root_, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.fab = fab;
        this.thirdText = thirdText;
    }
}
