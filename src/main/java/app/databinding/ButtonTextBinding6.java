/*
 * Abstract data-binding base that holds a layout's button and label views and a nullable Colors
 * variable. It declares no setter for colors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonTextBinding6 extends ViewDataBinding {
    
    // views
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView label;
    // variables
    @Nullable
    public Colors colors;

    public ButtonTextBinding6(
        @Nullable
        Object bindingComponent,
        @NonNull
        View root,
        @NonNull
        MaterialButton button,
        @NonNull
        TextView label) {
        // The third argument tells ViewDataBinding how many observable local-field slots to
        // reserve. Here it is 2, so updateRegistration can use indices 0 and 1.
        super(bindingComponent, root, 2);
        this.button = button;
        this.label = label;
    }
}
