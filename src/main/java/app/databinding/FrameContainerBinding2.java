/*
 * Abstract data-binding base that exposes one frame-layout container and declares an abstract
 * Colors setter, with one observed local field slot reserved for it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class FrameContainerBinding2 extends ViewDataBinding {
    public final FrameLayout container;

    public FrameContainerBinding2(Object _bindingComponent, View _root
            , FrameLayout container
    ) {
        super(_bindingComponent, _root, 1);
        this.container = container;
    }

    public abstract void setColors(Colors colors);
}
