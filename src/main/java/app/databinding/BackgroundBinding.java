/*
 * Abstract data-binding base for a layout with one FrameLayout, which subclasses color by
 * implementing setColors; it reserves one observable field slot in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class BackgroundBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public BackgroundBinding(Object _bindingComponent, View _root, FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, 1
        );

        this.frameLayout = frameLayout;
    }

    public abstract void setColors(Colors colors);

}
