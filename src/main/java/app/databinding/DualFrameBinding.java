/*
 * Abstract binding for a layout with two frames, a title, an action button and a footer. It keeps
 * colors and strings fields that a concrete subclass fills through the two abstract setters before
 * rebinding the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DualFrameBinding extends ViewDataBinding  {

    public Colors colors;
    public LocalizableStrings strings;
    // views
    public final FrameLayout colorFrame;
    public final TextView titleText;
    public final FrameLayout contentFrame;
    public final MaterialButton actionButton;
    public final LinearLayout footerLayout;

    public DualFrameBinding(Object bindingComponent, View root
        , FrameLayout colorFrame
        , TextView titleText
        , FrameLayout contentFrame
        , MaterialButton actionButton
        , LinearLayout footerLayout
        ) {
        // Reserves two local observable slots for a subclass to register its variables under.
        super(bindingComponent, root, 2);
        // The five views are assigned once here and stay fixed for the life of the binding; only
        // colors and strings change.
        this.colorFrame = colorFrame;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
