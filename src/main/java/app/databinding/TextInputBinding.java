package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

import com.solbevia.fespli.model.Colors;

/**
 * Base of TextInputBinding2 (layout questionnaire_confirm_textfield): the views its layout binds,
 * in the order its constructor passes them, and the values it paints them from.
 */
public abstract class TextInputBinding extends ViewDataBinding {

    public final TextView textView;
    public final TextInputEditText inputEditText;
    public Colors colors;

    protected TextInputBinding(Object bindingComponent, View root, TextView textView, TextInputEditText inputEditText) {
        super(bindingComponent, root, 1);
        this.textView = textView;
        this.inputEditText = inputEditText;
    }

    public abstract void setColors(Colors colors);
}
