/*
 * Abstract data binding that exposes a FrameLayout container; subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ContainerBinding extends ViewDataBinding {
    public final FrameLayout container;

    public abstract void setColors(Colors colors);

    public ContainerBinding(Object bindingComponent, View view, FrameLayout frameLayout) {
        // Reserves one local-field slot, index 0, for updateRegistration.
        super(bindingComponent, view, 1);
        this.container = frameLayout;
    }
}
