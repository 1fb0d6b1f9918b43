/*
 * Abstract base binding that holds a button, a text view and the colors field that a subclass's
 * setColors stores; the 1 passed to ViewDataBinding reserves one observer slot for that single
 * variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBinding7 extends ViewDataBinding {
    public ColorsBinding7(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton button, android.widget.TextView textView
        ) {
        super(_bindingComponent, _root, 1);

            this.button = button;
            this.textView = textView;
    }

    public abstract void setColors(@Nullable Colors colors);

    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.TextView textView;
    @Nullable
    public Colors colors;
}
