/*
 * Abstract binding base that keeps one FrameLayout and a Colors model. It reserves a single
 * observed slot, and subclasses implement setColors to apply the colors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsFrameBinding extends ViewDataBinding  {

    public ColorsFrameBinding(Object component, View root, FrameLayout frame) {
        super(component, root, 1);
        this.frame = frame;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public Colors colors;
    public final FrameLayout frame;
}
