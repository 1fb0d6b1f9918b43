/*
 * Abstract binding over one FrameLayout, holding a colors field that a subclass sets through
 * setColors; the super call reserves one local observable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class FrameBinding extends ViewDataBinding  {

    public Colors colors;
    // views
    public final FrameLayout frame;

    public FrameBinding(Object bindingComponent, View root
        , FrameLayout frame
        ) {
        super(bindingComponent, root, 1);
        this.frame = frame;
    }

    public abstract void setColors(Colors colors);
}
