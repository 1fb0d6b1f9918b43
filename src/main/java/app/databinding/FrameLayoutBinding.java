/*
 * Holds one FrameLayout for subclasses and reserves two local observable slots for their
 * registrations, declaring no variable or setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {


    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object _bindingComponent, View _root, FrameLayout frameLayout) {
    super(_bindingComponent, _root, 2);
        this.frameLayout = frameLayout;
    }
}
