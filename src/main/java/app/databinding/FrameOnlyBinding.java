/*
 * Abstract data-binding base holding a single frame-layout container, with an abstract setColors
 * for subclasses and one reserved observed local field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class FrameOnlyBinding extends ViewDataBinding {
    public final FrameLayout container;

    public FrameOnlyBinding(Object _bindingComponent, View _root
            , FrameLayout container
    ) {
        super(_bindingComponent, _root, 1);
        this.container = container;
    }

    public abstract void setColors(Colors colors);
}
