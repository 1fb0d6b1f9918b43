/*
 * Abstract base that exposes one FrameLayout container and reserves two observable slots. It
 * declares setters for Colors and LocalizableStrings but keeps no fields for them, so storing the
 * values is up to the implementing class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FrameColorStringsBinding extends ViewDataBinding {
    public FrameColorStringsBinding(Object _bindingComponent, View _root
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, 2);
        this.container = container;
    }
    public final FrameLayout container;


    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
