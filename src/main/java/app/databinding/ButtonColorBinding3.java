/*
 * Abstract data binding that holds one AppCompatButton and a Colors variable, and leaves setColors
 * to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ButtonColorBinding3 extends ViewDataBinding {
    public final AppCompatButton button;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public ButtonColorBinding3(Object bindingComponent, View view, AppCompatButton appCompatButton) {
        // A local-field count of 1 leaves only slot 0 for updateRegistration.
        super(bindingComponent, view, 1);
        this.button = appCompatButton;
    }
}
