/*
 * Abstract binding for a dialog with a close button, a container layout and a toolbar, holding
 * colors and strings fields for a subclass to fill through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ToolbarDialogBinding extends ViewDataBinding  {

    public Colors colors;
    public LocalizableStrings strings;
    // views
    public final MaterialButton closeButton;
    public final LinearLayout containerLayout;
    public final Toolbar toolbar;

    public ToolbarDialogBinding(Object bindingComponent, View root
        , MaterialButton closeButton
        , LinearLayout containerLayout
        , Toolbar toolbar
        ) {
        // Reserves two local observable slots for the subclass's registrations.
        super(bindingComponent, root, 2);
        // The three views are assigned once here and never replaced.
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
