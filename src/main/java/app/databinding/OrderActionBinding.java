/*
 * Abstract data-binding base for an action row with a FrameLayout, a MaterialButton and a
 * LinearLayout, carrying Colors and LocalizableStrings variables whose setters subclasses
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class OrderActionBinding extends ViewDataBinding {

    public LocalizableStrings strings;

    public Colors colors;

    public final FrameLayout frameLayout;

    public final MaterialButton button;

    public final LinearLayout linearLayout;

    public OrderActionBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, MaterialButton button, LinearLayout linearLayout
    ) {
        // Reserves two observable field slots, matching the two variables.
        super(_bindingComponent, _root, 2
        );

        this.frameLayout = frameLayout;

        this.button = button;

        this.linearLayout = linearLayout;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

}
