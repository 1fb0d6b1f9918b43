/*
 * Abstract data-binding base for a layout holding one app-compat button; it exposes that button
 * and a Colors value whose setter concrete bindings implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class AppButtonColorBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public Colors colors;

    public AppButtonColorBinding(Object _bindingComponent, View _root
            , AppCompatButton button
    ) {
        // The third argument reserves one observed local field slot, which the Colors setter uses.
        super(_bindingComponent, _root, 1);
        this.button = button;
    }

    public abstract void setColors(Colors colors);
}
